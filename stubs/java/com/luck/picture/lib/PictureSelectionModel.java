// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the picker's
// options. Only the count, the camera folder and the image format are used; compression and crop
// options are accepted and do nothing.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private String format = ".png";
    private String cameraPath;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        format = suffix;
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        cameraPath = path;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) { return this; }
    public PictureSelectionModel enableCrop(boolean enable) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enabled) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enabled) { return this; }
    public PictureSelectionModel cropWH(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel compress(boolean compress) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    /** Starts the system picker (or camera) with startActivityForResult(requestCode). */
    public void forResult(int requestCode) {
        PictureSelector.appContext = activity.getApplicationContext();
        Intent intent;
        if (camera) {
            File dir = cameraPath != null ? new File(cameraPath) : activity.getCacheDir();
            dir.mkdirs();
            PictureSelector.cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + format);
            // With no EXTRA_OUTPUT, the camera app returns only a small preview bitmap, and
            // obtainMultipleResult saves that bitmap to cameraFile. The library has the full photo
            // written there instead.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeType == PictureMimeType.ofImage()) {
                intent.setType("image/*");
            } else {
                intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            // Only whether more than one item may be picked reaches the system picker. The
            // library, unlike this stub, stops the user at maxSelectNum.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

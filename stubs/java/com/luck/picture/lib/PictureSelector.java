// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), whose served build needs
// AndroidX: opens the system picker or camera for a result and reads the picked files back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Where the last camera shot goes (set by PictureSelectionModel.forResult). */
    static File cameraFile;
    /** Where picked content: images are read from and copied to (set by PictureSelectionModel.forResult). */
    static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The picked files: each Uri of the result (data Uri or clip data; a file: Uri gives its path,
     * a content: Uri the path of its copy in the cache folder), or, for the camera, the shot saved
     * to the output camera path.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(media(clip.getItemAt(i).getUri()));
            }
        } else if (data != null && data.getData() != null) {
            result.add(media(data.getData()));
        } else if (cameraFile != null) {
            Object shot = data == null ? null : data.getParcelableExtra("data");
            if (shot instanceof Bitmap) {
                try (FileOutputStream out = new FileOutputStream(cameraFile)) {
                    ((Bitmap) shot).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    return result;
                }
            }
            if (cameraFile.exists()) {
                result.add(new LocalMedia(cameraFile.getPath()));
            }
            cameraFile = null;
        }
        return result;
    }

    private static LocalMedia media(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            File copy = new File(appContext.getCacheDir(), "IMG_" + System.nanoTime() + "_" + uri.getLastPathSegment());
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new LocalMedia(copy.getPath());
            } catch (Exception e) {
                copy.delete();
            }
        }
        return new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}

/*
 * Helpers that load images with Glide, open PictureSelector for the gallery or camera, ask the
 * media scanner to index a file and handle base64 image strings. The String overloads pass the url
 * through getUrl, which puts a fixed server base in front of relative paths; the Object overload
 * gives its argument to Glide unchanged. Both pickers report with request code 188, so the calling
 * activity's onActivityResult has to check that code.
 */
package com.dalmenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.dalmenex.R;
import com.dalmenex.http.ApiConstant;

import java.io.File;
import java.util.List;

/**
 * 图片加载、选择工具
 */
public class ImageLoadUtil {


    /**
     * Uses the default placeholder and delegates to the int overload, which resolves the url
     * through getUrl.
     */
    public static void GlideLoad(Context mContext, String url, ImageView view) {
        GlideLoad(mContext, url, R.mipmap.img_bg, view);
    }

    /**
     * Chosen only when the argument's static type is not String, for example a File or Uri; the
     * path reaches Glide as is, without getUrl.
     */
    public static void GlideLoad(Context mContext, Object path, ImageView view) {
        RequestOptions requestOptions = RequestOptions
                .placeholderOf(R.mipmap.img_bg);
        Glide.with(mContext)
                .load(path)
                .apply(requestOptions)
                .into(view);
    }


    public static void GlideLoad(Context mContext, String url, int defImg, ImageView view) {

        RequestOptions requestOptions = RequestOptions
                .placeholderOf(defImg);
        Glide.with(mContext)
                .load(getUrl(url))
                .apply(requestOptions)
                .into(view);
    }


    /**
     * Loads a full bitmap with no placeholder, sets it on the view and passes its pixel width and
     * height to the listener, which therefore must not be null.
     */
    public static void GlideLoad(Context mContext, String url, ImageView view, BitmapWidthListener listener) {
        RequestOptions options = new RequestOptions();
        Glide.with(mContext)
                .asBitmap()
                .load(getUrl(url))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        view.setImageBitmap(resource);
                        listener.getWidthAndHeight(resource.getWidth(), resource.getHeight());
                    }
                });
    }

    public interface BitmapWidthListener {
        void getWidthAndHeight(int width, int height);
    }

    /**
     * The placeholder comes first, then GlideRoundImage built from round is added as a transform
     * for the loaded image.
     */
    public static void GlideLoad(Context mContext, String url, ImageView view, int round) {
        RequestOptions requestOptions = RequestOptions
                .placeholderOf(R.mipmap.img_bg)
                .transform(new GlideRoundImage(mContext, round));

        Glide.with(mContext)
                .load(getUrl(url))
                .apply(requestOptions)
                .into(view);
    }


    private static String getUrl(String url) {
        if (!TextUtils.isEmpty(url) && !FileUtils.isFile(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                return "https://api.example/" + url;
            }
        }
        return url;
    }

    /**
     * 打开图片选择器
     *
     * @param context
     * @param maxNum  最大选择数量
     */
    public static void startAlbum(Activity context, int maxNum) {
        // Gallery of all media types, cropped to 1080 by 1080 and compressed into the image cache
        // directory; results come back with request code 188.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maxNum)
                .imageFormat(".png")
                .compressSavePath(getPath())
                .setOutputCameraPath(getCameraPath())
                .enableCrop(true)
                .hideBottomControls(false)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .cropWH(1080, 1080)
                .compress(true)
                .minimumCompressSize(100)// 小于kb
                .forResult(188);
    }


    public static void startCamera(Activity context) {
        // Camera capture of images only, compressed into the same cache directory and returned
        // with the same request code 188 as startAlbum, so the caller cannot tell the two apart by
        // code.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(".png")
                .compressSavePath(getPath())
                .setOutputCameraPath(getCameraPath())
                .withAspectRatio(800, 800)//裁剪的宽高比
                .compress(true)//是否压缩
                .minimumCompressSize(100)// 小于kb
                .forResult(188);
    }

    private static String getPath() {
        // mkdirs creates the cache directory before PictureSelector writes into it; its false
        // result when the directory already exists is ignored.
        new File(ApiConstant.IMAGECACHE).mkdirs();
        return ApiConstant.IMAGECACHE;
    }

    private static String getCameraPath() {
        return ApiConstant.CameraPath;
    }

    /**
     * 发出广播更新图库相册
     */
    public static void scanFileAsync(Context ctx, String filePath) {
        File file = new File(filePath);
        // The media scanner handles this broadcast on its own, so the method returns before the
        // file is indexed.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        ctx.sendBroadcast(scanIntent);
    }


    /**
     * 集合转换成字符串
     */
    public static String listString2Base64String(List<String> path) {
        // Only entries containing "image/png" are kept, joined without a separator, so two matches
        // end up back to back; an empty list or one with no matches gives "".
        StringBuilder sb = new StringBuilder();
        for (String p :
                path) {
            if (p.contains("image/png")) {
                sb.append(p);
            }
        }
        return sb.toString();
    }


    public static Bitmap base64toBitmap(String base64) {
        Bitmap bitmap = null;
        try {
            // Expects "prefix,payload" and decodes the part after the first comma. Input with no
            // comma or with bad base64 throws, the exception is caught and null is returned;
            // decodeByteArray also returns null for bytes that are not an image.
            byte[] array = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

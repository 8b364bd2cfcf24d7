/*
 * Glide bitmap transformation that rounds the corners, with the radius converted once from dp to
 * pixels in the constructor. The cache key, equals and hashCode all combine the class ID with that
 * pixel radius. As a result, Glide reuses cached results only for the same radius.
 */
package com.dalmenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，round 为圆角半径（dp）
 */
public class GlideRoundImage extends BitmapTransformation {
    private static final String ID = "com.dalmenex.utils.GlideRoundImage";
    private final int radius;

    public GlideRoundImage(Context context, int round) {
        radius = ConvertUtils.dp2px(round);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored: the bitmap keeps its size and only its corners are
        // rounded.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundImage && ((GlideRoundImage) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}

/*
 * Glide bitmap transformation that centre-crops a picture to the target size and then rounds its
 * corners, with the radius converted from dp to pixels once in the constructor. Equality, hash and
 * disk cache key all depend only on the class id and the pixel radius. Two instances with the same
 * radius therefore share Glide's cached results, while a different radius gets its own entries.
 */
package com.lorneria.linkconnect.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to the view's shape and rounds its corners by a radius
 * given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.lorneria.linkconnect.widget.GlideRoundTransform";

    private final int mRadiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Example: 8 dp at density 2.75 is 22.0; adding 0.5 and truncating gives 22 px.
        mRadiusPx = (int) (context.getResources().getDisplayMetrics().density * radiusDp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadiusPx == mRadiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so a changed radius never reuses a cached picture that
        // was rounded differently.
        messageDigest.update((ID + mRadiusPx).getBytes(Charset.forName("UTF-8")));
    }
}

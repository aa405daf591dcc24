/*
 * Glide bitmap transformation that center-crops the source to the requested output size and then
 * rounds its corners with the radius given at construction.
 */
package com.syvetor.drama.notification;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.syvetor.vipgift.StringDecoder;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final byte[] ID_BYTES = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(CHARSET);
    private final int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corner radius is applied to the final output bitmap rather than
        // to the uncropped source.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal whatever their radius, and hashCode and the disk cache
        // key both use the fixed ID, so Glide's caches treat every instance as the same
        // transformation.
        return o instanceof RoundedCornersTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}

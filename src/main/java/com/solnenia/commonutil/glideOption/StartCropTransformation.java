/*
 * Glide bitmap transformation that scales an image to cover the requested size, cropping like a
 * center crop but anchored to the top edge. transform picks a scale that covers both target sides
 * and draws the source through a Matrix onto a pooled bitmap of the output size. equals, hashCode
 * and the disk-cache key all come from one fixed ID, so every instance counts as the same
 * transformation for caching.
 */
package com.solnenia.commonutil.glideOption;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 主要是对下载的图片进行处理 在这里 做从顶部开始裁剪（水平方向居中）
 */
public class StartCropTransformation extends BitmapTransformation {
    private static final String ID = "com.solnenia.commonutil.glideOption.StartCropTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        // An image already at the target size is returned as is, with no pool bitmap taken.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }

        Matrix m = new Matrix();
        float scale;
        float dx = 0.0f;
        float dy = 0.0f;

        // Wider images are centered horizontally; taller images stay aligned to the top
        if (toTransform.getWidth() * outHeight > outWidth * toTransform.getHeight()) {
            // scale = height / source height.
            scale = outHeight / (float) toTransform.getHeight();
            // Example: a 400x200 source into 100x100 gives scale 0.5, scaled width 200, and dx =
            // (100 - 200) * 0.5 = -50, so 50 px is clipped on each side.
            dx = (outWidth - (scale * toTransform.getWidth())) * 0.5f;
        } else {
            // scale = width / source width.
            scale = outWidth / (float) toTransform.getWidth();
        }

        m.setScale(scale, scale);
        // dy stays 0, which keeps the top edge, and both offsets are rounded to whole pixels.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        // The output bitmap comes from the pool at the exact output size, with ARGB_8888 used when
        // the source reports no config.
        final Bitmap toReuse = pool.get(outWidth, outHeight,
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);

        try {
            TransformationUtils.setAlpha(toTransform, toReuse);
            final Canvas canvas = new Canvas(toReuse);
            canvas.drawBitmap(toTransform, m, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.setBitmap(null);
        } catch (Exception e) {
        }
        return toReuse;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StartCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

}

/*
 * Registers and removes JPEG files in the MediaStore image table, and draws a View into a Bitmap
 * sized to fit the free heap. apply asks chooseMode for a Mode, a pixel config and a target size
 * computed from the view's size and the memory left. It creates a bitmap of that size, scales the
 * canvas when the size was reduced, and draws the view into it.
 */
package com.solnenia.commonutil;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.view.View;

import java.io.File;

public class BitmapUtil {

    /**
     * Deletes MediaStore image rows whose DATA column equals the file's absolute path and returns
     * the number of rows removed; any exception is swallowed and 0 is returned.
     */
    public static int deleteAlbumImage(Context context, File file) {
        ContentResolver contentResolver = context.getContentResolver();
        int num = 0;
        try {
            num = contentResolver.delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?",
                    new String[]{file.getAbsolutePath()});
        } catch (Exception e) {

        }

        return num;
    }

    public static Uri saveAlbumImage(Context context, File file, String title, String description, int width, int height) {
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = context.getContentResolver();

        // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED are stored in
        // seconds, hence the division.
        final long time = file.lastModified();
        final long seconds = time / 1000;

        values.put(ImageColumns.TITLE, title);
        values.put(ImageColumns.DISPLAY_NAME, title);
        values.put(ImageColumns.DESCRIPTION, description);
        values.put(ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(ImageColumns.WIDTH, width);
        values.put(ImageColumns.HEIGHT, height);
        values.put(ImageColumns.SIZE, file.length());
        values.put(ImageColumns.DATA, file.getAbsolutePath());
        values.put(ImageColumns.DATE_TAKEN, time);
        values.put(ImageColumns.DATE_ADDED, seconds);
        values.put(ImageColumns.DATE_MODIFIED, seconds);

        Uri uri = contentResolver
                .insert(Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null insert result means no row was created, so the thumbnail step is skipped and null
        // is returned.
        if (uri == null) {
            return null;
        }


        //保存
        Bitmap quicThumb = Images.Thumbnails.getThumbnail(contentResolver,
                ContentUris.parseId(uri), Images.Thumbnails.MINI_KIND, null);
        if (quicThumb != null) {
            quicThumb.recycle();
        }

        return uri;
    }

    public static Bitmap apply(View targetView) {
        Mode mode = chooseMode(targetView);
        if (mode == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(mode.mWidth, mode.mHeight, mode.mConfig);
        Canvas canvas = new Canvas(bitmap);
        // Only the width is compared, and both dimensions shrink by the same factor, so the width
        // ratio scales both axes. E.g. a 900-wide source reduced to 600 draws at scale 0.667.
        if (mode.mWidth != mode.mSourceWidth) {
            float time = mode.mWidth * 1.0f / mode.mSourceWidth;//缩放后的倍数
            canvas.scale(time, time);//按比例缩放原图
        }
        targetView.draw(canvas);
        return bitmap;
    }


    static Mode chooseMode(View targetView) {
        return chooseMode(targetView.getWidth(), targetView.getHeight());
    }

    /**
     * Fraction of the remaining heap that one capture may use.
     */
    static float memoryFactor = 0.5f;

    static Mode chooseMode(int width, int height) {
        // maxMemory minus totalMemory is heap the runtime can still grow into; free space inside
        // the current heap is not counted.
        long maxMemory = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
        long memoryLine = (long) (maxMemory * memoryFactor);//限制使用量
        //先使用原来的宽高
        int modeW = width;
        int modeH = height;
        //以原来宽高为基础进行递减寻找合适的
        //设计思路
        //尽可能的先使用高清的ARGB_8888， 其中原图大小x4 和 x4/3都小于目标内存，x2为RGB_565
        //尽可能保持原图大小
        for (; ; ) {
            // The second test implies the first, so ARGB_8888 (4 bytes per pixel) is chosen only
            // when it fits in a third of memoryLine, i.e. a sixth of the remaining heap.
            if (modeW * 4 * modeH <= memoryLine//占用不能超过一半分配给它
                    && modeW * 4 * modeH <= memoryLine / 3//占用不能超过总内存的1/6，提升一些清晰度
                    ) {
                //尽可能使用高清ARGB_8888绘制
                return new Mode(Bitmap.Config.ARGB_8888, modeW, modeH, width, height);
            } else if (modeW * 2 * modeH <= memoryLine) {//使用RGB才用，使用内存一半
                return new Mode(Bitmap.Config.RGB_565, modeW, modeH, width, height);
            } else {
                // Sizes whose width divides by 3 shrink to two thirds and the loop retries, e.g.
                // 1080x1920 becomes 720x1280.
                if (modeW % 3 == 0) {
                    modeW = modeW * 2 / 3;
                    modeH = modeH * 2 / 3;
                } else {
                    //内存实在不满足，则使用2个像素一个点绘制，宽高按同一比例缩小
                    float scale = (float) Math.sqrt(memoryLine / 2.0 / modeW / modeH);
                    modeW = (int) (modeW * scale);
                    modeH = (int) (modeH * scale);
                    // Only the height is rounded down to an even number; the width stays as
                    // truncated.
                    modeH = modeH / 2 * 2;//偶数
                    return new Mode(Bitmap.Config.RGB_565, modeW, modeH, width, height);
                }
            }
        }
    }

    /**
     * Result of chooseMode: the bitmap config and output size, plus the source size; apply reads
     * mSourceWidth to derive the canvas scale.
     */
    static class Mode {
        Bitmap.Config mConfig;//像素
        int mWidth;
        int mHeight;
        //源数据宽高
        int mSourceWidth;
        int mSourceHeight;

        Mode(Bitmap.Config config, int width, int height, int swidth, int sheight) {
            mConfig = config;
            mWidth = width;
            mHeight = height;
            mSourceWidth = swidth;
            mSourceHeight = sheight;
        }
    }
}

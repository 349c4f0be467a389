/*
 * Loads images into ImageViews with Glide, from either a URL string or a drawable resource id. The
 * shorter overloads pick a default drawable (util_default_pic unless one is given) and turn it
 * into RequestOptions through RequestOptionsBuild. They then delegate to the two RequestOptions
 * overloads, which perform the actual load.
 */
package com.solnenia.commonutil;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnenia.commonutil.glideOption.RequestOptionsBuild;

public class GlideUtil {

    /**
     * 展示图片,默认加载失败也显示默认的图片
     *
     * @param url       url 的形式加载图片时会先取本地缓存获取，若没有再由网络查找
     */
    public static void displayImage(Context context, @Nullable String url, @NonNull ImageView imageView) {
        displayImage(context, url, R.drawable.util_default_pic, imageView);
    }

    public static void displayImage(Context context, @DrawableRes int resId, @NonNull ImageView imageView) {
        displayImage(context, resId, R.drawable.util_default_pic, imageView);
    }

    /**
     * 展示图片
     *
     * @param url          url 的形式加载图片时会先取本地缓存获取，若没有再由网络查找
     */
    public static void displayImage(Context context, @Nullable String url, @DrawableRes int defaultResId, @NonNull ImageView imageView) {
        RequestOptions requestOptions = RequestOptionsBuild.buildOptionOfDefaultPic(defaultResId);
        displayImage(context, url, requestOptions, imageView);
    }

    public static void displayImage(Context context, @DrawableRes int resId, @DrawableRes int defaultResId, @NonNull ImageView imageView) {
        RequestOptions requestOptions = RequestOptionsBuild.buildOptionOfDefaultPic(defaultResId);
        displayImage(context, resId, requestOptions, imageView);
    }

    public static void displayImage(Context context, @Nullable String url, @NonNull RequestOptions requestOptions, @NonNull ImageView imageView) {
        // Glide.with throws IllegalArgumentException for a destroyed Activity, so the load is
        // skipped; other Context types are not checked.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // imageView is annotated NonNull, yet a null one still returns quietly here instead of
        // failing inside into().
        if (imageView == null) {
            return;
        }

        Glide
                .with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)

                .into(imageView);
    }

    /**
     * Same guards and flow as the URL overload, loading a drawable resource id instead.
     */
    public static void displayImage(Context context, @DrawableRes int resId, @NonNull RequestOptions requestOptions, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        if (imageView == null) {
            return;
        }

        Glide
                .with(context)
                .asDrawable()
                .load(resId)
                .apply(requestOptions)

                .into(imageView);
    }
}

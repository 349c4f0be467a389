/*
 * Resolves image sources from HTML text into drawables for a TextView, loading them with Glide.
 * getDrawable returns an empty UrlDrawable at once and starts a load. When that load finishes, an
 * ImageTarget fills the drawable, sizes it and sets the TextView's own text again so the layout
 * picks up the new bounds. Each getter stores itself as the TextView's tag, and recycle reads that
 * tag to clear the Glide requests of whichever getter was stored there. Targets register
 * themselves in the targets set when constructed.
 */
package com.solnenia.edumanager.ui.view.common.richtext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solnenia.commonutil.glideOption.RequestOptionsBuild;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.URLConstant;

import java.util.HashSet;

/**
 * 类描述：加载富文本图片
 */

public class GlideImageGetter implements Html.ImageGetter {
    private final Context mContext;
    private final TextView mTextView;
    private HashSet<ImageTarget> targets = new HashSet<>();
    private int TAG = 12312;

    public GlideImageGetter(Context context, TextView textView) {
        this.mContext = context;
        this.mTextView = textView;
        // recycle runs while the tag still holds any earlier getter, so that getter's requests are
        // cleared before this one replaces it in the tag below.
        recycle();
        targets = new HashSet<>();
        this.mTextView.setTag(this);
    }

    /**
     * Returns without doing anything when the TextView has no tag; otherwise it clears every Glide
     * target held by the getter found in the tag.
     */
    public void recycle() {
        GlideImageGetter glideImageGetter = (GlideImageGetter) mTextView.getTag();
        if (glideImageGetter == null) {
            return;
        }

        for (ImageTarget target : glideImageGetter.targets) {
            Glide.with(mContext).clear(target);
        }
        targets.clear();
    }

    @Override
    public Drawable getDrawable(String url) {
        UrlDrawable urlDrawable = new UrlDrawable();
        // Sources without "http" anywhere in them are treated as relative and get the base URL
        // prefixed, so "/img/a.png" becomes the base URL followed by "/img/a.png".
        if(!isHttp(url)){
            url = URLConstant.BASE_URL + url;
        }
        RequestOptions options;
        // GIF sources are detected from the final URL's extension and use Glide's DATA disk cache
        // strategy, while other images get options built with a default picture.
        if(isGif(url)){
            options = RequestOptionsBuild.build().diskCacheStrategy(DiskCacheStrategy.DATA);
        }else{
            options = RequestOptionsBuild.buildOptionOfDefaultPic(R.drawable.default_pic);
        }
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(new ImageTarget(mTextView, urlDrawable));
        // The returned drawable starts empty; the Html parser places it now, and the target fills
        // it when the load finishes.
        return urlDrawable;
    }

    /**
     * Matches "http" anywhere in the string, ignoring case, so both http and https sources pass.
     */
    private boolean isHttp(String url){
        return url.toLowerCase().indexOf("http") >= 0 || url.toLowerCase().indexOf("https") >= 0;
    }

    /**
     * 判断文件是否是gif
     */
    private boolean isGif(String value){
        // Compares the text after the last dot, ignoring case: "x/a.GIF" counts as a GIF, but
        // "x/a.gif?v=1" gives the suffix "gif?v=1" and does not. A string with no dot, or whose
        // only dot is at index 0, returns false.
        int lastIndex = value.lastIndexOf('.');
        if(lastIndex > 0){
            String suffix = value.substring(lastIndex + 1);
            return "gif".toUpperCase().equals(suffix.toUpperCase());
        }
        return false;
    }

    /**
     * Glide target that fills one placeholder UrlDrawable; the constructor's view argument is not
     * stored, and the outer mTextView is used instead.
     */
    private class ImageTarget extends CustomTarget<Drawable> {
        private UrlDrawable mDrawable;

        public ImageTarget(@NonNull TextView view, UrlDrawable mDrawable) {
            targets.add(this);
            this.mDrawable = mDrawable;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // Clearing and failure both show Glide's placeholder, if there is one, at its
            // intrinsic size; nothing changes when Glide passes null.
            if (placeholder != null) {
                Rect rect = new Rect(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
                placeholder.setBounds(rect);
                mDrawable.setBounds(rect);
                mDrawable.setDrawable(placeholder);
                // Setting the same text again makes the TextView lay out its spans anew, so the
                // changed drawable bounds take effect.
                mTextView.setText(mTextView.getText());
                mTextView.invalidate();
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable placeholder) {
            if (placeholder != null) {
                Rect rect = new Rect(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
                placeholder.setBounds(rect);
                mDrawable.setBounds(rect);
                mDrawable.setDrawable(placeholder);
                mTextView.setText(mTextView.getText());
                mTextView.invalidate();
            }
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            Rect rect;
            // Images wider than 100 px keep their size unless they are at least as wide as the
            // screen. In that case they scale to screen width and keep their aspect: 2160x1200 on
            // a 1080 px screen gives ratio 2 and bounds of 1080x600. Images 100 px wide or less
            // are doubled, so 80x60 becomes 160x120.
            if (resource.getIntrinsicWidth() > 100) {
                float widthPx = resource.getIntrinsicWidth();
                float heightPx = resource.getIntrinsicHeight();
                DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
                int windowsWidth = metric.widthPixels;
                // 宽度超出屏幕时按屏幕宽度等比缩放
                if(resource.getIntrinsicWidth() >= windowsWidth){
                    float ratio = (float)resource.getIntrinsicWidth() /  windowsWidth;
                    widthPx = resource.getIntrinsicWidth() / ratio;
                    heightPx = resource.getIntrinsicHeight() / ratio;
                }
                rect = new Rect(0, 0, Math.round(widthPx), Math.round(heightPx));
            } else {
                rect = new Rect(0, 0, resource.getIntrinsicWidth() * 2, resource.getIntrinsicHeight() * 2);
            }
            // The real drawable and its wrapper get the same bounds, so the span reserves exactly
            // the area that is drawn.
            resource.setBounds(rect);
            mDrawable.setBounds(rect);
            mDrawable.setDrawable(resource);
            // 特殊处理gif播放
            if (resource instanceof GifDrawable) {
                // A GIF animates by invalidating its callback; with the TextView as callback, each
                // frame redraws the view, and the GIF loops without end.
                resource.setCallback(mTextView);
                ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                ((GifDrawable) resource).start();
            }
            mTextView.setText(mTextView.getText());
            mTextView.invalidate();
        }
    }
}

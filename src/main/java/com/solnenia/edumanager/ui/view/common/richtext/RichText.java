/*
 * TextView that renders HTML with images loaded by GlideImageGetter and makes each image tappable.
 * setRichText parses the HTML, then walks its image spans in order. It collects their sources into
 * one list and covers each image with a ClickableSpan that reports that list and the image's
 * index. Taps reach the spans through LinkMovementMethod. Each call makes a new getter and stores
 * it so that detaching can release its loads.
 */
package com.solnenia.edumanager.ui.view.common.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solnenia.commonutil.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：富文本显示控件
 */

public class RichText extends AppCompatTextView implements Drawable.Callback, View.OnAttachStateChangeListener {

    private GlideImageGetter glideImageGetter;
    private OnRichTextImageClickListener onRichTextImageClickListener;

    public RichText(Context context) {
        this(context, null);
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置富文本内容
     * @param text  内容
     */
    public void setRichText(final String text) {
        // The new getter takes over this view's tag, so creating it clears image loads still
        // pending from the previous text.
        glideImageGetter = new GlideImageGetter(getContext(), this);
        // 1. 设置HTML文本，并且处理图片加载
        Spanned spanned = HtmlUtils.fromHtml(text, glideImageGetter, null);
        SpannableStringBuilder spannableStringBuilder;
        // Spans can only be added and removed on a mutable builder, so any other result is copied
        // into one first.
        if (spanned instanceof SpannableStringBuilder) {
            spannableStringBuilder = (SpannableStringBuilder) spanned;
        } else {
            spannableStringBuilder = new SpannableStringBuilder(spanned);
        }

        ImageSpan[] imageSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpan.class);

        // All click spans share this list, and it is fully filled before any tap can happen, so
        // every handler sees every URL.
        final List<String> imageUrls = new ArrayList<>();
        final int length = imageSpans.length;
        for (int i = 0; i < length; i++) {
            final ImageSpan imageSpan = imageSpans[i];
            String url = imageSpan.getSource();
            int start = spannableStringBuilder.getSpanStart(imageSpan);
            int end = spannableStringBuilder.getSpanEnd(imageSpan);

            imageUrls.add(url);

            final int finalI = i;
            ClickableSpan myClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // 3. 设置图片点击事件
                    if (onRichTextImageClickListener != null) {
                        // finalI is the span's index in getSpans order, which matches its position
                        // in imageUrls.
                        onRichTextImageClickListener.imageClicked(imageUrls, finalI);
                    } else {
                        // Without an image listener, a tap on an image falls back to the view's
                        // ordinary click listener.
                        callOnClick();
                    }
                }
            };

            // Existing links over the image's range, such as an anchor wrapping an img tag, are
            // removed so that only the image click handler fires.
            ClickableSpan[] clickableSpans = spannableStringBuilder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null && clickableSpans.length != 0) {
                for (ClickableSpan cs : clickableSpans) {
                    spannableStringBuilder.removeSpan(cs);
                }
            }
            spannableStringBuilder.setSpan(myClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannableStringBuilder);
        // ClickableSpans receive taps only when a movement method such as LinkMovementMethod is
        // set.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnRichTextImageClickListener(OnRichTextImageClickListener onRichTextImageClickListener) {
        this.onRichTextImageClickListener = onRichTextImageClickListener;
    }

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrlList, int position);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        glideImageGetter.recycle();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Called by drawables that use this view as their callback, such as GIF frames, so the
        // whole view is redrawn.
        invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}

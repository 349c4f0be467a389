package com.solnenia.edumanager.ui.view.common.richtext;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholder handed to Html for an image; draws the drawable set once the image has loaded.
 * The caller sets the bounds.
 */
public class UrlDrawable extends BitmapDrawable {

    private Drawable drawable;

    @SuppressWarnings("deprecation")
    public UrlDrawable() {
        super();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}

/*
 * Parses HTML text into a Spanned in legacy mode, optionally with image and tag callbacks supplied
 * by the caller.
 */
package com.solnenia.commonutil;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
    private static Context sContext;

    public static void initialize(Context context) {
        // Keeps the application context rather than the caller's, so no Activity is held.
        sContext = context.getApplicationContext();
    }

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }
}

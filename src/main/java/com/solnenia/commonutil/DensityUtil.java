/*
 * Converts dp to pixels, rounding to the nearest pixel.
 */
package com.solnenia.commonutil;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // For example, 10dp at density 2.75 is 27.5, which rounds to 28 pixels.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Builds a ProgressDialog with the given cancelability and optional message and returns it without
 * showing it, so the caller must show and dismiss it.
 */
package com.solnenia.edumanager.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {

    private DialogUtil() {

    }

    /**
     * 渲染旋转加载框
     */
    public static ProgressDialog createProgressDialog(Context activity, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(cancelable);
        if (message != null) {
            dialog.setMessage(message);
        }
        return dialog;
    }
}

/*
 * Manages one shared progress dialog through an eagerly created singleton. The first show call
 * builds the dialog with DialogUtil; later calls only change its message, and hideProgressDialog
 * dismisses it and drops the reference so the next show builds a new one. The overloads taking a
 * string resource id or omitting the cancel flag all lead into the String and boolean version,
 * defaulting to cancelable.
 */
package com.solnenia.edumanager.manager;

import android.app.ProgressDialog;
import android.content.Context;

import com.solnenia.edumanager.util.DialogUtil;

public class ProgressDialogManager {
    private static ProgressDialogManager ourInstance = new ProgressDialogManager();

    public static ProgressDialogManager getInstance() {
        return ourInstance;
    }

    private ProgressDialog mProgressDialog;

    private ProgressDialogManager() {
    }


    public void showProgressDialog(Context context, int messageId) {
        showProgressDialog(context, messageId, true);
    }

    public void showProgressDialog(Context context, int messageId, boolean isCancelAble) {
        showProgressDialog(context, context.getResources().getString(messageId), isCancelAble);
    }

    public void showProgressDialog(Context context, String message) {
        showProgressDialog(context, message, true);
    }

    public void showProgressDialog(Context context, String message, boolean isCancelAble) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDialog(context, message, isCancelAble);
        } else {
            mProgressDialog.setMessage(message);
        }

        // Skips show on a dialog already on screen, so repeated calls just refresh the text.
        if (mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Dropping the reference makes the next show create a dialog for whatever context is
            // passed then.
            mProgressDialog = null;
        }
    }
}

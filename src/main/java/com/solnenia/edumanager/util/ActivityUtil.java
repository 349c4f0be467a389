package com.solnenia.edumanager.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityUtil {

    /**
     * Opens the in-app screen whose manifest filter matches the uri (edumanager://host/...).
     * Returns false when no screen of this app takes it, so the caller handles the uri itself.
     */
    public static boolean checkUriForActivity(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}

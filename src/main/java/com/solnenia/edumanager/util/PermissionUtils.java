/*
 * Checks and requests Android runtime permissions for an activity. The check helpers decide
 * whether every given permission is granted. The request helpers call them first and only ask the
 * system when something is missing, tagging each request with a group code from the constants so
 * the activity's result callback can tell requests apart. Fixed permission sets for storage and
 * photo access have their own helpers.
 */
package com.solnenia.edumanager.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

public class PermissionUtils {
    //申请所有权限
    public static final int PERMISSION_GROUP_ALL = 100;
    //存储卡读写权限
    public static final int PERMISSION_GROUP_STORAGE = 101;
    //麦克风读写权限
    public static final int PERMISSION_GROUP_MICROPHONE = 102;
    //相机的权限
    public static final int PERMISSION_GROUP_CAMERA = 103;
    //联系人权限
    public static final int PERMISSION_GROUP_CONTACTS = 104;
    //GPS的权限
    public static final int PERMISSION_GROUP_LOCATION = 105;
    //拨打电话的权限
    public static final int PERMISSION_GROUP_PHONE = 106;
    //发送短信权限
    public static final int PERMISSION_GROUP_SMS = 107;
    //添加图片权限
    public static final int PERMISSION_GROUP_PHOTO = 108;

    /**
     * Stops at the first permission that is not granted; an empty array yields true.
     */
    public static boolean checkPermissions(Activity context, String[] permissions) {
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Activity context, String permission) {
        // Stays -1 if the package info can't be read, which skips the legacy branch below and
        // falls through to the platform check.
        int targetSdkVersion = -1;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (Exception e) {
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // targetSdkVersion低于23时使用兼容检查
                if (targetSdkVersion >= 0 && targetSdkVersion < Build.VERSION_CODES.M) {
                    // On newer systems, apps targeting below API 23 get permissions at install
                    // time, so PermissionChecker is used because it also reflects an app-op the
                    // user may have revoked.
                    return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
                }
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
        }
        // Any exception from the checks counts as not granted.
        return false;
    }

    /**
     * sdk 兼容方法
     */
    public static boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
        // Returns true when a request was sent, with the answer arriving later in the activity's
        // permission result callback; false means every permission was already granted. The whole
        // array is requested, including permissions already held.
        if (!PermissionUtils.checkPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return true;
        }
        return false;
    }

    /**
     * sdk 兼容方法
     */
    public static boolean requestPermission(Activity activity, String permission, int requestCode) {
        if (!checkPermission(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            return true;
        }
        return false;
    }

    /**
     * 申请存储卡使用权限
     */
    public static boolean requestStorage(Activity activity) {

        return requestPermission(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, PERMISSION_GROUP_STORAGE);
    }

    /**
     * 申请图片使用权限
     */
    public static boolean requestPhoto(Activity activity) {

        // Camera is requested together with both storage permissions under the photo code.
        return requestPermission(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }, PERMISSION_GROUP_PHOTO);
    }

    /**
     * 权限组所有
     */
    public static String[] permissionGroupAll() {
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
    }
}

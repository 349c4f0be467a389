/*
 * Application subclass that sets up process-wide state once at startup. It wraps the crash
 * handler, stores itself for static context access, and picks storage folders into GlobalData. It
 * then initializes the HTML helper, the user and school managers, and crash reporting, in that
 * order. getContext returns null until onCreate has run.
 */
package com.solnenia.edumanager;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDexApplication;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;

import com.tencent.bugly.crashreport.CrashReport;
import com.solnenia.commonutil.HtmlUtils;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.manager.UserInfoManager;

import java.io.File;

public class App extends MultiDexApplication {

    /**
     * Static handle to the running application; it is assigned only in onCreate.
     */
    private static Application INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        // Prints the stack trace, then hands the exception on to the handler it replaces, which ends
        // the app.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
        // This is set before the initialization calls below, so getContext is non-null while they
        // run.
        INSTANCE = App.this;
        initPath();
        HtmlUtils.initialize(this);
        UserInfoManager.getInstance().initOnApplicationCreate(this);
        SchoolManager.getInstance().initOnApplicationCreate(this);
        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.BUGLY_APPID, false);
    }

    private void initPath() {
        try {
            // Without both external folders, the app's internal folders are used.
            if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && getExternalFilesDir(null) != null && getExternalCacheDir() != null) {
                GlobalData.appPath = getExternalFilesDir(null).getPath();
                GlobalData.appCachePath = getExternalCacheDir().getPath();
                // rootPath sits under the shared external storage root with the app name appended,
                // not under the app-specific folder.
                GlobalData.rootPath = Environment.getExternalStorageDirectory().getPath() + "/" + BuildConfig.APP_NAME;
            } else {
                GlobalData.appPath = getFilesDir().getPath();
                GlobalData.appCachePath = getCacheDir().getPath();
                GlobalData.rootPath = getFilesDir().getPath() + "/" + BuildConfig.APP_NAME;
            }
            // Any exception in this block is ignored. Paths already assigned stay as they are, and
            // onCreate goes on.
            new File(GlobalData.rootPath).mkdirs();
            initRxGalleryPath();
        } catch (Exception e) {
        }
    }

    private void initRxGalleryPath() {
        // The crop folder is built from appPath, so initPath must assign appPath before calling
        // this.
        File rxGallery = new File(GlobalData.appPath + "/rxGallery/corp");
        rxGallery.mkdirs();
        RxGalleryFinalApi.setImgSaveRxCropDir(rxGallery);
    }

    public static Context getContext() {
        return INSTANCE;
    }
}

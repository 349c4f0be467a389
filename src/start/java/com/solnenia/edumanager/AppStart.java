package com.solnenia.edumanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Robolectric hosts it against the backend stand-in. The App from the
 * manifest, the launcher activity, then each activity the app starts in turn; each screen is
 * written as a PNG under target/start/ and its visible text printed. Tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Starts the backend stand-in and points the app at it. */
    public static Backend startBackend() throws Exception {
        Backend backend = Backend.start();
        URLConstant.BASE_URL = backend.baseUrl();
        URLConstant.H5_BASE_URL = URLConstant.BASE_URL + "/teaching/app/";
        URLConstant.HTTP_BASE_URL = URLConstant.BASE_URL + "/index.php/";
        return backend;
    }

    /** Runs the main looper until nothing has come back from the io thread for 300 ms. */
    public static void settle() {
        for (int quiet = 0, i = 0; quiet < 6 && i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every shown TextView under the view, in layout order. */
    public static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static void snapshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Backend backend = startBackend();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; next != null && n <= 10; n++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            File png = new File("target/start/" + n + "-" + type.getSimpleName() + ".png");
            snapshot(activity, png);
            System.out.println("== " + type.getSimpleName() + " (" + png + ")");
            System.out.println(String.join(" | ", visibleText(activity.getWindow().getDecorView())));
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Of several activities started together, the last one (taken first) is shown.
            next = shadowOf(app).getNextStartedActivity();
            while (shadowOf(app).getNextStartedActivity() != null) ;
        }
        backend.stop();
    }
}

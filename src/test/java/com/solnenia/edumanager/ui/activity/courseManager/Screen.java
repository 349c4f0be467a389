package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;

import com.solnenia.edumanager.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does and reads on the course and organisation screens: rows, dialogs, tips. */
public class Screen {

    /** The shown texts under a view. */
    public static List<String> texts(View root) {
        return AppStart.visibleText(root);
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    public static View row(View list, String text) {
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Taps the row showing the text: its first clickable view, else the list item itself. */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text + " in " + texts(root));
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.isClickable()) {
            TestSupport.tap(v);
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            AppStart.settle();
        }
    }

    /** Builds the activity the given one started last (explicit, or resolved like the app's uris). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
        assertEquals(type.getName(), info.activityInfo.name);
        T a = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.settle();
        return a;
    }

    /** The home screen with the administrator logged in; taps the menu entry and opens its screen. */
    public static <T extends Activity> T fromHomeMenu(String entry, Class<T> type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.settle();
        tapText(home.getWindow().getDecorView(), entry);
        return next(home, type);
    }

    /** Answers the image picker the activity started last with a new w x h JPEG, as a user's pick. */
    public static void pickImage(Activity activity, int w, int h) throws Exception {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        File file = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppStart.settle();
    }

    /** Types into the open input dialog and confirms it. */
    public static void input(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_input_msg)).setText(text);
        TestSupport.tap(d.findViewById(R.id.btn_input_sure));
    }

    /** The message of the open confirm dialog; taps its sure button. */
    public static String confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(R.id.txt_custom_dialog_msg)).getText().toString();
        TestSupport.tap(d.findViewById(R.id.btn_custom_dialog_sure));
        return msg;
    }

    /** The latest toast: its text, or the text of its view (the success tips). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        return v != null ? String.join("", texts(v)) : ShadowToast.getTextOfLatestToast();
    }
}

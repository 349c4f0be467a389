package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.activity.MainActivity;

import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import static com.solnenia.edumanager.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does and reads on the course and organisation screens: rows, dialogs, images. */
public class Screens {

    /** The root view of the window shown last (a popup, dialog or activity). */
    static View top() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                Screens.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    /** The shown texts under a view. */
    public static List<String> texts(View root) {
        return AppStart.visibleText(root);
    }

    /** The list row that shows the text. */
    public static View row(View list, String text) {
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Builds the activity the app started last (explicit, or resolved like the app's uris). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started();
        ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
        assertEquals(type.getName(), info.activityInfo.name);
        return show(type, intent);
    }

    /** The home screen with the administrator logged in; taps the menu entry and opens its screen. */
    public static <T extends Activity> T fromHomeMenu(String entry, Class<T> type) {
        MainActivity home = show(MainActivity.class, null);
        tapText(home.getWindow().getDecorView(), entry);
        return next(home, type);
    }

    /** Answers the image picker the activity started last with a new w x h JPEG, as a user's pick. */
    public static void pickImage(Activity activity, int w, int h) throws Exception {
        Intent started = started();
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
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.edit_input_msg)).setText(text);
        tap(d.findViewById(R.id.btn_input_sure));
    }

    /** The message of the open confirm dialog; taps its sure button. */
    public static String confirm() {
        Dialog d = dialog();
        String msg = text(d.findViewById(R.id.txt_custom_dialog_msg));
        tap(d.findViewById(R.id.btn_custom_dialog_sure));
        return msg;
    }

    /** A real JPEG of that size. */
    static byte[] jpeg(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** What the image view shows: the url or resource of its finished Glide load. */
    static Object image(View v) {
        Request r = (Request) v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return r == null || !r.isComplete() ? null : ReflectionHelpers.getField(r, "model");
    }

    /** The texts of row pos as the list's adapter shows it, from a freshly bound holder. */
    @SuppressWarnings("unchecked")
    static List<String> row(RecyclerView rv, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return AppStart.visibleText(h.itemView);
    }

    /** Scrolls the list to the row and returns its on-screen view. */
    static View shown(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        AppStart.settle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }
}

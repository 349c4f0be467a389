package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Screen-reading helpers for the course tests. */
class Screens {

    /** The root view of the window shown last (a popup, dialog or activity). */
    static View top() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                Screens.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    /** The screen started with the intent (null: its plain one) once its first answers are in. */
    static <T extends Activity> T show(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        AppStart.settle();
        return a;
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The shown view whose text is exactly the given one, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(text(root))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the clickable view (or list item) that holds the given text. */
    static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame: pending layouts run
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + AppStart.visibleText(root));
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            ReflectionHelpers.setStaticField(CommonUtil.class, "lastTime", 0L);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            AppStart.settle();
        } else {
            TestSupport.tap(v);
        }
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

    /** The text of the latest toast, plain or a tip view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() != null ? String.join("", AppStart.visibleText(t.getView())) : ShadowToast.getTextOfLatestToast();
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

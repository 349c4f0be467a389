package com.solnenia.edumanager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.edumanager.enumType.GuideEnum;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.response.SchoolData;
import com.solnenia.edumanager.net.response.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.Consumer;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup for the tests: the backend stand-in, first-run flags, a logged-in administrator, and what a user does
 * and reads on any screen. A test that extends it has the administrator logged in with school 1 around each test.
 */
public class TestSupport {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = startLoggedIn(1);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the stand-in with the first-run dialogs and guides marked seen and permissions granted; nobody logged in. */
    public static Backend start() throws Exception {
        Backend backend = AppStart.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "agree", true);
        SPUtil.put(app, "permission", true);
        for (GuideEnum guide : GuideEnum.values()) SPUtil.put(app, guide.getName(), true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The managers are singletons that outlive one test's application.
        UserInfoManager.getInstance().clearData();
        SchoolManager.getInstance().clearData();
        return backend;
    }

    /** start(), then the seed administrator is logged in with the given current school, as LoginActivity stores it. */
    public static Backend startLoggedIn(int school) throws Exception {
        Backend backend = start();
        UserInfo user = new UserInfo();
        user.id = "1";
        user.token = UUID.randomUUID().toString();
        backend.state.tokens.put(user.token, 1);
        UserInfoManager.getInstance().setUserInfo(user);
        SchoolManager.getInstance().setCurSchoolId(school);
        ArrayList<SchoolData> schools = new Gson().fromJson(backend.state.table("schools"),
                new TypeToken<ArrayList<SchoolData>>() {}.getType());
        SchoolManager.getInstance().setSchoolList(schools);
        return backend;
    }

    /** A user's tap: clears the app's shared debounce clock, clicks, and lets the answers come back. */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastTime", 0L);
        view.performClick();
        AppStart.settle();
    }

    /** The screen started with the intent (null: its plain one) once its first answers are in. */
    public static <T extends Activity> T show(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        AppStart.settle();
        return a;
    }

    /** The activity the app started last (null: none). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The shown TextView whose text is exactly the given one, or null. */
    public static TextView find(View root, String text) {
        return find(root, TextView.class, text);
    }

    /** The shown view of the type (a TextView when a text is given) with exactly that text (null: any), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root) && (text == null || text.equals(text(root)))) return (T) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the clickable view (or list item) that holds the given text. */
    public static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame: pending layouts run
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + AppStart.visibleText(root));
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.isClickable()) {
            tap(v);
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            ReflectionHelpers.setStaticField(CommonUtil.class, "lastTime", 0L);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            AppStart.settle();
        }
    }

    /** The text of the latest toast, plain or a tip view (null: none). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ShadowToast.getLatestToast().getView() != null ? tip() : ShadowToast.getTextOfLatestToast();
    }

    /** The text of the latest view toast (the success tips). */
    public static String tip() {
        return String.join("", AppStart.visibleText(ShadowToast.getLatestToast().getView()));
    }

    /** Adds n copies of the table's row id, each under a fresh id. */
    public static void copies(Backend backend, String table, int id, int n) {
        for (int k = 0; k < n; k++) backend.state.insert(table, backend.state.byId(table, id).deepCopy());
    }

    /** The next call to path fails (the server answers an error); area then registers the path's own handler again. */
    public static void failOnce(Backend backend, String path, Consumer<Backend> area) {
        backend.route(path, r -> {
            area.accept(backend);
            return Backend.fail(500, "服务器错误");
        });
    }

    /** Binds the list's last row, as a user reaching its end does, which asks for the next page; returns the rows. */
    @SuppressWarnings("unchecked")
    public static int nextPage(RecyclerView rv) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        int last = a.getItemCount() - 1;
        a.bindViewHolder(a.createViewHolder(rv, a.getItemViewType(last)), last);
        AppStart.settle();
        return a.getItemCount();
    }

    /** The list's next page fails once, then is asked for again; returns the rows the list then holds. */
    public static int nextPageAfterAFailure(Backend backend, String path, Consumer<Backend> area, RecyclerView rv) {
        failOnce(backend, path, area);
        nextPage(rv);
        return nextPage(rv);
    }
}

package com.solnenia.edumanager.ui.activity.eduManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.ui.activity.PrefixSearchActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the teaching-affairs tests (TestSupport's: the administrator logged in with school 1) and
 * what they do on the screens: read rows, search through the prefix screen, filter, pick days.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens extends TestSupport {

    /** Lays the whole list out (binding its last row asks for the next page) and returns each row's text. */
    public static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(String.join(" ", AppStart.visibleText(rv.getChildAt(i))));
        return rows;
    }

    public static View row(RecyclerView rv, int i) {
        rows(rv);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Taps the host's search box, stops the host, opens the prefix screen and types into it (null: types nothing). */
    public static ActivityController<PrefixSearchActivity> openSearch(ActivityController<? extends Activity> host, String typed) {
        tap(host.get().findViewById(R.id.edit_search));
        Intent intent = started();
        host.pause().stop();
        ActivityController<PrefixSearchActivity> search = Robolectric.buildActivity(PrefixSearchActivity.class, intent).setup();
        if (typed != null) ((EditText) search.get().findViewById(R.id.edit_search)).setText(typed);
        AppStart.settle();
        return search;
    }

    public static RecyclerView suggestions(ActivityController<PrefixSearchActivity> search) {
        return search.get().findViewById(R.id.rv_search_key);
    }

    /** Hands the prefix screen's result (if it set one) back to the host and brings the host back. */
    public static void back(ActivityController<? extends Activity> host, ActivityController<PrefixSearchActivity> search) {
        ShadowActivity s = shadowOf(search.get());
        shadowOf(host.get()).receiveResult(search.getIntent(), s.getResultCode(), s.getResultIntent());
        host.restart().resume();
        AppStart.settle();
    }

    /** Searches the host's list with suggestion i of what was typed. */
    public static void search(ActivityController<? extends Activity> host, String typed, int i) {
        ActivityController<PrefixSearchActivity> search = openSearch(host, typed);
        tap(row(suggestions(search), i));
        back(host, search);
    }

    /** Clears the host's search with the prefix screen's cancel button. */
    public static void clearSearch(ActivityController<? extends Activity> host) {
        ActivityController<PrefixSearchActivity> search = openSearch(host, null);
        tap(search.get().findViewById(R.id.btn_cancle));
        back(host, search);
    }

    /** Opens the screen's filter popup and returns its content, laid out. */
    public static View openFilter(Activity activity) {
        tap(activity.findViewById(R.id.btn_filtrate));
        Object popup = ReflectionHelpers.getField(activity, "filterPopupWindow");
        View content = ((PopupWindow) ReflectionHelpers.getField(popup, "popupWindow")).getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, content.getMeasuredWidth(), 2000);
        return content;
    }

    /** Module i of the filter popup. */
    public static View module(View filter, int i) {
        return ((ViewGroup) filter.findViewById(R.id.con_module)).getChildAt(i);
    }

    /** Taps option i of a single-choice module. */
    public static void option(View module, int i) {
        tap(row((RecyclerView) module.findViewById(R.id.rv_list), i));
    }

    /** Taps the module's start or end field and confirms the given day in the date dialog. */
    public static void pickDay(View field, Calendar day) {
        tap(field);
        View root = dialog().getWindow().getDecorView();
        find(root, DatePicker.class, null).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(find(root, "确定"));
    }

    /** Today moved by the given days. */
    public static Calendar day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** The content of the screen's bottom action sheet (field bottomPopupWindow). */
    public static RecyclerView sheet(Activity activity) {
        Object sheet = ReflectionHelpers.getField(activity, "bottomPopupWindow");
        return ((PopupWindow) ReflectionHelpers.getField(sheet, "popupWindow")).getContentView().findViewById(R.id.rv_con);
    }
}

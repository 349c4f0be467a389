/*
 * Robolectric tests of the class list screen. Its ViewPager holds one fragment per tab, and each
 * fragment has its own class RecyclerView. The helpers reach a tab's list through the pager's
 * FragmentPagerAdapter and reduce each row to its class name with a regex. That lets the tests
 * compare tabs, search results and filter results by name. tearDown destroys the activity after
 * each test, and the paging test rebuilds it after copying classes so the list needs another page.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.EduApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EduClassManagerActivityTest extends Screens {
    private ActivityController<EduClassManagerActivity> screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(EduClassManagerActivity.class).setup();
        AppStart.settle();
    }

    @After
    public void tearDown() {
        // Destroyed, so its tab fragments leave the shared EventBus.
        screen.pause().stop().destroy();
    }

    /**
     * Reads the list from the adapter's fragment for that tab. getView() is null until that
     * fragment's view exists, so tab() shows the tab before calling this.
     */
    private RecyclerView list(int tab) {
        ViewPager pager = screen.get().findViewById(R.id.vp_class);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_class_list);
    }

    /** Shows the tab and returns the class names it lists. */
    private List<String> tab(int tab) {
        // Tapping the tab first lets the pager make that fragment's view before its list is read.
        tap(((SmartTabLayout) screen.get().findViewById(R.id.tl_class)).getTabAt(tab));
        List<String> names = new ArrayList<>();
        // The regex keeps the first run of non-space text after the label, so '班级名称: 英语四级冲刺1班 进行中
        // ...' becomes '英语四级冲刺1班'. A row without the label, such as the empty message, passes
        // through unchanged.
        for (String row : rows(list(tab))) names.add(row.replaceAll("^班级名称: (\\S+) .*", "$1"));
        return names;
    }

    @Test
    public void tabsSearchAndAnEndedClass() {
        List<String> rows = rows(list(0));
        // Only the shape of the two dates is checked, not their values.
        assertTrue(rows.get(0), rows.get(0).matches("班级名称: 英语四级冲刺1班 进行中 班级分类: 精品班 班主任: 李明 人数: 6 "
                + "开始时间: \\d{4}-\\d\\d-\\d\\d 结束时间: \\d{4}-\\d\\d-\\d\\d"));
        assertEquals(Arrays.asList("英语四级冲刺1班", "会计初级周末班"), tab(1));
        assertEquals(Arrays.asList("雅思写作精品班", "日语N1暑期班"), tab(2));
        // Tapping an ended class only shows a toast, and started() being null shows that no screen
        // was launched.
        tap(row(list(2), 0).findViewById(R.id.cv_class));
        assertEquals("班级已结束", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        // Back to the first tab, whose view the pager made again.
        assertEquals(Arrays.asList("英语四级冲刺1班", "会计初级周末班", "雅思写作精品班", "日语N1暑期班"), tab(0));

        // The search made from tab 1 is then checked on tab 1 and on tab 0, so its keyword holds
        // across tabs.
        tab(1);
        search(screen, "英语", 0);
        assertEquals("英语四级冲刺1班", text(screen.get(), R.id.edit_search));
        assertEquals(Arrays.asList("英语四级冲刺1班"), tab(1));
        assertEquals(Arrays.asList("英语四级冲刺1班"), tab(0));
        tap(row(list(0), 0).findViewById(R.id.cv_class));
        // The started intent carries the class id and title that the class info screen's own test
        // passes in.
        Intent next = started();
        assertEquals(EduClassInfoManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("英语四级冲刺1班", next.getStringExtra("title"));
    }

    @Test
    public void filtersByTypeAndOpenTime() {
        View filter = openFilter(screen.get());
        assertEquals(Arrays.asList("精品班", "周末班", "暑期班"), rows((RecyclerView) module(filter, 0).findViewById(R.id.rv_list)));
        // Option 0 of module 0 is the first type listed above. After searching, the filter button
        // is selected to mark that a filter is in force.
        option(module(filter, 0), 0);
        tap(filter.findViewById(R.id.btn_search));
        assertTrue(screen.get().findViewById(R.id.btn_filtrate).isSelected());
        assertEquals(Arrays.asList("英语四级冲刺1班", "雅思写作精品班"), tab(0));

        filter = openFilter(screen.get());
        // A start day 100 days back narrows tab 0 to one class and leaves tab 2 with only the
        // empty message.
        pickDay(module(filter, 1).findViewById(R.id.txt_start), day(-100));
        tap(filter.findViewById(R.id.btn_search));
        assertEquals(Arrays.asList("英语四级冲刺1班"), tab(0));
        assertEquals(Arrays.asList("暂无数据"), tab(2));
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // The 4 classes listed above plus 12 copies give the 16 expected after the retried page.
        // The screen is destroyed and rebuilt to load them, and tearDown then runs again on the
        // new one after the test.
        copies(backend, "classes", 1, 12);
        tearDown();
        setUp();
        assertEquals(16, nextPageAfterAFailure(backend, "manage/SchoolClass/index", EduApi::register, list(0)));
    }
}

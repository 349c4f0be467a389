/*
 * Drives the home screen under Robolectric against the backend state that TestSupport seeds. The
 * tests cover several paths: the redirect to login when nobody is logged in, the totals and the
 * registration chart for the current school, the menu groups that each open a screen, the school
 * picker, the update dialogs, the effect of an expired token, the first-run guides, and the double
 * back press. Screens are opened through TestSupport.show so their first answers are in before any
 * assertion. Started activities are drained with started() after each action, so every check sees
 * only what that action launched.
 */
package com.solnenia.edumanager.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.solnenia.commonView.powermenu.PowerMenuItem;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.enumType.GuideEnum;
import com.solnenia.edumanager.enumType.MainMenuEnum;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.ui.activity.account.LoginActivity;
import com.solnenia.edumanager.ui.view.GuideView;
import com.solnenia.edumanager.ui.view.MainMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.solnenia.edumanager.AppStart.settle;
import static com.solnenia.edumanager.AppStart.visibleText;
import static com.solnenia.edumanager.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used to read started intents, the popup window and shared
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new home activity each call; later calls stack on the same application, which the update
     * test relies on.
     */
    private static MainActivity open() {
        return TestSupport.show(MainActivity.class, null);
    }

    /** The activities started since the last call, the last started first. */
    private List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // An intent without an explicit component is resolved through the package manager to
            // the activity it would open, so both kinds of intent yield class names.
            names.add(i.getComponent() != null ? i.getComponent().getClassName()
                    : app.getPackageManager().resolveActivity(i, 0).activityInfo.name);
        }
        return names;
    }

    /**
     * In the order the expected lists use: school name, then the student, lesson and class totals.
     */
    private static List<String> totals(MainActivity a) {
        return List.of(a.txtSchool.getText().toString(), a.txtStudentNum.getText().toString(),
                a.txtLessonNum.getText().toString(), a.txtClassNum.getText().toString());
    }

    @Test
    public void startsWithItsThreeMenuGroupsBound() {
        // No TestSupport start here: the three menu groups are bound during setup alone.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainMenuEnum.COURSE, activity.viewMainCourseMenus.getBaseData());
        assertEquals(MainMenuEnum.EDU, activity.viewMainEduMenus.getBaseData());
        assertEquals(MainMenuEnum.ORGAN, activity.viewMainOrganMenus.getBaseData());
    }

    @Test
    public void withoutLoginTheFirst100OpensLoginOnce() throws Exception {
        // Flags and permissions are set, but nobody is logged in, so the server answers 100.
        TestSupport.start();
        MainActivity home = open();
        // Four requests are answered 100: the home (singleTask) is started once to clear the screens above it, then one login.
        assertEquals(List.of(LoginActivity.class.getName(), MainActivity.class.getName()), started());
        // The home closes itself after sending the user to login.
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShowsTheCurrentSchoolAndEachMenuOpensItsScreen() throws Exception {
        TestSupport.startLoggedIn(1);
        MainActivity home = open();
        // Totals seeded for school 1.
        assertEquals(List.of("启航教育总校", "15", "7", "4"), totals(home));
        // The seed has 12 students of school 1 registered in the last 180 days, the last bar is this month.
        IBarDataSet bars = ((BarChart) home.findViewById(R.id.bar_chart)).getData().getDataSetByIndex(0);
        float sum = 0;
        // Sums the bar heights over every month bucket; the sum must equal the 12 recent
        // registrations.
        for (int i = 0; i < bars.getEntryCount(); i++) sum += bars.getEntryForIndex(i).getY();
        assertEquals(12f, sum, 0f);
        XAxis months = ((BarChart) home.findViewById(R.id.bar_chart)).getXAxis();
        float last = bars.getEntryForIndex(bars.getEntryCount() - 1).getX();
        // The x of the last bar is formatted as the current month number followed by 月.
        assertEquals(LocalDate.now().getMonthValue() + "月", months.getValueFormatter().getAxisLabel(last, months));
        // Across a year end the months keep rising and keep their names.
        home.viewIndexChart.setData(new ArrayList<>(List.of(new BarEntry(12, 1), new BarEntry(1, 2), new BarEntry(2, 3))));
        List<String> labels = new ArrayList<>();
        // Each label joins the float x with its formatted name, hence strings such as "12.012月".
        // Entries at x 12, 1, 2 come out at 12, 13, 14: the months after the year end are pushed
        // up by 12 so x keeps rising, while 13 and 14 are still named 1月 and 2月.
        for (int i = 0; i < 3; i++) labels.add(bars.getEntryForIndex(i).getX() + months.getValueFormatter().getAxisLabel(bars.getEntryForIndex(i).getX(), months));
        assertEquals(List.of("12.012月", "13.01月", "14.02月"), labels);

        String pkg = "com.solnenia.edumanager.ui.activity.";
        // The order of the taps: the four course menus, then the four education menus, then the
        // single organisation menu.
        List<String> expected = List.of(pkg + "courseManager.CourseMajorTypeManagerActivity",
                pkg + "courseManager.CourseLessonManagerActivity", pkg + "courseManager.CourseLessonTeacherManagerActivity",
                pkg + "courseManager.CourseLessonLibManagerActivity", pkg + "eduManager.EduStudentManagerActivity",
                pkg + "eduManager.EduClassManagerActivity", pkg + "eduManager.EduOpenRecordManagerActivity",
                pkg + "eduManager.EduStudentChangeSchoolManagerActivity", pkg + "organManager.OrganInfoManagerActivity");
        List<String> opened = new ArrayList<>();
        for (MainMenuView group : List.of(home.viewMainCourseMenus, home.viewMainEduMenus, home.viewMainOrganMenus)) {
            RecyclerView menu = group.findViewById(R.id.rv_menu);
            // Only rows the RecyclerView has laid out are children here, which is every menu,
            // since the expected list names all nine screens.
            for (int i = 0; i < menu.getChildCount(); i++) {
                tap(menu.getChildAt(i));
                // Drained after each tap so each menu adds exactly the screen it opened.
                opened.addAll(started());
            }
        }
        assertEquals(expected, opened);
        // The organisation group shows only its title and its single entry.
        assertEquals(List.of("机构管理", "机构资料"), visibleText(home.viewMainOrganMenus));
    }

    @Test
    public void switchingSchoolReloadsTheTotalsOfTheChosenOne() throws Exception {
        TestSupport.startLoggedIn(1);
        MainActivity home = open();
        tap(home.txtSchool);
        // Tapping the school name shows the picker as a popup window whose content is a list.
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ListView list = (ListView) picker.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        PowerMenuItem first = (PowerMenuItem) list.getAdapter().getItem(0), second = (PowerMenuItem) list.getAdapter().getItem(1);
        // The current school, 1, is listed first and is the only one selected.
        assertTrue(first.title.equals("启航教育总校") && first.isSelected && !second.isSelected);

        // Clicks row 1, which is the second school, with a view the adapter builds for it.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Lets the reload of the totals for school 2 come back before they are read.
        settle();
        assertEquals(List.of("启航教育上海分校", "5", "2", "2"), totals(home));
        assertEquals(2, SchoolManager.getInstance().getCurSchoolId());
        // The selection moves to the chosen row and the picker closes.
        assertTrue(second.isSelected && !first.isSelected && !picker.isShowing());
    }

    @Test
    public void updatePromptOnlyForANewerVersionAndForcedBelowMincode() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        open();
        // The seeded version is not newer than the app, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // Raising the served code to 4 makes the next home open offer an update that can be
        // dismissed.
        backend.state.obj("app").addProperty("code", 4);
        open();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing() && shadowOf(prompt).isCancelable());
        assertTrue(visibleText(prompt.getWindow().getDecorView()).containsAll(List.of("发现新版本请更新!", "暂不更新", "立即更新")));

        // With mincode also at 4, the update becomes forced.
        backend.state.obj("app").addProperty("mincode", 4);
        open();
        Dialog forced = ShadowDialog.getLatestDialog();
        // A different dialog, from the newly opened home, which cannot be cancelled and has no
        // cancel button.
        assertTrue(forced != prompt && forced.isShowing() && !shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.findViewById(R.id.btn_custom_dialog_cancle).getVisibility());
        tap(forced.findViewById(R.id.btn_custom_dialog_sure));
        // Confirming starts an intent whose data is the download url the backend serves.
        assertEquals(backend.state.obj("app").get("url").getAsString(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void anExpiredTokenClearsTheUserAndSchoolAndOpensLogin() throws Exception {
        Backend backend = TestSupport.startLoggedIn(2);
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // While the token is valid, no screen is started.
        assertEquals(List.of(), started());

        // With every token forgotten, the session stored in the app is no longer known to the
        // backend.
        backend.state.tokens.clear();
        // Resuming makes the home ask the server again, and the answer is now the expired-session
        // case.
        controller.pause().resume();
        settle();
        assertFalse(UserInfoManager.getInstance().isLogin());
        assertEquals(-1, SchoolManager.getInstance().getCurSchoolId());
        // The school is cleared both in memory and in shared preferences, where -1 means none.
        assertEquals(-1, (int) SPUtil.get(app, SchoolManager.SP_SCHOOL, -1));
        assertEquals(LoginActivity.class.getName(), started().get(0));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void guidesShowUntilTappedThroughThenNeverAgain() throws Exception {
        TestSupport.startLoggedIn(1);
        GuideEnum[] guides = {GuideEnum.CHANGE_SCHOOL, GuideEnum.CHECK_BASE_INFO, GuideEnum.ENTRY_MANAGER};
        // Marks the three guides unseen; TestSupport.start marked every guide seen.
        for (GuideEnum guide : guides) SPUtil.put(app, guide.getName(), false);
        MainActivity home = open();
        // The guide overlay is added as the topmost child of the root layout.
        View guide = home.rlMain.getChildAt(home.rlMain.getChildCount() - 1);
        assertTrue(guide instanceof GuideView);
        for (int i = 0; i < guides.length; i++) {
            // The same overlay stays attached for each of the three guides and steps on once per
            // tap.
            assertEquals(home.rlMain, guide.getParent());
            tap(guide);
        }
        // After the third tap the overlay removes itself.
        assertNull(guide.getParent());
        for (GuideEnum g : guides) assertTrue((boolean) SPUtil.get(app, g.getName(), false));

        home = open();
        // With every flag stored, a new home adds no overlay.
        assertFalse(home.rlMain.getChildAt(home.rlMain.getChildCount() - 1) instanceof GuideView);
    }

    @Test
    public void backToastsFirstAndFinishesOnASecondPressWithinTwoSeconds() throws Exception {
        TestSupport.startLoggedIn(1);
        MainActivity home = open();
        // Clears the shared clock the back handler compares against, so this press counts as the
        // first one.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastTime", 0L);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // An immediate second press falls inside the two-second window and finishes the screen.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}

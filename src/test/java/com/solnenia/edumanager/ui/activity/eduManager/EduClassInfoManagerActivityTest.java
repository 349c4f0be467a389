/*
 * Robolectric tests of the screen that lists one class's students. The screen is opened with class
 * id 1 and its title as extras. Each test builds the activity in setUp and lets AppStart.settle
 * run before it looks up the student RecyclerView. It then drives the screen through the shared
 * Screens helpers. The backend's class_members table is both the data the screen loads and what
 * members() counts after a removal. The paging tests add rows to that table and rebuild the
 * screen, so the list runs to more than one page.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.activity.PrefixSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import backend.EduApi;

import static backend.State.i;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EduClassInfoManagerActivityTest extends Screens {
    private ActivityController<EduClassInfoManagerActivity> screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The id extra is the same class id that members() filters on, so the list and the count
        // check look at the same class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduClassInfoManagerActivity.class)
                .putExtra("id", 1).putExtra("title", "英语四级冲刺1班");
        screen = Robolectric.buildActivity(EduClassInfoManagerActivity.class, intent).setup();
        AppStart.settle();
        list = screen.get().findViewById(R.id.rv_student_list);
    }

    /**
     * Counts class 1's rows in the backend table itself, so a removal is checked where it is
     * stored and not only in the list.
     */
    private long members() {
        return backend.state.rows("class_members").stream().filter(m -> i(m, "class_id") == 1).count();
    }

    @Test
    public void listsSearchesInTheClassFiltersAndRemovesAfterConfirming() {
        assertEquals("英语四级冲刺1班", text(screen.get(), R.id.txt_name));
        List<String> rows = rows(list);
        assertEquals(6, rows.size());
        assertEquals("小明(王小明) 13900000001 学习进度:  60% 做题进度:  40% 移除", rows.get(0));

        // Only the class's students are suggested (7 to 9 are in another class).
        ActivityController<PrefixSearchActivity> search = openSearch(screen, "1390000000");
        // Typing the prefix offers six suggestions, and tapping suggestion 1 then back() hands the
        // pick to the host, which narrows the list to that one student.
        assertEquals(6, rows(suggestions(search)).size());
        tap(row(suggestions(search), 1));
        back(screen, search);
        assertEquals(Arrays.asList("华仔(李华) 13900000002 学习进度:  35% 做题进度:  20% 移除"), rows(list));

        // Without clearing, the list would still hold only the searched student, and the two
        // filtered rows asserted below could not both appear.
        clearSearch(screen);
        View filter = openFilter(screen.get());
        option(module(filter, 1), 2);
        tap(filter.findViewById(R.id.btn_search));
        rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith("小明") && rows.get(1).startsWith("洋洋"));

        // Row 1 is the second filtered student. Cancelling the dialog keeps the count at 6, while
        // confirming drops it to 5 and leaves a single row.
        tap(row(list, 1).findViewById(R.id.btn_del));
        Dialog dialog = dialog();
        assertEquals("您确认要移除这位学员吗?", text(dialog.findViewById(R.id.txt_custom_dialog_msg)));
        tap(dialog.findViewById(R.id.btn_custom_dialog_cancle));
        assertEquals(6, members());
        tap(row(list, 1).findViewById(R.id.btn_del));
        tap(dialog().findViewById(R.id.btn_custom_dialog_sure));
        assertEquals("已移除", tip());
        rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("小明"));
        assertEquals(5, members());
    }

    /** Adds n copies of class 1's first member and opens the screen again. */
    private void reopenWithMoreMembers(int n) {
        // deepCopy gives each added row its own JsonObject, so a later change to one row does not
        // show up in the others.
        for (int k = 0; k < n; k++) backend.state.table("class_members").add(backend.state.rows("class_members").get(0).deepCopy());
        // The old screen is destroyed before setUp builds a new one, so only one instance loads
        // the enlarged table.
        screen.pause().stop().destroy();
        setUp();
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        reopenWithMoreMembers(10);
        // 6 members plus 10 copies make 16, the count expected once the failed page has been asked
        // for again.
        assertEquals(16, nextPageAfterAFailure(backend, "manage/SchoolClass/students", EduApi::register, list));
    }

    @Test
    public void aFailedRefreshStartsAgainFromPageOne() {
        reopenWithMoreMembers(24);
        // Of the 6 + 24 = 30 members, 24 rows are expected after one more page.
        assertEquals(24, nextPage(list));
        failOnce(backend, "manage/SchoolClass/students", EduApi::register);
        screen.pause().resume(); // the refresh on coming back fails
        AppStart.settle();
        // After the failed refresh the list starts again from page one, so it takes two nextPage
        // calls to get back to 24 rows. A refresh that kept the old rows would give a different
        // count here.
        nextPage(list);
        assertEquals(24, nextPage(list));
    }
}

/*
 * Tests the screen that adds students to class 2, opened from that class's student list. setUp
 * opens the class screen, taps its add button and stops it, as when it goes to the background,
 * then builds the add screen from the intent that was started. Students are found by search or by
 * filter, and a tap toggles a pick. The picks carry across a cleared search. Confirming finishes
 * the screen, and the restarted class screen lists the new students.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EduClassAddStudentActivityTest extends Screens {
    /**
     * Kept so the tests can restart and resume the class screen after the add screen finishes.
     */
    private ActivityController<EduClassInfoManagerActivity> classScreen;
    private ActivityController<EduClassAddStudentActivity> screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduClassInfoManagerActivity.class).putExtra("id", 2);
        classScreen = Robolectric.buildActivity(EduClassInfoManagerActivity.class, intent).setup();
        AppStart.settle();
        tap(classScreen.get().findViewById(R.id.btn_add_student));
        // Stopping the class screen now lets restart().resume() later run its return to the
        // foreground.
        classScreen.pause().stop();
        screen = Robolectric.buildActivity(EduClassAddStudentActivity.class, started()).setup();
        AppStart.settle();
        list = screen.get().findViewById(R.id.rv_student_list);
    }

    @Test
    public void picksSeveralAndAddsThemToTheClass() {
        // Until a search or filter runs, the list shows a single "暂无数据" placeholder row.
        assertEquals(Arrays.asList("暂无数据"), rows(list));
        tap(screen.get().findViewById(R.id.btn_add_student));
        // With nobody picked, confirming keeps the screen open.
        assertFalse(screen.get().isFinishing());

        search(screen, "王", 0);
        assertEquals(Arrays.asList("小明(王小明) 13900000001 备注:四级备考"), rows(list));
        tap(row(list, 0));
        assertEquals("已选择(1人)确认添加", text(screen.get(), R.id.txt_add_student));
        clearSearch(screen);
        View filter = openFilter(screen.get());
        option(module(filter, 1), 2);
        tap(filter.findViewById(R.id.btn_search));
        List<String> rows = rows(list);
        // The filter lists five students, with 刘洋 in row 1.
        assertEquals(5, rows.size());
        assertEquals("洋洋(刘洋) 13900000004 备注:无", rows.get(1));
        tap(row(list, 1));
        tap(row(list, 2));
        // Row 2 is tapped twice, picked and then unpicked. The count of 2 is 王小明, kept from the
        // cleared search, plus 刘洋.
        tap(row(list, 2));
        assertEquals("已选择(2人)确认添加", text(screen.get(), R.id.txt_add_student));
        tap(screen.get().findViewById(R.id.btn_add_student));
        assertTrue(screen.get().isFinishing());
        // The class screen comes back through its lifecycle, and settle lets it reload.
        classScreen.restart().resume();
        AppStart.settle();
        rows = rows((RecyclerView) classScreen.get().findViewById(R.id.rv_student_list));
        assertEquals(5, rows.size());
        // The class had three students, so the two added ones fill rows 3 and 4.
        assertTrue(rows.get(3).startsWith("小明(王小明)") && rows.get(4).startsWith("洋洋(刘洋)"));
    }

    @Test
    public void suggestsOnlyStudentsOutsideTheClass() {
        // Phone suggestions for this prefix while the add screen serves class 2: exactly these
        // six.
        ActivityController<PrefixSearchActivity> search = openSearch(screen, "1390000000");
        assertEquals(Arrays.asList("手机号: 13900000001", "手机号: 13900000002", "手机号: 13900000003", "手机号: 13900000004",
                "手机号: 13900000005", "手机号: 13900000006"), rows(suggestions(search)));
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // Eight extra student rows make the filtered list run past its first page.
        copies(backend, "students", 4, 8);
        View filter = openFilter(screen.get());
        option(module(filter, 1), 2);
        tap(filter.findViewById(R.id.btn_search));
        // The endpoint is the class-add student search, with the education API's registration.
        assertEquals(13, nextPageAfterAFailure(backend, "manage/Student/search_for_add_class_student", EduApi::register, list));
    }
}

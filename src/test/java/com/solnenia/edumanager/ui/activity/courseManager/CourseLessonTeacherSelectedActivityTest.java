/*
 * Opens the teacher picker from the lesson edit form and returns its choice to that form. Picks
 * start from the lesson's current teachers and are toggled by tapping a name. The picks survive
 * later searches, and cancelling a search goes back to the list of picks. `rows` reads each row's
 * picked state from the resource its check image was created from, so the assertions see what a
 * user sees.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.CourseApi;

import static com.solnenia.edumanager.TestSupport.*;
import static com.solnenia.edumanager.ui.activity.courseManager.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseLessonTeacherSelectedActivityTest {

    /** Each shown teacher with a check mark when picked, e.g. "李明✓". */
    static List<String> rows(Activity a) {
        // Walks the adapter's count rather than the laid-out children, because a RecyclerView only
        // holds views for visible rows; `shown` scrolls to each position and lays the list out so
        // that row has a view.
        RecyclerView rv = a.findViewById(R.id.rv_teacher_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = shown(rv, i);
            // Robolectric records the resource a drawable was loaded from, so a row counts as
            // picked only when that resource is the selected checkbox icon.
            boolean picked = shadowOf(((ImageView) row.findViewById(R.id.iv_selected)).getDrawable()).getCreatedFromResId() == R.drawable.icon_checkbox_selected;
            rows.add(((TextView) row.findViewById(R.id.txt_name)).getText() + (picked ? "✓" : ""));
        }
        return rows;
    }

    @Test
    public void searchesPicksUnpicksAndReturnsToTheForm() throws Exception {
        TestSupport.startLoggedIn(1);
        Activity edit = CourseLessonEditActivityTest.open(1, "local");
        TestSupport.tap(edit.findViewById(R.id.txt_teacher_name));
        // The form starts the picker for a result. The same intent builds the picker and later
        // routes its result back to the form.
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity a = show(CourseLessonTeacherSelectedActivity.class, open);
        View list = a.findViewById(R.id.rv_teacher_list), count = a.findViewById(R.id.txt_add_teacher);
        // Lesson 1 already has 李明 and 王芳, so both open picked and the label counts 2.
        assertEquals(Arrays.asList("李明✓", "王芳✓"), rows(a));
        assertEquals("已选择(2人)确认添加", text(count));
        tapText(list, "李明");
        tapText(list, "王芳");
        assertEquals(Arrays.asList("李明", "王芳"), rows(a));
        assertEquals("已选择(0人)确认添加", text(count));
        TestSupport.tap(a.findViewById(R.id.btn_add_teacher)); // nobody picked: stays
        // With no teacher picked, the confirm button does nothing and the picker stays open.
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.edit_search)).setText("李"); // typed on before the answer: only 佐 answers
        ((EditText) a.findViewById(R.id.edit_search)).setText("佐");
        // Lets the pending search answer arrive.
        AppStart.settle();
        assertEquals(Arrays.asList("佐藤"), rows(a));
        tapText(list, "佐藤");
        ((EditText) a.findViewById(R.id.edit_search)).setText("1360000000"); // by phone: the school's teachers
        AppStart.settle();
        // The phone prefix matches all five teachers, and 佐藤 is still marked from the earlier
        // search.
        assertEquals(Arrays.asList("李明", "王芳", "佐藤✓", "赵静", "陈刚"), rows(a));
        tapText(list, "王芳");
        // Two are now picked: 佐藤 and 王芳.
        assertEquals("已选择(2人)确认添加", text(count));
        TestSupport.tap(a.findViewById(R.id.btn_cancle)); // back to the picks
        // The picks are listed in the order they were made.
        assertEquals(Arrays.asList("佐藤✓", "王芳✓"), rows(a));

        TestSupport.tap(a.findViewById(R.id.btn_add_teacher));
        assertTrue(a.isFinishing());
        shadowOf(edit).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // The form shows the returned teachers joined by a comma, in pick order.
        assertEquals("佐藤,王芳", text(edit.findViewById(R.id.txt_teacher_name)));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        TestSupport.copies(backend, "teachers", 1, 8);
        // The picker is built without any intent here, so it starts with no picks.
        Activity a = show(CourseLessonTeacherSelectedActivity.class, null);
        ((EditText) a.findViewById(R.id.edit_search)).setText("1360000000");
        AppStart.settle();
        RecyclerView rv = a.findViewById(R.id.rv_teacher_list);
        // Same paging check as on the manager screen, here on the list a phone search shows.
        assertEquals(13, TestSupport.nextPageAfterAFailure(backend, "manage/Teacher/index", CourseApi::register, rv));
    }
}

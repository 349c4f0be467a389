/*
 * Drives the teacher management screen, reached from the home menu, against the fake backend whose
 * rows the test reads through `backend.state`. The first test covers the whole flow in one pass:
 * list order, the sort toggle, a prefix search, show and hide, removal after a confirm dialog, and
 * an edit in a dialog with a new photo. The search goes through PrefixSearchActivity in two steps.
 * `search` opens it and keeps the intent it was started with. `answer` hands that screen's result
 * back as the reply to that same intent, so each `answer` must follow its own `search`.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.ui.activity.PrefixSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.CourseApi;

import static com.solnenia.edumanager.AppStart.settle;
import static com.solnenia.edumanager.ui.activity.courseManager.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every teacher row is laid out at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseLessonTeacherManagerActivityTest extends TestSupport {
    /**
     * Intent of the search screen opened last. `answer` passes it to receiveResult so the result
     * is matched to that request; it is null until `search` runs.
     */
    private Intent started;

    /**
     * Keeps only texts labelled as a teacher name, in shown order, and drops the six-character
     * label, e.g. "讲师姓名: 李明" gives "李明".
     */
    private static java.util.List<String> names(View list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String t : texts(list)) if (t.startsWith("讲师姓名: ")) names.add(t.substring(6));
        return names;
    }

    /**
     * Taps the search field, records the intent the manager started, and builds the search screen
     * from it through setup so it is created, started and resumed as the app would open it.
     */
    private PrefixSearchActivity search(CourseLessonTeacherManagerActivity a) {
        tap(a.editSearch);
        started = started();
        return Robolectric.buildActivity(PrefixSearchActivity.class, started).setup().get();
    }

    /**
     * The search screen must already have finished itself before its result code and intent are
     * delivered; settle then lets the reload of the list finish before the caller asserts.
     */
    private void answer(CourseLessonTeacherManagerActivity a, PrefixSearchActivity search) {
        assertTrue(search.isFinishing());
        shadowOf(a).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle();
    }

    @Test
    public void listsSortsSearchesShowsRemovesAndEditsTeachers() throws Exception {
        // fromHomeMenu taps the menu entry and asserts that the started intent resolves to this
        // activity before building it.
        CourseLessonTeacherManagerActivity a = fromHomeMenu("讲师管理", CourseLessonTeacherManagerActivity.class);
        View list = a.rvTeacherList;
        // Five seeded teachers; each tap on the sort button flips between this order and its
        // reverse.
        assertEquals(asList("李明", "王芳", "佐藤", "赵静", "陈刚"), names(list));
        tap(a.btnUpdateSort);
        assertEquals(asList("陈刚", "赵静", "佐藤", "王芳", "李明"), names(list));
        tap(a.btnUpdateSort);
        assertEquals(asList("李明", "王芳", "佐藤", "赵静", "陈刚"), names(list));

        // search through the prefix search screen: pick a suggestion, then cancel a new search
        PrefixSearchActivity search = search(a);
        ((EditText) search.findViewById(R.id.edit_search)).setText("王");
        // Lets the suggestions for "王" arrive before one is tapped.
        settle();
        tapText(search.findViewById(R.id.rv_search_key), "王芳");
        answer(a, search);
        assertEquals(asList("王芳"), names(list));
        search = search(a);
        // A new search opens with the previous keyword already filled in.
        assertEquals("王芳", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
        tap(search.findViewById(R.id.btn_cancle));
        answer(a, search);
        // Cancelling the search drops the filter, so all five teachers come back.
        assertEquals(5, names(list).size());

        // show and hide
        View sato = row(list, "讲师姓名: 佐藤");
        // 佐藤 starts unshown, marked by the visible no-recommend image.
        assertEquals(View.VISIBLE, sato.findViewById(R.id.img_no_recommend).getVisibility());
        tap(sato.findViewById(R.id.btn_show));
        assertEquals("已展示", toast());
        // The row is looked up again after each toggle, so the check reads the row as redrawn.
        assertNotNull(find(row(list, "讲师姓名: 佐藤"), "不展示"));
        tap(row(list, "讲师姓名: 佐藤").findViewById(R.id.btn_show));
        assertEquals("已取消展示", toast());
        // After show and then hide, the backend keeps show = 0 for teacher 3.
        assertEquals(0, backend.state.byId("teachers", 3).get("show").getAsInt());

        // remove after confirming
        tap(row(list, "讲师姓名: 陈刚").findViewById(R.id.btn_del));
        // confirm returns the dialog message and taps its sure button; removal deletes teacher 5
        // outright, so byId finds nothing.
        assertEquals("您确认要移除这位讲师吗?", confirm());
        assertEquals("已移除", toast());
        assertEquals(asList("李明", "王芳", "佐藤", "赵静"), names(list));
        assertNull(backend.state.byId("teachers", 5));

        // edit in the dialog, with a new photo
        tap(row(list, "讲师姓名: 李明").findViewById(R.id.cv_teacher));
        Dialog d = dialog();
        EditText name = d.findViewById(R.id.edit_name), tel = d.findViewById(R.id.edit_tel);
        assertEquals("李明", name.getText().toString());
        assertEquals("13600000001", tel.getText().toString());
        name.setText("李明明");
        tel.setText("13900000009");
        ((EditText) d.findViewById(R.id.edit_sort)).setText("");
        // An empty sort value is refused with a toast and the dialog stays open.
        tap(d.findViewById(R.id.btn_save));
        assertEquals("请输入排序", toast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.edit_sort)).setText("9");
        tap(d.findViewById(R.id.btn_selected_photo));
        // pickImage asserts the last started intent is a GET_CONTENT pick and answers it with a
        // new 170 x 250 JPEG.
        pickImage(a, 170, 250);
        tap(d.findViewById(R.id.btn_save));
        assertFalse(d.isShowing());
        assertEquals("修改成功", toast());
        JsonObject t = backend.state.byId("teachers", 1);
        // updated_at is stored in seconds, so it is multiplied by 1000 for Date before being
        // formatted as the row shows it.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t.get("updated_at").getAsLong() * 1000));
        assertTrue(texts(row(list, "讲师姓名: 李明明")).containsAll(asList("排序: 9", "手机: 13900000009", "更新时间: " + day)));
        assertEquals("13900000009", t.get("tel").getAsString());
        // The saved photo id must key an upload the fake backend received.
        assertTrue(backend.state.uploads.containsKey(t.get("photo_id").getAsInt()));
    }

    @Test
    public void anEditTheServerReportsFailedLeavesTheRow() {
        CourseLessonTeacherManagerActivity a = fromHomeMenu("讲师管理", CourseLessonTeacherManagerActivity.class);
        tap(row(a.rvTeacherList, "讲师姓名: 王芳").findViewById(R.id.cv_teacher));
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.edit_name)).setText("王小芳");
        // Deleting teacher 2 in the backend before saving makes the server report the edit failed,
        // so the row keeps its old name.
        backend.state.delete("teachers", 2);
        tap(d.findViewById(R.id.btn_save));
        assertNotNull(find(a.rvTeacherList, "讲师姓名: 王芳"));
        assertNull(find(a.rvTeacherList, "讲师姓名: 王小芳"));
        assertNotEquals("修改成功", toast());
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // Eight extra rows copied from teacher 1, on top of the five seeded ones, make the list
        // run past its first page.
        copies(backend, "teachers", 1, 8);
        CourseLessonTeacherManagerActivity a = fromHomeMenu("讲师管理", CourseLessonTeacherManagerActivity.class);
        // The helper gets the teacher list endpoint and the course API's registration; after the
        // failed page is asked for again the list must hold all 13 rows.
        assertEquals(13, nextPageAfterAFailure(backend, "manage/Teacher/index", CourseApi::register, a.rvTeacherList));
    }
}

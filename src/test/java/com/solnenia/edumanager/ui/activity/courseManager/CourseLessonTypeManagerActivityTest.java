/*
 * Manages lesson categories in two screens, reached from the lessons list. First- and second-level
 * categories sit in an expandable list. Manage mode shows the add, edit and delete buttons, which
 * act on the row picked last and go through the input and confirm dialogs. A category still used
 * by a lesson is refused with the server's reason. Outside manage mode, tapping a second-level row
 * opens the third level in CourseLessonTypeMoreManagerActivity, which has its own manage mode.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solnenia.edumanager.ui.activity.courseManager.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CourseLessonTypeManagerActivityTest extends TestSupport {

    @Test
    public void managesLessonCategoriesFromTheLessonsList() {
        CourseLessonManagerActivity lessons = show(CourseLessonManagerActivity.class, null);
        tap(lessons.findViewById(R.id.btn_type_manager));
        CourseLessonTypeManagerActivity a = next(lessons, CourseLessonTypeManagerActivity.class);
        View list = a.elvTypeList;
        // Collapsed, only the three groups show; tapping a group expands its children in place.
        assertEquals(asList("语言培训", "职业资格", "考研"), texts(list));
        tapText(list, "语言培训");
        assertEquals(asList("语言培训", "英语", "日语", "职业资格", "考研"), texts(list));

        tap(a.btnManager);
        // In manage mode the button reads "完成".
        assertEquals("完成", a.btnManager.getText().toString());
        tap(a.btnAdd1stType);
        // A name of blanks only is refused.
        input("  ");
        assertTrue("a blank name keeps the dialog open", dialog().isShowing());
        input("设计");
        assertEquals("添加成功", toast());
        // a group is picked by its check area; then it takes a second-level category
        tap(row(list, "设计").findViewById(R.id.rl_check_area));
        assertEquals(View.VISIBLE, a.btnAdd2ndType.getVisibility());
        tap(a.btnAdd2ndType);
        input("平面设计");
        assertEquals("添加成功", toast());
        tapText(list, "设计");
        assertTrue(texts(list).contains("平面设计"));
        tap(a.btnEdit2ndType);
        input("艺术设计");
        assertEquals("修改成功", toast());
        assertNotNull(find(list, "艺术设计"));
        tap(a.btnDelType);
        assertEquals("确定删除艺术设计以及其所有子类", confirm());
        assertEquals("删除成功", toast());
        assertEquals(asList("语言培训", "英语", "日语", "职业资格", "考研"), texts(list));
        // Deleting the group also removed its child, leaving 11 category rows in the backend.
        assertEquals(11, backend.state.rows("lesson_types", 1).size());
        // a second-level row is picked by a tap; a category in use is refused with the reason
        tapText(list, "日语");
        // Picking a second-level row hides the add-second-level button but keeps its space, as
        // INVISIBLE does.
        assertEquals(View.INVISIBLE, a.btnAdd2ndType.getVisibility());
        tap(a.btnDelType);
        confirm();
        // The server's refusal is shown as a toast and the category stays.
        assertEquals("课程《日语N1冲刺》正在使用该分类,无法删除", toast());
        assertNotNull(find(list, "日语"));

        // out of manage mode a second-level row opens its third level
        tap(a.btnManager);
        // Leaving manage mode removes the button area from the layout altogether.
        assertEquals(View.GONE, a.llBtnArea.getVisibility());
        tapText(list, "英语");
        CourseLessonTypeMoreManagerActivity more = next(a, CourseLessonTypeMoreManagerActivity.class);
        View rows = more.rvTypeList;
        assertEquals(asList("四六级", "雅思"), texts(rows));
        tap(more.btnManager);
        tap(more.btnAddType);
        input("托福");
        assertEquals("添加成功", toast());
        tapText(rows, "托福");
        // In manage mode a tap picks a third-level row and shows the buttons.
        assertEquals(View.VISIBLE, more.llBtnArea.getVisibility());
        tap(more.btnEditType);
        input("托福考试");
        assertEquals("修改成功", toast());
        tap(more.btnDelType);
        // A third-level delete message names only the category, with no mention of children.
        assertEquals("确定删除托福考试", confirm());
        assertEquals("删除成功", toast());
        assertEquals(asList("四六级", "雅思"), texts(rows));
        tapText(rows, "雅思");
        tap(more.btnDelType);
        confirm();
        assertEquals("课程《雅思写作提分课》正在使用该分类,无法删除", toast());
        // A refused delete leaves the list unchanged.
        assertEquals(asList("四六级", "雅思"), texts(rows));
    }
}

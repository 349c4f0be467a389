/*
 * Manages major categories from the home menu, in the same two-screen pattern as the lesson
 * categories. It adds a group and a child under it, renames the group, and deletes both through
 * the confirm dialog. It then edits the third level of 计算机类 in CourseMajorTypeMoreManagerActivity.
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
public class CourseMajorTypeManagerActivityTest extends TestSupport {

    @Test
    public void managesMajorCategoriesFromTheHomeMenu() {
        CourseMajorTypeManagerActivity a = fromHomeMenu("专业分类", CourseMajorTypeManagerActivity.class);
        View list = a.elvTypeList;
        assertEquals(asList("工学", "管理学"), texts(list));
        tapText(list, "工学");
        // Tapping a group expands its children below it.
        assertEquals(asList("工学", "计算机类", "管理学"), texts(list));

        tap(a.btnManager);
        tap(a.btnAdd1stType);
        input("理学");
        assertEquals("添加成功", toast());
        tap(row(list, "理学").findViewById(R.id.rl_check_area));
        tap(a.btnAdd2ndType);
        input("数学类");
        assertEquals("添加成功", toast());
        tapText(list, "理学");
        tap(a.btnEdit2ndType);
        input("自然科学");
        assertEquals("修改成功", toast());
        // A new group is appended after the seeded ones, and it stays expanded with its child
        // after the rename.
        assertEquals(asList("工学", "计算机类", "管理学", "自然科学", "数学类"), texts(list));
        tap(a.btnDelType);
        assertEquals("确定删除自然科学以及其所有子类", confirm());
        assertEquals("删除成功", toast());
        assertEquals(asList("工学", "计算机类", "管理学"), texts(list));
        // Deleting the group removed its child too, leaving 6 rows in the backend.
        assertEquals(6, backend.state.rows("major_types", 1).size());

        tap(a.btnManager);
        // Only out of manage mode does a second-level row open the third level.
        tapText(list, "计算机类");
        CourseMajorTypeMoreManagerActivity more = next(a, CourseMajorTypeMoreManagerActivity.class);
        View rows = more.rvTypeList;
        assertEquals(asList("软件工程"), texts(rows));
        tap(more.btnManager);
        tap(more.btnAddType);
        input("人工智能");
        assertEquals("添加成功", toast());
        tapText(rows, "软件工程");
        tap(more.btnEditType);
        input("软件技术");
        assertEquals("修改成功", toast());
        tap(more.btnDelType);
        assertEquals("确定删除软件技术", confirm());
        assertEquals("删除成功", toast());
        // After the new category is added and the renamed one deleted, only the new one is left.
        assertEquals(asList("人工智能"), texts(rows));
    }
}

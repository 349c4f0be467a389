/*
 * Tests the school lesson list. It covers paging on scroll, searching through the prefix search
 * screen, filtering, and opening category management. It also covers the per-lesson action sheet
 * that recommends, publishes and deletes, and shows the server's message when a lesson is gone.
 * Helpers read titles from the adapter, answer the search screen with a key, open a row's sheet
 * and pick an action, and read an int field of a stored lesson. A third test checks that a failed
 * page request still leads to the next page loading.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.net.response.LessonData;
import com.solnenia.edumanager.ui.activity.PrefixSearchActivity;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonManagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
@Config(qualifiers = "h800dp") // a phone's height: the filter panel's lists fit
public class CourseLessonManagerActivityTest {

    static List<String> titles(RecyclerView rv) {
        List<String> t = new ArrayList<>();
        for (LessonData d : ((CourseLessonManagerAdapter) rv.getAdapter()).getData()) t.add(d.title);
        return t;
    }

    /** Types a key in the search screen the search box opens and takes its suggestion. */
    static void search(Activity a, String key) {
        // Tapping the search box starts PrefixSearchActivity. Its result carries the key under
        // "search_key", and the list reloads after settle.
        TestSupport.tap(a.findViewById(R.id.edit_search));
        Intent search = started();
        assertEquals(PrefixSearchActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("search_key", key));
        AppStart.settle();
    }

    static void sheet(RecyclerView rv, int pos, String action) {
        TestSupport.tap(shown(rv, pos).findViewById(R.id.cv_lesson));
        tapText(top(), action);
    }

    static int field(Backend backend, int id, String key) {
        return backend.state.byId("lessons", id).get(key).getAsInt();
    }

    @Test
    public void listsPagesSearchesFiltersAndOpensCategories() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        // Ten copies of lesson 3 with sort_id 11 to 20 make 17 lessons in all, more than one page.
        for (int k = 1; k <= 10; k++) {
            JsonObject l = backend.state.byId("lessons", 3).deepCopy();
            l.addProperty("title", "日语阅读" + k);
            l.addProperty("sort_id", 10 + k);
            backend.state.insert("lessons", l);
        }
        Activity a = show(CourseLessonManagerActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_course_list);
        // The first page holds 12 of the 17 lessons.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals(Arrays.asList("课程名称: 英语四级词汇精讲", "排序: 1", "机构分类: 四六级", "原价/购买价: 199/99",
                "讲师: 李明、王芳", "课程来源: 自建课程", "课程类型: 录播课程", "报名人数: 3人", "已通过", "已发布", "预览"), row(rv, 0));
        assertEquals(Arrays.asList("课程名称: 雅思写作提分课", "排序: 2", "机构分类: 雅思", "原价/购买价: 499/299",
                "讲师: 王芳", "课程来源: 自建课程", "课程类型: 直播课程", "报名人数: 0人", "已通过", "未发布", "预览"), row(rv, 1));
        shown(rv, 11); // scrolled to the end: page 2 comes
        assertEquals(17, rv.getAdapter().getItemCount());
        // 日语阅读10 has the highest sort_id, 20, and is last at index 16.
        assertEquals("日语阅读10", titles(rv).get(16));

        // Two lessons list 王芳 as teacher, and the key stays shown in the search box.
        search(a, "王芳");
        assertEquals(Arrays.asList("英语四级词汇精讲", "雅思写作提分课"), titles(rv));
        assertEquals("王芳", text(a.findViewById(R.id.edit_search)));
        // An empty key clears the search, and the first page of 12 comes back.
        search(a, "");
        assertEquals(12, rv.getAdapter().getItemCount());

        TestSupport.tap(a.findViewById(R.id.btn_filtrate));
        View filter = top();
        // Category 英语 under 语言培训, live type, unpublished and self-built together match only one
        // lesson.
        for (String option : new String[]{"语言培训", "英语", "直播课程", "未发布", "自建课程", "确定"}) tapText(filter, option);
        assertEquals(Arrays.asList("雅思写作提分课"), titles(rv));
        // While a filter is in force, the filter button is marked selected.
        assertTrue(a.findViewById(R.id.btn_filtrate).isSelected());

        TestSupport.tap(a.findViewById(R.id.btn_type_manager));
        assertEquals(CourseLessonTypeManagerActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void sheetRecommendsDeletesAndPublishes() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        Activity a = show(CourseLessonManagerActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_course_list);
        TestSupport.tap(shown(rv, 1).findViewById(R.id.cv_lesson)); // 雅思写作提分课: passed, unpublished
        // The sheet offers 推荐课程 because the lesson is not recommended, and 发布课程 because it has
        // passed and is unpublished.
        assertEquals(Arrays.asList("选择操作", "关闭", "编辑", "推荐课程", "删除课程", "发布课程"), AppStart.visibleText(top()));
        tapText(top(), "推荐课程");
        // Recommending sets flag to 1. The entry then reads 取消推荐, and tapping that sets the flag
        // back to 0.
        assertEquals(1, field(backend, 2, "flag"));
        assertEquals("已推荐", toast());
        sheet(rv, 1, "取消推荐");
        assertEquals(0, field(backend, 2, "flag"));

        sheet(rv, 1, "发布课程");
        // Publishing sets lesson_status_tag to 5 and unpublishing sets it to 4, and the row's
        // status text follows each change.
        assertEquals(5, field(backend, 2, "lesson_status_tag"));
        assertEquals("已发布", text(shown(rv, 1).findViewById(R.id.txt_course_status)));
        sheet(rv, 1, "取消发布");
        assertEquals(4, field(backend, 2, "lesson_status_tag"));
        assertEquals("未发布", text(shown(rv, 1).findViewById(R.id.txt_course_status)));
        // For a lesson that is not audited the entry reads 未审核, and tapping it leaves the status
        // at 4.
        sheet(rv, 2, "未审核"); // 日语N1冲刺: not audited, no publishing
        assertEquals(4, field(backend, 3, "lesson_status_tag"));
        // For a lesson that was taken down the entry reads 平台已下架, and its status stays 7.
        sheet(rv, 6, "平台已下架"); // 考研政治直播: taken down
        assertEquals(7, field(backend, 7, "lesson_status_tag"));

        // Delete asks for confirmation. Cancel keeps the record, while confirm removes it from the
        // backend and the list.
        sheet(rv, 1, "删除课程");
        View confirm = dialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("温馨提示", "您确认要删除这门课程吗?", "取消", "确认"), AppStart.visibleText(confirm));
        tapText(confirm, "取消");
        assertNotNull(backend.state.byId("lessons", 2));
        sheet(rv, 1, "删除课程");
        tapText(dialog().getWindow().getDecorView(), "确认");
        assertNull(backend.state.byId("lessons", 2));
        assertEquals("已删除", toast());
        assertFalse(titles(rv).contains("雅思写作提分课"));

        backend.state.delete("lessons", 1); // gone on the server meanwhile: its message shows
        sheet(rv, 0, "取消推荐");
        assertEquals("课程不存在", toast());
        // The failed request leaves the local flag at 1, so row 0 still counts as recommended.
        assertEquals(1, ((CourseLessonManagerAdapter) rv.getAdapter()).getItem(0).flag);
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        // Ten copies of lesson 3 make 17 lessons, so a second page is needed.
        TestSupport.copies(backend, "lessons", 3, 10);
        RecyclerView rv = show(CourseLessonManagerActivity.class, null).findViewById(R.id.rv_course_list);
        // 17 means the second page arrived after its first request failed.
        assertEquals(17, TestSupport.nextPageAfterAFailure(backend, "manage/Lesson/index", CourseApi::register, rv));
    }
}

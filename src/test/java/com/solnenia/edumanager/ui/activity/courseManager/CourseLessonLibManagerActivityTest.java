/*
 * Tests the library lesson list. It pages through library lessons, searches by a chosen prefix
 * suggestion and by teacher name, and filters. It also previews a lesson with request_from "zx"
 * and adds one to the school through a price-and-category dialog. After the add the row shows as
 * imported and added, and the school lesson list gains the lesson at its end. A second test checks
 * that a page whose request failed is still loaded.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.net.response.GetResourceLessonData;
import com.solnenia.edumanager.ui.activity.PrefixSearchActivity;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonLibManagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.Backend;
import backend.CourseApi;

import static com.solnenia.edumanager.TestSupport.*;
import static com.solnenia.edumanager.ui.activity.courseManager.Screens.*;
import static com.solnenia.edumanager.ui.activity.eduManager.Screens.back;
import static com.solnenia.edumanager.ui.activity.eduManager.Screens.clearSearch;
import static com.solnenia.edumanager.ui.activity.eduManager.Screens.openSearch;
import static com.solnenia.edumanager.ui.activity.eduManager.Screens.rows;
import static com.solnenia.edumanager.ui.activity.eduManager.Screens.search;
import static com.solnenia.edumanager.ui.activity.eduManager.Screens.suggestions;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CourseLessonLibManagerActivityTest {

    static List<String> titles(RecyclerView rv) {
        List<String> t = new ArrayList<>();
        // Titles come from the adapter's data rather than the views, so rows not yet laid out are
        // counted too.
        for (GetResourceLessonData.ResourceLessonData d : ((CourseLessonLibManagerAdapter) rv.getAdapter()).getData()) t.add(d.title);
        return t;
    }

    @Test
    public void listsSearchesFiltersPreviewsAndAddsToTheSchool() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        // Ten copies of library lesson 1002 make the list longer than one page.
        for (int k = 1; k <= 10; k++) {
            JsonObject l = backend.state.byId("zx_lessons", 1002).deepCopy();
            l.addProperty("title", "会计资源" + k);
            backend.state.insert("zx_lessons", l);
        }
        ActivityController<CourseLessonLibManagerActivity> host = Robolectric.buildActivity(CourseLessonLibManagerActivity.class).setup();
        AppStart.settle();
        Activity a = host.get();
        RecyclerView rv = a.findViewById(R.id.rv_course_list);
        // The first page holds 12 rows.
        assertEquals(12, rv.getAdapter().getItemCount());
        // updated_at is in seconds; multiplying by 1000 gives milliseconds for Date, which is then
        // formatted as a local yyyy-MM-dd date.
        String imported = new SimpleDateFormat("yyyy-MM-dd").format(new Date(backend.state.byId("zx_imports", 1).get("updated_at").getAsLong() * 1000));
        assertEquals(Arrays.asList("课程名称: 大学英语四级全程班", "已导入", "平台分类: 四六级", "价格: 199", "讲师: 陈晓", "课程来源: 示例平台",
                "课程类型: 录播课程", "导入人: 张校长", "更新时间: " + imported, "已添加到\n机构课程库", "预览"), row(rv, 0));
        // Showing the last row loads the next page, bringing the count to all 14 lessons.
        shown(rv, 11);
        assertEquals(14, rv.getAdapter().getItemCount());

        // The search screen offers the library's own titles and teachers.
        ActivityController<PrefixSearchActivity> prefix = openSearch(host, "Java");
        assertEquals(Arrays.asList("课程名称 : Java零基础直播课"), rows(suggestions(prefix)));
        TestSupport.tap(shown(suggestions(prefix), 0));
        // Going back hands the chosen suggestion to the list, which then holds only the matching
        // title.
        back(host, prefix);
        assertEquals(Arrays.asList("Java零基础直播课"), titles(rv));
        // A teacher's name as key matches the library lessons that list that teacher.
        search(host, "陈晓", 0);
        assertEquals(Arrays.asList("大学英语四级全程班", "英语口语直播训练营"), titles(rv));
        clearSearch(host);
        TestSupport.tap(a.findViewById(R.id.btn_filtrate));
        // Filtering by the 语言 category, live type and not yet imported leaves only one lesson.
        for (String option : new String[]{"语言", "直播课程", "未导入", "确定"}) tapText(top(), option);
        assertEquals(Arrays.asList("英语口语直播训练营"), titles(rv));

        TestSupport.tap(shown(rv, 0).findViewById(R.id.btn_pre_look));
        Intent preview = started();
        assertEquals(CourseLessonLiveInfoActivity.class.getName(), preview.getComponent().getClassName());
        // A library preview passes request_from "zx", unlike the school list's "local".
        assertEquals("zx", preview.getStringExtra("request_from"));
        Activity info = show(CourseLessonLiveInfoActivity.class, preview);
        // The live screen shows both of this lesson's teachers and its first live hour.
        assertEquals(Arrays.asList("【直播】", "英语口语直播训练营", "陈晓", "Emma", "直播课时", "课程详情", "讲义素材", "第1次课 自我介绍"),
                AppStart.visibleText(info.getWindow().getDecorView()).subList(2, 10));

        TestSupport.tap(shown(rv, 0).findViewById(R.id.btn_add_to_lib));
        Dialog add = dialog();
        View d = add.getWindow().getDecorView();
        // The dialog starts with the lesson's price 159 and no category chosen.
        assertEquals(Arrays.asList("添加到机构课程库", "价格", "159", "分类", "取消", "确定"), AppStart.visibleText(d));
        EditText price = d.findViewById(R.id.edit_price);
        // The price is checked before the category. A blank price, a price of 12.5, and a valid
        // price without a category each give their own toast.
        for (String[] check : new String[][]{{" ", "请输入价格"}, {"12.5", "价格输入有误"}, {"120", "请选择分类"}}) {
            price.setText(check[0]);
            tapText(d, "确定");
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        TestSupport.tap(d.findViewById(R.id.btn_selected_cls));
        // The category is chosen down three levels, ending at 雅思.
        for (String option : new String[]{"语言培训", "英语", "雅思"}) tapText(top(), option);
        tapText(d, "确定");
        // A save that passes all checks closes the dialog and shows 已添加.
        assertFalse(add.isShowing());
        assertEquals("已添加", toast());
        // Index 1 is the import status and index 9 the add button's text; both now show the added
        // state.
        assertEquals(Arrays.asList("已导入", "已添加到\n机构课程库"), Arrays.asList(row(rv, 0).get(1), row(rv, 0).get(9)));
        TestSupport.tap(shown(rv, 0).findViewById(R.id.btn_add_to_lib)); // added: no second dialog
        // dialog() still returns the earlier dialog, which shows that the second tap opened no new
        // one.
        assertSame(add, dialog());

        Activity lessons = show(CourseLessonManagerActivity.class, null);
        RecyclerView school = lessons.findViewById(R.id.rv_course_list);
        // The added lesson is last in the school list, with original price 299, buy price 120 as
        // typed, and category 雅思.
        int last = school.getAdapter().getItemCount() - 1;
        assertEquals(Arrays.asList("课程名称: 英语口语直播训练营", "排序: 8", "机构分类: 雅思", "原价/购买价: 299/120", "讲师: 陈晓、Emma",
                "课程来源: 示例平台", "课程类型: 直播课程", "报名人数: 0人", "已通过", "未发布", "预览"), row(school, last));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        // Ten copies of lesson 1002 make a second page exist.
        TestSupport.copies(backend, "zx_lessons", 1002, 10);
        RecyclerView rv = show(CourseLessonLibManagerActivity.class, null).findViewById(R.id.rv_course_list);
        // The returned count is the list size after a page request fails; 14 means the whole
        // library, including the second page, arrived.
        assertEquals(14, TestSupport.nextPageAfterAFailure(backend, "manage/Zx/lessons", CourseApi::register, rv));
    }
}

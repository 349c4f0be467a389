/*
 * Tests the lesson preview screens. The manager list's preview button starts the recorded or the
 * live info activity with lid and request_from. Each info screen shows a photo, a title, teacher
 * chips and a tab pager, and each pager page is checked by tapping its tab. Images are put in the
 * Backend's uploads map and referenced by URL from lesson and teacher records. A teacher chip
 * opens the teacher details, both for a school teacher and for a library lesson's teacher.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static com.solnenia.edumanager.TestSupport.*;
import static com.solnenia.edumanager.ui.activity.courseManager.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CourseLessonInfoActivityTest {

    /** An image the stand-in serves as upload id; returns its url. */
    static String served(Backend backend, int id) throws Exception {
        // The upload is stored under the given id as a 100x100 JPEG, and its URL is returned for
        // use as a photo field.
        backend.state.uploads.put(id, jpeg(100, 100));
        return backend.uploadUrl(id);
    }

    /** Taps tab i and returns the texts of the page it shows. */
    static List<String> tab(Activity a, int i) {
        // The tab layout's first child holds one view per tab, so its child i is the tab to tap.
        TestSupport.tap(((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_lesson)).getChildAt(0)).getChildAt(i));
        ViewPager vp = a.findViewById(R.id.vp_lesson);
        // After the tap the pager must be on page i; the page's texts are then read from that
        // fragment's view.
        assertEquals(i, vp.getCurrentItem());
        return AppStart.visibleText(((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView());
    }

    static int resOf(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static Activity open(Class<? extends Activity> screen, int lid) {
        // request_from "local" marks a school lesson, while the library screen passes "zx".
        return show(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("lid", lid).putExtra("request_from", "local"));
    }

    @Test
    public void previewOpensRecordedOrLiveInfo() throws Exception {
        TestSupport.startLoggedIn(1);
        Activity list = show(CourseLessonManagerActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_course_list);
        // Row 0 is lesson 1, a recorded lesson, so its preview starts the video info screen.
        TestSupport.tap(shown(rv, 0).findViewById(R.id.btn_pre_look)); // recorded
        Intent video = started();
        assertEquals(CourseLessonVideoInfoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(Arrays.asList(1, "local"), Arrays.asList(video.getIntExtra("lid", 0), video.getStringExtra("request_from")));
        TestSupport.tap(shown(rv, 1).findViewById(R.id.btn_pre_look)); // live
        Intent live = started();
        assertEquals(CourseLessonLiveInfoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(2, live.getIntExtra("lid", 0));
    }

    @Test
    public void infoShowsPhotoTitleTeachersAndTabs() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        // Lesson 1 and teacher 2 get photos that are served, while teacher 1 is left without one.
        backend.state.byId("lessons", 1).addProperty("photo", served(backend, 1));
        backend.state.byId("teachers", 2).addProperty("photo", served(backend, 2));
        Activity a = open(CourseLessonVideoInfoActivity.class, 1);
        assertEquals(Arrays.asList("返回", "课程详情", "【录播】", "英语四级词汇精讲", "李明", "王芳", "录播课时", "课程详情", "讲义素材", "课后习题"),
                AppStart.visibleText(a.getWindow().getDecorView()).subList(0, 10));
        assertEquals(backend.uploadUrl(1), image(a.findViewById(R.id.img_photo)));
        ViewGroup chips = a.findViewById(R.id.con_teacher_info);
        // A teacher without a photo shows the default header drawable; the second chip, teacher 2,
        // shows its upload.
        assertEquals(R.drawable.icon_header_default, image(chips.getChildAt(0).findViewById(R.id.img_user_head)));
        assertEquals(backend.uploadUrl(2), image(chips.getChildAt(1).findViewById(R.id.img_user_head)));
        // Tab 0 lists each hour's title, each followed by its duration line.
        assertEquals(Arrays.asList("第1讲 核心动词", "课程时长:25:30", "第2讲 核心名词", "课程时长:28:10", "第3讲 常考词组", "课程时长:31:05"), tab(a, 0));
        tab(a, 1);
        // The detail tab loads lesson_detail.html from the backend base URL, with the lesson id
        // and the login pair.
        assertEquals(backend.baseUrl() + "/teaching/app/lesson_detail.html?id=1&userid=1&loginToken=" + UserInfoManager.getInstance().getUserInfo().token,
                shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(Arrays.asList("四级高频词汇表.pdf", "词组搭配讲义.pdf"), tab(a, 2));
        assertEquals(Arrays.asList("第1讲 核心动词", "第3讲 常考词组"), tab(a, 3));

        Activity b = open(CourseLessonLiveInfoActivity.class, 2);
        assertEquals(Arrays.asList("【直播】", "雅思写作提分课", "王芳", "直播课时", "课程详情", "讲义素材"),
                AppStart.visibleText(b.getWindow().getDecorView()).subList(2, 8));
        List<String> hours = tab(b, 0);
        // Each live hour gives two texts, title then time, so the titles sit at even indexes 0, 2
        // and 4.
        assertEquals(Arrays.asList("第1次课 写作结构", "第2次课 高分句型", "第3次课 范文批改"), Arrays.asList(hours.get(0), hours.get(2), hours.get(4)));
        // The time line has the form yyyy-MM-dd HH:mm-HH:mm: a date, then a start and an end time.
        assertTrue(hours.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        RecyclerView hourList = ((FragmentPagerAdapter) ((ViewPager) b.findViewById(R.id.vp_lesson)).getAdapter()).getItem(0).getView().findViewById(R.id.rv_course);
        // Rows go ended, live, not started. Each of the first two has a status icon and a play
        // icon, while the row not yet started has no play icon, marked by 0.
        int[][] icons = {{R.drawable.icon_course_lesson_live_video, R.drawable.icon_course_lesson_play_green}, // ended
                {R.drawable.icon_course_lesson_live, R.drawable.icon_course_lesson_play_blue}, {R.drawable.icon_course_lesson_live_no_live, 0}};
        for (int i = 0; i < 3; i++) {
            View row = shown(hourList, i);
            assertEquals(icons[i][0], resOf(row.findViewById(R.id.iv_status)));
            // A 0 in the table means the play icon must not be visible; otherwise its drawable
            // must match.
            assertEquals(icons[i][1] != 0, row.findViewById(R.id.icon_play).getVisibility() == View.VISIBLE);
            if (icons[i][1] != 0) assertEquals(icons[i][1], resOf(row.findViewById(R.id.icon_play)));
        }
    }

    @Test
    public void teacherChipOpensTheTeacherDetails() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        backend.state.byId("teachers", 2).addProperty("photo", served(backend, 2));
        Activity a = open(CourseLessonVideoInfoActivity.class, 1);
        // Chip 1 is teacher 2, who has a photo, so the detail screen shows that same upload.
        TestSupport.tap(((ViewGroup) a.findViewById(R.id.con_teacher_info)).getChildAt(1));
        Intent teacher = started();
        assertEquals(CourseLessonTeacherInfoActivity.class.getName(), teacher.getComponent().getClassName());
        Activity t = show(CourseLessonTeacherInfoActivity.class, teacher);
        assertEquals(Arrays.asList("返回", "讲师详情", "王芳", "雅思考官背景，专注写作与口语。"), AppStart.visibleText(t.getWindow().getDecorView()));
        assertEquals(backend.uploadUrl(2), image(t.findViewById(R.id.img_user_head)));

        // A lesson added from the library: its teacher is the library's, not one of the school's.
        a = open(CourseLessonVideoInfoActivity.class, 5);
        // Chip 0 of lesson 5 is its first teacher, 陈晓, whose details come from the library record.
        TestSupport.tap(((ViewGroup) a.findViewById(R.id.con_teacher_info)).getChildAt(0));
        t = show(CourseLessonTeacherInfoActivity.class, started());
        assertEquals(Arrays.asList("返回", "讲师详情", "陈晓", "平台英语讲师，主讲四六级与口语。"), AppStart.visibleText(t.getWindow().getDecorView()));
    }
}

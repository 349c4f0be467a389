/*
 * Drives the lesson edit form under Robolectric against the lesson records in the Backend's state.
 * The form is opened from the manager list's action sheet, or directly with lid and from extras,
 * and is filled from the stored lesson. Save checks the fields in a fixed order and then writes
 * the edited record back. Helpers answer the cover pick with a generated JPEG and the teacher
 * picker with given TeacherData. The tests cover a full edit, each validation toast in turn, and
 * the shorter form shown for a lesson from the library ("zx").
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.net.response.TeacherData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

import static com.solnenia.edumanager.TestSupport.*;
import static com.solnenia.edumanager.ui.activity.courseManager.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CourseLessonEditActivityTest {

    /**
     * The text is set directly, with no focus or key events; the form reads the field only when
     * save runs.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps save and returns the toast it gave (null for none). */
    static String save(Activity a) {
        // Resetting first means a toast left over from an earlier step can't be taken for this
        // save's result.
        ShadowToast.reset();
        TestSupport.tap(a.findViewById(R.id.btn_save));
        return toast();
    }

    /** Picks a 400x300 photo in the gallery for the cover; the crop and upload follow. */
    static void pickCover(Activity a) throws Exception {
        TestSupport.tap(a.findViewById(R.id.btn_add_img));
        // The cover button starts a GET_CONTENT pick for a result, and the test answers it itself
        // with a file URI.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // jpeg(400, 300) writes a real 400x300 JPEG into the app cache, so the crop step has an
        // image to decode.
        Files.write(photo.toPath(), jpeg(400, 300));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // settle lets the crop and upload that follow the pick finish before the caller looks at
        // backend uploads.
        AppStart.settle();
    }

    /** The teacher picker opened from the form gives back these teachers. */
    static Intent pickTeachers(Activity a, TeacherData... teachers) {
        TestSupport.tap(a.findViewById(R.id.txt_teacher_name));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CourseLessonTeacherSelectedActivity.class.getName(), picker.getComponent().getClassName());
        // The picked teachers go back as a serializable ArrayList under "selected", the same key
        // the form uses to send its current choice.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected", new ArrayList<>(Arrays.asList(teachers))));
        return picker;
    }

    static TeacherData teacher(int id, String name) {
        TeacherData t = new TeacherData();
        t.id = id;
        t.name = name;
        return t;
    }

    /**
     * lid picks the lesson record. In these tests from is "local" for a school lesson and "zx" for
     * a lesson from the library.
     */
    static Activity open(int lid, String from) {
        return show(CourseLessonEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseLessonEditActivity.class).putExtra("lid", lid).putExtra("from", from));
    }

    @Test
    public void editsCategoryCoverAndTeachersAndSaves() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        Activity list = show(CourseLessonManagerActivity.class, null);
        // Row 1 of the manager list is lesson 2. Tapping its card opens the action sheet, whose 编辑
        // entry starts the edit screen.
        TestSupport.tap(shown((RecyclerView) list.findViewById(R.id.rv_course_list), 1).findViewById(R.id.cv_lesson));
        tapText(top(), "编辑");
        Intent edit = started();
        assertEquals(CourseLessonEditActivity.class.getName(), edit.getComponent().getClassName());
        Activity a = show(CourseLessonEditActivity.class, edit);
        // The form starts filled from lesson 2 and has no cover yet, so the add-cover placeholder
        // shows.
        assertEquals(Arrays.asList("返回", "基本信息", "课程名称", "雅思写作提分课", "课程分类", "雅思", "讲师", "王芳", "直播频道", "live-2",
                "直播密码", "2468", "课程封面", "+ 添加封面", "课程介绍", "大小作文结构与高分句型", "原价", "499", "购买价", "299", "有效期", "180", "保存"),
                AppStart.visibleText(a.getWindow().getDecorView()));

        TestSupport.tap(a.findViewById(R.id.btn_selected_cls));
        // The popup lists categories from more than one level. Tapping 日语 shows its children, and
        // tapping 日语N1 sets the button text to that child.
        assertEquals(Arrays.asList("语言培训", "职业资格", "考研", "英语", "日语", "四六级", "雅思"), AppStart.visibleText(top()));
        tapText(top(), "日语");
        tapText(top(), "日语N1");
        assertEquals("日语N1", text(a.findViewById(R.id.btn_selected_cls)));

        pickCover(a);
        BufferedImage cover = ImageIO.read(new ByteArrayInputStream(backend.state.uploads.get(1)));
        // The 400x300 photo is cropped to the 334:205 cover ratio at full width: 400 × 205 / 334 =
        // 245.5, stored as 245 pixels high.
        assertEquals(Arrays.asList(400, 245), Arrays.asList(cover.getWidth(), cover.getHeight())); // cropped 334:205
        assertEquals(backend.uploadUrl(1), image(a.findViewById(R.id.img_has_picture)));
        assertEquals(View.GONE, a.findViewById(R.id.img_no_picture).getVisibility());

        Intent picker = pickTeachers(a, teacher(1, "李明"), teacher(3, "佐藤"));
        // The picker is opened with the lesson's current teacher, 王芳, already in its selection.
        assertEquals("王芳", ((List<TeacherData>) picker.getSerializableExtra("selected")).get(0).name);
        // The picked names are joined with commas, in the order they were picked.
        assertEquals("李明,佐藤", text(a.findViewById(R.id.txt_teacher_name)));

        type(a, R.id.edit_buy_money, "259.5");
        type(a, R.id.edit_validity, "90");
        assertEquals("保存成功", save(a));
        assertTrue(a.isFinishing());
        // The stored JSON of lesson 2 is checked piece by piece. It must hold the picked
        // category's id 6, teacher ids 1 and 3, the typed price and the unchanged market price
        // 499, validity 90 as limits, and upload 1 as photo_id with its URL.
        String stored = backend.state.byId("lessons", 2).toString();
        for (String part : new String[]{"\"type_id\":6", "\"teacher_ids\":[1,3]", "\"price\":259.5", "\"market_price\":499", "\"limits\":90",
                "\"photo_id\":1", "\"photo\":\"" + backend.uploadUrl(1), "\"md_url\":\"live-2\""}) {
            assertTrue(stored + " has " + part, stored.contains(part));
        }
    }

    @Test
    public void saveChecksEachMissingFieldInTurn() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        // The record is changed before the screen opens, so it loads with no teachers and with a
        // category id the category list lacks.
        JsonObject lesson = backend.state.byId("lessons", 2);
        lesson.add("teacher_ids", new JsonArray());
        lesson.addProperty("type_id", 99); // a category the school no longer has
        Activity a = open(2, "local");
        // With an empty teacher_ids array, the teacher field shows nothing.
        assertEquals("", text(a.findViewById(R.id.txt_teacher_name)));
        // Every text field is cleared, so each save stops at the first field that is still
        // missing.
        for (int id : new int[]{R.id.edit_course_name, R.id.edit_live_no, R.id.edit_live_psd, R.id.edit_content, R.id.edit_price, R.id.edit_buy_money, R.id.edit_validity}) {
            type(a, id, "");
        }
        // Save checks in this order: name, teacher, live channel, password, cover, introduction,
        // category, original price, buy price. Each step fills one field and expects the toast for
        // the next one.
        assertEquals("请输入课程名称", save(a));
        type(a, R.id.edit_course_name, "雅思写作冲刺");
        assertEquals("请选择讲师", save(a));
        pickTeachers(a, teacher(2, "王芳"));
        assertEquals("请输入直播频道", save(a));
        type(a, R.id.edit_live_no, "live-9");
        assertEquals("请输入直播密码", save(a));
        type(a, R.id.edit_live_psd, "1111");
        assertEquals("请选择课程封面", save(a));
        pickCover(a);
        assertEquals("请输入课程介绍", save(a));
        type(a, R.id.edit_content, "冲刺");
        assertEquals("请选择课程分类", save(a));
        TestSupport.tap(a.findViewById(R.id.btn_selected_cls));
        tapText(top(), "考研"); // a first-level category without children is a choice
        assertEquals("请输入原价", save(a));
        type(a, R.id.edit_price, "500");
        assertEquals("请输入购买价", save(a));
        // Every failed save so far has left the stored lesson alone, so the old title is still
        // there.
        assertEquals("雅思写作提分课", lesson.get("title").getAsString());
        type(a, R.id.edit_buy_money, "300");
        assertEquals("保存成功", save(a));
        assertEquals("雅思写作冲刺", lesson.get("title").getAsString());
        // 11 is the id stored for the first-level category 考研.
        assertEquals(11, lesson.get("type_id").getAsInt());
        assertEquals(0, lesson.get("limits").getAsInt()); // an empty validity is 0
    }

    @Test
    public void libraryLessonShowsTheShortForm() throws Exception {
        Backend backend = TestSupport.startLoggedIn(1);
        // A library lesson's form shows only category, prices and validity. Its title and teachers
        // are not shown.
        Activity a = open(5, "zx");
        assertEquals(Arrays.asList("返回", "基本信息", "课程分类", "四六级", "原价", "299", "购买价", "199", "有效期", "365", "保存"),
                AppStart.visibleText(a.getWindow().getDecorView()));
        type(a, R.id.edit_buy_money, "149");
        assertEquals("保存成功", save(a));
        JsonObject lesson = backend.state.byId("lessons", 5);
        // Save updates the price, while the title and teacher from the library record stay as
        // stored.
        assertEquals(149, lesson.get("price").getAsInt());
        assertEquals("大学英语四级全程班", lesson.get("title").getAsString());
        assertEquals("陈晓", lesson.getAsJsonArray("teachers").get(0).getAsJsonObject().get("name").getAsString());
    }
}

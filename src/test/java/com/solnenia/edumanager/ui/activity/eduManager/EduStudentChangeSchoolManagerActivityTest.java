/*
 * Robolectric tests of moving a student between schools. A finder screen looks a student up by
 * full phone number and starts a second screen, which find() builds from the started intent. That
 * screen shows the student's schools as chips and the schools not yet held as rows with an add
 * button. Saving writes school_ids into the backend's students table. setUp builds finder before
 * each test, and find() reuses it for every lookup.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static backend.State.ints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EduStudentChangeSchoolManagerActivityTest extends Screens {
    private Activity finder;

    @Before
    public void setUp() {
        finder = Robolectric.buildActivity(EduStudentChangeSchoolManagerActivity.class).setup().get();
    }

    /** Searches the phone and opens the student's screen if one was started. */
    private Activity find(String tel) {
        ((EditText) finder.findViewById(R.id.edit_search)).setText(tel);
        // A blank or unknown phone starts nothing, so find() returns null and the test checks the
        // finder's warning text instead.
        tap(finder.findViewById(R.id.btn_search));
        Intent next = started();
        return next == null ? null : show(EduStudentSetSchoolActivity.class, next);
    }

    /**
     * Joins the chip texts with commas, so the order of the chips is part of every assertion.
     */
    private static String chips(Activity a) {
        return String.join(",", AppStart.visibleText(a.findViewById(R.id.con_school_list)));
    }

    @Test
    public void findsByPhoneShowsTheSchoolsAndSavesAnAddedOne() {
        // Spaces alone count as no input and keep the prompt. An unknown number switches it to the
        // not-found message.
        assertNull(find("   "));
        assertEquals("输入完整手机号点击搜索", text(finder, R.id.txt_warn));
        assertNull(find("13900009999"));
        assertEquals("未查询到学员，请确认输入的信息\n是否为完整的手机号", text(finder, R.id.txt_warn));

        Activity student = find("13900000009");
        // After a match the finder empties its box and shows the prompt again.
        assertEquals("", text(finder, R.id.edit_search));
        assertEquals("输入完整手机号点击搜索", text(finder, R.id.txt_warn));
        assertEquals(Arrays.asList("杰杰", "13900000009", "EA"), Arrays.asList(text(student, R.id.txt_nickname),
                text(student, R.id.txt_tel), text(student, R.id.txt_platform)));
        assertEquals("启航教育总校", chips(student));
        View row = ((ViewGroup) student.findViewById(R.id.con_change_school_list)).getChildAt(0);
        assertEquals(Arrays.asList("启航教育上海分校", "添加"), AppStart.visibleText(row));
        // The same button toggles. The first tap adds the school to the chips and relabels the
        // button, the second takes it out, and the third adds it again before saving.
        tap(row.findViewById(R.id.btn_opera));
        assertEquals("启航教育总校,启航教育上海分校", chips(student));
        assertEquals("取消添加", text(row.findViewById(R.id.btn_opera)));
        tap(row.findViewById(R.id.btn_opera));
        assertEquals("启航教育总校", chips(student));
        tap(row.findViewById(R.id.btn_opera));
        tap(student.findViewById(R.id.btn_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(student.isFinishing());
        // The saved list is [1, 2]: the school already held, then the added one.
        assertEquals(Arrays.asList(1, 2), ints(backend.state.byId("students", 9), "school_ids"));
    }

    @Test
    public void aStudentOfEverySchoolHasNothingToAddAndAFailedSaveStays() {
        Activity student = find("13900000003");
        assertEquals("启航教育总校,启航教育上海分校", chips(student));
        // A student who already holds every school gets no add section.
        assertEquals(View.GONE, student.findViewById(R.id.con_add_school).getVisibility());

        // The student is deleted in the backend after the screen opened, so the save fails and the
        // screen stays open.
        backend.state.delete("students", 3);
        tap(student.findViewById(R.id.btn_save));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(student.isFinishing());

        JsonArray twice = new JsonArray(); // a school listed twice for the student shows once
        twice.add(1);
        twice.add(1);
        // Gson's add replaces school_ids with [1, 1]. find() then builds a fresh screen, and its
        // single chip shows the duplicate is merged.
        backend.state.byId("students", 9).add("school_ids", twice);
        assertEquals("启航教育总校", chips(find("13900000009")));
    }
}

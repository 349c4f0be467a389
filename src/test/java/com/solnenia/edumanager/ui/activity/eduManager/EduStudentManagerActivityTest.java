/*
 * Robolectric tests of the student list screen: paging, search, a channel filter, and two actions
 * reached from a row's bottom sheet. The actions are a name edit dialog and a password reset
 * confirmation. act() chains the row tap and the sheet tap and hands back the dialog that opens.
 * Each change is checked both in the list and in the backend's students table. In the rows used
 * here, the row index is one less than the student id: row 1 is student 2, and row 10 is student
 * 11.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.EduApi;

import static backend.State.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EduStudentManagerActivityTest extends Screens {
    private ActivityController<EduStudentManagerActivity> screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(EduStudentManagerActivity.class).setup();
        AppStart.settle();
        list = screen.get().findViewById(R.id.rv_student_list);
    }

    /** Taps the student's row, then the action in the sheet, and returns the dialog it opens. */
    private Dialog act(int row, int action) {
        tap(row(list, row).findViewById(R.id.cv_student));
        tap(row(sheet(screen.get()), action));
        return dialog();
    }

    @Test
    public void listsPagesSearchesAndFiltersByChannel() {
        List<String> rows = rows(list);
        // The first layout holds 12 rows. rows() binds the last one, which asks for the next page,
        // and after settling the list holds 15.
        assertEquals(12, rows.size());
        assertTrue(rows.get(0), rows.get(0).matches("王小明 手机号: 13900000001 身份证: 110101200001010011 注册时间: "
                + "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d 注册渠道: APP 已购课程: 1 备注: 四级备考"));
        AppStart.settle();
        rows = rows(list);
        assertEquals(15, rows.size());
        assertTrue(rows.get(14).startsWith("胡斌"));

        // Suggestion 2 of the ten-digit prefix is a full phone number, so the list narrows to that
        // one student.
        search(screen, "1371234561", 2);
        assertEquals("13712345613", text(screen.get(), R.id.edit_search));
        rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("马超"));

        // Searching '137' and then choosing option 3 of module 1 combine, leaving one student with
        // the import channel.
        search(screen, "137", 0);
        View filter = openFilter(screen.get());
        option(module(filter, 1), 3);
        tap(filter.findViewById(R.id.btn_search));
        rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("徐亮") && rows.get(0).contains("注册渠道: 导入"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // 15 students take two pages, so the retried second page must bring the count to 15.
        assertEquals(15, nextPageAfterAFailure(backend, "manage/Student/index", EduApi::register, list));
    }

    @Test
    public void editsTheRealName() {
        Dialog dialog = act(1, 1);
        EditText input = dialog.findViewById(R.id.edit_input_msg);
        assertEquals("李华", input.getText().toString());
        // Dark text on the field's white box.
        assertTrue(Color.luminance(input.getCurrentTextColor()) < 0.3f);
        // Blank input is rejected, and the dialog stays open.
        input.setText("   ");
        tap(dialog.findViewById(R.id.btn_input_sure));
        assertTrue(dialog.isShowing());
        input.setText("李华华华华华华");
        // Seven characters typed leave six, so the field holds at most six.
        assertEquals("李华华华华华", input.getText().toString());
        tap(dialog.findViewById(R.id.btn_input_sure));
        assertFalse(dialog.isShowing());
        // The row is updated in place, and the backend stores the new name under uname.
        assertTrue(rows(list).get(1).startsWith("李华华华华华 手机号: 13900000002"));
        assertEquals("李华华华华华", s(backend.state.byId("students", 2), "uname"));
        assertEquals("修改成功", tip());

        // A student gone from the school: the stand-in's message shows and the row keeps its name.
        backend.state.delete("students", 3);
        // Student 3 is deleted after the list loaded, so row 2 still shows that student. The save
        // then fails with the backend's message, and the row keeps its old name.
        dialog = act(2, 1);
        ((EditText) dialog.findViewById(R.id.edit_input_msg)).setText("张三");
        tap(dialog.findViewById(R.id.btn_input_sure));
        assertEquals("学员不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(list).get(2).startsWith("张伟 "));
    }

    @Test
    public void resetsThePasswordAfterConfirming() {
        // A known password is set first, so the test can see that cancelling leaves it unchanged.
        backend.state.byId("students", 11).addProperty("pwd", "secret");
        Dialog dialog = act(10, 0);
        assertEquals("确认重置 徐亮 的密码为该用户手机号的后六位吗?", text(dialog.findViewById(R.id.txt_custom_dialog_msg)));
        tap(dialog.findViewById(R.id.btn_custom_dialog_cancle));
        assertEquals("secret", s(backend.state.byId("students", 11), "pwd"));

        dialog = act(10, 0);
        tap(dialog.findViewById(R.id.btn_custom_dialog_sure));
        assertFalse(dialog.isShowing());
        assertEquals("重置成功", tip());
        // Confirming stores 345611, the last six digits of this student's phone, as the dialog
        // text promises.
        assertEquals("345611", s(backend.state.byId("students", 11), "pwd"));
    }
}

/*
 * Robolectric tests of the screen that lists course openings. They drive it through the shared
 * Screens helpers and check the backend's open_records table after each action. The main test
 * narrows the list by search, then by a filter option and a start day, until one record is left.
 * It then cancels that record through its bottom sheet and a confirm dialog. The paging test adds
 * records before it builds the screen.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.EduApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EduOpenRecordManagerActivityTest extends Screens {

    @Test
    public void listsSearchesFiltersAndCancelsAGift() {
        ActivityController<EduOpenRecordManagerActivity> screen = Robolectric.buildActivity(EduOpenRecordManagerActivity.class).setup();
        AppStart.settle();
        RecyclerView list = screen.get().findViewById(R.id.rv_record_list);
        List<String> rows = rows(list);
        assertEquals(5, rows.size());
        assertTrue(rows.get(0), rows.get(0).matches("开通时间: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d 张校长 学员: 马超 手机号: 13712345613 "
                + "开通课程: \\S+ 班级开通: 否"));
        assertTrue(rows.get(4), rows.get(4).endsWith("学员: 王小明 手机号: 13900000001 开通课程: 英语四级词汇精讲 班级开通: 是 (英语四级冲刺1班)"));

        search(screen, "英语四级", 0);
        // The search box shows the full suggestion that was picked, not the typed prefix.
        assertEquals("英语四级词汇精讲", text(screen.get(), R.id.edit_search));
        assertEquals(3, rows(list).size());
        View filter = openFilter(screen.get());
        // The search, option 1 and a start day 20 days back apply together, leaving a single
        // record.
        option(module(filter, 0), 1);
        pickDay(module(filter, 1).findViewById(R.id.txt_start), day(-20));
        tap(filter.findViewById(R.id.btn_search));
        rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("学员: 孙丽"));

        tap(row(list, 0).findViewById(R.id.cv_record));
        tap(row(sheet(screen.get()), 0));
        Dialog dialog = dialog();
        assertEquals("确认取消学员 孙丽 的赠送吗?取消后将无法恢复", text(dialog.findViewById(R.id.txt_custom_dialog_msg)));
        // Cancelling leaves record 4 in the table. The row and the sheet's action 0 must be tapped
        // again to bring the dialog back.
        tap(dialog.findViewById(R.id.btn_custom_dialog_cancle));
        assertNotNull(backend.state.byId("open_records", 4));
        tap(row(list, 0).findViewById(R.id.cv_record));
        tap(row(sheet(screen.get()), 0));
        tap(dialog().findViewById(R.id.btn_custom_dialog_sure));
        assertEquals("操作成功", tip());
        // With the only matching record removed, the list holds just the empty message.
        assertEquals("暂无数据", rows(list).get(0));
        assertNull(backend.state.byId("open_records", 4));
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // The 5 listed records plus 10 copies give the 15 expected after the retried page.
        copies(backend, "open_records", 1, 10);
        ActivityController<EduOpenRecordManagerActivity> screen = Robolectric.buildActivity(EduOpenRecordManagerActivity.class).setup();
        AppStart.settle();
        RecyclerView list = screen.get().findViewById(R.id.rv_record_list);
        assertEquals(15, nextPageAfterAFailure(backend, "manage/School/open_lesson_record", EduApi::register, list));
    }
}

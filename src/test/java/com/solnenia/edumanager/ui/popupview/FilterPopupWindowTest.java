/*
 * Robolectric tests of the filter popup on the student list screen. The popup has a day range
 * module and a single-choice module, applied with the search button and cleared with reset. After
 * each search, the filter button's selected state and the list's row count show whether any filter
 * is in force.
 */
package com.solnenia.edumanager.ui.popupview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.activity.eduManager.EduStudentManagerActivity;
import com.solnenia.edumanager.ui.activity.eduManager.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FilterPopupWindowTest extends Screens {
    private EduStudentManagerActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(EduStudentManagerActivity.class).setup().get();
        AppStart.settle();
        list = screen.findViewById(R.id.rv_student_list);
    }

    @Test
    public void optionAndDaysFilterTheListMarkTheButtonAndResetClearsThem() {
        // 刘洋 (APP) registered late today: an end day of today must hold him.
        Calendar late = day(0);
        late.set(Calendar.HOUR_OF_DAY, 23);
        late.set(Calendar.MINUTE, 59);
        // reg_time is stored in seconds, hence the division. 23:59 today is the latest minute that
        // an end day of today has to include.
        backend.state.byId("students", 4).addProperty("reg_time", late.getTimeInMillis() / 1000);
        View filter = openFilter(screen);
        option(module(filter, 1), 2);
        View days = module(filter, 0);
        pickDay(days.findViewById(R.id.txt_start), day(-10));
        pickDay(days.findViewById(R.id.txt_end), day(0));
        // Picked days are shown in this pattern, for example 2024年01月05日 for a day in January.
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
        assertEquals(f.format(day(-10).getTime()), text(days.findViewById(R.id.txt_start)));
        assertEquals(f.format(day(0).getTime()), text(days.findViewById(R.id.txt_end)));
        tap(filter.findViewById(R.id.btn_search));
        List<String> rows = rows(list);
        // Channel option 2 together with the ten-day range leaves two students.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith("王小明") && rows.get(1).startsWith("刘洋"));
        assertTrue(screen.findViewById(R.id.btn_filtrate).isSelected());

        filter = openFilter(screen);
        // Reset empties the day field, which is the same view as before because the same popup is
        // reused. Searching then clears the mark and brings back the full first page of 12.
        tap(filter.findViewById(R.id.btn_reset));
        assertEquals("", text(days.findViewById(R.id.txt_start)));
        tap(filter.findViewById(R.id.btn_search));
        assertFalse(screen.findViewById(R.id.btn_filtrate).isSelected());
        assertEquals(12, rows(list).size());
    }

    @Test
    public void aSecondTapDropsTheOptionAndCancelKeepsTheDayUnset() {
        View filter = openFilter(screen);
        option(module(filter, 1), 2);
        // A second tap on the same option unselects it.
        option(module(filter, 1), 2);
        View start = module(filter, 0).findViewById(R.id.txt_start);
        tap(start);
        // Cancelling the date dialog leaves the start day empty, so no filter is in force and the
        // list keeps its 12 rows.
        tap(find(dialog().getWindow().getDecorView(), TextView.class, "取消"));
        assertEquals("", text(start));
        tap(filter.findViewById(R.id.btn_search));
        assertFalse(screen.findViewById(R.id.btn_filtrate).isSelected());
        assertEquals(12, rows(list).size());
    }
}

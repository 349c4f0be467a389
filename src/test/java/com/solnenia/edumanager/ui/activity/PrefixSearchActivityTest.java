/*
 * Checks the prefix search screen as it is opened from the student list, using the helpers
 * inherited from Screens. Typing shows suggestions that match a name or the start of a phone
 * number. Picking one carries the choice back into the list screen's search field and filters the
 * list. Cancel clears the search, and leaving with the back key keeps the search that was there
 * before.
 */
package com.solnenia.edumanager.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenia.edumanager.AppStart;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.activity.eduManager.EduStudentManagerActivity;
import com.solnenia.edumanager.ui.activity.eduManager.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PrefixSearchActivityTest extends Screens {
    private ActivityController<EduStudentManagerActivity> host;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The student list acts as host: the search screen is opened from it, and its results land
        // in it.
        host = Robolectric.buildActivity(EduStudentManagerActivity.class).setup();
        AppStart.settle();
        list = host.get().findViewById(R.id.rv_student_list);
    }

    @Test
    public void suggestsByTypeFillsTheListSearchAndCancelClearsIt() {
        ActivityController<PrefixSearchActivity> search = openSearch(host, "李");
        assertEquals("学员管理", text(search.get(), R.id.txt_title));
        assertEquals("搜索真实姓名/手机号", ((EditText) search.get().findViewById(R.id.edit_search)).getHint().toString());
        assertEquals(Collections.singletonList("真实姓名: 李华"), rows(suggestions(search)));
        ((EditText) search.get().findViewById(R.id.edit_search)).setText("1390000000");
        AppStart.settle();
        assertEquals("手机号: 13900000001", rows(suggestions(search)).get(0));
        tap(row(suggestions(search), 0));
        // Returning to the host puts the picked phone number in its field and narrows the list to
        // that one student.
        back(host, search);
        assertEquals("13900000001", text(host.get(), R.id.edit_search));
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).startsWith("王小明"));

        // Reopened without typing, the search field is filled with the host's current search, and
        // cancel is visible.
        search = openSearch(host, null);
        assertEquals("13900000001", text(search.get(), R.id.edit_search));
        assertEquals(View.VISIBLE, search.get().findViewById(R.id.btn_cancle).getVisibility());
        tap(search.get().findViewById(R.id.btn_cancle));
        back(host, search);
        assertEquals("", text(host.get(), R.id.edit_search));
        // Clearing the search brings back all 12 students.
        assertEquals(12, rows(list).size());
    }

    @Test
    public void emptyTextClearsTheSuggestionsAndBackKeepsTheSearch() {
        // The earlier search leaves 王小明 in the host's field and one row in the list.
        search(host, "王", 0);
        ActivityController<PrefixSearchActivity> search = openSearch(host, "张");
        assertEquals(Arrays.asList("真实姓名: 张伟"), rows(suggestions(search)));
        ((EditText) search.get().findViewById(R.id.edit_search)).setText("");
        AppStart.settle();
        assertEquals(0, rows(suggestions(search)).size());
        // With the text empty, the suggestions are gone and cancel is hidden.
        assertEquals(View.GONE, search.get().findViewById(R.id.btn_cancle).getVisibility());
        // Leaving with the back key picks nothing, so the host keeps the earlier search.
        search.get().onBackPressed();
        back(host, search);
        assertEquals("王小明", text(host.get(), R.id.edit_search));
        assertEquals(1, rows(list).size());
    }
}

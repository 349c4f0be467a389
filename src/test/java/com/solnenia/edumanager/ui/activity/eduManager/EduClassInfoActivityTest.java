/*
 * Tests the class details screen. It is opened the way a user opens it, by tapping the info button
 * on the class's student screen. Shown fields are compared with fixed values and with dates read
 * from the backend's class rows. The rule button opens a bottom sheet whose web view loads the
 * class rule page. Class 1 checks that a fixed-date class shows its end day as its validity.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.solnenia.edumanager.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static backend.State.l;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EduClassInfoActivityTest extends Screens {

    /** Opens the details from the class's students screen, as its button does. */
    private Activity open(int classId) {
        // The class is passed in the "id" extra, as the students screen expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduClassInfoManagerActivity.class).putExtra("id", classId);
        tap(Robolectric.buildActivity(EduClassInfoManagerActivity.class, intent).setup().get().findViewById(R.id.btn_class_info));
        return show(EduClassInfoActivity.class, started());
    }

    private String day(int classId, String key) {
        // Backend times are in seconds, so they are multiplied by 1000 for Date and formatted the
        // way the screen shows dates.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(l(backend.state.byId("classes", classId), key) * 1000));
    }

    @Test
    public void showsTheClassAndItsRules() {
        Activity info = open(2);
        // Class 2 shows its validity as a span, "6个月", while class 1 shows a date.
        assertEquals(Arrays.asList("会计初级周末班", "周末班", "会计学", "初级会计实务", "赵静", day(2, "start_time"), day(2, "end_time"), "6个月", "600100002"),
                Arrays.asList(text(info, R.id.txt_class_name), text(info, R.id.txt_class_type),
                        text(info, R.id.txt_major_name), text(info, R.id.txt_lessons), text(info, R.id.txt_teacher),
                        text(info, R.id.txt_start_time), text(info, R.id.txt_end_time),
                        text(info, R.id.txt_validity), text(info, R.id.txt_qq)));
        tap(info.findViewById(R.id.btn_rule));
        // The sheet is reached by reflection: the field h5BottomPopupWindow, then its popupWindow.
        PopupWindow sheet = ReflectionHelpers.getField(ReflectionHelpers.getField(info, "h5BottomPopupWindow"), "popupWindow");
        assertTrue(sheet.isShowing());
        String url = shadowOf((WebView) sheet.getContentView().findViewById(R.id.wv_h5)).getLastLoadedUrl();
        // Only the start of the URL is checked, base URL plus the rule page path, so anything
        // after the path may vary.
        assertTrue(url, url.startsWith(backend.baseUrl() + "/teaching/app/class_rule.html"));

        // A class of fixed dates is valid until its end day.
        assertEquals(day(1, "end_time"), text(open(1), R.id.txt_validity));
    }
}

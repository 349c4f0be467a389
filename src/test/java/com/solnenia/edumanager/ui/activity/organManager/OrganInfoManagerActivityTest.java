/*
 * Robolectric tests, run with native graphics, of the organisation profile screen opened from the
 * home menu. They cover field loading, a help page in a bottom sheet, the checks before saving,
 * the phone field's input rule and a logo replaced by a picked image. The tests read the
 * activity's fields directly. They then check the saved schools row and the uploaded bytes in the
 * backend. Helpers come statically from the course manager's Screens class and from TestSupport.
 */
package com.solnenia.edumanager.ui.activity.organManager;

import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.solnenia.edumanager.ui.activity.courseManager.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics, so that the picked image is really cropped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrganInfoManagerActivityTest extends TestSupport {

    @Test
    public void editsTheProfileAndLogoAndShowsTheQqHelp() throws Exception {
        OrganInfoManagerActivity a = fromHomeMenu("机构资料", OrganInfoManagerActivity.class);
        assertEquals("800012345", a.editQq.getText().toString());
        assertEquals("北京市海淀区中关村大街1号", a.editAdr.getText().toString());
        assertEquals("010-62345678", a.editTel.getText().toString());
        assertEquals(View.VISIBLE, a.conUpdate.getVisibility());

        // the QQ help page in a bottom sheet over the dimmed screen
        tap(a.btnSetQqInfo);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The window is dimmed to 0.7 alpha while the sheet is up and goes back to 1 once it is
        // dismissed.
        assertEquals(0.7f, a.getWindow().getAttributes().alpha, 0.01f);
        String url = shadowOf((WebView) sheet.getContentView().findViewById(R.id.wv_h5)).getLastLoadedUrl();
        // The URL carries the user id and the current login token, and is checked only as a
        // prefix.
        assertTrue(url, url.startsWith(backend.baseUrl() + "/teaching/app/qq_set.html?userid=1&loginToken="
                + UserInfoManager.getInstance().getUserInfo().token));
        sheet.dismiss();
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.01f);

        // the checks before saving
        a.editTel.setText("");
        // The checks run in order: an empty phone, a blank address (a single space counts as
        // blank), then the phone's format. So '021-' only fails once the address is filled in.
        tap(a.btnSave);
        assertEquals("请输入电话", toast());
        a.editTel.setText("021-");
        a.editAdr.setText(" ");
        tap(a.btnSave);
        assertEquals("请输入地址", toast());
        a.editAdr.setText("上海市徐汇区1号");
        tap(a.btnSave);
        assertEquals("电话输入不合法", toast());
        assertFalse(a.isFinishing());

        // a new logo: picked, cropped 108:25, uploaded
        tap(a.btnUpdateLogo);
        // A square 1080 by 1080 image is picked, and the upload prompt hides once a logo is
        // chosen.
        pickImage(a, 1080, 1080);
        assertEquals(View.GONE, a.conUpdate.getVisibility());

        // Appending gives '021-7654321', which passes the format check. The emptied editQq field
        // is allowed and is saved as an empty string.
        a.editTel.append("7654321");
        a.editQq.setText("");
        tap(a.btnSave);
        assertTrue(a.isFinishing());
        JsonObject school = backend.state.byId("schools", 1);
        assertEquals("021-7654321", school.get("tel").getAsString());
        assertEquals("上海市徐汇区1号", school.get("address").getAsString());
        assertEquals("", school.get("qq").getAsString());
        // The school's photo id indexes the stored upload. Only its bounds are decoded, which is
        // enough to check the crop.
        byte[] logo = backend.state.uploads.get(school.get("photo").getAsInt());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(logo, 0, logo.length, size);
        // 108 / 25 is 4.32. The crop of the square image must keep that ratio to within 0.05.
        assertEquals(108 / 25f, size.outWidth / (float) size.outHeight, 0.05f);
        assertEquals(backend.uploadUrl(school.get("photo").getAsInt()), school.get("photo_url").getAsString());
    }

    @Test
    public void thePhoneTakesDigitsAndOneHyphenNotFirst() throws Exception {
        OrganInfoManagerActivity a = fromHomeMenu("机构资料", OrganInfoManagerActivity.class);
        a.editTel.setText("");
        // Each append goes through the field's input rule. The leading hyphen, the letter and the
        // second hyphen are dropped, leaving '010-123'.
        a.editTel.append("-");
        a.editTel.append("010");
        a.editTel.append("a");
        a.editTel.append("-");
        a.editTel.append("123");
        a.editTel.append("-");
        assertEquals("010-123", a.editTel.getText().toString());
    }
}

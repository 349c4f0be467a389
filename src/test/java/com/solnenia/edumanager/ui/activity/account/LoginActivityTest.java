/*
 * Exercises the login screen from a first launch through a stored session. The tests cover the
 * consent dialog and what agreeing or refusing it leads to, field checks, the server's refusal of
 * a wrong password, the user, token and school a successful login stores, and the agreement and
 * policy pages, reached both from the buttons and from the links inside the consent message.
 * openedPage drains the intent the last action started and loads it in the web screen to read the
 * URL.
 */
package com.solnenia.edumanager.ui.activity.account;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnenia.commonutil.SPUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.URLConstant;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.ui.activity.MainActivity;
import com.solnenia.edumanager.ui.activity.common.CommonToolbarWebVeiwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solnenia.edumanager.AppStart.visibleText;
import static com.solnenia.edumanager.TestSupport.dialog;
import static com.solnenia.edumanager.TestSupport.started;
import static com.solnenia.edumanager.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A first launch: consent not given, permissions neither asked nor granted. */
    private LoginActivity firstLaunch() throws Exception {
        TestSupport.start();
        // Undoes what TestSupport.start set up, so the consent and permission dialogs appear
        // again.
        SPUtil.put(app, "agree", false);
        SPUtil.put(app, "permission", false);
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static List<String> dialogText() {
        return visibleText(dialog().getWindow().getDecorView());
    }

    /** Opens the web screen the way the last started intent asks for and returns the URL it loads. */
    static String openedPage(Application app) {
        Intent intent = started();
        // The intent may be implicit, so it is resolved through the package manager before its
        // target is checked.
        assertEquals(CommonToolbarWebVeiwActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // Starts the web screen with that same intent; the URL is read from the WebView's last
        // load.
        CommonToolbarWebVeiwActivity web = Robolectric.buildActivity(CommonToolbarWebVeiwActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void agreeingStoresConsentAndGoesOnToThePermissionDialog() throws Exception {
        firstLaunch();
        assertTrue(dialogText().contains("欢迎来到" + app.getString(R.string.app_name)));
        // Agreeing stores consent, and the permission request dialog follows at once.
        tap(dialog().findViewById(R.id.btn_custom_dialog_sure));
        assertTrue((boolean) SPUtil.get(app, "agree", false));
        assertEquals(List.of("权限申请"), dialogText().subList(0, 1));
        assertTrue(dialog().isShowing());

        // Clears the dialogs seen so far, so the assertion below sees only what a second launch
        // shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // With consent stored, a second launch shows no dialog at all.
        assertNull(dialog());
    }

    @Test
    public void refusingShowsTheSecondDialogWhoseRefusalClosesTheScreen() throws Exception {
        LoginActivity login = firstLaunch();
        Dialog consent = dialog();
        tap(consent.findViewById(R.id.btn_custom_dialog_cancle));
        assertFalse(consent.isShowing());
        // Refusing consent shows a reminder dialog instead of closing the screen.
        assertTrue(dialogText().containsAll(List.of("温馨提示", "查看协议", "仍不同意")));
        tap(dialog().findViewById(R.id.btn_custom_dialog_sure));
        // The reminder's confirm button leads back to the consent dialog.
        assertTrue(dialogText().contains("欢迎来到" + app.getString(R.string.app_name)));
        tap(dialog().findViewById(R.id.btn_custom_dialog_cancle));
        // Refusing the consent and then the reminder closes the login screen, and no consent is
        // stored.
        tap(dialog().findViewById(R.id.btn_custom_dialog_cancle));
        assertTrue(login.isFinishing());
        assertFalse((boolean) SPUtil.get(app, "agree", false));
    }

    @Test
    public void loginChecksItsFieldsShowsTheServersRefusalAndStoresTheSession() throws Exception {
        TestSupport.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are checked in order, account before password, before anything is sent.
        tap(login.btnLogin);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login.editId.setText("admin");
        tap(login.btnLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login.editPsd.setText("654321");
        // A wrong password reaches the server, whose refusal is shown as a toast; nobody is logged
        // in and the screen stays open.
        tap(login.btnLogin);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManager.getInstance().isLogin() || login.isFinishing());

        login.editPsd.setText("123456");
        tap(login.btnLogin);
        assertEquals("admin", UserInfoManager.getInstance().getUserInfo().uname);
        String token = UserInfoManager.getInstance().getUserInfo().token;
        // The session is also saved in shared preferences under "userInfo_3", together with its
        // token.
        assertTrue(((String) SPUtil.get(app, "userInfo_3", "")).contains(token));
        // The first school becomes the current one, and the seeded list of two schools is loaded.
        assertEquals(1, (int) SPUtil.get(app, SchoolManager.SP_SCHOOL, -1));
        assertEquals(2, SchoolManager.getInstance().getSchoolList().size());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theButtonsAndTheConsentLinksOpenTheAgreementAndPolicyPages() throws Exception {
        LoginActivity login = firstLaunch();
        TextView message = dialog().findViewById(R.id.txt_custom_dialog_msg);
        List<String> pages = new ArrayList<>();
        // The consent message links the agreement and then the policy, the same order as the two
        // buttons.
        for (URLSpan link : ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class)) {
            // Clicking a link starts the web screen just as the buttons do.
            link.onClick(message);
            pages.add(openedPage(app));
        }
        tap(login.btnAgreement);
        pages.add(openedPage(app));
        tap(login.btnPolicy);
        pages.add(openedPage(app));
        String agreement = URLConstant.H5_BASE_URL + "agreement.html", policy = URLConstant.H5_BASE_URL + "policy.html";
        assertEquals(List.of(agreement, policy, agreement, policy), pages);
    }
}

/*
 * Walks the password reset screen end to end. Its checks run in a fixed order: phone before the
 * code is sent, then password, then code, before the reset goes through. The code is read from the
 * backend state, the 60-second resend countdown is driven by idling the main looper, and the
 * result is proven by logging in with the old and the new password. A second test checks that the
 * agreement and policy buttons open their web pages.
 */
package com.solnenia.edumanager.ui.activity.account;

import android.app.Application;
import android.os.Looper;

import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.URLConstant;
import com.solnenia.edumanager.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.Backend;

import static com.solnenia.edumanager.TestSupport.started;
import static com.solnenia.edumanager.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in from the login screen; returns the screen it opened, or the toast when none. */
    private String login(String password) {
        // A new login screen for each call, so the two logins in the test do not share field text.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.editId.setText("admin");
        login.editPsd.setText(password);
        tap(login.btnLogin);
        // A successful login finishes the screen and starts one; otherwise the latest toast gives
        // the reason.
        return login.isFinishing() ? started().getComponent().getClassName()
                : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aCodeSentToThePhoneResetsThePassword() throws Exception {
        Backend backend = TestSupport.start();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        tap(reset.btnGetCode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits are rejected, and no code is stored on the backend.
        reset.editId.setText("1380013800");
        tap(reset.btnGetCode);
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.codes.isEmpty());

        reset.editId.setText("13800138000");
        tap(reset.btnGetCode);
        // The backend keeps the last code it sent for each phone number; the code is six digits.
        String code = backend.state.codes.get("13800138000");
        assertTrue(code.matches("\\d{6}"));
        assertEquals("60秒后重新获取", reset.btnGetCode.getText().toString());
        // During the countdown the button shows the remaining seconds and ignores taps.
        assertFalse(reset.btnGetCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", reset.btnGetCode.getText().toString());
        // After 1 + 59 = 60 seconds the button is back to its plain label and can be tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", reset.btnGetCode.getText().toString());
        assertTrue(reset.btnGetCode.isClickable());

        // With the code filled but no password, the password is reported first.
        tap(reset.btnSure);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        reset.editPsd.setText("654321");
        tap(reset.btnSure);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Chooses a wrong code that is sure to differ from the real one, whatever six digits were
        // sent.
        reset.editSms.setText(code.equals("000000") ? "111111" : "000000");
        tap(reset.btnSure);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        reset.editSms.setText(code);
        tap(reset.btnSure);
        // The right code resets the password and closes the screen.
        assertTrue(reset.isFinishing());

        // The old password is now refused and the new one opens the home screen.
        assertEquals("账号或密码错误", login("123456"));
        assertEquals(MainActivity.class.getName(), login("654321"));
    }

    @Test
    public void theAgreementAndPolicyButtonsOpenTheirPages() throws Exception {
        TestSupport.start();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        tap(reset.btnAgreement);
        // Each started intent is consumed before the next tap, so the two pages cannot swap.
        String agreement = LoginActivityTest.openedPage(app);
        tap(reset.btnPolicy);
        assertEquals(List.of(URLConstant.H5_BASE_URL + "agreement.html", URLConstant.H5_BASE_URL + "policy.html"),
                List.of(agreement, LoginActivityTest.openedPage(app)));
    }
}

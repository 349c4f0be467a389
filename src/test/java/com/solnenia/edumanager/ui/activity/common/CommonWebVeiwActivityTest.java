/*
 * Checks that a showweb deep link is accepted by ActivityUtil and resolves to
 * CommonWebVeiwActivity. It then checks that the activity loads the named page under H5_BASE_URL,
 * keeping the link's own query in front of the appended userid and loginToken. Finally it fetches
 * the loaded URL to confirm the page carries the expected title element.
 */
package com.solnenia.edumanager.ui.activity.common;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.URLConstant;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonWebVeiwActivityTest {

    @Test
    public void aShowwebLinkOpensThePageWithItsQueryAndTheLogin() throws Exception {
        TestSupport.startLoggedIn(1);
        Application app = RuntimeEnvironment.getApplication();
        // checkUriForActivity accepts the link. TestSupport.started() then returns the intent that
        // was started, which the package manager must resolve to this activity.
        assertTrue(ActivityUtil.checkUriForActivity(app, Uri.parse("edumanager://showweb/agreement.html?from=x")));
        Intent view = TestSupport.started();
        assertEquals(CommonWebVeiwActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        CommonWebVeiwActivity web = Robolectric.buildActivity(CommonWebVeiwActivity.class, view).setup().get();
        String url = shadowOf(web.webview).getLastLoadedUrl();
        // The link's own query from=x stays first, and the login pair for user 1 follows it after
        // an &.
        assertEquals(URLConstant.H5_BASE_URL + "agreement.html?from=x&userid=1&loginToken="
                + UserInfoManager.getInstance().getUserInfo().token, url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        }
    }
}

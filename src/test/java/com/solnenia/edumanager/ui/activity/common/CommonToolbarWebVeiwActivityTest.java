/*
 * Checks the toolbar web screen under Robolectric. Opened by a view intent that carries a page
 * path, it loads that page under H5_BASE_URL with the logged-in user's id and token added as a
 * query. It then sets its toolbar title from whatever the page passes to the CommonWebJs bridge.
 * The second test starts it with no intent data and expects an error toast and the activity
 * finishing.
 */
package com.solnenia.edumanager.ui.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.TestSupport;
import com.solnenia.edumanager.URLConstant;
import com.solnenia.edumanager.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.solnenia.edumanager.AppStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonToolbarWebVeiwActivityTest {

    @Test
    public void loadsThePageWithTheLoginAndTakesTheTitleThePageSends() throws Exception {
        TestSupport.startLoggedIn(1);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("edumanager://showtoolbarweb/agreement.html"));
        CommonToolbarWebVeiwActivity web = Robolectric.buildActivity(CommonToolbarWebVeiwActivity.class, view).setup().get();
        // The shadow WebView records the last URL it was asked to load. The URI's path
        // agreement.html is joined to H5_BASE_URL, and userid=1 and loginToken are appended as the
        // only query.
        String url = shadowOf(web.webview).getLastLoadedUrl();
        assertEquals(URLConstant.H5_BASE_URL + "agreement.html?userid=1&loginToken="
                + UserInfoManager.getInstance().getUserInfo().token, url);

        // The page calls CommonWebJs.title(document.title) when it loads.
        String html;
        // The page is fetched through a real URL connection, so this step needs the loaded URL to
        // be reachable from the test.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Robolectric does not run the page's script, so the test calls the bridge's title method
        // itself, found by reflection. setAccessible lets the call go through even when the bridge
        // class is not public.
        Object bridge = shadowOf(web.webview).getJavascriptInterface("CommonWebJs");
        Method title = bridge.getClass().getMethod("title", String.class);
        title.setAccessible(true);
        // The (?s) flag lets .* cross newlines, so the whole document is replaced by the captured
        // text of the last title element.
        title.invoke(bridge, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        // The title view is read only after settle, so any main-thread work the bridge call queued
        // has run.
        settle();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void withoutAPageItToastsAndCloses() throws Exception {
        TestSupport.start();
        // Built with no intent at all, so there is no URI to take a page from.
        CommonToolbarWebVeiwActivity web = Robolectric.buildActivity(CommonToolbarWebVeiwActivity.class).setup().get();
        assertEquals("发生错误", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }
}

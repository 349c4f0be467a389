package com.solnenia.edumanager;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.edumanager.enumType.GuideEnum;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.manager.UserInfoManager;
import com.solnenia.edumanager.net.response.SchoolData;
import com.solnenia.edumanager.net.response.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.UUID;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Shared setup for the tests: the backend stand-in, first-run flags, a logged-in administrator, taps. */
public class TestSupport {

    /** Starts the stand-in with the first-run dialogs and guides marked seen and permissions granted; nobody logged in. */
    public static Backend start() throws Exception {
        Backend backend = AppStart.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "agree", true);
        SPUtil.put(app, "permission", true);
        for (GuideEnum guide : GuideEnum.values()) SPUtil.put(app, guide.getName(), true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The managers are singletons that outlive one test's application.
        UserInfoManager.getInstance().clearData();
        SchoolManager.getInstance().clearData();
        return backend;
    }

    /** start(), then the seed administrator is logged in with the given current school, as LoginActivity stores it. */
    public static Backend startLoggedIn(int school) throws Exception {
        Backend backend = start();
        UserInfo user = new UserInfo();
        user.id = "1";
        user.token = UUID.randomUUID().toString();
        backend.state.tokens.put(user.token, 1);
        UserInfoManager.getInstance().setUserInfo(user);
        SchoolManager.getInstance().setCurSchoolId(school);
        ArrayList<SchoolData> schools = new Gson().fromJson(backend.state.table("schools"),
                new TypeToken<ArrayList<SchoolData>>() {}.getType());
        SchoolManager.getInstance().setSchoolList(schools);
        return backend;
    }

    /** A user's tap: clears the app's shared debounce clock, clicks, and lets the answers come back. */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastTime", 0L);
        view.performClick();
        AppStart.settle();
    }
}

package com.lanvizo.artedu;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import artedu.server.BackendServer;
import tools.Lite;

/**
 * Base of the app's tests: the backend stand-in runs in-process on the port the build reserved
 * (artedu.test.port), which the build also hands the app as artedu.host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final BackendServer server;

    static {
        try {
            server = start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Tests in NATIVE graphics run in a second sandbox, with its own copy of this class: its stand-in takes a free port. */
    private static BackendServer start() throws java.io.IOException {
        try {
            return BackendServer.start(Integer.getInteger("artedu.test.port", 0));
        } catch (java.net.BindException taken) {
            return BackendServer.start(0);
        }
    }

    /** Resets the stand-in and points the app's classes that this test loads at this sandbox's stand-in. */
    @Before
    public void resetServer() throws Exception {
        server.reset();
        System.setProperty("artedu.host", server.url());
    }

    /** FileProvider keeps each authority's roots for the process, but each test has its own storage folder. */
    @Before
    public void forgetFileRoots() throws Exception {
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The file in external storage that the app's FileProvider URI names (its external-path "."). */
    protected static String providedFile(android.net.Uri uri) {
        return new java.io.File(android.os.Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length())).getPath();
    }

    /** A loading dialog still up (the app keeps one for the process) would cover the next test's screens. */
    @After
    public void closeLoading() {
        LoadingUtils.getInstance().dismsiDialog();
    }

    /**
     * Signs in the seed user with this mobile as the app's login does: the stand-in issues a token,
     * and the app's store keeps the token, phone and identity. Returns the server's user row.
     */
    protected static JSONObject signIn(String mobile) {
        JSONObject user = server.find("users", "mobile", mobile);
        user.put("artUserToken", BackendServer.token());
        Lite.tableCache.saveString(LiteCacheUserApi.USER_TOKEN, user.getString("artUserToken"));
        Lite.tableCache.saveString(LiteCacheUserApi.USER_PHONE, mobile);
        Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE, user.getString("lastLoginSign"));
        return user;
    }

    /**
     * Holds the main looper until the app's one OkHttpUtil keeps the callback made in that method: a
     * screen that sends from a worker thread registers for the answer only after sending, and an answer
     * the looper hands on before then goes to the callback registered earlier.
     */
    protected static void awaitCallbackFrom(String method) throws Exception {
        java.lang.reflect.Field callback = OkHttpUtil.class.getDeclaredField("stringCallback");
        callback.setAccessible(true);
        for (int i = 0; i < 1000; i++) {
            Object c = callback.get(OkHttpUtil.getInstance());
            if (c != null && c.getClass().getEnclosingMethod() != null && c.getClass().getEnclosingMethod().getName().equals(method)) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** What the user sees of a list: a loaded row lies on screen, with a height above 0. */
    protected static boolean rowShown(View list) {
        Rect seen = new Rect();
        return list instanceof ViewGroup && ((ViewGroup) list).getChildCount() > 0
                && ((ViewGroup) list).getChildAt(0).getGlobalVisibleRect(seen) && seen.height() > 0;
    }

    /**
     * Scrolled to as the user would, the view is drawn whole, with a height, inside its window, and the
     * window lies within the display.
     */
    protected static boolean onScreen(View part) {
        Rect seen = new Rect(0, 0, part.getWidth(), part.getHeight());
        part.requestRectangleOnScreen(seen, true);
        View window = part.getRootView();
        return part.getHeight() > 0 && part.getGlobalVisibleRect(seen) && seen.height() == part.getHeight()
                && seen.bottom <= window.getHeight() && window.getHeight() <= window.getResources().getDisplayMetrics().heightPixels;
    }

    /** Lets the main looper run, as the app's host would, until the condition holds (or 20 s pass). */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return condition.call();
    }
}

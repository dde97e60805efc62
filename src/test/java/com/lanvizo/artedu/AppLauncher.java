/*
 * Walks the app one activity at a time, the way a device host would, starting from the launcher
 * activity. Each activity is built in Robolectric, the main looper is run, and the next activity
 * it starts becomes the next screen. show prints and draws a screen, numbers it through the
 * screens counter and returns its signature: the visible texts followed by the count of visible
 * views. After the wait for the next activity, launch compares the signature again and shows the
 * same screen a second time if it changed. An optional artedu.user setting first seeds the app's
 * cache.
 */
package com.lanvizo.artedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import tools.Lite;

/**
 * Starts the app here: runs the manifest's launcher activity in Robolectric and does the host's part
 * (runs the main looper, launches each activity the app starts), printing every screen it reaches and
 * saving its picture as target/screens/N-Name.png. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Counts the screens shown so far, including a screen shown again after it changed. It numbers
     * the printout and the picture names, and is checked against the artedu.screens limit.
     */
    private int screens;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("artedu.user");
        if (user != null) {
            // Runs before the launch intent is built, so the launcher activity's first start
            // already sees the seeded cache values.
            earlierSession(user);
        }
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and then
        // the loop below never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Defaults to 10. A changed screen that is shown again also counts, so 10 may cover fewer
        // than 10 activities.
        int max = Integer.getInteger("artedu.screens", 10);
        while (intent != null && screens < max) {
            Class<? extends Activity> type;
            try {
                // The class comes from the intent's explicit component. Later intents with no
                // component are filtered out below before they reach this line.
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("could not launch " + intent + ": not in the build");
                return;
            }
            // setup() takes the activity through create, start, post-create, resume and becoming
            // visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            ShadowLooper.idleMainLooper();
            // A screen that finishes during setup is not shown. Every signature ends in a number,
            // so it can never equal the empty shown value.
            String shown = activity.isFinishing() ? "" : show(activity);
            intent = null;
            // Polls for up to 100 rounds. Each round runs 100 ms of main-looper time and sleeps 30
            // ms of real time, so worker threads can post back. The first started intent with a
            // component ends the wait.
            for (int i = 0; i < 100 && intent == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(30);
                intent = shadowOf(app).getNextStartedActivity();
                // An intent with no component cannot be turned into a class here, so it is printed
                // and dropped, and polling goes on.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("   started outside the app: " + intent);
                    intent = null;
                }
            }
            // Shows the screen again if it is still open and its texts or visible-view count
            // changed during the wait, for example when a list loaded its rows.
            if (!activity.isFinishing() && !signature(activity).equals(shown)) {
                show(activity);
            }
        }
    }

    /**
     * The state an earlier session of this install leaves: past the welcome pages ("guest"), and signed
     * in when the setting is MOBILE:PASSWORD (through the backend's login, as the app's password sign-in).
     */
    private static void earlierSession(String user) throws Exception {
        // Written for every setting, guest or signed in.
        Lite.tableCache.saveString("isfirstlogin", "false");
        if (user.equals("guest")) {
            return;
        }
        // The setting must contain a colon: the part before it is the mobile, and the second
        // colon-separated part is the password. Without a colon, the [1] index throws.
        String mobile = user.split(":")[0];
        String md5 = MD5Utils.MD5(mobile);
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("type", "1");
        // The hashed password is the digest of three pieces joined: the first 16 characters of the
        // mobile's digest, then the password, then the rest of that digest.
        body.put("passWord", MD5Utils.MD5(md5.substring(0, 16) + user.split(":")[1] + md5.substring(16)));
        String answer = Lite.http.post(APIConfig.getJavaHostUrl(APIConfig.LOGIN), body.toJSONString());
        // Expects the answer to be shaped as data.info. If either object is missing, this line
        // fails and nothing below is stored.
        JSONObject info = JSON.parseObject(answer).getJSONObject("data").getJSONObject("info");
        Lite.tableCache.saveString(LiteCacheUserApi.USER_TOKEN, info.getString("artUserToken"));
        Lite.tableCache.saveString(LiteCacheUserApi.USER_PHONE, mobile);
        // The login's lastLoginSign is stored as the user type.
        Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE, info.getString("lastLoginSign"));
    }

    /**
     * The counter is incremented before it is printed, so the first screen is number 1 and its
     * picture starts with "1-".
     */
    private String show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String texts = texts(root);
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + (++screens) + ": " + activity.getClass().getName());
        System.out.println("   texts: " + texts);
        // Only the most recent dialog is checked, and it is printed only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The folder is relative to the working directory. mkdirs leaves an existing folder as it
        // is.
        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() == 0) {
            // Not on screen yet: lay the window out at the display's size to draw it.
            DisplayMetrics size = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, size.widthPixels, size.heightPixels);
        }
        // A window that is still 0 wide or 0 high after layout is printed but gets no picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, screens + "-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect on the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file.getPath());
        }
        // Taken after drawing, so launch compares later states against the screen exactly as it
        // was printed.
        return signature(activity);
    }

    /** What the screen shows: its texts and how many views are visible. */
    private static String signature(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // For example, a screen whose only visible text is "Home", among 3 visible views, gives
        // "[Home] 3".
        return texts(root) + count(root);
    }

    /**
     * Counts the view and, only when it is VISIBLE, its visible descendants. A GONE or INVISIBLE
     * view adds 0 and its subtree is skipped, so a visible child under a hidden parent is not
     * counted.
     */
    private static int count(View view) {
        int n = view.getVisibility() == View.VISIBLE ? 1 : 0;
        if (n > 0 && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    /**
     * Collects each non-empty TextView text as "[text] " in depth-first order and skips hidden
     * subtrees. Buttons and edit fields are included, since they are TextViews.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}

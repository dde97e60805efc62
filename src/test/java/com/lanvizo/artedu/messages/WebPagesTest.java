/*
 * Drives the in-app web view screens: the token handed to the page after load, the file-chooser
 * sheet, the JavaScript bridge and a restart while the camera is open. The sheet offers the album,
 * the camera (first refused, then allowed) and video recording. Each chooser round calls the
 * chrome client's onShowFileChooser with a callback that stores the Uris it gets. It then taps a
 * sheet entry and answers the started intent with receiveResult, checking what came back.
 * picture() and camera() supply a readable PNG file and a resolvable camera activity.
 */
package com.lanvizo.artedu.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lanvizo.artedu.ImageSelectorTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.WebViewActivity;
import com.lanvizo.artedu.activity.consumer.ActivityNotificationActivity;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.utils.NativeHtml5Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class WebPagesTest extends MessageScreens {

    @Test
    public void inAppPageGetsTheTokenAndThePhotoOrVideoTheUserPicks() throws Exception {
        String token = signIn("13800000001").getString("artUserToken");
        Activity notices = open(ActivityNotificationActivity.class);
        RecyclerView rows = notices.findViewById(R.id.rl_acti_notifi);
        // The second notice row opens the in-app page.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 3));
        row(rows, 1).findViewById(R.id.iv_item_actiNotifi).performClick();
        Activity page = open(started(notices));
        WebView web = page.findViewById(R.id.custom_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://www.artschool.example/app-h5/#/concert", shadow.getLastLoadedUrl());
        // onPageFinished is called by hand. The activity then loads a javascript: URL that calls
        // getFrom with the token.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith("javascript:getFrom(") && shadow.getLastLoadedUrl().contains(token));

        // <input type=file>: the album, as the image picker answers.
        Uri[][] handed = new Uri[1][];
        // The callback stores what the page would receive in a one-slot array, since the lambda
        // cannot assign a local.
        ValueCallback<Uri[]> input = uris -> handed[0] = uris;
        shadow.getWebChromeClient().onShowFileChooser(web, input, null);
        // The album entry starts the image picker for a result, answered below.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album).performClick();
        File png = picture();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // The picker answers with request code 3 and a list of paths under select_result. The
        // activity hands the first one to the page as a file Uri.
        shadowOf(page).receiveResult(started(page), 3, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(Uri.fromFile(png), handed[0][0]);

        // The camera: refused first, then allowed.
        shadow.getWebChromeClient().onShowFileChooser(web, input, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_camera).performClick();
        // Camera permission request code 2 is answered with a denial. The activity then shows an
        // alert about the storage and camera permissions it needs.
        page.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(denied).getMessage().toString().startsWith("该相册需要赋予访问存储和拍照的权限"));
        denied.dismiss();
        // All four permissions are granted and a camera activity is registered for
        // ACTION_IMAGE_CAPTURE. Only then does the camera entry start a capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
        shadow.getWebChromeClient().onShowFileChooser(web, input, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_camera).performClick();
        Intent shot = started(page);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The result carries no data. The Uri handed back is a file Uri the activity chose itself,
        // not one taken from the result.
        shadowOf(page).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals("file", handed[0][0].getScheme());

        // The page asks for a video: the sheet offers recording; the file and a frame go back.
        NativeHtml5Method bridge = (NativeHtml5Method) shadow.getJavascriptInterface("Android");
        // itemVideoShow makes the next sheet show its record entry.
        bridge.itemVideoShow();
        shadow.getWebChromeClient().onShowFileChooser(web, input, null);
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_video);
        assertEquals(View.VISIBLE, record.getVisibility());
        record.performClick();
        Intent video = started(page);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        // EXTRA_OUTPUT is the Uri where the activity asks the recorder to write the video.
        Uri file = video.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 4x3 frame at time 1 is registered for that file so the activity can take a frame
        // picture from the video.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(providedFile(file), 1, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        shadowOf(page).receiveResult(video, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, handed[0][0]);
        // The frame picture comes back to the page as an address on localhost.
        assertTrue(bridge.getVideoFramePic().startsWith("http://localhost/"));

        // forbid finishes the page.
        bridge.forbid();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageGetsThePhotoTakenOverItAndTheRecordEntryAskedFromItsScript() throws Exception {
        WebParams params = new WebParams();
        params.setUrl("https://www.artschool.example/app-h5/#/concert");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("webParams", params)).setup();
        Activity page = controller.get();
        WebView web = page.findViewById(R.id.custom_webview);
        ShadowWebView shadow = shadowOf(web);
        Uri[][] handed = new Uri[1][];
        shadow.getWebChromeClient().onShowFileChooser(web, uris -> handed[0] = uris, null);
        // Idling the main looper lets the sheet finish showing before the script thread runs.
        shadowOf(Looper.getMainLooper()).idle();

        // The page's script asks for the record entry from the bridge's thread while the sheet is up.
        Throwable[] thrown = new Throwable[1];
        // itemVideoShow runs on its own thread here, as a call from the page's script would. The
        // handler keeps any exception so the test fails on the null check instead of losing it in
        // the thread.
        Thread script = new Thread(((NativeHtml5Method) shadow.getJavascriptInterface("Android"))::itemVideoShow);
        script.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        script.start();
        script.join();
        assertNull(thrown[0]);
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_video);
        // The entry turns visible later, on the main thread, so the test waits for it.
        assertTrue(waitFor(() -> record.getVisibility() == View.VISIBLE));

        // The camera covers the page, which restarts before the photo comes back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_camera).performClick();
        Intent shot = started(page);
        // pause, stop and restart stand for the camera covering the page. The result then arrives
        // before resume.
        controller.pause().stop().restart();
        shadowOf(page).receiveResult(shot, Activity.RESULT_OK, null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the restart the page still gets exactly one Uri, and it is a file Uri.
        assertEquals(1, handed[0].length);
        assertEquals("file", handed[0][0].getScheme());
    }

    /**
     * Writes a real 4x3 PNG to a temp file so the picked path points at a readable image.
     */
    public static File picture() throws Exception {
        File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * Describes a camera activity. Passed to addResolveInfoForIntent, it makes
     * ACTION_IMAGE_CAPTURE resolve so the activity starts the capture.
     */
    public static android.content.pm.ResolveInfo camera() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "Camera";
        return info;
    }
}

/*
 * Drives the goods-detail web page and the Cocos hall screens through their script and jump
 * bridges, and checks which screens they start and what a WeChat share hands the SDK. Each test
 * signs in, opens a screen with Robolectric, and calls bridge methods: on the page by name through
 * call(), and in the hall through Cocos2dxAPIConfig.jumpApp. It then reads the intent that was
 * started with started(). Sharing goes through shareWithWeChat. That helper registers a WeChat
 * package that passes the SDK's signature check, taps the sheet's WeChat entry, and rebuilds the
 * request from the intent sent towards WeChat.
 */
package com.lanvizo.artedu.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.GoodsDetailsH5Activity;
import com.lanvizo.artedu.activity.HomeActivity;
import com.lanvizo.artedu.bean.ProduceBean;
import com.lanvizo.artedu.utils.Cocos2dxAPIConfig;
import com.lanvizo.artedu.wxapi.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HallAndGoodsPageTest extends MessageScreens {

    @Test
    public void goodsPageSharesToWeChatAddsAChildAndComments() throws Exception {
        // The token from sign-in is looked for later inside the URL the page loads once it
        // finishes. That shows the activity passes the session into the page.
        String token = signIn("13800000001").getString("artUserToken");
        ProduceBean product = new ProduceBean();
        product.setId("106");
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsH5Activity.class).putExtra("produceBean", product));
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // The first load is the bare product page, with no id in it. The product id reaches the
        // page only after the load finishes.
        assertEquals("http://app.example/app-h5/#/productInfo", shadow.getLastLoadedUrl());
        // Robolectric does not run page loads, so the client's onPageFinished is called by hand.
        // The activity then loads a further URL carrying the token and the product JSON with id
        // 106, and the next assertion reads that URL.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastLoadedUrl().contains(token) && shadow.getLastLoadedUrl().contains("\"id\":\"106\""));

        // "Android" is the name the activity gives its JavaScript interface. Its methods are
        // reached reflectively through call(), each with one JSON string.
        Object bridge = shadow.getJavascriptInterface("Android");
        call(bridge, "toshare", "{}");
        // The share sheet appears asynchronously, so the test waits until the latest dialog holds
        // the WeChat entry.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.shard_wx) != null);
        // This first tap happens before WeChat is registered, so the app only shows the
        // install-WeChat toast and sends nothing.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shard_wx));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // shareWithWeChat registers the package and then taps the same sheet again, which is still
        // the latest dialog.
        SendMessageToWX.Req sent = shareWithWeChat();
        // The shared link is the product page with ?id=106 appended. That id comes from the bean
        // the page was opened with, since toshare was given only "{}".
        assertEquals("http://app.example/app-h5/#/productInfo?id=106", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        // WXSceneSession is the SDK's chat scene, the one the sheet's WeChat entry sends to.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);

        // toaddbaby starts a screen for a result. Its intent is fetched and answered with
        // RESULT_OK on the next two lines.
        call(bridge, "toaddbaby", "{}");
        Intent add = started(page);
        shadowOf(page).receiveResult(add, Activity.RESULT_OK, new Intent());
        // After the OK result the activity loads a URL carrying the success text back into the
        // page.
        assertTrue(shadow.getLastLoadedUrl().contains("添加成功"));
        // tocomment passes the id from its JSON on to the comment screen as the act_id extra.
        call(bridge, "tocomment", "{\"id\":\"106\"}");
        assertEquals("106", started(page).getStringExtra("act_id"));
        // topay names no screen: nothing is paid and the page is told nothing.
        call(bridge, "topay", "{\"price\":\"19.90\",\"id\":\"106\"}");
        // started() does return an intent here; had it returned null, getComponent() would throw.
        // So the assertion is only about the intent's component.
        assertNull(started(page).getComponent());
        assertTrue(shadow.getLastLoadedUrl().contains("添加成功"));
    }

    @Test
    public void parentHallOpensEachNativeScreenAndSharesToWeChat() throws Exception {
        // The token is expected later in the request header that Cocos2dxAPIConfig builds.
        String token = signIn("13800000001").getString("artUserToken");
        Activity home = open(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.tabbar)).getChildAt(3).performClick();
        Activity hall = open(started(home));
        // These static getters serve the game side: the room-jump JSON must carry client type "1"
        // for this user, and the header must carry the session token.
        assertTrue(Cocos2dxAPIConfig.jumpRoomWithFlagClientTypeAndUserID().contains("\"_clientType\":\"1\""));
        assertTrue(Cocos2dxAPIConfig.getRequestHeader().contains(token));
        // Each row holds a jump name, its JSON argument, and the simple class name of the screen
        // it must start. Commodity appears three times because commodityType picks the screen: 4
        // gives OnLineGoodsDetailsActivity, 7 gives DetailsColumnActivity and 2 gives
        // DetailsOffLineActivity. Attention and Fans both lead to AttentionActivity.
        String[][] entries = {
                {"Enshrine", "", "CollectionActivity"}, {"Course", "", "UserCourseActivity"},
                {"Wallet", "{\"balance\":\"30.50\"}", "MyWalletActivity"}, {"Swich", "", "ReplaceIndentityActivity"},
                {"Setting", "", "PersonalInfoActivity"}, {"Schedule", "", "UserScheduleActivity"},
                {"Indent", "", "OrderListActivity"}, {"Attention", "", "AttentionActivity"}, {"Fans", "", "AttentionActivity"},
                {"Baby", "", "MyBabyActivity"}, {"MyProduct", "", "MyProductActivity"}, {"Main", "", "FinishGameActivity"},
                {"Commodity", "{\"commodityId\":\"301\",\"commodityType\":\"4\"}", "OnLineGoodsDetailsActivity"},
                {"Commodity", "{\"commodityId\":\"105\",\"commodityType\":\"7\"}", "DetailsColumnActivity"},
                {"Commodity", "{\"commodityId\":\"304\",\"commodityType\":\"2\"}", "DetailsOffLineActivity"},
                {"Dynamic", "{\"sourceId\":\"3\",\"sourceUserType\":\"2\"}", "DynamicListActivity"},
                {"OneDynamic", "{\"dynamicId\":\"211\"}", "DetailsDynamicActivity"}};
        for (String[] entry : entries) {
            // tap(null) clicks nothing. It only clears ButtonFastpoint's last click time, so each
            // jump counts as a fresh tap rather than one too close to the previous.
            tap(null);
            Cocos2dxAPIConfig.jumpApp(entry[0], entry[1]);
            // The jump name is the failure message, so a broken entry is named. Matching "." plus
            // the simple name keeps a shorter class name from matching the end of a longer one.
            assertTrue(entry[0], started(hall).getComponent().getClassName().endsWith("." + entry[2]));
        }

        tap(null);
        // Share carries a dynamic id, a link, an image, a title and the text. The image is left
        // empty here, yet a thumbnail is still expected below.
        Cocos2dxAPIConfig.jumpApp("Share", "{\"dynamicId\":\"211\",\"url\":\"https://www.artschool.example/app-h5/#/dynamic\",\"image\":\"\",\"title\":\"Lin's hall\",\"content\":\"Come and see\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.shard_wx) != null);
        SendMessageToWX.Req sent = shareWithWeChat();
        // As on the goods page, the dynamic id 211 is appended to the given url as an id query
        // parameter.
        assertEquals("https://www.artschool.example/app-h5/#/dynamic?id=211", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals("Lin's hall", sent.message.title);
        // The thumbnail is non-empty even though the JSON's image was "".
        assertTrue(sent.message.thumbData.length > 0);

        tap(null);
        // GoBack starts no screen. It finishes the hall itself, which the next line checks.
        Cocos2dxAPIConfig.jumpApp("GoBack", "");
        assertTrue(hall.isFinishing());
    }

    @Test
    public void teacherHallOpensTheTeacherScreens() throws Exception {
        // This account's hall maps the same jump names to teacher screens.
        signIn("13800000003");
        // The hall is opened directly as CanBinActivity rather than through the home tab bar.
        Activity hall = open(com.lanvizo.artedu.activity.CanBinActivity.class);
        // Setting leads to EditorPersonInfoActivity here but to PersonalInfoActivity in the parent
        // hall, so the mapping depends on who is signed in.
        String[][] entries = {{"Setting", "", "EditorPersonInfoActivity"}, {"ManageCourse", "", "MakeUpLessonsActivity"},
                {"ManageClass", "", "TeacherGoodesActivity"}, {"TeacherCourse", "{\"sourceId\":\"C101A\"}", "UserScheduleActivity"}};
        for (String[] entry : entries) {
            tap(null);
            Cocos2dxAPIConfig.jumpApp(entry[0], entry[1]);
            Intent screen = started(hall);
            assertTrue(entry[0], screen.getComponent().getClassName().endsWith("." + entry[2]));
            // Only the ManageClass screen is actually opened, to check the title its centre text
            // view shows.
            if (entry[0].equals("ManageClass")) {
                assertEquals("坐班管理", text(open(screen).getWindow().getDecorView(), R.id.comm_tv_center));
            }
        }
    }

    /** Taps 微信 on the open share sheet with WeChat installed; returns the request the SDK hands WeChat. */
    public static SendMessageToWX.Req shareWithWeChat() throws Exception {
        // Registration must come before the tap because the SDK checks for the package when the
        // entry is tapped. The goods test's first tap shows that without it only a toast appears.
        installWeChat();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shard_wx));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // fromBundle rebuilds the request from the extras the SDK put on its intent, so callers
        // assert on what WeChat would receive.
        req.fromBundle(sentToWeChat().getExtras());
        return req;
    }

    /** Installs WeChat as the SDK checks it: its signature, and the pay entry named in its meta-data. */
    public static void installWeChat() throws Exception {
        // The SDK compares WeChat's signature with this private constant. Reading it by reflection
        // gives the registered package exactly that signature.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        // Registering with Robolectric's package manager makes lookups of com.tencent.mm find this
        // package, signature and meta-data.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The app keeps one WeChat API a process; each test runs in a new Application.
        Field api = WXUtils.class.getDeclaredField("wxApi");
        api.setAccessible(true);
        // getInstance is called first so the singleton exists before its wxApi field is cleared on
        // it.
        api.set(WXUtils.getInstance(RuntimeEnvironment.getApplication()), null);
    }

    /** The intent the SDK started towards WeChat. */
    public static Intent sentToWeChat() throws Exception {
        // A one-slot array lets the lambda store the intent it polls, since a lambda can capture
        // only effectively final locals.
        Intent[] toWeChat = new Intent[1];
        // Each poll takes the next intent off the application's queue, so the first non-null one
        // is kept in the slot and returned.
        assertTrue(waitFor(() -> (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        return toWeChat[0];
    }

    static void call(Object bridge, String name, String json) throws Exception {
        // getMethod finds only public methods, inherited ones included, that take a single String.
        // setAccessible lets such a method be invoked even when the bridge class itself is not
        // public.
        Method m = bridge.getClass().getMethod(name, String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
    }
}

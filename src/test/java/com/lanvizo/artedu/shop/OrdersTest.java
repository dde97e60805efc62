/*
 * Robolectric tests for buying and after-sale: the confirm page built from a goods bean, picking a
 * child, splitting the price between wallet and payment, the pay-type screen with Alipay and
 * WeChat, the hall order list with cancel, delete and buy again, and comments with or without
 * pictures on orders and on H5 activity pages. Screens are started through open and next, so each
 * step runs the activity the previous one actually started. After each action the tests check both
 * the shown text and the server tables (orders, students, comments).
 */
package com.lanvizo.artedu.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanvizo.artedu.messages.HallAndGoodsPageTest.installWeChat;
import static com.lanvizo.artedu.messages.HallAndGoodsPageTest.sentToWeChat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.CommentsActivity;
import com.lanvizo.artedu.activity.OrderListDetailsActivity;
import com.lanvizo.artedu.activity.SelectPayTypeActivity;
import com.lanvizo.artedu.bean.OrderDetilsBean;
import com.lanvizo.artedu.messages.WebPagesTest;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class OrdersTest extends ShopScreens {

    @Test
    public void placeOrderWithWalletAndChildThenPaymentLeavesItUnpaid() throws Exception {
        JSONObject user = signIn("13800000001");
        // The user row from signIn is changed in place, so the wallet holds 30.50 before the order
        // is placed.
        user.put("balance", "30.50");
        // What the goods page hands over after "立即购买" (its POST_ORDER_DATA answer; no child yet).
        OrderDetilsBean bean = new OrderDetilsBean();
        bean.setItem_type("4");
        bean.setItemId("301");
        bean.setOriginal_price("99.00");
        bean.setName("Watercolour Basics");
        // The remaining wallet amount matches the balance; the page shows 99.00 − 30.5 = 68.5
        // still to pay.
        bean.setRemainAmount("30.5");
        // orderState "0" together with postOrderBean is the confirm-a-new-order form of this
        // screen.
        Activity confirm = open(new Intent(RuntimeEnvironment.getApplication(), OrderListDetailsActivity.class)
                .putExtra("orderState", "0").putExtra("postOrderBean", bean));
        assertEquals("¥68.5", text(confirm.getWindow().getDecorView(), R.id.order_details_need_pay));
        // "添加宝贝" in the child sheet, and back: the children are reloaded.
        confirm.findViewById(R.id.order_details_addbaby_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_addbaby).performClick();
        Intent add = shadowOf(confirm).getNextStartedActivity();
        // Comes back from the add-child screen with RESULT_OK and no data; the page has to reload
        // its children itself to show Mia.
        shadowOf(confirm).receiveResult(add, Activity.RESULT_OK, new Intent());
        waitFor(() -> text(confirm.getWindow().getDecorView(), R.id.order_details_babys).equals("Mia"));
        tap(confirm.findViewById(R.id.order_details_to_pay));
        // The confirm page closes itself once the order is placed.
        waitFor(confirm::isFinishing);
        JSONObject order = server.find("orders", "object_id", "301");
        // Status "1" is unpaid; the wallet part was taken at once, so the whole 30.50 balance is
        // gone and 68.50 remains on the order.
        assertEquals("1", order.getString("status"));
        assertEquals("68.50", order.getString("actual_price"));
        assertEquals(server.find("students", "name", "Mia").getString("id"), order.getString("student_id"));
        assertEquals("0.00", user.getString("balance"));

        // The confirm page started the pay-type screen as it closed.
        SelectPayTypeActivity pay = (SelectPayTypeActivity) next(confirm);
        View button = pay.findViewById(R.id.select_pay_text);
        // Alipay is the method chosen at first, and the button label carries the amount.
        assertEquals("支付宝支付 ¥68.5", text(button, R.id.select_pay_text));
        tap(button);
        waitFor(() -> "请安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new android.content.pm.ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        shadowOf(pay.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        tap(button);
        // The order gets its trade_no once the pay request has gone out.
        waitFor(() -> order.getString("trade_no") != null);
        // The pause and a wait on a condition that never holds give late callbacks time to run
        // before checking the screen stayed open.
        Thread.sleep(300);
        waitFor(() -> false);
        assertFalse(pay.isFinishing());

        // Choosing WeChat relabels the same pay button.
        tap(pay.findViewById(R.id.select_pay_wx));
        assertEquals("微信支付 ¥68.5", text(button, R.id.select_pay_text));
        // No WeChat app: the SDK's own check stops the request; nothing opens.
        tap(button);
        waitFor(() -> false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // WeChat installed: the SDK hands it the pay parameters ORDER_PAY answered.
        installWeChat();
        tap(button);
        PayReq sent = new PayReq();
        sent.fromBundle(sentToWeChat().getExtras());
        // trade_no holds the WeChat pay parameters as JSON; keys and got are paired by index, so
        // both arrays must keep the same order.
        JSONObject params = JSONObject.parseObject(order.getString("trade_no"));
        String[] keys = {"appid", "partnerid", "prepayid", "noncestr", "timestamp", "package", "sign"};
        String[] got = {sent.appId, sent.partnerId, sent.prepayId, sent.nonceStr, sent.timeStamp, sent.packageValue, sent.sign};
        for (int i = 0; i < keys.length; i++) {
            // The key name is the failure message, so a mismatch names the field.
            assertEquals(keys[i], params.getString(keys[i]), got[i]);
        }
        // WeChat answers "user cancelled" to the app's WXPayEntryActivity, as its SDK channel sends it.
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // The answer carries the same prepay id as the request it answers.
        cancelled.prepayId = sent.prepayId;
        Bundle answer = new Bundle();
        cancelled.toBundle(answer);
        Intent back = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 638058496, "com.tencent.mm"));
        // The entry activity handles the answer and finishes at once.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get().isFinishing());
        waitFor(() -> false);
        assertFalse(pay.isFinishing());
        // A cancelled WeChat payment leaves the pay screen open and the order unpaid.
        assertEquals("1", order.getString("status"));

        // Backing out asks in a dialog; its cancel button leads on to the order detail.
        pay.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_cancle).performClick();
        Activity detail = next(pay);
        waitFor(() -> "待支付".equals(text(detail.getWindow().getDecorView(), R.id.order_details_state)));
        // The detail shows the price with two decimals, 68.50, where the pay screen showed 68.5.
        assertEquals("¥68.50", text(detail.getWindow().getDecorView(), R.id.order_details_payprice));
    }

    @Test
    public void hallOrdersOpenCancelDeleteAndReopenTheProduct() throws Exception {
        signIn("13800000001");
        // A round trip through JSON text gives a deep copy of order 3, so changing it leaves order
        // 3 untouched.
        JSONObject unpaid = JSONObject.parseObject(server.find("orders", "id", "3").toJSONString());
        // Order 40: unpaid, no wallet part, for product 304 of type 2.
        unpaid.putAll(JSONObject.parseObject("{\"id\":\"40\",\"status\":\"1\",\"wallet_price\":\"0\",\"object_id\":\"304\",\"item_type\":\"2\"}"));
        // A fresh creation time in seconds; the test expects this order in row 0.
        unpaid.put("created", String.valueOf(System.currentTimeMillis() / 1000));
        server.table("orders").add(unpaid);
        Activity orders = hall("Indent");
        ListView list = orders.findViewById(R.id.order_wait_lv_list);
        // The list's adapter is null until its page loads, so both checks are needed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        // The tabs sit under the title, above the orders.
        assertTrue(orders.findViewById(R.id.order_tl_indicator).getBottom() <= orders.findViewById(R.id.order_vp_content).getTop());
        assertEquals("待支付", text(list.getAdapter().getView(0, null, list), R.id.item_tv_state));
        list.performItemClick(null, 0, 0);
        Activity detail = next(orders);
        waitFor(() -> "待支付".equals(text(detail.getWindow().getDecorView(), R.id.order_details_state)));
        // Cancelling closes the detail and sets the order's status to "0".
        tap(detail.findViewById(R.id.order_details_cancle_order));
        waitFor(detail::isFinishing);
        assertEquals("0", unpaid.getString("status"));

        // The detail started the order list again as it finished.
        Activity again = next(detail);
        ListView all = again.findViewById(R.id.order_wait_lv_list);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() >= 4);
        View cancelled = all.getAdapter().getView(0, null, all);
        assertEquals("已取消", text(cancelled, R.id.item_tv_state));
        // Buy again opens the product page of the cancelled order, 304.
        cancelled.findViewById(R.id.item_tv_buy_again).performClick();
        Intent product = shadowOf(again).getNextStartedActivity();
        assertEquals("304", product.getStringExtra("goodsID"));
        // A cancelled order offers delete in place of cancel.
        assertEquals("删除订单", text(cancelled, R.id.item_tv_cancle_order));
        cancelled.findViewById(R.id.item_tv_cancle_order).performClick();
        assertEquals("确认删除此订单?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.system_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        // Deletion only marks the row with deleted "1"; row 0 then shows some other order.
        waitFor(() -> "1".equals(unpaid.getString("deleted")));
        waitFor(() -> !"已取消".equals(text(all.getAdapter().getView(0, null, all), R.id.item_tv_state)));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentOnABoughtItemWithAPicture() throws Exception {
        signIn("13800000001");
        // orderState "1" with an OrderID opens the detail of an existing order.
        Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), OrderListDetailsActivity.class)
                .putExtra("orderState", "1").putExtra("OrderID", "1"));
        waitFor(() -> "评论".equals(text(detail.getWindow().getDecorView(), R.id.order_details_comment)));
        tap(detail.findViewById(R.id.order_details_comment));
        Intent commentIntent = shadowOf(detail).getNextStartedActivity();
        Activity comment = open(commentIntent);
        GridView pictures = comment.findViewById(R.id.comment_pic_view);
        // Tapping the first picture cell opens the source dialog, where the album is chosen.
        pictures.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album).performClick();
        // Writes a real 4×3 PNG to a temp file, so the upload has image bytes to send.
        File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // Result code 3 with the paths under "select_result" is how the picker hands back chosen
        // images.
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivity(), 3, new Intent().putStringArrayListExtra("select_result", picked));
        ((EditText) comment.findViewById(R.id.comment_content)).setText("Lovely lessons");
        // The title's right part is the submit button.
        tap(((TitleCommonLayout) comment.findViewById(R.id.comment_title)).getTitleRightLayout());
        waitFor(() -> server.find("comments", "content", "Lovely lessons") != null);
        waitFor(() -> "评论成功".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.system_title)));
        JSONObject posted = server.find("comments", "content", "Lovely lessons");
        // The thumbnail URL's path must name a stored object, which shows the picture was
        // uploaded.
        String url = posted.getJSONArray("thumb_img_url").getJSONObject(0).getString("url");
        assertNotNull(server.object(Uri.parse(url).getPath()));
        // Posting the comment also marks order 1 as commented.
        assertEquals("1", server.find("orders", "id", "1").getString("comment_status"));
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        // Result code 101 from the comment screen makes the detail relabel its button.
        shadowOf(detail).receiveResult(commentIntent, 101, new Intent());
        assertEquals("已评论", text(detail.getWindow().getDecorView(), R.id.order_details_comment));
    }

    @Test
    public void textCommentAfterTheVideoPickerIsLeft() throws Exception {
        signIn("13800000001");
        Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), OrderListDetailsActivity.class)
                .putExtra("orderState", "1").putExtra("OrderID", "1"));
        waitFor(() -> "评论".equals(text(detail.getWindow().getDecorView(), R.id.order_details_comment)));
        tap(detail.findViewById(R.id.order_details_comment));
        Activity comment = open(shadowOf(detail).getNextStartedActivity());
        // Opening the video picker and cancelling it must not stop a text-only comment.
        comment.findViewById(R.id.comment_video_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_cancle).performClick();
        ((EditText) comment.findViewById(R.id.comment_content)).setText("Words only");
        tap(((TitleCommonLayout) comment.findViewById(R.id.comment_title)).getTitleRightLayout());
        // waitFor returns whether the condition came true in time.
        assertTrue(waitFor(() -> server.find("comments", "content", "Words only") != null));
    }

    @Test
    public void commentFromAnH5ActivityPage() throws Exception {
        signIn("13800000001");
        // act_id becomes the comment's source_id, checked below.
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("act_id", "77"));
        ((EditText) screen.findViewById(R.id.edit_text_release)).setText("See you there");
        // Submitting closes the screen and shows a success toast.
        screen.findViewById(R.id.comm_ll_right).performClick();
        waitFor(screen::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("77", server.find("comments", "content", "See you there").getString("source_id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentFromAnH5ActivityPageWithAPicture() throws Exception {
        signIn("13800000001");
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("act_id", "77"));
        screen.findViewById(R.id.imageselector).performClick();
        ArrayList<String> picked = new ArrayList<>();
        // A picture file made by another test class.
        picked.add(WebPagesTest.picture().getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 3, new Intent().putStringArrayListExtra("select_result", picked));
        ((EditText) screen.findViewById(R.id.edit_text_release)).setText("Bring brushes");
        screen.findViewById(R.id.comm_ll_right).performClick();
        assertTrue(waitFor(screen::isFinishing));
        // The H5 comment keeps its picture URL in the image field.
        String url = server.find("comments", "content", "Bring brushes").getString("image");
        assertNotNull(server.object(Uri.parse(url).getPath()));
    }
}

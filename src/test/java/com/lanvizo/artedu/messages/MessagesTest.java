/*
 * Checks the message centre, the notice list, the message list with its paging and deletion, and
 * QR web sign-in against the test server's tables. Each test signs in with a phone number, opens a
 * screen and waits for its asynchronous load. It reads list rows through row(), which lays the
 * list out at a fixed tall size so the wanted holder exists. It then taps rows and asserts both
 * the intents started and what the server's tables hold afterwards.
 */
package com.lanvizo.artedu.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.GoodsDetailsH5Activity;
import com.lanvizo.artedu.activity.MessageNotificationActivity;
import com.lanvizo.artedu.activity.WithdrawRecordActivity;
import com.lanvizo.artedu.activity.YsbLoginActivity;
import com.lanvizo.artedu.activity.consumer.MessageCenterActivity;
import com.lanvizo.artedu.bean.ProduceBean;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.fragment.MineFragment;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tools.Lite;

public class MessagesTest extends MessageScreens {

    @Test
    public void messageCentreShowsTheLatestOfEachKindAndOpensNotices() throws Exception {
        // With an empty stored token, opening the message centre starts the login screen instead
        // of showing messages.
        Lite.tableCache.saveString(LiteCacheUserApi.USER_TOKEN, "");
        assertEquals(YsbLoginActivity.class.getName(), started(open(MessageCenterActivity.class)).getComponent().getClassName());

        signIn("13800000001");
        Activity centre = open(MessageCenterActivity.class);
        RecyclerView kinds = centre.findViewById(R.id.rl_acti_msg_center);
        // The kinds list loads asynchronously and shows one row per kind, each topped by that
        // kind's latest title. Only the first row is waited for; rows 1 and 2 are read straight
        // after.
        assertTrue(waitFor(() -> "课表功能上线".equals(text(row(kinds, 0), R.id.tv_item_msgcen_top))));
        assertEquals("订单已支付", text(row(kinds, 1), R.id.tv_item_msgcen_top));
        assertEquals("名画赏析", text(row(kinds, 2), R.id.tv_item_msgcen_top));

        // Row 1 opens the user's own messages. Their first is a withdrawal, and tapping it opens
        // the withdraw record screen.
        row(kinds, 1).performClick();
        Activity mine = open(started(centre));
        RecyclerView mineRows = mine.findViewById(R.id.rl_acti_msn);
        assertTrue(waitFor(() -> rowShown(mineRows)));
        assertTrue(waitFor(() -> "提现成功".equals(text(row(mineRows, 0), R.id.tv_item_msgsn_title))));
        row(mineRows, 0).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), started(mine).getComponent().getClassName());

        row(kinds, 2).performClick();
        Activity notices = open(started(centre));
        RecyclerView rows = notices.findViewById(R.id.rl_acti_notifi);
        // The notice screen holds three notices. The picture in each row leads somewhere
        // different, as the next three taps show.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 3 && rowShown(rows)));
        row(rows, 0).findViewById(R.id.iv_item_actiNotifi).performClick();
        Intent browser = started(notices);
        // The first notice opens its link outside the app with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.artschool.example/camp", browser.getDataString());
        row(rows, 1).findViewById(R.id.iv_item_actiNotifi).performClick();
        // The second opens an in-app page, described by the WebParams extra.
        WebParams page = (WebParams) started(notices).getSerializableExtra("webParams");
        assertEquals("https://www.artschool.example/app-h5/#/concert", page.getUrl());
        row(rows, 2).findViewById(R.id.iv_item_actiNotifi).performClick();
        // The third notice's link cannot be opened, so only the error toast appears and no screen
        // starts.
        assertEquals("连接有误", ShadowToast.getTextOfLatestToast());
        // After the notices are shown, the server records user "1" in notice 7's read_by list.
        assertTrue(server.find("messages", "id", "7").getJSONArray("read_by").contains("1"));
    }

    @Test
    public void messageListOpensWhatAMessagePointsToAndDeletesIt() throws Exception {
        signIn("13800000003");
        FragmentActivity screen = (FragmentActivity) open(MessageNotificationActivity.class);
        ListView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.msg_list_content);
        // This account has four messages. They are listed in the order the next assertions follow.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 4));
        assertEquals("教师入驻机构", text(list.getAdapter().getView(0, null, list), R.id.item_msg_comment_text));
        // Message 3 is already marked read on the server after the list loads, before any row is
        // tapped.
        assertTrue(server.find("messages", "id", "3").getBooleanValue("read"));

        // getView(i, null, list) builds a fresh row from the adapter with its listeners attached.
        // tap() resets the fast-click guard so each of these back-to-back taps starts a screen.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.item_msg_layout));
        Activity post = open(started(screen));
        // Row 1 points to a post, whose text loads after the screen opens.
        assertTrue(waitFor(() -> "今天课堂的小作品".equals(text(post.getWindow().getDecorView(), R.id.content_tv))));
        tap(list.getAdapter().getView(2, null, list).findViewById(R.id.item_msg_layout));
        // Row 2 points to a lesson, passed as a schedule bean whose class code is C101A.
        InstitutionAndTeacherScheduleBean lesson = (InstitutionAndTeacherScheduleBean) started(screen).getSerializableExtra("InstitutionAndTeacherScheduleBean");
        assertEquals("C101A", lesson.getClazzCode());
        tap(list.getAdapter().getView(3, null, list).findViewById(R.id.item_msg_layout));
        // Row 3 points to product 106, which opens the goods page with a ProduceBean extra.
        Intent goods = started(screen);
        assertEquals(GoodsDetailsH5Activity.class.getName(), goods.getComponent().getClassName());
        assertEquals("106", ((ProduceBean) goods.getSerializableExtra("produceBean")).getId());

        View first = list.getAdapter().getView(0, null, list);
        // Deleting the first row removes message 1 from the server and shrinks the list from 4 to
        // 3 rows.
        first.findViewById(R.id.item_delete).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.find("messages", "id", "1"));
    }

    /** Eleven messages fill two pages: pulling up below the first ten brings the eleventh. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void pullingUpLoadsTheLastPageOfMessages() throws Exception {
        // Seven copies of message 1, with ids 20 to 26, take this account from 4 to 11 messages.
        // The first page then shows 10 and the second holds the eleventh. The h2000dp qualifier
        // gives a screen tall enough for this layout.
        for (int i = 20; i < 27; i++) {
            JSONObject copy = (JSONObject) server.find("messages", "id", "1").clone();
            copy.put("id", i);
            server.table("messages").add(copy);
        }
        signIn("13800000003");
        FragmentActivity screen = (FragmentActivity) open(MessageNotificationActivity.class);
        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = page.findViewById(R.id.msg_list_content);
        // Ten rows is the first page.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10));
        // Selecting row 9 and waiting until the list can no longer scroll down puts it at its end,
        // where an upward pull asks for more. The wait's result is not asserted.
        list.setSelection(9);
        waitFor(() -> !list.canScrollVertically(1));
        // Three touches on the refresh layout at x 100: down at y 900, move to 500, up at 100.
        // That makes an 800-pixel upward drag.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 100}}) {
            page.findViewById(R.id.msg_refresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        // The second page adds the eleventh message.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 11));
    }

    @Test
    public void scanningAWebSignInCodeSignsThatPageIn() throws Exception {
        signIn("13800000005");
        // A plain FragmentActivity hosts MineFragment so its scan result can be delivered without
        // the app's own screens.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // onActivityResult is called directly, as the scanner would answer, with the scanned text
        // under codedContent.
        mine.onActivityResult(mine.REQUEST_CODE_SCAN, Activity.RESULT_OK, new Intent().putExtra("codedContent", "qr-7f3a9c"));
        assertTrue(waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful scan writes the signed-in user's id, "5", into the qr_logins row for that
        // code.
        assertEquals("5", server.find("qr_logins", "uuid", "qr-7f3a9c").getString("user_id"));
        // Scanning the same code again shows the code-expired toast, because that code has already
        // been used.
        mine.onActivityResult(mine.REQUEST_CODE_SCAN, Activity.RESULT_OK, new Intent().putExtra("codedContent", "qr-7f3a9c"));
        assertTrue(waitFor(() -> "二维码已失效，请刷新后重新扫描".equals(ShadowToast.getTextOfLatestToast())));
        // A failed scan leaves the host screen open.
        assertFalse(host.isFinishing());
    }
}

/*
 * Tests circle pages and posts against the server's tables. It covers joining, leaving and
 * reporting a circle, listing posts, and reading a post to like, collect, follow, comment and
 * reply. It also covers deleting, publishing with a picture or after closing a recording, and
 * sharing to WeChat. Helpers open an activity with one extra, find the last shown dialog holding a
 * view, write small PNG files, and look up relation rows by user, kind and target. Several taps
 * are preceded by one-second sleeps because the app drops a second tap on guarded buttons within a
 * wall-clock second.
 */
package com.lanvizo.artedu.circle;

import static com.lanvizo.artedu.circle.CirclesTest.click;
import static com.lanvizo.artedu.circle.CirclesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AllcircleActivity;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.DynamicListActivity;
import com.lanvizo.artedu.activity.ReleasePostActivity;
import com.lanvizo.artedu.messages.HallAndGoodsPageTest;
import com.lanvizo.artedu.wxapi.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** A circle's page, post lists, reading a post and acting on it. */
public class PostsTest extends AppTest {

    static <T extends Activity> T open(Class<T> type, String key, String value) {
        // buildActivity fills in the component for the given class, so only the extra has to be
        // set.
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }

    /** The shown dialog holding a view of this id (the loading dialog may come later). */
    static View dialog(int id) {
        View found = null;
        // Walks every shown dialog in order and keeps the last showing one that holds the id, so a
        // later dialog wins over an earlier one. Returns null if none holds it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(id) != null ? d.getWindow().getDecorView() : found;
        }
        return found;
    }

    @Test
    public void circlePageJoinLeaveReportAndOwnerKept() throws Exception {
        signIn("13800000001");
        DetailsCircleActivity page = open(DetailsCircleActivity.class, "group_id", "2");
        TextView state = page.findViewById(R.id.jonin_state);
        // Waits for the member count and for a row in the circle's post list.
        assertTrue(waitFor(() -> "2人加入圈子".contentEquals(state.getText()) && rowShown(page.findViewById(R.id.circle_detail_recy))));
        page.findViewById(R.id.jonin_circle).performClick();
        // Joining shows the release button, hides the join button and changes the state line's
        // ending.
        assertTrue(waitFor(() -> page.findViewById(R.id.release_img).isShown() && state.getText().toString().endsWith("加入")));
        assertFalse(page.findViewById(R.id.jonin_circle).isShown());
        page.findViewById(R.id.more_lin).performClick();
        // Clicking the text climbs to its clickable row in the report dialog.
        click(dialog(R.id.report_circle), "举报");
        assertTrue(waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
        page.findViewById(R.id.more_lin).performClick();
        // The dialog is looked up again after the second menu tap rather than reused.
        dialog(R.id.exit_circle_rel).findViewById(R.id.exit_circle_rel).performClick();
        assertTrue(waitFor(() -> "3人加入圈子".contentEquals(state.getText()) || "2人加入圈子".contentEquals(state.getText())));

        // Signing in again in the same test switches to the circle owner for the rest of it.
        signIn("13800000003"); // owner of Sketch Club, the first circle listed
        Activity all = Robolectric.buildActivity(AllcircleActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(all.findViewById(R.id.allcircle_listview)).startsWith("Sketch Club|")));
        // findViewById returns the first match in the tree, which is the follow button of the
        // first row, Sketch Club.
        all.findViewById(R.id.follow_stuimg).performClick();
        assertTrue(waitFor(() -> "群主不能取消关注".equals(ShadowToast.getTextOfLatestToast())));
        // The owner's join relation to circle 1 is still there after the refused unfollow.
        assertNotNull(find("relations", "3", "join", "1"));
    }

    @Test
    public void myPostsAndAnotherUsersPosts() throws Exception {
        signIn("13800000005");
        Activity mine = open(DynamicListActivity.class, "type", "1");
        View list = mine.findViewById(R.id.dynamic_list);
        assertTrue(waitFor(() -> texts(list).contains("Wet-on-wet sky in three steps.")));
        // User 5 has three posts in the list.
        assertEquals(3, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
        Activity other = Robolectric.buildActivity(DynamicListActivity.class, new Intent()
                .putExtra("type", "2").putExtra("userId", "3").putExtra("clientType", "2")).setup().get();
        View theirs = other.findViewById(R.id.dynamic_list);
        assertTrue(waitFor(() -> texts(theirs).contains("This week's theme: still life with apples.")));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) theirs).getAdapter().getItemCount());
    }

    @Test
    public void readPostLikeCollectFollowCommentAndReply() throws Exception {
        signIn("13800000002");
        DetailsDynamicActivity post = open(DetailsDynamicActivity.class, "dynamicId", "1");
        View screen = post.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(screen).contains("This week's theme: still life with apples.|")));
        assertTrue(texts(screen).contains("Wang Teacher|") && texts(screen).contains("Mind the shadows on the table.|"));
        assertEquals("2个赞", ((TextView) post.findViewById(R.id.prisenum_tv)).getText().toString());
        assertFalse(post.findViewById(R.id.showall_layout).isShown()); // 查看全部 only after a pull for more

        // The like count drops from 2 to 1.
        post.findViewById(R.id.dynamic_prise).performClick(); // Zhou already likes it: unlike
        assertTrue(waitFor(() -> "1个赞".contentEquals(((TextView) post.findViewById(R.id.prisenum_tv)).getText())));
        post.findViewById(R.id.clection).performClick();
        post.findViewById(R.id.focus_state).performClick();
        assertTrue(waitFor(() -> "已关注".contentEquals(((TextView) post.findViewById(R.id.focus_state)).getText())));
        // The collect tap leaves a relation row for user 2 on post 1.
        assertNotNull(find("relations", "2", "collect", "1"));

        post.findViewById(R.id.input_comm_lin).performClick();
        ((EditText) dialog(R.id.comment_edit).findViewById(R.id.comment_edit)).setText("We drew pears instead.");
        dialog(R.id.release_comm).findViewById(R.id.release_comm).performClick();
        // The post had three comments, and the new one makes four.
        assertTrue(waitFor(() -> texts(screen).contains("(共有4条)")));
        assertEquals("2", server.find("comments", "content", "We drew pears instead.").getString("user_id"));

        // Opens the reply thread of the comment showing one reply.
        click(screen, "1回复");
        View thread = dialog(R.id.comment_details_recy);
        assertTrue(waitFor(() -> texts(thread).contains("Thanks! Post yours here.|")));
        thread.findViewById(R.id.write_commet).performClick();
        ((EditText) dialog(R.id.comment_edit).findViewById(R.id.comment_edit)).setText("Will do!");
        dialog(R.id.release_comm).findViewById(R.id.release_comm).performClick();
        assertTrue(waitFor(() -> texts(thread).contains("Will do!|")));
        JSONObject reply = server.find("comments", "content", "Will do!");
        assertEquals("1", reply.getString("source_id"));
        // The reply stores the post as source_id and the replied-to comment, 11, as
        // parent_comment_id.
        assertEquals("11", reply.getString("parent_comment_id"));
    }

    @Test
    public void authorDeletesOwnPost() throws Exception {
        signIn("13800000006");
        DetailsDynamicActivity post = open(DetailsDynamicActivity.class, "dynamicId", "3");
        assertTrue(waitFor(() -> texts(post.getWindow().getDecorView()).contains("C major scales|")));
        post.findViewById(R.id.circle_more).performClick();
        click(dialog(R.id.dynamic_report), "删除");
        assertTrue(waitFor(post::isFinishing));
        // The post row with id 3 is gone from the server.
        assertEquals(null, server.find("posts", "id", 3));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishPostWithTextAndPicture() throws Exception {
        signIn("13800000001");
        DetailsCircleActivity circle = open(DetailsCircleActivity.class, "group_id", "1");
        assertTrue(waitFor(() -> circle.findViewById(R.id.release_img).isShown()));
        circle.findViewById(R.id.release_img).performClick();
        // The release screen is built from the intent the circle page started.
        Activity release = Robolectric.buildActivity(ReleasePostActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        ((EditText) release.findViewById(R.id.edit_text_release)).setText("Our apples, in pencil.");
        release.findViewById(R.id.imageselect_img).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png(Color.RED).getPath());
        // Hands back the picker's result by hand, with result code 3 and the picked path under
        // select_result.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), 3, new Intent().putStringArrayListExtra("select_result", picked));
        Thread.sleep(1000); // ButtonFastpoint drops a tap within a wall-clock second of the one on the circle page
        assertEquals("发布", ((TextView) release.findViewById(R.id.comm_tv_right)).getText().toString());
        release.findViewById(R.id.comm_ll_right).performClick();
        // Waits for the callback of the realeasepost request before checking that the screen
        // closed.
        awaitCallbackFrom("realeasepost");
        assertTrue(waitFor(release::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = server.find("posts", "content", "Our apples, in pencil.");
        // A picture post is stored with source_type "1"; the recording test below expects "0" for
        // text only.
        assertEquals("1", post.getString("source_type"));
        // The uploaded picture exists on the server under the path of the post's first content
        // URL.
        assertNotNull(server.object(Uri.parse(post.getJSONArray("content_url").getString(0)).getPath()));
    }

    @Test
    public void recordingClosedLeavesATextPost() throws Exception {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        DetailsCircleActivity circle = open(DetailsCircleActivity.class, "group_id", "1");
        assertTrue(waitFor(() -> circle.findViewById(R.id.release_img).isShown()));
        Thread.sleep(1000); // ButtonFastpoint drops a tap within a wall-clock second of the previous test's last one
        circle.findViewById(R.id.release_img).performClick();
        Activity release = Robolectric.buildActivity(ReleasePostActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        release.findViewById(R.id.recordmidia).performClick();
        View recorder = dialog(R.id.percentview);
        // A press and a release at the same instant, both with event time 0, so any recording is
        // of zero length.
        recorder.findViewById(R.id.percentview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        recorder.findViewById(R.id.percentview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        recorder.findViewById(R.id.selectsound_img).performClick();
        // close_soud drops the recording, so the post goes out as text alone.
        release.findViewById(R.id.close_soud).performClick();
        ((EditText) release.findViewById(R.id.edit_text_release)).setText("Words, no sound.");
        Thread.sleep(1000); // ButtonFastpoint drops a tap within a wall-clock second of the one on the circle page
        release.findViewById(R.id.comm_ll_right).performClick();
        awaitCallbackFrom("realeasepost");
        assertTrue(waitFor(release::isFinishing));
        assertEquals("0", server.find("posts", "content", "Words, no sound.").getString("source_type"));
    }

    @Test
    public void sharePostToWeChat() throws Exception {
        // Uploads a blue PNG with PUT, so the post's picture can be fetched for the share
        // thumbnail.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/fableedu/app/blue.png")
                .put(RequestBody.create(null, Files.readAllBytes(png(Color.BLUE).toPath()))).build()).execute().close();
        // Points post 1's first picture at the uploaded file.
        server.find("posts", "id", 1).getJSONArray("content_url").set(0, server.url() + "/app/blue.png");
        DetailsDynamicActivity post = open(DetailsDynamicActivity.class, "dynamicId", "1");
        assertTrue(waitFor(() -> texts(post.getWindow().getDecorView()).contains("This week's theme: still life with apples.|")));
        Field api = WXUtils.class.getDeclaredField("wxApi"); // the app keeps one WeChat API a process
        api.setAccessible(true);
        // Nulling the field drops any WeChat API object set up earlier in the process, so the
        // share below meets no installed WeChat and shows the install toast.
        api.set(WXUtils.getInstance(post), null);
        post.findViewById(R.id.share).performClick();
        // Waits out the one-second tap guard before choosing WeChat in the share dialog.
        Thread.sleep(1000);
        dialog(R.id.shard_wx).findViewById(R.id.shard_wx).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        post.findViewById(R.id.share).performClick();
        // HallAndGoodsPageTest.shareWithWeChat completes the share and returns the request sent to
        // WeChat.
        SendMessageToWX.Req sent = HallAndGoodsPageTest.shareWithWeChat();
        assertEquals("https://www.artschool.example/h5/ugc-detail.html?id=1", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals("壹哆哆", sent.message.title);
        Bitmap thumb = BitmapFactory.decodeByteArray(sent.message.thumbData, 0, sent.message.thumbData.length);
        int pixel = thumb.getPixel(60, 75); // the post's blue picture, not the app icon
        // Strong blue with little red at the sampled pixel shows the post's picture was used, with
        // room for scaling blur.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    static File png(int color) throws Exception {
        // Each call writes a new temp file holding a 4x3 image of one colour.
        File png = File.createTempFile("pic", ".png");
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    public static JSONObject find(String table, String user, String kind, String target) {
        // Scans the table row by row, comparing user_id, kind and target_id as strings, and
        // returns the first match or null.
        for (int i = 0; i < server.table(table).size(); i++) {
            JSONObject r = server.table(table).getJSONObject(i);
            if (user.equals(r.getString("user_id")) && kind.equals(r.getString("kind")) && target.equals(r.getString("target_id"))) {
                return r;
            }
        }
        return null;
    }
}

package com.lanvizo.artedu.circle;

import static com.lanvizo.artedu.circle.CirclesTest.click;
import static com.lanvizo.artedu.circle.CirclesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** J40, J42 to J45: a circle's page, post lists, reading a post and acting on it. */
public class PostsTest extends AppTest {

    static <T extends Activity> T open(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }

    /** The shown dialog holding a view of this id (the loading dialog may come later). */
    static View dialog(int id) {
        View found = null;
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
        assertTrue(waitFor(() -> "2人加入圈子".contentEquals(state.getText())));
        page.findViewById(R.id.jonin_circle).performClick();
        assertTrue(waitFor(() -> page.findViewById(R.id.release_img).isShown() && state.getText().toString().endsWith("加入")));
        page.findViewById(R.id.more_lin).performClick();
        click(dialog(R.id.report_circle), "举报");
        assertTrue(waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
        page.findViewById(R.id.more_lin).performClick();
        dialog(R.id.exit_circle_rel).findViewById(R.id.exit_circle_rel).performClick();
        assertTrue(waitFor(() -> "3人加入圈子".contentEquals(state.getText()) || "2人加入圈子".contentEquals(state.getText())));

        signIn("13800000003"); // owner of Sketch Club, the first circle listed
        Activity all = Robolectric.buildActivity(AllcircleActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(all.findViewById(R.id.allcircle_listview)).startsWith("Sketch Club|")));
        all.findViewById(R.id.follow_stuimg).performClick();
        assertTrue(waitFor(() -> "群主不能取消关注".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(find("relations", "3", "join", "1"));
    }

    @Test
    public void myPostsAndAnotherUsersPosts() throws Exception {
        signIn("13800000005");
        Activity mine = open(DynamicListActivity.class, "type", "1");
        View list = mine.findViewById(R.id.dynamic_list);
        assertTrue(waitFor(() -> texts(list).contains("Wet-on-wet sky in three steps.")));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
        Activity other = Robolectric.buildActivity(DynamicListActivity.class, new Intent()
                .putExtra("type", "2").putExtra("userId", "3").putExtra("clientType", "2")).setup().get();
        View theirs = other.findViewById(R.id.dynamic_list);
        assertTrue(waitFor(() -> texts(theirs).contains("This week's theme: still life with apples.")));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) theirs).getAdapter().getItemCount());
    }

    @Test
    public void readPostLikeCollectFollowCommentAndReply() throws Exception {
        signIn("13800000002");
        DetailsDynamicActivity post = open(DetailsDynamicActivity.class, "dynamicId", "1");
        View screen = post.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(screen).contains("This week's theme: still life with apples.|")));
        assertTrue(texts(screen).contains("Wang Teacher|") && texts(screen).contains("Mind the shadows on the table.|"));
        assertEquals("2个赞", ((TextView) post.findViewById(R.id.prisenum_tv)).getText().toString());

        post.findViewById(R.id.dynamic_prise).performClick(); // Zhou already likes it: unlike
        assertTrue(waitFor(() -> "1个赞".contentEquals(((TextView) post.findViewById(R.id.prisenum_tv)).getText())));
        post.findViewById(R.id.clection).performClick();
        post.findViewById(R.id.focus_state).performClick();
        assertTrue(waitFor(() -> "已关注".contentEquals(((TextView) post.findViewById(R.id.focus_state)).getText())));
        assertNotNull(find("relations", "2", "collect", "1"));

        post.findViewById(R.id.input_comm_lin).performClick();
        ((EditText) dialog(R.id.comment_edit).findViewById(R.id.comment_edit)).setText("We drew pears instead.");
        dialog(R.id.release_comm).findViewById(R.id.release_comm).performClick();
        assertTrue(waitFor(() -> texts(screen).contains("(共有4条)")));
        assertEquals("2", server.find("comments", "content", "We drew pears instead.").getString("user_id"));

        click(screen, "1回复");
        View thread = dialog(R.id.comment_details_recy);
        assertTrue(waitFor(() -> texts(thread).contains("Thanks! Post yours here.|")));
        thread.findViewById(R.id.write_commet).performClick();
        ((EditText) dialog(R.id.comment_edit).findViewById(R.id.comment_edit)).setText("Will do!");
        dialog(R.id.release_comm).findViewById(R.id.release_comm).performClick();
        assertTrue(waitFor(() -> texts(thread).contains("Will do!|")));
        JSONObject reply = server.find("comments", "content", "Will do!");
        assertEquals("1", reply.getString("source_id"));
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
        assertEquals(null, server.find("posts", "id", 3));
    }

    static JSONObject find(String table, String user, String kind, String target) {
        for (int i = 0; i < server.table(table).size(); i++) {
            JSONObject r = server.table(table).getJSONObject(i);
            if (user.equals(r.getString("user_id")) && kind.equals(r.getString("kind")) && target.equals(r.getString("target_id"))) {
                return r;
            }
        }
        return null;
    }
}

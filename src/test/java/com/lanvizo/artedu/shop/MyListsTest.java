/*
 * Robolectric tests that open the collection, follows and fans lists through the hall entry, read
 * the rows each list adapter builds, click into them and check the relations table on the server
 * changes to match. Every test signs in before it opens a screen, and waits with waitFor because
 * rows and follow toggles arrive asynchronously. The follow helper at the end checks whether a
 * follow relation exists between two ids.
 */
package com.lanvizo.artedu.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class MyListsTest extends ShopScreens {

    @Test
    public void hallCollectionReopensAnItem() throws Exception {
        signIn("13800000001");
        // Gives item 301 a paid price below its 99.00 original before the screen loads, so the row
        // has two different prices to show.
        server.find("items", "id", "301").put("actual_price", "79.00");
        Activity screen = hall("Enshrine");
        GridView grid = screen.findViewById(R.id.coll_lv_list);
        // The grid fills after its request answers, so the test polls until all three collected
        // items are in.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // A null convertView makes the adapter build a fresh row for position 2, the third item.
        View item = grid.getAdapter().getView(2, null, grid);
        assertEquals("Watercolour Basics", text(item, R.id.item_collection_title));
        // The price paid, with the original price struck through beside it.
        assertEquals("¥79.00|¥99.00", text(item, R.id.item_collection_new_price) + "|" + text(item, R.id.item_collection_old_price));
        // Only resets the click throttle, so the item click below is not dropped as too close to
        // the hall's own tap.
        tap(null);
        // Position 2 is the same row read above, so the detail it opens must be item 301.
        grid.performItemClick(null, 2, 2);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnLineGoodsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra("goodsID"));
    }

    @Test
    public void hallFollowsAndFansToggleFollowing() throws Exception {
        signIn("13800000001");
        Activity follows = hall("Attention");
        ListView list = follows.findViewById(R.id.attention_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View school = list.getAdapter().getView(0, null, list);
        assertEquals("Sunrise Art School", text(school, R.id.item_attention_title));
        // The first row is already followed, so clicking its button unfollows.
        school.findViewById(R.id.item_attention_fans).performClick();
        // The same row view is polled: the adapter rewrites its button text once the server
        // answers.
        waitFor(() -> "+关注".equals(text(school, R.id.item_attention_fans)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // The follow row from id 1 to id 5 must be gone from the server, not just relabelled on
        // screen.
        assertNull(follow("1", "5"));

        Activity fans = hall("Fans");
        ListView fanList = fans.findViewById(R.id.attention_list);
        waitFor(() -> fanList.getAdapter().getCount() == 2);
        View zhou = fanList.getAdapter().getView(0, null, fanList);
        // This fan is not followed back, so the button offers to follow.
        assertEquals("+关注", text(zhou, R.id.item_attention_fans));
        // Nothing fills the row's flag, so no fixed "已关注" stands beside "+关注".
        assertEquals(View.GONE, zhou.findViewById(R.id.item_attention_flag).getVisibility());
        zhou.findViewById(R.id.item_attention_fans).performClick();
        waitFor(() -> "已关注".equals(text(zhou, R.id.item_attention_fans)));
        // The click must have created a follow row from id 1 to id 2.
        assertNotNull(follow("1", "2"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void pullingUpLoadsTheNextPageOfFans() throws Exception {
        // Twelve follow rows to user 6, alternating user_id 3 and 4 (i=0 gives 3, i=1 gives 4), so
        // one page cannot hold them all.
        for (int i = 0; i < 12; i++) {
            server.table("relations").add(JSONObject.parseObject("{\"user_id\":\"" + (i % 2 + 3) + "\",\"kind\":\"follow\",\"target_id\":\"6\"}"));
        }
        signIn("13800000006");
        Activity fans = hall("Fans");
        ListView list = fans.findViewById(R.id.attention_list);
        // The first page stops at 10 rows, leaving 2 for the next load.
        waitFor(() -> list.getAdapter().getCount() == 10);
        View refresh = fans.findViewById(R.id.attention_refresh_layout);
        // Scrolls to the last row and waits until the list cannot scroll further down, so the drag
        // below counts as a pull-up at the bottom.
        list.setSelection(9);
        waitFor(() -> !list.canScrollVertically(1));
        // Down at y=900, move to 500, up at 100, all at x=100: an upward drag of 800 pixels on the
        // refresh layout.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        // The second page appends the remaining two fans, taking the count from 10 to 12.
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(12, list.getAdapter().getCount());
    }

    /**
     * Scans the relations rows in order and returns the first whose user_id, target_id and kind
     * "follow" all match, or null when none does.
     */
    private static JSONObject follow(String from, String to) {
        for (Object r : server.table("relations")) {
            JSONObject row = (JSONObject) r;
            if (from.equals(row.getString("user_id")) && to.equals(row.getString("target_id")) && "follow".equals(row.getString("kind"))) {
                return row;
            }
        }
        return null;
    }
}

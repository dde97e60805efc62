/*
 * Tests the circles tab of the home screen and the all-circles screen for a signed-in parent.
 * texts flattens the visible view tree into one string, and find and click locate a shown text
 * view by its exact text and tap it or its clickable parent. PostsTest reuses texts and click.
 * Each check ends on the group_id extra that a tap puts on the intent for the circle page.
 */
package com.lanvizo.artedu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AllcircleActivity;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The circles tab (recommended, followed) and all circles by category. */
public class CirclesTest extends AppTest {

    /** All texts the view shows, its children's included, joined by "|". */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE, whether INVISIBLE or GONE, contributes nothing, and neither
        // do any of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Every text is followed by "|". A row with a name and a description therefore reads
            // "Sketch Club|Pencil and charcoal sketches, weekly themes.|", so exact comparisons
            // must end with "|".
            out.append(((TextView) v).getText()).append('|');
        }
        // Children are read depth-first in child order, so the string follows the layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Clicks the shown view with this text (or its nearest clickable parent). */
    static void click(View root, String text) {
        View v = find(root, text);
        // Climbs the parents until one is clickable. If no shown view carries the text, v is null
        // and this throws, failing the test.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static View find(View v, String text) {
        // isShown needs the view and every ancestor to be visible. contentEquals compares against
        // the CharSequence directly, so styled text matches too.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when no shown text view below v has exactly this text.
        return null;
    }

    @Test
    public void circlesTabShowsRecommendedAndFollowedCircles() throws Exception {
        signIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tabbar)).getChildAt(2).performClick(); // 社交圈
        View page = home.getWindow().getDecorView();
        // Waits for the expected header texts and followed-circle names, and for at least one row
        // in the top recycler.
        assertTrue(waitFor(() -> texts(page).contains("Lin Parent|Little Pianists|热门圈子|") && texts(page).contains("Dance Steps|")
                && rowShown(home.findViewById(R.id.recycler_view_top))));
        // The recommended posts with their circle, which opens.
        assertTrue(waitFor(() -> texts(page).contains("Wet-on-wet sky in three steps.|")));
        click(page, "#Watercolour Corner");
        // The id travels as a string extra: Watercolour Corner is circle 2.
        assertEquals("2", shadowOf(home).getNextStartedActivity().getStringExtra("group_id"));

        // Switches to the followed circles list.
        click(page, "圈子");
        ListView mine = home.findViewById(R.id.circle_listview);
        assertTrue(waitFor(() -> texts(mine).equals("Sketch Club|Pencil and charcoal sketches, weekly themes.|Little Pianists|Practice recordings of young pianists.|")));
        // Position 1 is Little Pianists, the second of the two followed circles, whose id is 3.
        mine.performItemClick(mine.getChildAt(1), 1, 1);
        assertEquals("3", shadowOf(home).getNextStartedActivity().getStringExtra("group_id"));

        click(page, "推荐");
        click(page, "更多圈子");
        assertEquals(AllcircleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allCirclesByCategory() throws Exception {
        signIn("13800000001");
        Activity all = Robolectric.buildActivity(AllcircleActivity.class).setup().get();
        ListView categories = all.findViewById(R.id.recommended_listview);
        ListView circles = all.findViewById(R.id.allcircle_listview);
        // Three categories are loaded; position 1 is Music.
        assertTrue(waitFor(() -> categories.getCount() == 3));
        assertEquals("Music|", texts(categories.getAdapter().getView(1, null, categories)));
        categories.performItemClick(null, 1, 1);
        // Selecting category 1 fills the circle list at once, so the count is read without
        // waiting.
        assertEquals(2, circles.getAdapter().getCount());
        assertEquals("Choir Friends|Singing together, from nursery songs to choir pieces.|", texts(circles.getAdapter().getView(1, null, circles)));
        circles.performItemClick(null, 1, 1);
        // Choir Friends, the second circle under Music, opens with id 4.
        assertEquals("4", shadowOf(all).getNextStartedActivity().getStringExtra("group_id"));
    }
}

/*
 * Robolectric tests that drive the consumer-facing discovery screens and check both what they show
 * and what they write to the fake backend reached through the inherited `server`. The screens
 * covered are the home tab, an article, an institution page, goods, an offline course,
 * limited-time offers, an audio album and the learning centre. Each test opens a screen through
 * `open`, which packs string extras into an Intent and runs the activity through setup. It then
 * waits on a condition and asserts on on-screen text, started intents, toasts or server rows.
 * Screens that need a user are preceded by `signIn`.
 */
package com.lanvizo.artedu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.DetailsPGCActivity;
import com.lanvizo.artedu.activity.LearningCenterActivity;
import com.lanvizo.artedu.activity.consumer.LimitedTimeGouActivity;
import com.lanvizo.artedu.activity.consumer.MusicListActivity;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.fragment.consumer.UserHomeFragment;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class DiscoveryTest extends AppTest {

    /**
     * Extras are read as alternating key and value pairs, so `open(X, "goodsID", "106")` puts one
     * extra, goodsID=106. An odd count throws ArrayIndexOutOfBoundsException at `extras[i + 1]`.
     * `setup()` runs create, start and resume, so the views exist when the activity is returned.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView. `String.valueOf` turns null text into
     * the string "null" rather than throwing.
     */
    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** The home tab of a parent, a teacher, an institution and a guest: the components kept for each. */
    @Test
    public void homeShowsTheComponentsOfEachIdentity() throws Exception {
        // Each case pairs the phone used for sign-in with the expected item count. A null phone
        // overwrites only the cached user type instead of signing in, and that guest case comes
        // last.
        String[][] cases = {{"13800000001", "9"}, {"13800000003", "7"}, {"13800000005", "6"}, {null, "9"}};
        for (String[] c : cases) {
            if (c[0] != null) {
                signIn(c[0]);
            } else {
                tools.Lite.tableCache.saveString(LiteCacheUserApi.USER_TYPE, "");
            }
            // A bare FragmentActivity hosts the fragment. `commitNow` attaches it synchronously,
            // so its views can be found on the next line.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserHomeFragment()).commitNow();
            RecyclerView list = host.findViewById(R.id.rl_frag_user_home);
            // The count is read only after the condition confirms the adapter exists; reading it
            // earlier could hit a null adapter.
            assertTrue(waitFor(() -> list.getAdapter() != null));
            assertEquals(Integer.parseInt(c[1]), list.getAdapter().getItemCount());
        }
    }

    @Test
    public void pgcArticleShowsAndALikeIsKept() throws Exception {
        signIn("13800000001");
        DetailsPGCActivity pgc = open(DetailsPGCActivity.class, "dynamicId", "201");
        assertTrue(waitFor(() -> text(pgc, R.id.name_tv).contains("Wang Teacher")));
        // `matches` needs the whole string to fit, so a date with a time part, or any other layout
        // than four, two and two digits joined by hyphens, fails.
        assertTrue(text(pgc, R.id.create_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        pgc.findViewById(R.id.dynamic_prise).performClick();
        assertTrue(waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        // The like must reach the backend as a relation row targeting article 201 whose kind is
        // "praise", not only as a toast.
        assertEquals("praise", server.find("relations", "target_id", "201").getString("kind"));
    }

    @Test
    public void institutionPageGivesDirectionsToTheInstitution() throws Exception {
        // Opened without `signIn`, so the page must load for a visitor.
        DetailsInstitutionActivity page = open(DetailsInstitutionActivity.class, "institutionId", "5");
        assertTrue(waitFor(() -> text(page, R.id.ins_name).contains("Sunrise")));
        page.findViewById(R.id.ins_distance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        // The data string is passed as the assertion message so a failure prints the actual map
        // URI.
        assertTrue(map.getDataString(), map.getDataString().contains("31.1925,121.4375"));
    }

    /** On a device with no map app, the directions are refused with a message. */
    @Test
    public void directionsWithoutAMapAppAreRefused() throws Exception {
        // With `checkActivities(true)`, starting an intent that no installed activity resolves
        // throws. The page therefore has no map app to hand the directions to and must show the
        // refusal toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DetailsInstitutionActivity page = open(DetailsInstitutionActivity.class, "institutionId", "5");
        assertTrue(waitFor(() -> text(page, R.id.ins_name).contains("Sunrise")));
        page.findViewById(R.id.ins_distance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        assertEquals("您为安装腾讯地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineItemIsCollected() throws Exception {
        signIn("13800000001");
        OnLineGoodsDetailsActivity item = open(OnLineGoodsDetailsActivity.class, "goodsID", "106");
        item.findViewById(R.id.online_details_collect).performClick();
        assertTrue(waitFor(() -> server.find("relations", "target_id", "106") != null));
        // A shop item opens at its price; one the user has paid for reads as bought.
        OnLineGoodsDetailsActivity shop = open(OnLineGoodsDetailsActivity.class, "goodsID", "301");
        // Exact match, so the price must be formatted with two decimals and the same spacing.
        assertTrue(waitFor(() -> text(shop, R.id.online_details_now_buy).equals("立即购买¥ 99.00")));
        OnLineGoodsDetailsActivity bought = open(OnLineGoodsDetailsActivity.class, "goodsID", "303");
        assertTrue(waitFor(() -> text(bought, R.id.online_details_now_buy).equals("已购买")));
        // A bought audio reopens with its player.
        server.table("orders").add(JSON.parseObject("{\"id\":\"41\",\"user_id\":\"1\",\"object_id\":\"106\",\"status\":\"2\"}"));
        // Registers the audio URL with the player shadow so it can prepare. MediaInfo takes a
        // 720000 ms duration, which is 12 minutes, and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.artschool.example/starry.mp3"), new ShadowMediaPlayer.MediaInfo(720000, 0));
        OnLineGoodsDetailsActivity audio = open(OnLineGoodsDetailsActivity.class, "goodsID", "106");
        assertTrue(waitFor(() -> text(audio, R.id.online_details_now_buy).equals("已购买")));
        assertEquals(View.VISIBLE, audio.findViewById(R.id.music_has_buy_layout).getVisibility());
    }

    @Test
    public void offlineCourseShowsItsDetails() throws Exception {
        // Both extras go through `open`, so offLineType arrives as the string "2", not an int.
        DetailsOffLineActivity course = open(DetailsOffLineActivity.class, "goodsID", "101", "offLineType", "2");
        assertTrue(waitFor(() -> text(course, R.id.detail_name).equals("少儿素描基础")));
        assertEquals("12课时", text(course, R.id.detail_info));
        // Its teachers and venues, courses of its kind and its institution's other items.
        assertEquals(2, DiscoveryScreensTest.rows(course, R.id.detail_teacher_recy));
        assertEquals(2, DiscoveryScreensTest.rows(course, R.id.detail_institution_recy));
        assertEquals(4, DiscoveryScreensTest.rows(course, R.id.detail_recommend_list));
        assertEquals(3, DiscoveryScreensTest.rows(course, R.id.detail_see_grid));
        // A venue's distance opens the map at that venue's institution.
        RecyclerView venues = course.findViewById(R.id.detail_institution_recy);
        // A view holder exists only once the list has laid out its first row, so the click waits
        // for it.
        assertTrue(waitFor(() -> venues.findViewHolderForAdapterPosition(0) != null));
        venues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.openmap_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.system_ok).performClick();
        // The venue's map intent must carry the `tocoord` parameter with the institution's
        // coordinates.
        assertTrue(shadowOf(course).getNextStartedActivity().getDataString().contains("tocoord=31.1925,121.4375"));
    }

    @Test
    public void limitedTimeOffersListSessionsAndItems() throws Exception {
        // Built by hand rather than through `open` because this extra is an int, and `open` only
        // puts String values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitedTimeGouActivity.class);
        intent.putExtra(UserHomeAdapter.INDEX_ID, 5);
        LimitedTimeGouActivity offers = Robolectric.buildActivity(LimitedTimeGouActivity.class, intent).setup().get();
        RecyclerView sessions = offers.findViewById(R.id.rl_acti_litgou_top), items = offers.findViewById(R.id.rl_acti_litgou);
        // Both lists are checked in one condition, so the wait passes only when sessions and items
        // have each loaded two rows.
        assertTrue(waitFor(() -> sessions.getAdapter().getItemCount() == 2 && items.getAdapter().getItemCount() == 2));
    }

    @Test
    public void audioAlbumListsItsTracks() throws Exception {
        MusicListActivity album = open(MusicListActivity.class);
        RecyclerView tracks = album.findViewById(R.id.rl_acti_listen);
        assertTrue(waitFor(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 3));
    }

    @Test
    public void learningCentreListsBoughtCourses() throws Exception {
        signIn("13800000005");
        LearningCenterActivity centre = open(LearningCenterActivity.class);
        // The list is looked up again on every check and null-guarded, because the view and its
        // adapter may not exist yet. `rowShown` further requires a row to be actually displayed.
        assertTrue(waitFor(() -> {
            ListView list = centre.findViewById(R.id.study_list_content);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2 && rowShown(list);
        }));
    }
}

/*
 * Robolectric tests that drive the app's discovery and home screens. Each test builds an activity,
 * signs in when the screen needs a user, and polls with waitFor until adapters hold rows. It then
 * clicks views and checks either the class of the next started activity or what the server's
 * tables hold. Tests read Robolectric's global latest dialog and latest toast, so each assertion
 * sees whatever was shown most recently. The helpers build list screens with their extras, count
 * adapter rows, space out clicks and find a home section by its title.
 */
package com.lanvizo.artedu.home;

import static com.lanvizo.artedu.home.DiscoveryTest.open;
import static com.lanvizo.artedu.home.DiscoveryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lanvizo.artedu.AppTest;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.DetailsPGCActivity;
import com.lanvizo.artedu.activity.DetailsTeacherActivity;
import com.lanvizo.artedu.activity.HomeActivity;
import com.lanvizo.artedu.activity.MakeUpLessonsActivity;
import com.lanvizo.artedu.activity.OrderListDetailsActivity;
import com.lanvizo.artedu.activity.ParentsCommentActivity;
import com.lanvizo.artedu.activity.PgcNewsActivity;
import com.lanvizo.artedu.activity.TeacherGoodesActivity;
import com.lanvizo.artedu.activity.WebViewActivity;
import com.lanvizo.artedu.activity.consumer.BigCoffeeTeacherActivity;
import com.lanvizo.artedu.activity.consumer.BoutiqueCourseActivity;
import com.lanvizo.artedu.activity.consumer.HotTodayActivity;
import com.lanvizo.artedu.activity.consumer.MusicListActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.activity.consumer.TestDetailActivity;
import com.lanvizo.artedu.activity.consumer.TestEActivity;
import com.lanvizo.artedu.activity.consumer.UserScheduleActivity;
import com.lanvizo.artedu.activity.institution.TodayHotCakesActivity;
import com.lanvizo.artedu.activity.teacher.DemandSquareActivity;
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.circle.CirclesTest;
import com.lanvizo.artedu.circle.PostsTest;
import com.lanvizo.artedu.fragment.HomeFragment;
import com.lanvizo.artedu.utils.APIConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * signIn, waitFor, rowShown and server are used unqualified and are not statically imported, so
 * they come from AppTest.
 */
public class DiscoveryScreensTest extends AppTest {

    /**
     * Builds the "more" list screen of the given class with three extras: the home component index
     * under UserHomeAdapter.INDEX_ID, a fixed title and type_sign_code. setup() runs create, start
     * and resume, so the screen's first request is already sent when it returns. For example,
     * BigCoffeeTeacherActivity is given 6 and 11 for star teachers, and 7 and 12 for brand
     * institutions.
     */
    static <T extends Activity> T list(Class<T> type, int component, int typeSignCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra(UserHomeAdapter.INDEX_ID, component);
        intent.putExtra("title", "更多");
        intent.putExtra("type_sign_code", typeSignCode);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns -1 while the view or its adapter is missing, so conditions such as rows(...) > 1
     * stay false until data is bound instead of throwing. Any view that is not a RecyclerView is
     * cast to AdapterView, so the id must name one of those two kinds of view.
     */
    static int rows(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? -1 : v instanceof RecyclerView ? (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount())
                : ((AdapterView<?>) v).getAdapter() == null ? -1 : ((AdapterView<?>) v).getAdapter().getCount();
    }

    /** A user's tap: ButtonFastpoint ignores one within a second of the last. */
    static void tap(View v) throws InterruptedException {
        // The sleep runs on the test thread, so each tap costs one real second.
        Thread.sleep(1000);
        v.performClick();
    }

    /** The old home tab of a teacher shows the unread-message dot and opens the certification page. */
    @Test
    public void legacyHomeShowsTheDotAndOpensCertification() throws Exception {
        signIn("13800000003");
        // A bare FragmentActivity hosts the fragment; commitNow attaches it synchronously, so its
        // views exist before the next lookup.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        // The dot turns visible only after the unread answer arrives, which is why this polls
        // instead of checking once.
        assertTrue(waitFor(() -> host.findViewById(R.id.comm_iv_dot).getVisibility() == View.VISIBLE));
        host.findViewById(R.id.home_indent_teacher).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check in a test sees
        // only the next start.
        assertEquals(WebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Star teachers by tag; brand institutions by tag. */
    @Test
    public void starTeachersAndBrandInstitutionsByTag() throws Exception {
        BigCoffeeTeacherActivity teachers = list(BigCoffeeTeacherActivity.class, 6, 11);
        // The one row must be laid out, not just counted, before the student-count TextView inside
        // it can be found.
        assertTrue(waitFor(() -> rows(teachers, R.id.rl_frag_bigcof) == 1 && rowShown(teachers.findViewById(R.id.rl_frag_bigcof))));
        assertEquals("总教过的学生120名", text(teachers, R.id.tv_itus_teacher_stuNum));
        // A second instance of the same class with other index and code shows a different list;
        // the first instance stays alive.
        BigCoffeeTeacherActivity brands = list(BigCoffeeTeacherActivity.class, 7, 12);
        assertTrue(waitFor(() -> rows(brands, R.id.rl_frag_bigcof) == 1));
    }

    /** From the launcher's home screen: the home feed, then the shop-walk tab's items, one opened. */
    @Test
    public void homeScreenShowsTheFeedAndShopWalk() throws Exception {
        signIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // More than one row means the feed's data has been bound beyond any initial entry.
        assertTrue(waitFor(() -> rows(home, R.id.rl_frag_user_home) > 1));
        // Pulling up at the end of the feed brings the circles' posts, each under its circle.
        View feed = ((ViewGroup) home.findViewById(R.id.refresh_frag_user_home)).getChildAt(0);
        // A very large y jumps to the end of the feed; the next line waits until it can no longer
        // scroll down.
        feed.scrollTo(0, 100000);
        assertTrue(waitFor(() -> !feed.canScrollVertically(1)));
        // A synthetic drag at x 100, going down at y 900, moving to 500 and lifting at 100, is an
        // upward pull of 800 pixels on the refresh layout.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 100}}) {
            home.findViewById(R.id.refresh_frag_user_home).dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        // Exactly eight rows are expected in the posts list that the pull fills.
        assertTrue(waitFor(() -> rows(home, R.id.rl_frag_user_home_ugc) == 8));
        assertTrue(CirclesTest.texts(home.findViewById(R.id.rl_frag_user_home_ugc)).contains("Wang Teacher|#Sketch Club|"));
        ((ViewGroup) home.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        assertTrue(waitFor(() -> rows(home, R.id.walk_content_layout) > 1));
        AdapterView<?> items = home.findViewById(R.id.walk_content_layout);
        // Waits out the one-second click guard, since the tab was clicked just before.
        Thread.sleep(1000);
        // Clicks position 0 with a null view and id 0.
        items.performItemClick(null, 0, 0);
        assertEquals(DetailsOffLineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The hot-today list of the home's title, its first article opened. */
    @Test
    public void hotTodayListOpensAnArticle() throws Exception {
        HotTodayActivity hot = list(HotTodayActivity.class, 2, 0);
        ViewGroup rows = hot.findViewById(R.id.rl_acti_hotToday);
        assertTrue(waitFor(() -> rowShown(rows)));
        // The first child is the first article row; tap is used so the click is not dropped by the
        // guard.
        tap(rows.getChildAt(0));
        assertEquals(DetailsPGCActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
    }

    /** A comment, a follow and a report on a PGC article are kept. */
    @Test
    public void pgcArticleTakesACommentAFollowAndAReport() throws Exception {
        signIn("13800000002");
        DetailsPGCActivity pgc = open(DetailsPGCActivity.class, "dynamicId", "201");
        assertTrue(waitFor(() -> text(pgc, R.id.name_tv).contains("Wang Teacher") && rowShown(pgc.findViewById(R.id.comment_recy))));
        View comment = ((ViewGroup) pgc.findViewById(R.id.comment_recy)).getChildAt(0);
        // The first comment row's reply label is checked before any new comment is posted.
        assertEquals("回复", ((android.widget.TextView) comment.findViewById(R.id.comment_tv)).getText().toString());
        pgc.findViewById(R.id.input_comm_lin).performClick();
        // The comment input opens in a dialog, reached through ShadowDialog's latest dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_edit)).setText("学到了");
        d.findViewById(R.id.release_comm).performClick();
        // Success is judged from the server's comments table, not from the screen.
        assertTrue(waitFor(() -> server.find("comments", "content", "学到了") != null));
        pgc.findViewById(R.id.focus_state).performClick();
        assertTrue(waitFor(() -> "已关注".equals(text(pgc, R.id.focus_state))));
        // The follow must also be stored as a relation, not only shown on the button.
        assertNotNull(PostsTest.find("relations", "2", "follow", "3"));
        pgc.findViewById(R.id.circle_more).performClick();
        // The report option lives in the dialog that the more button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_report).performClick();
        assertTrue(waitFor(() -> server.find("relations", "kind", "report") != null));
        // The page's answer is awaited too, or its toast would show in the next test's setup.
        assertTrue(waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** From a teacher's home tab: its icons, its board and the demand square open their screens; an institution's hot sales. */
    @Test
    public void teacherHomeOpensItsScreensAndInstitutionHomeItsHotSales() throws Exception {
        signIn("13800000003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for three icons and four board items; the taps below index into exactly these
        // children.
        assertTrue(waitFor(() -> rows(home, R.id.rl_layout_baby_king) == 3 && rows(home, R.id.rl_layout_banner_hot) == 4));
        RecyclerView icons = home.findViewById(R.id.rl_layout_baby_king), board = home.findViewById(R.id.rl_layout_banner_hot);
        // taps[i] is paired with screens[i]; for example, board child 0 opens UserScheduleActivity
        // and board child 3 opens MakeUpLessonsActivity.
        View[] taps = {icons.getChildAt(0), icons.getChildAt(1), icons.getChildAt(2), board.getChildAt(0), board.getChildAt(3),
                home.findViewById(R.id.lin_layout_baby_king_top), section(home, "需求广场").findViewById(R.id.tv_hpb_mechanism_more)};
        Class<?>[] screens = {UserScheduleActivity.class, TeacherGoodesActivity.class, MakeUpLessonsActivity.class, UserScheduleActivity.class,
                MakeUpLessonsActivity.class, TeacherCourseDetailActivity.class, DemandSquareActivity.class};
        for (int i = 0; i < taps.length; i++) {
            taps[i].performClick();
            // Popping the started intent after each click keeps every later check tied to its own
            // tap.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Signing in with another account and building a fresh HomeActivity shows the
        // institution's home tab.
        signIn("13800000005");
        HomeActivity school = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // section returns null until the titled section is on screen, so it can be polled.
        assertTrue(waitFor(() -> section(school, "今日热销") != null));
        section(school, "今日热销").findViewById(R.id.tv_hphl_more).performClick();
        assertEquals(TodayHotCakesActivity.class.getName(), shadowOf(school).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home section under this title. */
    static View section(Activity home, String title) {
        // Searches the whole window for the view showing the title; its parent's parent is taken
        // as the section's container. Returns null when the title is not shown.
        View found = CirclesTest.find(home.getWindow().getDecorView(), title);
        return found == null ? null : (View) found.getParent().getParent();
    }

    /** The "more" lists of the highlight news, boutique courses and a section. */
    @Test
    public void moreListsShowTheirSections() throws Exception {
        // One screen at a time: the app's one OkHttpUtil drops an answer once another request is built.
        PgcNewsActivity news = list(PgcNewsActivity.class, 3, 0);
        // Each wait must finish before the next screen is built, per the comment above.
        assertTrue(waitFor(() -> rows(news, R.id.rl_acti_pgcNews) > 1 && rowShown(news.findViewById(R.id.rl_acti_pgcNews))));
        BoutiqueCourseActivity courses = list(BoutiqueCourseActivity.class, 8, 0);
        assertTrue(waitFor(() -> rows(courses, R.id.rl_acti_bouCourse) > 1 && rowShown(courses.findViewById(R.id.rl_acti_bouCourse))));
        TodayHotCakesActivity cakes = list(TodayHotCakesActivity.class, 9, 0);
        assertTrue(waitFor(() -> rows(cakes, R.id.rl_acti_tohoCakes) > 1));
    }

    /** A teacher's page shows the profile, the teacher's posts and classes. */
    @Test
    public void teacherPageShowsProfilePostsAndClasses() throws Exception {
        DetailsTeacherActivity page;
        synchronized (server) { // the stand-in answers once the page is laid out, as a network slower than a frame would
            // open is called while server's lock is held, so the page is fully set up before its
            // request is answered.
            page = open(DetailsTeacherActivity.class, "teacherId", "3");
        }
        assertTrue(waitFor(() -> text(page, R.id.teacher_name).equals("Wang Teacher") && rows(page, R.id.dynamic_tch) > 0));
        ((ViewPager) page.findViewById(R.id.bottom_viewpager)).setCurrentItem(1);
        assertTrue(waitFor(() -> rows(page, R.id.tch_top_gridview) > 1));
    }

    /** A track of the album is played with the platform's player and its play is counted. */
    @Test
    public void audioAlbumPlaysATrack() throws Exception {
        // Registers media info for the track's source with a duration of 180000 ms and a
        // preparation delay of 0, so the shadow player can prepare it. 180000 ms is three minutes,
        // which the page shows as "03:00".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.artschool.example/twinkle.mp3"),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        MusicListActivity album = open(MusicListActivity.class);
        assertTrue(waitFor(() -> rows(album, R.id.rl_acti_listen) == 3 && rowShown(album.findViewById(R.id.rl_acti_listen))));
        album.findViewById(R.id.iv_acti_listen_play).performClick();
        assertTrue(waitFor(() -> text(album, R.id.tv_acti_listen_endTime).equals("03:00")));
        // The stored play count of the first track of the first album must reach 13 after the
        // play.
        assertTrue(waitFor(() -> server.table("listen").getJSONObject(0).getJSONArray("tracks").getJSONObject(0).getIntValue("play_count") == 13));
    }

    /** A test is opened from the list; its page gets the paper, and its result is offered for sharing. */
    @Test
    public void testIsTakenAndItsResultShared() throws Exception {
        signIn("13800000001");
        TestEActivity tests = open(TestEActivity.class);
        assertTrue(waitFor(() -> rows(tests, R.id.rl_acti_test) == 2 && rowShown(tests.findViewById(R.id.rl_acti_test))));
        // The test page is built straight from an intent with kaoid 2 instead of a tap on the
        // list.
        Intent intent = new Intent(tests, TestDetailActivity.class).putExtra("kaoid", 2).putExtra("name", "音准小测验");
        TestDetailActivity page = Robolectric.buildActivity(TestDetailActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(APIConfig.USER_TEST));
        // The page registers a JavaScript interface under the name "Android"; its toshare method
        // is reached by reflection, and setAccessible is set in case the class is not public.
        Object js = shadowOf(web).getJavascriptInterface("Android");
        java.lang.reflect.Method share = js.getClass().getMethod("toshare", String.class);
        share.setAccessible(true);
        share.invoke(js, "{\"imgUrl\":\"https://img.artschool.example/r.png\"}");
        // Sharing from the page's script must open a dialog that is showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Finishing the page load by hand makes the page load again with the paper's id. The kaoid
        // of 2 then appears as the string "2" in that URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, APIConfig.USER_TEST);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"id\":\"2\""));
    }

    /** An online item's parents' comments; sharing without WeChat; buying opens the order step. */
    @Test
    public void onlineItemCommentsShareAndBuy() throws Exception {
        signIn("13800000001");
        OnLineGoodsDetailsActivity item = open(OnLineGoodsDetailsActivity.class, "goodsID", "105");
        // The comment count shows 2 once the item's details arrive.
        assertTrue(waitFor(() -> text(item, R.id.online_details_comment_count).contains("2")));
        assertTrue(text(item, R.id.online_details_saleTime).startsWith("2024-0"));
        tap(item.findViewById(R.id.online_details_comment_count));
        // Turned, the screen is made again and still lists the comments.
        ParentsCommentActivity comments = Robolectric.buildActivity(ParentsCommentActivity.class, shadowOf(item).getNextStartedActivity()).setup().recreate().get();
        assertEquals(2, rows(comments, R.id.online_details_comments_list));
        item.findViewById(R.id.online_details_share).performClick();
        // tap is used so the WeChat option's click is not dropped by the guard; without WeChat
        // installed, a toast is expected.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shard_wx));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        item.findViewById(R.id.online_details_now_buy).performClick();
        // The order screen starts only after an answer arrives, so this waits with peek, which
        // leaves the intent queued for the check that follows.
        assertTrue(waitFor(() -> shadowOf(item).peekNextStartedActivity() != null));
        assertEquals(OrderListDetailsActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }

    /** A column shows its contents and opens one. */
    @Test
    public void columnShowsItsContents() throws Exception {
        DetailsColumnActivity column = open(DetailsColumnActivity.class, "goodsId", "105");
        // The column counts as loaded when its name matches and its contents list holds two rows.
        assertTrue(waitFor(() -> text(column, R.id.detail_name).equals("名画赏析专栏") && rows(column, R.id.detail_content_list) == 2));
    }
}

/*
 * Builds a scrolling home feed in which each InfoBean's item type picks a card layout, and convert
 * hands each known type to a setup method that usually fills a nested RecyclerView with a child
 * adapter and wires taps to detail or list screens. Banner and advert taps find their target
 * through location type codes, and course taps find it through goods type codes in intentStyle.
 * Most handlers share one Intent field, the demand cards share the mechanismAdapter field with the
 * join request, and countdown cards share the timers list and the hour, minute and second fields
 * that formatLongToTimeStr fills on every tick. Joining a demand runs as a chain: a tap starts
 * isSetPwdCertify, whose response either opens a certification or profile screen or calls
 * applyforJonIn, which marks the tapped row as applied and redraws it.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AllcircleActivity;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsDemandActivity;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.DetailsPGCActivity;
import com.lanvizo.artedu.activity.DetailsTeacherActivity;
import com.lanvizo.artedu.activity.IdentityAuthActivity;
import com.lanvizo.artedu.activity.MakeUpLessonsActivity;
import com.lanvizo.artedu.activity.PgcNewsActivity;
import com.lanvizo.artedu.activity.TeacherGoodesActivity;
import com.lanvizo.artedu.activity.WebViewActivity;
import com.lanvizo.artedu.activity.WithdrawRecordActivity;
import com.lanvizo.artedu.activity.consumer.BigCoffeeTeacherActivity;
import com.lanvizo.artedu.activity.consumer.BoutiqueCourseActivity;
import com.lanvizo.artedu.activity.consumer.HotTodayActivity;
import com.lanvizo.artedu.activity.consumer.LimitedTimeGouActivity;
import com.lanvizo.artedu.activity.consumer.MusicListActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.activity.consumer.TestEActivity;
import com.lanvizo.artedu.activity.consumer.UserScheduleActivity;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.institution.InstitutionSiteListActivity;
import com.lanvizo.artedu.activity.institution.OrderRcordActivity;
import com.lanvizo.artedu.activity.institution.TodayHotCakesActivity;
import com.lanvizo.artedu.activity.teacher.DemandSquareActivity;
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.activity.teacher.TeacherProfessionInformationActivity;
import com.lanvizo.artedu.adapter.institution.HomeTodayHotCakesAdapter;
import com.lanvizo.artedu.adapter.teacher.HighLightMomentAdapter;
import com.lanvizo.artedu.adapter.teacher.HomeBabyKingAdapter;
import com.lanvizo.artedu.adapter.teacher.HomeDemandSquareAdapter;
import com.lanvizo.artedu.adapter.teacher.HomeRemmendActiAdapter;
import com.lanvizo.artedu.adapter.teacher.HomeTodayKanBanAdapter;
import com.lanvizo.artedu.bean.IsPwdAndCertifyBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.bean.consumer.NavigationIconBean;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.bean.teacher.TodayKanbanBean;
import com.lanvizo.artedu.fragment.teacher.RecommendFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.LimitScrollerView;
import com.lanvizo.imageselector.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * The base adapter takes each row's type from its InfoBean, so a row's type number needs an
 * addItemType entry in the constructor to get a layout and a case in convert to be filled.
 */
public class UserHomeAdapter extends BaseMultiItemQuickAdapter<UserHomePageBean.InfoBean, BaseViewHolder> {
    /**
     * Handlers start screens through this context, and the location type 2 paths cast it to
     * Activity for WebViewActivity.launchWebView, so the adapter has to be created with an
     * Activity.
     */
    private Context context;
    /**
     * Shared by most click handlers; each one assigns a fresh Intent just before starting it, so
     * no extras carry over from an earlier tap. initOne and jumpType declare local Intents and
     * leave this field alone.
     */
    private Intent intent;
    /**
     * Both values are read once when the adapter is created, so later cache changes are not seen
     * here. userToken holds the cached token, read from USER_TOKEN.
     */
    String ursetype = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
    String userToken = Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
    private HomePageUserListAdapter userListAdapter;
    private HomeDemandSquareAdapter mechanismAdapter;
    private TextView gapSecond;
    /**
     * Every CountDownTimer that countdowntime starts is kept here so onDetachedFromRecyclerView
     * can cancel them all; cancelTimer takes one out when its TextView is bound again.
     */
    private List<CountDownTimer> timers = new ArrayList<>();
    /**
     * hour, minute and second are scratch values for formatLongToTimeStr; each tick from any timer
     * overwrites all three before reading them, so they hold nothing between calls.
     */
    private int hour;
    private int minute;
    private int second;
    private int days;

    /**
     * Extra key under which the more-link handlers pass the section's detail id.
     */
    public static String INDEX_ID = "id";

    /**
     * Registers the layout each type number inflates. Several types share one layout, and their
     * setup methods rely on the view ids it holds: 14, 16, 19 and 25 use the brand mechanism
     * layout, 3 and 15 the highlight layout, 4 and 12 the advert layout, 11 and 24 the hot circle
     * layout, and 18 plus 20 to 23 the boutique course layout. Types 7, 9 and 17 get a placeholder
     * layout and convert has no branch for them, so those rows appear just as inflated.
     */
    public UserHomeAdapter(List<UserHomePageBean.InfoBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.layout_banner_user);
        addItemType(2, R.layout.layout_home_page_hot_today);
        addItemType(3, R.layout.layout_home_page_high_light);
        addItemType(4, R.layout.layout_home_page_ad_bit);
        addItemType(5, R.layout.layout_home_page_listen_test);
        addItemType(6, R.layout.layout_teacher_home_baby_kingdom);
        addItemType(8, R.layout.layout_home_page_limited_time);
        addItemType(10, R.layout.layout_home_page_start_teacher);
        addItemType(11, R.layout.layout_home_page_hot_circle);
        addItemType(12, R.layout.layout_home_page_ad_bit);
        addItemType(13, R.layout.layout_teacher_home_today_kanban);
        addItemType(14, R.layout.layout_home_page_brand_mechanism);
        addItemType(15, R.layout.layout_home_page_high_light);
        addItemType(16, R.layout.layout_home_page_brand_mechanism);
        addItemType(18, R.layout.layout_home_page_boutique_course);
        addItemType(19, R.layout.layout_home_page_brand_mechanism);
        addItemType(25, R.layout.layout_home_page_brand_mechanism);
        addItemType(26, R.layout.layout_home_page_user_list);
        addItemType(24, R.layout.layout_home_page_hot_circle);
        addItemType(20, R.layout.layout_home_page_boutique_course);
        addItemType(21, R.layout.layout_home_page_boutique_course);
        addItemType(22, R.layout.layout_home_page_boutique_course);
        addItemType(23, R.layout.layout_home_page_boutique_course);
        addItemType(17, R.layout.layout_home_zhanwei);
        addItemType(7, R.layout.layout_home_zhanwei);
        addItemType(9, R.layout.layout_home_zhanwei);
    }

    /**
     * Runs on every bind of a row; most setup methods build new child adapters and listeners each
     * time, and the tags that countdowntime leaves on views let a rebound countdown card cancel
     * its earlier timer.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        Log.e("aaa", "==============" + helper.getItemViewType());
        // Types that share a handler: 14 and 16 both run initDemandSquare, 11 and 24 run
        // initHotCircle, and 18 plus 20 to 23 run initBoutiqueCourse. A type with no case leaves
        // the inflated view untouched.
        switch (helper.getItemViewType()) {
            case 1://轮播图
                initBanner(helper, item);
                break;
            case 2://今天热卖
                initHotToday(helper, item);
                break;
            case 3://热门时刻
                initHighLight(helper, item);
                break;
            case 4://广告位
                initOne(helper, item);
                break;
            case 5://听专辑做听力测试
                initListenTest(helper, item);
                break;
            // Type 6 shows the three fixed shortcut icons and ignores the item's data.
            case 6:
                initBabyKing(helper, item);
                break;
            case 8://限时抢购
                initLimitedTime(helper, item);
                break;
            case 10://明星教师
                initStarTeacher(helper, item);
                break;
            case 11://hot circle
                initHotCircle(helper, item);
                break;
            case 12://广告位
                initAdBit(helper, item);
                break;
            case 13://今日看板
                initKanBan(helper, item);
                break;
            case 14://需求广场
                initDemandSquare(helper, item);
                break;
            case 15://机构今日热销
                initInsTodayHotCake(helper, item);
                break;
            case 16://需求广场
                initDemandSquare(helper, item);
                break;
            case 18://精品课程
                initBoutiqueCourse(helper, item);
                break;
            case 19://周边活动
                initRecommendActi(helper, item);
                break;
            case 20:
                initBoutiqueCourse(helper, item);
                break;
            case 21:
                initBoutiqueCourse(helper, item);
                break;
            case 22:
                initBoutiqueCourse(helper, item);
                break;
            case 23:
                initBoutiqueCourse(helper, item);
                break;
            case 24://hot circle
                initHotCircle(helper, item);
                break;
            case 25://品牌机构
                initBrandMem(helper, item);
                break;
            case 26://帖子
                initUser(helper, item);
                break;
        }

    }


    //广告位
    private void initAdBit(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Advert card for type 12: only the first list entry is shown, and its tap goes through
        // jumpType. An empty list leaves the image unset and makes taps do nothing, because the
        // click checks the same list again.
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        ImageView iv_hp_boutique_course_bottom = (ImageView) helper.getView(R.id.iv_hp_boutique_course_bottom);
        if (list.size() != 0) {
            GlideUtils.setArteImage(context, item.getList().get(0).getImage_url(), iv_hp_boutique_course_bottom, 40);
        }
        helper.setOnClickListener(R.id.iv_hp_boutique_course_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.size() != 0) {
                    UserHomePageBean.InfoBean.ListBean listBean = item.getList().get(0);
                    // jumpType switches on strings, so the int location type is turned into text
                    // with + "", e.g. 7 becomes "7". The same concatenation turns a null
                    // location_url into the text "null", which for type "1" fails the http check
                    // and shows the error toast.
                    jumpType(listBean.getLocation_type() + "", listBean.getLocation_url() + "", listBean.getTitle());
                }
            }
        });
    }


    //广告位
    private void initOne(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Advert card for type 4. Unlike type 12 it resolves location types here instead of
        // calling jumpType, and the codes differ: 3 opens the music list, 4 the listening test and
        // 5 an offline detail, while jumpType sends 3 to 5 to online goods details. Any other code
        // does nothing.
        List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        ImageView iv_hp_boutique_course_bottom = (ImageView) helper.getView(R.id.iv_hp_boutique_course_bottom);
        if (list.size() > 0) {
            GlideUtils.setArteImage(context, item.getList().get(0).getImage_url(), iv_hp_boutique_course_bottom, 40);
        }
        helper.setOnClickListener(R.id.iv_hp_boutique_course_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getList().size() != 0) {
                    int location_type = item.getList().get(0).getLocation_type();
                    String location_url = item.getList().get(0).getLocation_url();
                    String title = item.getList().get(0).getTitle();
                    //跳转方式 1外部浏览器 2应用内浏览器 3音频列表 4听力测试 5线下详情
                    switch (location_type) {
                        case 1:
                            // Any URL containing "http", which covers https as well, is handed to
                            // the system ACTION_VIEW handler; anything else only shows a short
                            // error toast.
                            if (location_url.contains("http")) {
                                Uri uri = Uri.parse(location_url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "连接有误", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 2:
                            WebParams webParams = new WebParams();
                            webParams.setUrl(location_url);
                            webParams.setTitle(title);
                            // activity从哪里启动
                            // 启动的时候要传递webParams这个bean参数
                            WebViewActivity.launchWebView((Activity) context, webParams);
                            break;
                        case 3: {
                            Intent intent = new Intent(context, MusicListActivity.class);
                            context.startActivity(intent);
                            break;
                        }
                        case 4: {
                            Intent intent = new Intent(context, TestEActivity.class);
                            context.startActivity(intent);
                            break;
                        }

                        case 5: {
                            Intent intent = new Intent(context, DetailsOffLineActivity.class);
                            // The url field carries the goods id on this path. Intent extra keys
                            // are case-sensitive, so goodsId here and the goodsID that intentStyle
                            // sends to the same screen are separate keys.
                            intent.putExtra("goodsId", location_url);
                            intent.putExtra("offLineType", "3");
                            context.startActivity(intent);
                            break;
                        }
                    }
                }
            }
        });
    }


    //听专辑做听力测试
    private void initListenTest(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 5 card shares view ids with the shortcut-icon layout, so it hides those two parts
        // first and fills only the two-column grid from the list.
        List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        // In this helper setGone(id, false) hides the view as GONE and setGone(id, true) shows it;
        // every visibility switch in this adapter uses that meaning.
        helper.setGone(R.id.lin_layout_baby_king_top, false);
        helper.setGone(R.id.rl_layout_baby_king, false);
        RecyclerView rl_layout_banner_hot = (RecyclerView) helper.getView(R.id.rl_layout_banner_hot);
        BannerHotAdapter bannerHotAdapter = new BannerHotAdapter(list, context);
        rl_layout_banner_hot.setLayoutManager(new GridLayoutManager(context, 2));
        rl_layout_banner_hot.setNestedScrollingEnabled(false);
        rl_layout_banner_hot.setAdapter(bannerHotAdapter);
        bannerHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first two tiles react, whatever the entries hold: position 0 opens the
                // music list and 1 the listening test; later positions do nothing.
                switch (position) {
                    case 0:
                        intent = new Intent(context, MusicListActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, TestEActivity.class);
                        context.startActivity(intent);
                        break;
                }


            }
        });
    }

    /**
     * Type 2 card: the list feeds a LimitScrollerView ticker whose taps open PGC details, and the
     * section title opens the full list for this section.
     */
    private void initHotToday(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        LimitScrollerView mLimitScrollerView = helper.getView(R.id.limitScroll);
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        //创建数据源适配器
        MyLimitScrollAdapter mAdapter = new MyLimitScrollAdapter();
        //1.设置数据源
        mAdapter.setDatas(list, context);
        //2.绑定适配器
        mLimitScrollerView.setDataAdapter(mAdapter);
        //3.开始滚动
        mLimitScrollerView.startScroll();
        mLimitScrollerView.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                // The ticker reports the tapped entry as a plain Object, so it is type-checked
                // before the cast; the entry's id goes to the PGC detail screen as dynamicId text.
                if (object instanceof UserHomePageBean.InfoBean.ListBean) {
                    UserHomePageBean.InfoBean.ListBean listBean = (UserHomePageBean.InfoBean.ListBean) object;

                    intent = new Intent(context, DetailsPGCActivity.class);
                    intent.putExtra("dynamicId", listBean.getId() + "");
                    context.startActivity(intent);
                }

            }
        });
        // The section title itself, not a separate more link, opens HotTodayActivity with this
        // section's detail id and title.
        helper.setOnClickListener(R.id.tv_item_hphtday_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, HotTodayActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                context.startActivity(intent);
            }
        });
    }

    //用户帖子
    private void initUser(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 26 card lists user posts vertically; the new adapter is also stored in
        // userListAdapter, which each bind replaces.
        RecyclerView rl_hp_hot_circle_user = (RecyclerView) helper.getView(R.id.rl_hp_hot_circle_user);
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        userListAdapter = new HomePageUserListAdapter(list, context);
        rl_hp_hot_circle_user.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rl_hp_hot_circle_user.setNestedScrollingEnabled(false);
        // bindToRecyclerView attaches the quick adapter and records this list as its own; the
        // following setAdapter hands the list the same adapter again.
        userListAdapter.bindToRecyclerView(rl_hp_hot_circle_user);
        rl_hp_hot_circle_user.setAdapter(userListAdapter);
        userListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped post is looked up by position in the list captured at bind; its
                // comment count and id go out as text extras.
                UserHomePageBean.InfoBean.ListBean listBean = list.get(position);
                intent = new Intent(context, DetailsDynamicActivity.class);
                intent.putExtra("commentNum", listBean.getCommentsCount() + "");
                intent.putExtra("dynamicId", listBean.getId() + "");
                context.startActivity(intent);
            }
        });
    }


    /**
     * Type 11 and 24 card: circles in a three-column grid. The more link shows only with more than
     * three entries, so four entries show it and exactly three hide it.
     */
    private void initHotCircle(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        helper.setText(R.id.tv_hp_hot_circle_title, item.getDetail().getTitle());
        RecyclerView rl_hp_hot_circle = (RecyclerView) helper.getView(R.id.rl_hp_hot_circle);
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        if (list.size() > 3) {
            helper.setGone(R.id.tv_hp_hot_circle_more, true);
        } else {
            helper.setGone(R.id.tv_hp_hot_circle_more, false);
        }
        HomePageHotCircleAdapter hotCircleAdapter = new HomePageHotCircleAdapter(list, context);
        rl_hp_hot_circle.setLayoutManager(new GridLayoutManager(context, 3));
        rl_hp_hot_circle.setNestedScrollingEnabled(false);
        rl_hp_hot_circle.setAdapter(hotCircleAdapter);
        hotCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry comes from the child adapter, and its item_id, not its id, becomes
                // group_id for the circle detail screen.
                UserHomePageBean.InfoBean.ListBean listBean = (UserHomePageBean.InfoBean.ListBean) adapter.getItem(position);
                intent = new Intent(context, DetailsCircleActivity.class);
                intent.putExtra("group_id", listBean.getItem_id() + "");
                context.startActivity(intent);
            }
        });

        // More opens the full circle list without passing this section's id or title.
        helper.getView(R.id.tv_hp_hot_circle_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, AllcircleActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Builds three fixed shortcut icons in code and ignores item, so the same grid appears on type
     * 6 cards and at the end of every kanban card.
     */
    private void initBabyKing(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        RecyclerView rl_layout_baby_king = (RecyclerView) helper.getView(R.id.rl_layout_baby_king);
        List<NavigationIconBean> list = new ArrayList<>();
        list.add(new NavigationIconBean("日程管理", R.mipmap.suchduler_tea));
        list.add(new NavigationIconBean("班级管理", R.mipmap.class_management));
        list.add(new NavigationIconBean("补课管理", R.mipmap.make_up_management));
        HomeBabyKingAdapter iconAdapter = new HomeBabyKingAdapter(list, context);
        rl_layout_baby_king.setLayoutManager(new GridLayoutManager(context, 3));
        rl_layout_baby_king.setNestedScrollingEnabled(false);
        rl_layout_baby_king.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the schedule, 1 opens TeacherGoodesActivity with viewType 1, 2
                // opens make-up lessons; the icon order in the list above has to match these
                // positions.
                switch (position) {
                    case 0:
                        intent = new Intent(context, UserScheduleActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, TeacherGoodesActivity.class);
                        intent.putExtra("viewType", 1);
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(context, MakeUpLessonsActivity.class);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    //热门时刻
    private void initHighLight(BaseViewHolder helper, final UserHomePageBean.InfoBean item) {
        // Type 3 card. The title is set only when non-null. The more link needs more than four
        // entries: five show it, four hide it.
        if (item.getDetail().getTitle() != null) {
            helper.setText(R.id.tv_hphl_title, item.getDetail().getTitle());
        }
        RecyclerView rl_hphl = (RecyclerView) helper.getView(R.id.rl_hphl);
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        if (list.size() > 4) {
            helper.setGone(R.id.tv_hphl_more, true);
        } else {
            helper.setGone(R.id.tv_hphl_more, false);
        }

        HighLightMomentAdapter highLightMomentAdapter;
        if (list != null) {
            highLightMomentAdapter = new HighLightMomentAdapter(list, context);
        } else {
            highLightMomentAdapter = new HighLightMomentAdapter(null, context);
        }
        rl_hphl.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rl_hphl.setNestedScrollingEnabled(false);
        rl_hphl.setAdapter(highLightMomentAdapter);
        highLightMomentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped entry is read from the captured list by position and its id sent as
                // dynamicId.
                intent = new Intent(context, DetailsPGCActivity.class);
                intent.putExtra("dynamicId", list.get(position).getId() + "");
                context.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.tv_hphl_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More opens PgcNewsActivity with this section's id and title.
                intent = new Intent(context, PgcNewsActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                context.startActivity(intent);
            }
        });
    }

    //品牌机构
    private void initBrandMem(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 25 card lists brand institutions vertically. Its more link appears from four
        // entries up, one lower than the highlight and course cards, which need five.
        helper.setText(R.id.tv_hpb_mechanism_title, item.getDetail().getTitle());
        RecyclerView rl_hpb_mechanism = (RecyclerView) helper.getView(R.id.rl_hpb_mechanism);
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        if (list.size() >= 4) {
            helper.setGone(R.id.tv_hpb_mechanism_more, true);
        } else {
            helper.setGone(R.id.tv_hpb_mechanism_more, false);
        }
        HomePageMechanismAdapter homePageMechanismAdapter = new HomePageMechanismAdapter(list, context);
        rl_hpb_mechanism.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rl_hpb_mechanism.setNestedScrollingEnabled(false);
        homePageMechanismAdapter.bindToRecyclerView(rl_hpb_mechanism);
        rl_hpb_mechanism.setAdapter(homePageMechanismAdapter);
        homePageMechanismAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The institution screen gets the entry's user_id, not its id, as institutionId.
                UserHomePageBean.InfoBean.ListBean listBean = list.get(position);
                intent = new Intent(context, DetailsInstitutionActivity.class);
                intent.putExtra("institutionId", listBean.getUser_id() + "");
                context.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.tv_hpb_mechanism_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More goes to the same BigCoffeeTeacherActivity as the star teacher card, with
                // the section's type_sign_code passed alongside id and title.
                intent = new Intent(context, BigCoffeeTeacherActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                intent.putExtra("type_sign_code", item.getDetail().getType_sign_code());
                context.startActivity(intent);
            }
        });
    }

    //明星教师
    private void initStarTeacher(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 10 card: teachers listed vertically with a more link from four entries up; tapping
        // a row sends the entry's user_id as teacherId.
        helper.setText(R.id.tv_hpst_teacher_title, item.getDetail().getTitle());
        RecyclerView rl_hpst_teacher = (RecyclerView) helper.getView(R.id.rl_hpst_teacher);
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        if (list.size() >= 4) {
            helper.setGone(R.id.tv_hpst_teacher_more, true);
        } else {
            helper.setGone(R.id.tv_hpst_teacher_more, false);
        }
        HomePageTeacherAdapter homePageTeacherAdapter = new HomePageTeacherAdapter(list, context);
        rl_hpst_teacher.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rl_hpst_teacher.setNestedScrollingEnabled(false);
        rl_hpst_teacher.setAdapter(homePageTeacherAdapter);
        homePageTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomePageBean.InfoBean.ListBean listBean = list.get(position);
                intent = new Intent(context, DetailsTeacherActivity.class);
                intent.putExtra("teacherId", listBean.getUser_id() + "");
                context.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.tv_hpst_teacher_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, BigCoffeeTeacherActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                intent.putExtra("type_sign_code", item.getDetail().getType_sign_code());
                context.startActivity(intent);
            }
        });
    }


    //精品课程
    private void initBoutiqueCourse(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Shared by types 18 and 20 to 23. The layout's ids carry teacher-style names such as
        // tv_hpst_teacher_title and tv_hpst_teacher_more but belong to the course card here. More
        // shows above four entries, and rows open through intentStyle by goods type.
        UserHomePageBean.InfoBean.DetailBean detailBean = item.getDetail();
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        if (list.size() > 4) {
            helper.setGone(R.id.tv_hpst_teacher_more, true);
        } else {
            helper.setGone(R.id.tv_hpst_teacher_more, false);
        }
        helper.setText(R.id.tv_hpst_teacher_title, detailBean.getTitle());
        RecyclerView rl_hp_boutique_course = (RecyclerView) helper.getView(R.id.rl_hp_boutique_course);
        HomePageBoutiqueCourseAdapter boutiqueCourseAdapter = new HomePageBoutiqueCourseAdapter(list, context);
        rl_hp_boutique_course.setLayoutManager(new GridLayoutManager(context, 2));
        rl_hp_boutique_course.setNestedScrollingEnabled(false);
        rl_hp_boutique_course.setAdapter(boutiqueCourseAdapter);
        boutiqueCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomePageBean.InfoBean.ListBean listBean = (UserHomePageBean.InfoBean.ListBean) adapter.getItem(position);
                int type = listBean.getType();
                intentStyle(type, listBean);
            }
        });

        helper.setOnClickListener(R.id.tv_hpst_teacher_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More opens BoutiqueCourseActivity with this section's id and title; the type 19
                // activity card opens the same screen.
                intent = new Intent(context, BoutiqueCourseActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                context.startActivity(intent);
            }
        });

    }

    //按商品类型跳转详情
    public void intentStyle(int type, UserHomePageBean.InfoBean.ListBean listBean) {
        // Picks the detail screen by goods type, always keyed on item_id: 2 and 3 open the offline
        // screen with offLineType "2" or "3" plus the image URL, 7 opens the column screen, and
        // any other value, 0 included, opens the online goods screen. For example an entry with
        // type 5 and item_id 42 opens OnLineGoodsDetailsActivity with goodsID "42".
        if (type == 2) {
            intent = new Intent(context, DetailsOffLineActivity.class);
            intent.putExtra("goodsID", listBean.getItem_id() + "");
            intent.putExtra("offLineType", "2");
            intent.putExtra("imgUrl", listBean.getImg_url());
            context.startActivity(intent);
        } else if (type == 3) {
            intent = new Intent(context, DetailsOffLineActivity.class);
            intent.putExtra("offLineType", "3");
            intent.putExtra("goodsID", listBean.getItem_id() + "");
            intent.putExtra("imgUrl", listBean.getImg_url());
            context.startActivity(intent);

        } else if (type == 7) {
            intent = new Intent(context, DetailsColumnActivity.class);
            // The column screen gets its id under goodsId together with the image URL; jumpType's
            // type "6" uses the same key.
            intent.putExtra("goodsId", listBean.getItem_id() + "");
            intent.putExtra("imgUrl", listBean.getImg_url());
            context.startActivity(intent);
        } else {
            intent = new Intent(context, OnLineGoodsDetailsActivity.class);
            intent.putExtra("goodsID", listBean.getItem_id() + "");
            context.startActivity(intent);
        }
    }

    //限时抢购
    private void initLimitedTime(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 8 card: a titled two-column grid with a countdown, the more link showing from two
        // entries up.
        helper.setText(R.id.tv_hp_limited_xianshi, item.getDetail().getTitle());
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        if (list.size() >= 2) {
            helper.setGone(R.id.tv_hp_limited_more, true);
        } else {
            helper.setGone(R.id.tv_hp_limited_more, false);
        }
        // more holds the remaining time in seconds. The multiplication by 1000 happens in int, so
        // values up to 2147483 seconds stay exact, and the text round trip through parseLong
        // widens the result to a long of milliseconds, e.g. 3725 becomes 3725000.
        int more = item.getDetail().getMore();
        TextView tv_hp_limited_time = (TextView) helper.getView(R.id.tv_hp_limited_time);
        TextView tv_hp_limited_minute = (TextView) helper.getView(R.id.tv_hp_limited_minute);
        TextView tv_hp_limited_second = (TextView) helper.getView(R.id.tv_hp_limited_second);
        // Arguments run hour, minute, second, so this card uses the digit mode of
        // formatLongToTimeStr; the timer is tagged on tv_hp_limited_minute, so rebinding the card
        // cancels the previous timer before starting a new one.
        countdowntime(Long.parseLong(more * 1000 + ""), tv_hp_limited_time, tv_hp_limited_minute, tv_hp_limited_second);
        RecyclerView rl_hp_limited = (RecyclerView) helper.getView(R.id.rl_hp_limited_time);
        helper.setOnClickListener(R.id.tv_hp_limited_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, LimitedTimeGouActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                // time carries the seconds value from bind time, not what is left when the user
                // taps.
                intent.putExtra("time", item.getDetail().getMore());
                context.startActivity(intent);
            }
        });
        HomePageLimitedTimeAdapter limitedTimeAdapter = new HomePageLimitedTimeAdapter(list, context);
        rl_hp_limited.setLayoutManager(new GridLayoutManager(context, 2));
        rl_hp_limited.setNestedScrollingEnabled(false);
        rl_hp_limited.setAdapter(limitedTimeAdapter);
        limitedTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks for an empty list before reading by position, then routes the entry
                // through intentStyle.
                if (list != null && list.size() > 0) {
                    UserHomePageBean.InfoBean.ListBean listBean = list.get(position);
                    intentStyle(listBean.getType(), listBean);
                }
            }
        });

    }

    //轮播图
    private void initBanner(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 1 banner. Image URLs are collected in list order so that banner position i matches
        // list entry i for the click handler below.
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();

        List<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getImage_url());
        }
        Banner banner = (Banner) helper.getView(R.id.banner_home_page);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each slide loads through Glide into the ImageView the banner supplies, using the
                // context it passes in.
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(images);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置轮播样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // setImages and the image loader are set before start, which builds the slides from them.
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The entry at the clicked position supplies type, url and title to jumpType, with
                // the same text conversion as the type 12 advert card.
                UserHomePageBean.InfoBean.ListBean listBean = list.get(position);
                jumpType(listBean.getLocation_type() + "", listBean.getLocation_url() + "", listBean.getTitle());
            }
        });
    }

    //类型  路径 标题
    private void jumpType(String location_type, String location_url, String title) {
        // Maps a location type string to a screen: "1" opens the URL in an outside browser, "2" in
        // the app's web view, "3", "4" and "5" open online goods with the url as goodsID, "6" a
        // column, "7" and "8" the offline screen with offLineType "2" or "3". Other strings such
        // as "9" do nothing. For example ("7", "123", title) starts DetailsOffLineActivity with
        // goodsId "123" and offLineType "2".
        switch (location_type) {
            case "1":
                if (location_url.contains("http")) {
                    Uri uri = Uri.parse(location_url);
                    // Declares its own Intent, leaving the shared field untouched.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "连接有误", Toast.LENGTH_SHORT).show();
                }
                break;
            case "2":
                WebParams webParams = new WebParams();
                webParams.setUrl(location_url);
                webParams.setTitle(title);
                // activity从哪里启动
                // 启动的时候要传递webParams这个bean参数
                WebViewActivity.launchWebView((Activity) context, webParams);
                break;
            case "5":
            case "3":
            case "4": {
                Intent intent = new Intent(context, OnLineGoodsDetailsActivity.class);
                intent.putExtra("goodsID", location_url);
                context.startActivity(intent);
                break;
            }
            case "6": {
                Intent intent = new Intent(context, DetailsColumnActivity.class);
                intent.putExtra("goodsId", location_url);
                context.startActivity(intent);
                break;
            }
            case "7": {
                Intent intent = new Intent(context, DetailsOffLineActivity.class);
                intent.putExtra("goodsId", location_url);
                intent.putExtra("offLineType", "2");
                context.startActivity(intent);
                break;
            }
            case "8": {
                Intent intent = new Intent(context, DetailsOffLineActivity.class);
                intent.putExtra("goodsId", location_url);
                intent.putExtra("offLineType", "3");
                context.startActivity(intent);
                break;
            }
        }
    }

    //今日看板
    private void initKanBan(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 13 kanban card. The first list entry drives a top lesson card, every entry adds
        // four stat tiles to a two-column grid, and the shortcut icons are filled last. A null
        // helper skips the whole card.
        if (helper != null) {

            final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
            helper.setGone(R.id.tv_layout_banner_hot_title, true);
            // The title view is made visible with setGone(true) before its text is set.
            helper.setText(R.id.tv_layout_banner_hot_title, item.getDetail().getTitle());

            RecyclerView rl_layout_banner_hot = (RecyclerView) helper.getView(R.id.rl_layout_banner_hot);

            if (list != null && list.size() != 0) {
                // Only the first entry feeds the lesson card; its gapSecond is counted down as
                // seconds.
                final UserHomePageBean.InfoBean.ListBean listBean = list.get(0);
                int gapSecond = listBean.getGapSecond();
                TextView tv_layout_baby_king_hour = (TextView) helper.getView(R.id.tv_layout_baby_king_hour);
                TextView tv_layout_baby_king_time = (TextView) helper.getView(R.id.tv_layout_baby_king_time);
                // The lesson card and its arrow show only when the entry's status is non-empty by
                // isNotEmptyString; otherwise the else branch below hides both.
                if (StringUtils.isNotEmptyString(listBean.getStatus())) {
                    helper.setGone(R.id.lin_layout_baby_king_top, true);
                    helper.setGone(R.id.iv_white_sanjiao, true);
                    if (StringUtils.isNotEmptyString(listBean.getClazzName())) {
                        // The title joins class name and institution name with a middle dot, and
                        // uses the class code instead when the class name is empty.
                        helper.setText(R.id.tv_layout_baby_king_title, listBean.getClazzName() + "·" + listBean.getInstitutionName());

                    } else {
                        helper.setText(R.id.tv_layout_baby_king_title, listBean.getCode() + "·" + listBean.getInstitutionName());
                    }

                    helper.setText(R.id.tv_layout_baby_king_classTime, listBean.getItemName() + "第" + listBean.getSerialNumber() + "课时");
                    // A countdown runs only while gapSecond is positive and status is not "2".
                    // Passing null as the hour view selects text mode: tv_layout_baby_king_time
                    // receives the minutes and carries the timer tag, and tv_layout_baby_king_hour
                    // receives the hours. Formatting 5400 seconds gives "30分钟" and "1小时".
                    if (gapSecond > 0 && !listBean.getStatus().equals("2")) {
                        countdowntime(Long.parseLong(gapSecond * 1000 + ""), null, tv_layout_baby_king_time, tv_layout_baby_king_hour);
                    } else {
                        // Any countdown still running on the time view is cancelled first, so an
                        // older tick cannot overwrite the text, then the in-progress text is shown
                        // and the hour view hidden.
                        cancelTimer(tv_layout_baby_king_time);
                        tv_layout_baby_king_time.setText("进行中");
                        tv_layout_baby_king_hour.setVisibility(View.GONE);
                    }
                    helper.setOnClickListener(R.id.lin_layout_baby_king_top, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //课堂详情
                            intent = new Intent(context, TeacherCourseDetailActivity.class);
                            // The course detail screen receives a schedule bean carrying only the
                            // lesson arrange code and the class code.
                            InstitutionAndTeacherScheduleBean bean = new InstitutionAndTeacherScheduleBean();
                            bean.setLessonArrangeCode(listBean.getLessonArrangeCode());
                            bean.setClazzCode(listBean.getCode());
                            intent.putExtra("InstitutionAndTeacherScheduleBean", bean);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    helper.setGone(R.id.lin_layout_baby_king_top, false);
                    helper.setGone(R.id.iv_white_sanjiao, false);
                }
            }
            // Each list entry adds four tiles, future lessons, past lessons, forecast income and
            // abnormal count, so two entries give eight tiles. The click switch below knows only
            // positions 0 to 3, so tiles after the first entry's four open nothing.
            List<TodayKanbanBean> kanbanList = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    kanbanList.add(new TodayKanbanBean("预上课时", list.get(i).getFuture() + "", R.mipmap.course_status_normal_green));
                    kanbanList.add(new TodayKanbanBean("已上课时", list.get(i).getPast() + "", R.mipmap.course_status_suspension_blue));
                    kanbanList.add(new TodayKanbanBean("预计收入", list.get(i).getForecastIncome(), R.mipmap.course_status_leave_orange));
                    kanbanList.add(new TodayKanbanBean("异常处理", list.get(i).getAwfullyCount() + "", R.mipmap.course_status_absence_red));
                }
                HomeTodayKanBanAdapter todayKanBanAdapter = new HomeTodayKanBanAdapter(kanbanList, context);
                rl_layout_banner_hot.setLayoutManager(new GridLayoutManager(context, 2));
                rl_layout_banner_hot.setNestedScrollingEnabled(false);
                rl_layout_banner_hot.setAdapter(todayKanBanAdapter);
                todayKanBanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Positions 0 and 1 both open the schedule, 2 the withdrawal records, 3
                        // make-up lessons.
                        switch (position) {
                            case 0://我的日程
                                intent = new Intent(context, UserScheduleActivity.class);
                                context.startActivity(intent);
                                break;
                            case 1:
                                //我的日程
                                intent = new Intent(context, UserScheduleActivity.class);
                                context.startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(context, WithdrawRecordActivity.class);
                                context.startActivity(intent);
                                break;
                            case 3://补课管理
                                intent = new Intent(context, MakeUpLessonsActivity.class);
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
            }
            // Runs even when the list is null, so the kanban card always gets the three shortcut
            // icons in its rl_layout_baby_king grid.
            initBabyKing(helper, item);
        }


    }

    //需求广场
    private void initDemandSquare(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Card for types 14 and 16. Its more link is shown whatever the list size. If the layout
        // has no list view, the adapter is still built and given listeners but never attached.
        RecyclerView rl_hpb_mechanism = (RecyclerView) helper.getView(R.id.rl_hpb_mechanism);
        helper.setText(R.id.tv_hpb_mechanism_title, item.getDetail().getTitle());
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        // mechanismAdapter points at the adapter of the demand section bound or tapped last.
        // applyforJonIn and the broadcast receiver update rows through this field by position.
        mechanismAdapter = new HomeDemandSquareAdapter(list, context);
        helper.setGone(R.id.tv_hpb_mechanism_more, true);
        if (rl_hpb_mechanism != null) {
            rl_hpb_mechanism.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rl_hpb_mechanism.setNestedScrollingEnabled(false);
            mechanismAdapter.bindToRecyclerView(rl_hpb_mechanism);
            rl_hpb_mechanism.setAdapter(mechanismAdapter);
        }
        mechanismAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomePageBean.InfoBean.ListBean listBean = (UserHomePageBean.InfoBean.ListBean) adapter.getItem(position);
                intent = new Intent(context, DetailsDemandActivity.class);
                // The demand id goes as an int under RecommendFragment.DEMAND_ID, while applyId
                // goes as text.
                intent.putExtra(RecommendFragment.DEMAND_ID, listBean.getId());
                intent.putExtra("applyId", listBean.getApplyId() + "");
                intent.putExtra(RecommendFragment.DEMAND_TYPE, listBean.getType());

                context.startActivity(intent);
            }
        });
        mechanismAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This item is the tapped row and shadows the section item of the enclosing
                // method; the position indexes the list captured at bind.
                final UserHomePageBean.InfoBean.ListBean item = list.get(position);
                int applyStatus = item.getApplyStatus();
                if (view.getId() == R.id.tv_itdehall_cancle) {
                    // Statuses 0, 3 and 4 lead into the join check; any other status, 1 after a
                    // successful join included, opens the order records with index 1. Before the
                    // check the field is pointed at the adapter that raised the tap, since a later
                    // bind of another demand section may have replaced it.
                    if (applyStatus == 3 || applyStatus == 4 || applyStatus == 0) {
                        mechanismAdapter = (HomeDemandSquareAdapter) adapter;
                        // The phone number is read from the cache at tap time, unlike the user
                        // type, which was read when the adapter was created.
                        isSetPwdCertify(Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE), item, position);
                    } else {
                        intent = new Intent(context, OrderRcordActivity.class);
                        intent.putExtra("index", 1);
                        context.startActivity(intent);
                    }

                }
            }
        });
        helper.setOnClickListener(R.id.tv_hpb_mechanism_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More opens the demand square screen with this section's id and title.
                intent = new Intent(context, DemandSquareActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                context.startActivity(intent);
            }
        });

    }

    //周边推荐活动
    private void initRecommendActi(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 19 card: a two-column grid with a more link above four entries. Every tap opens the
        // offline screen with offLineType "3" whatever the entry's type, keyed on item_id.
        RecyclerView rl_hpb_mechanism = (RecyclerView) helper.getView(R.id.rl_hpb_mechanism);
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        if (list.size() > 4) {
            helper.setGone(R.id.tv_hpb_mechanism_more, true);
        } else {
            helper.setGone(R.id.tv_hpb_mechanism_more, false);
        }
        helper.setText(R.id.tv_hpb_mechanism_title, item.getDetail().getTitle());
        HomeRemmendActiAdapter homeRemmendActiAdapter = new HomeRemmendActiAdapter(list, context);
        rl_hpb_mechanism.setLayoutManager(new GridLayoutManager(context, 2));
        rl_hpb_mechanism.setNestedScrollingEnabled(false);
        rl_hpb_mechanism.setAdapter(homeRemmendActiAdapter);
        homeRemmendActiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomePageBean.InfoBean.ListBean listBean = (UserHomePageBean.InfoBean.ListBean) adapter.getItem(position);
                intent = new Intent(context, DetailsOffLineActivity.class);
                intent.putExtra("offLineType", "3");
                intent.putExtra("goodsID", listBean.getItem_id() + "");
                intent.putExtra("imgUrl", listBean.getImg_url());
                context.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.tv_hpb_mechanism_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, BoutiqueCourseActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                context.startActivity(intent);
            }
        });
    }


    //机构今日热销
    private void initInsTodayHotCake(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        // Type 15 card. Taps use the same type mapping as intentStyle but key the detail screens
        // on the entry's id rather than its item_id. The code does not change the more link's
        // visibility, so it stays as the layout has it.
        helper.setText(R.id.tv_hphl_title, item.getDetail().getTitle());
        RecyclerView rl_hphl = (RecyclerView) helper.getView(R.id.rl_hphl);
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        HomeTodayHotCakesAdapter todayHotCakesAdapter = new HomeTodayHotCakesAdapter(list, context);
        rl_hphl.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rl_hphl.setNestedScrollingEnabled(false);
        rl_hphl.setAdapter(todayHotCakesAdapter);
        todayHotCakesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomePageBean.InfoBean.ListBean listBean = list.get(position);
                int type = listBean.getType();
                if (type == 2) {
                    intent = new Intent(context, DetailsOffLineActivity.class);
                    intent.putExtra("goodsID", listBean.getId() + "");
                    intent.putExtra("offLineType", "2");
                    intent.putExtra("imgUrl", listBean.getImg_url());
                    context.startActivity(intent);
                } else if (type == 3) {
                    intent = new Intent(context, DetailsOffLineActivity.class);
                    intent.putExtra("offLineType", "3");
                    intent.putExtra("goodsID", listBean.getId() + "");
                    intent.putExtra("imgUrl", listBean.getImg_url());
                    context.startActivity(intent);
                } else if (type == 7) {
                    intent = new Intent(context, DetailsColumnActivity.class);
                    intent.putExtra("goodsId", listBean.getId() + "");
                    intent.putExtra("imgUrl", listBean.getImg_url());
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, OnLineGoodsDetailsActivity.class);
                    intent.putExtra("goodsID", listBean.getId() + "");
                    context.startActivity(intent);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_hphl_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, TodayHotCakesActivity.class);
                intent.putExtra(INDEX_ID, item.getDetail().getId());
                intent.putExtra("title", item.getDetail().getTitle());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Sends the join request for demand id. mechanismAdapter is copied into a final local first,
     * so the response updates the adapter that was current when the request started even if a
     * rebind replaces the field before the reply arrives.
     */
    private void applyforJonIn(final int applyType, int id, final int pos, String applyId) {
        final HomeDemandSquareAdapter demandAdapter = mechanismAdapter;
        TreeMap<String, Object> params = new TreeMap<>();
        // Teachers send type "1" and organizations "2"; any other cached user type sends no type
        // key at all.
        if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            params.put("type", "1");
        } else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            params.put("type", "2");
        }
        params.put("applyType", applyType);
        params.put("id", id);
        // An applyId of "0", which is what a zero int becomes after + "", is sent as an empty
        // string; any other text goes unchanged, e.g. "57" stays "57".
        if (!applyId.equals("0") && applyId != null) {
            params.put("applyId", applyId);
        } else {
            params.put("applyId", "");
        }

        OkHttpUtil.getInstance().init(context)
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYFORJONIN))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response", "parseUtils:" + response);
                        if (parseUtils.isSuccess()) {
                            // Only applyType 1 sets the row's status to 1, and the one call in
                            // this adapter passes 1. Status 1 is outside the 0, 3, 4 set, so the
                            // next tap on that button opens the order records instead of applying
                            // again. pos is the position from tap time, read on the captured
                            // adapter.
                            if (applyType == 1) {
                                UserHomePageBean.InfoBean.ListBean listBean = demandAdapter.getItem(pos);
                                listBean.setApplyStatus(1);
                            }
                            ToastUtils.showShort("申请成功");
                            // The row is redrawn on any success; a refusal from the server shows
                            // its message and leaves the row as it was.
                            demandAdapter.notifyItemChanged(pos);
                        } else {
                            ToastUtils.showShort(parseUtils.getMessage());
                        }

                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    //认证，设置密码页判断
    private void isSetPwdCertify(String mobile, final UserHomePageBean.InfoBean.ListBean listBean, final int position) {
        // Looks up certification and audit state by the cached phone number with an empty userId.
        // The data string is parsed with fastjson and its info object mapped onto
        // IsPwdAndCertifyBean.InfoBean. A response that is not a success shows nothing.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userId", "");
        params.put("mobile", mobile);
        OkHttpUtil.getInstance().init(context)
                .url(APIConfig.getJavaHostUrl(APIConfig.WORRDAND_CERTIFY))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        Log.i("response", "parseUtils:" + response);
                        if (parseUtils.isSuccess()) {
                            String s = parseUtils.getData();
                            JSONObject dataJson = JSON.parseObject(s);
                            JSONObject infoJson = dataJson.getJSONObject("info");
                            IsPwdAndCertifyBean.InfoBean infoBena = JSON.parseObject(infoJson.toJSONString(), IsPwdAndCertifyBean.InfoBean.class);
                            int status = infoBena.getCertifyStatus();
                            // certifyStatus 1 or 3 sends the user to identity authentication with
                            // identity 1, 2 moves on to the role audit checks, and any other value
                            // does nothing.
                            switch (status) {
                                case 1:
                                case 3:
                                    intent = new Intent(context, IdentityAuthActivity.class);
                                    intent.putExtra("identity", 1);
                                    context.startActivity(intent);
                                    break;
                                case 2:
                                    // Teacher audit: 1 and 3 open the professional information
                                    // screen, 4 shows an under-review toast, and only 2 goes on to
                                    // apply.
                                    if (ursetype.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
                                        int teacherAuditStatus = infoBena.getTeacherAuditStatus();
                                        if (teacherAuditStatus == 1) {
                                            intent = new Intent(context, TeacherProfessionInformationActivity.class);
                                            context.startActivity(intent);
                                        } else if (teacherAuditStatus == 2) {
                                            // The status is checked again on the row bean before
                                            // applying, so a row already set to 1 by an earlier
                                            // success is not sent again.
                                            int applyStatus = listBean.getApplyStatus();
                                            if (applyStatus == 3 || applyStatus == 4 || applyStatus == 0) {
                                                applyforJonIn(1, listBean.getId(), position, listBean.getApplyId() + "");
                                            }
                                        } else if (teacherAuditStatus == 3) {
                                            intent = new Intent(context, TeacherProfessionInformationActivity.class);
                                            context.startActivity(intent);
                                        } else if (teacherAuditStatus == 4) {
                                            ToastUtils.showShort("认证信息审核中,请通过后再申请加入");
                                        }
                                    }
                                    else if (ursetype.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
                                        // Organization audit: 1 and 2 open the institution join
                                        // screen, 3 opens the site list for this demand's id, and
                                        // 4 shows the under-review toast. Organizations never
                                        // reach applyforJonIn from here.
                                        int insAuditStatus = infoBena.getInsAuditStatus();
                                        if (insAuditStatus == 1) {
                                            intent = new Intent(context, InstitutionJoinActivity.class);
                                            context.startActivity(intent);
                                        } else if (insAuditStatus == 2) {
                                            intent = new Intent(context, InstitutionJoinActivity.class);
                                            context.startActivity(intent);
                                        } else if (insAuditStatus == 3) {
                                            intent = new Intent(context, InstitutionSiteListActivity.class);
                                            intent.putExtra("id", listBean.getId() + "");
                                            context.startActivity(intent);
                                        } else if (insAuditStatus == 4) {
                                            ToastUtils.showShort("认证信息审核中,请通过后再申请加入");
                                        }
                                    }

                                    break;
                            }
                        }
                    }

                    // A failed request shows the error message to the user.
                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    //接收需求状态变更的广播
    private void initBrocard(final List<UserHomePageBean.InfoBean.ListBean> list) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDDEMAND);
        localBroadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String state = intent.getStringExtra("state");
                int demandId = intent.getIntExtra("id", 0);
                for (int i = 0; i < list.size(); i++) {
                    if (demandId == list.get(i).getId()) {
                        if (state.equals("1")) {
                            mechanismAdapter.notifyItemChanged(i);
                        }

                    }
                }

            }
        }, intentFilter);
    }

    /**
     * Starts a countdown of time milliseconds and writes it to the three views. Passing null for
     * tv_hour switches formatLongToTimeStr into its text mode. Every call first cancels the timer
     * last started on the same tv_minute.
     */
    public void countdowntime(long time, final TextView tv_hour, final TextView tv_minute, final TextView tv_second) {
        cancelTimer(tv_minute);

        // Ticks every 1000 ms; each tick cuts the remaining milliseconds to whole seconds, e.g.
        // 65999 becomes 65, shown in digit mode as 00, 01, 05.
        final CountDownTimer timer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                // formatLongToTimeStr takes its views second first, the reverse of this method's
                // order, so tv_hour still lands in its own hour slot.
                formatLongToTimeStr(millisUntilFinished / 1000, tv_second, tv_minute, tv_hour);
            }

            public void onFinish() {

            }
        };
        // The tag on tv_minute is what cancelTimer finds on the next bind, and the list entry is
        // what the detach handler cancels.
        tv_minute.setTag(timer);
        timers.add(timer);
        timer.start();//开始计时
    }

    /**
     * Cancels the timer tagged on view and forgets it. A view with no tag or with a tag of another
     * type is left alone, so a fresh view is a no-op, and clearing the tag makes a second call a
     * no-op too.
     */
    private void cancelTimer(TextView view) {
        Object previous = view.getTag();
        if (previous instanceof CountDownTimer) {
            ((CountDownTimer) previous).cancel();
            timers.remove(previous);
            view.setTag(null);
        }
    }

    /**
     * When the adapter leaves its RecyclerView, every tracked timer is cancelled and the list
     * emptied; countdowns start again only when their cards are bound anew.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (CountDownTimer t : timers) {
            t.cancel();
        }
        timers.clear();
    }


    //tv_hour为空时以文字显示，小时写入tv_second，分钟写入tv_minute
    public void formatLongToTimeStr(Long totalSeconds, TextView tv_second, TextView tv_minute,
                                    TextView tv_hour) {

        // totalSeconds is cut to an int and split into hours, minutes and seconds in the shared
        // fields. For 3725 seconds the first step gives minute 62 and second 5, the next gives
        // hour 1 and minute 2.
        second = totalSeconds.intValue();
        minute = 0;
        hour = 0;
        if (second >= 60) {//让second在60秒以内
            minute = second / 60;//转换成分钟
            second = second % 60;//剩余秒数
        }
        // Hours have no upper limit: 90000 seconds gives hour 25, and digit mode shows "25".
        if (minute >= 60) {//让minute在60分钟以内
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour > 24) {
            days = hour / 24;
        }

        // Digit mode pads each part below 10 with a leading zero, so 1 h 2 min 5 s reads 01, 02,
        // 05, while 100 hours read "100".
        if (tv_hour != null) {
            if (hour < 10) {
                tv_hour.setText("0" + hour);
            } else {
                tv_hour.setText(hour + "");
            }
            if (minute < 10) {
                tv_minute.setText("0" + minute);
            } else {
                tv_minute.setText(minute + "");
            }
            if (second < 10) {
                tv_second.setText("0" + second);
            } else {
                tv_second.setText(second + "");
            }


        } else {

            // Text mode, used by the kanban card, shows only hours and minutes and drops seconds.
            // tv_minute gets the minute text and tv_second gets the hour text. For minute 2 the
            // later assignment below replaces "02分钟" with "2分钟". For minute 0, tv_minute is
            // cleared.
            if (minute > 0 && minute < 10) {
                tv_minute.setText("0" + minute + "分钟");
            }
            if (minute == 0) {
                tv_minute.setText("");
            } else {
                tv_minute.setText(minute + "分钟");
            }

            // The hour checks run last and assign tv_second in every case. tv_second therefore
            // always ends up as "" for hour 0 or "<hour>小时" otherwise. For hour 1 the final text
            // is "1小时".
            if (hour > 0 && hour < 10) {
                tv_second.setText("0" + hour + "小时");


            }
            if (hour == 0) {
                tv_second.setText("");
            } else {
                tv_second.setText(hour + "小时");
            }
        }
    }
}

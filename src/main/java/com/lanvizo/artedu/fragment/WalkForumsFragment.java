/*
 * Builds a browsing page from one request keyed by the cached user type. The response fills an
 * image carousel, up to two ad images, and one content page per category, which is shown in a
 * pager that two tab strips are bound to. The load runs from onCreateView when the visible hint is
 * set, once from setUserVisibleHint, and again on each pull-to-refresh. Clicks on the carousel and
 * on the ads are routed through jumpType, which turns a jump type code and URL into a browser, web
 * view or detail-screen launch. A scroll listener shows a second, pinned tab strip once the inline
 * strip scrolls high enough.
 */
package com.lanvizo.artedu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.WebViewActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.adapter.SmartPageAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.WalkBannerBean;
import com.lanvizo.artedu.bean.WalkDataBean;
import com.lanvizo.artedu.bean.WalkTypeBean;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.fragment.consumer.WalkUserContentFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.WalkViewPager;
import com.lanvizo.artedu.view.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.TreeMap;

import tools.Lite;

/**
 * 逛一逛页面
 */

public class WalkForumsFragment extends FastBaseFragment {
    private View view;
    private TitleCommonLayout mTitle;
    private SmartTabLayout mTab, mTabTitle;
    private Banner mBanner;
    private WalkViewPager mContentLayout;
    private LinearLayout mAdvLayout;
    private ImageView mAdvOne, mAdvTwo;
    private SmartRefreshLayout mRefresh;
    private NestedScrollView mScrollView;
    private LinearLayout mTabTitleLayout;
    private RelativeLayout mBannerLayout;

    /**
     * Each successful parse replaces this bean. The ad click handlers read it when the click
     * happens, so they always act on the latest response.
     */
    private WalkDataBean dataBean = new WalkDataBean();
    /**
     * Replaced by updateView with the response's list. bannerImages is filled from this list in
     * the same order, so a carousel position indexes the matching entry here.
     */
    ArrayList<WalkBannerBean> bannerList = new ArrayList<>();
    ArrayList<WalkBannerBean> advList = new ArrayList<>();
    ArrayList<WalkTypeBean> typeList = new ArrayList<>();
    ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Set only inside setUserVisibleHint after its first load. A load started by onCreateView does
     * not set it, so one more visible hint while the fragment is shown still loads once more.
     */
    private boolean isHasData;
    /**
     * Remembered so updateView can detach the previous listener before attaching a new one.
     * Without this, every refresh would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_walk_forums, container, false);
        initView();
        initListener();
        if (getUserVisibleHint()) {
            initBannerData();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() stays false until the view is attached, which keeps hints that arrive early
        // away from views that are still null.
        if (isVisibleToUser && isVisible() && !isHasData) {
            initBannerData();
            isHasData = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        mTitle = (TitleCommonLayout) findViewId(R.id.walk_title);
        mTitle.setCenterText(true, "逛一逛");
        mTitle.getTitleLeftLayout().setVisibility(View.GONE);
        mTitle.getTitleBarLayout().setBackgroundColor(Color.parseColor("#fff5f9fb"));
        mTab = (SmartTabLayout) findViewId(R.id.walk_tab);
        mTabTitle = (SmartTabLayout) findViewId(R.id.walk_tab_title);
        mBanner = (Banner) findViewId(R.id.banner_home_page);
        mContentLayout = (WalkViewPager) findViewId(R.id.walk_content_list);
        mAdvLayout = (LinearLayout) findViewId(R.id.walk_iv_adv_layout);
        mAdvOne = (ImageView) findViewId(R.id.walk_iv_adv_one);
        mAdvTwo = (ImageView) findViewId(R.id.walk_iv_adv_two);
        mRefresh = (SmartRefreshLayout) findViewId(R.id.walk_refresh_layout);
        mRefresh.setEnableLoadMore(false);
        mScrollView = (NestedScrollView) findViewId(R.id.walk_nested_scrollview);
        mTabTitleLayout = (LinearLayout) findViewId(R.id.walk_tab_title_layout);
        mBannerLayout = (RelativeLayout) findViewId(R.id.banner_layout);

        mBanner.setBannerStyle(1); //设置指示器样式
        mBanner.setIndicatorGravity(6); //指示器的位置
        mBanner.setDelayTime(3000); //轮播间隔时间
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is one entry of bannerImages and is loaded through GlideUtils with the
                // hosting activity.
                GlideUtils.setImage(getActivity(), path, imageView);
            }
        }); //设置图片加载器
    }

    /**
     * This is an unchecked generic cast: T is inferred from the caller, and a mismatched view type
     * fails with ClassCastException at the caller's assignment.
     */
    public <T extends View> T findViewId(int id) {
        return (T) view.findViewById(id);
    }

    private void initListener() {
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks that ButtonFastpoint.isFastDoubleClick reports are dropped before any
                // navigation.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                if (bannerList == null) {
                    return;
                }
                jumpType(bannerList.get(position).getJump_type(), bannerList.get(position).getJump_url(), bannerList.get(position).getName());
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                initBannerData();
            }
        });

        mAdvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                // The first ad needs at least one entry and the second needs at least two, which
                // matches how updateView loads the two images.
                if (dataBean == null || dataBean.getAdv() == null || dataBean.getAdv().size() <= 0) {
                    return;
                }
                jumpType(dataBean.getAdv().get(0).getJump_type(), dataBean.getAdv().get(0).getJump_url(), dataBean.getAdv().get(0).getName());
            }
        });

        mAdvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                if (dataBean == null || dataBean.getAdv() == null || dataBean.getAdv().size() < 2) {
                    return;
                }
                jumpType(dataBean.getAdv().get(1).getJump_type(), dataBean.getAdv().get(1).getJump_url(), dataBean.getAdv().get(1).getName());

            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int[] titleLocation = new int[2];
                mTitle.getLocationOnScreen(titleLocation);
                // The threshold is three times the title's top edge on screen. For example, with
                // the title top at 60 px the threshold is 180, so the pinned strip shows while the
                // inline tab's top is above 180 px and hides otherwise. This check runs on every
                // scroll change.
                int y1 = titleLocation[1] * 3;
                // 当前控件在当前屏幕所在y轴的位置
                int[] location = new int[2];
                mTab.getLocationOnScreen(location);
                int y2 = location[1];
                if (y2 < y1) {
                    mTabTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    mTabTitleLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Code "1" opens the URL in an external app, "2" opens the in-app web view titled with the
     * name, and "3" to "5" share the goods detail screen. "6" opens the column screen, while "7"
     * and "8" open the same offline screen with offLineType "2" or "3". Extra keys are sent
     * exactly as written ("goodsID" or "goodsId"), and any other code does nothing.
     */
    private void jumpType(String type, String jump_url, String name) {
        switch (type) {
            case "1"://外链
                if (!jump_url.contains("http")) {
                    Toast.makeText(getActivity(), "连接有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = Uri.parse(jump_url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case "2"://h5
                WebParams webParams = new WebParams();
                webParams.setUrl(jump_url);
                webParams.setTitle(name);
                WebViewActivity.launchWebView(getActivity(), webParams);
                break;
            case "3":
            case "4":
            case "5":
                Intent intent = new Intent(getActivity(), OnLineGoodsDetailsActivity.class);
                intent.putExtra("goodsID", jump_url);
                startActivity(intent);
                break;
            case "6"://专栏
                Intent intent1 = new Intent(getActivity(), DetailsColumnActivity.class);
                intent1.putExtra("goodsId", jump_url);
                startActivity(intent1);
                break;
            case "7":
                Intent intent2 = new Intent(getActivity(), DetailsOffLineActivity.class);
                intent2.putExtra("goodsID", jump_url);
                intent2.putExtra("offLineType", "2");
                startActivity(intent2);
                break;
            case "8":
                Intent intent3 = new Intent(getActivity(), DetailsOffLineActivity.class);
                intent3.putExtra("goodsId", jump_url);
                intent3.putExtra("offLineType", "3");
                startActivity(intent3);
                break;

        }
    }

    private void initBannerData() {
        TreeMap<String, Object> map = new TreeMap();
        // The cached user type string is sent as the "type" parameter, so the server's content
        // depends on the signed-in role.
        map.put("type", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        OkHttpUtil.getInstance().url(APIConfig.getHostUrl(APIConfig.WALK_BANNER))
                .paramsObject(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ParseUtils parseUtils = ParseUtils.ParseString(s);
                        // Views are updated only when the response parses to a non-null bean.
                        // A response that is not a success still closes the refresh header.
                        if (parseUtils.isSuccess()) {
                            dataBean = JSON.parseObject(parseUtils.getData(), WalkDataBean.class);
                            if (dataBean != null) {
                                updateView(dataBean);
                            }
                        } else {
                            mRefresh.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        mRefresh.closeHeaderOrFooter();
                    }
                });
    }

    private void updateView(WalkDataBean dataBean) {
        // The header is closed here for parseable responses; failures and non-success responses
        // close it in the callback instead.
        mRefresh.closeHeaderOrFooter();
        // Cleared first so that a refresh replaces the carousel images instead of appending to
        // them.
        bannerImages.clear();
        bannerList = dataBean.getBanner();
        if (bannerList != null && bannerList.size() > 0) {

            mBannerLayout.setVisibility(View.VISIBLE);
            for (WalkBannerBean bean : bannerList) {
                bannerImages.add(bean.getImage_url());
            }
            // The new image list is pushed, then autoplay restarts using the 3000 ms delay set in
            // initView.
            mBanner.update(bannerImages);
            mBanner.start();
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }

        advList = dataBean.getAdv();
        // The ad row is shown when there is at least one entry. With exactly one entry, the second
        // image view is not loaded here.
        if (advList != null && advList.size() > 0) {
            mAdvLayout.setVisibility(View.VISIBLE);
            GlideUtils.setArteImage(getActivity(), advList.get(0).getImage_url(), mAdvOne, 30);
            if (advList.size() >= 2) {
                GlideUtils.setArteImage(getActivity(), advList.get(1).getImage_url(), mAdvTwo, 30);
            }
        } else {
            mAdvLayout.setVisibility(View.GONE);
        }

        typeList = dataBean.getType();
        // A null category list becomes empty, which gives a pager with no pages and no tab titles.
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        int i = 0;
        for (WalkTypeBean typeBean : typeList) {
            titles.add(typeBean.getName());

            // Each page receives the pager, its own index and the total page count in its
            // constructor.
            WalkUserContentFragment fragment = new WalkUserContentFragment(mContentLayout, i, typeList.size());
            Bundle bundle = new Bundle();
            // The category id reaches the page as the "WalkType" argument.
            bundle.putString("WalkType", typeBean.getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);

            TextView tv = new TextView(getActivity());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setText(typeList.get(i).getName());

            i++;
        }
        // The position is reset before the new adapter is attached, so a refresh starts on the
        // first category.
        mContentLayout.setCurrentItem(0);
        // A new adapter over the child fragment manager is built on every load, so each refresh
        // replaces the whole page set.
        SmartPageAdapter mAdapter = new SmartPageAdapter(getChildFragmentManager(), fragments, titles);
        mContentLayout.setAdapter(mAdapter);
        // Using the page count as the limit keeps every category page alive. For example, with 4
        // categories up to 4 pages on each side are retained.
        mContentLayout.setOffscreenPageLimit(typeList.size());
        // Both strips follow the same pager, so the inline strip and the pinned strip that the
        // scroll listener toggles always highlight the same tab.
        mTab.setViewPager(mContentLayout);
        mTabTitle.setViewPager(mContentLayout);
        if (mPageChangeListener != null) {
            mContentLayout.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page selection is handled; scroll offsets and state changes are ignored.
                mContentLayout.resetHeight(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mContentLayout.addOnPageChangeListener(mPageChangeListener);
    }
}

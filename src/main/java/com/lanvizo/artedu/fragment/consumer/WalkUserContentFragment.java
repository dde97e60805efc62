/*
 * Shows one walk type's items as a paged grid and opens a detail screen that matches each item's
 * type when it is tapped. The first page loads once, when the fragment is first seen with its view
 * in place: onActivityCreated handles a fragment that is already visible, and setUserVisibleHint
 * handles one that becomes visible later. The isHasData flag stops that load from repeating. Each
 * later page comes from the load-more listener through initData, which adds the page to dataList
 * and refreshes the adapter. The refresh layout and scroll view are looked up in the host
 * activity, so the host's layout must contain them.
 */
package com.lanvizo.artedu.fragment.consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.adapter.WalkListAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.WalkListBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.view.CricleGridView;
import com.lanvizo.artedu.view.WalkViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed here and on the constructor. The pager, this page's position and
 * the tab count come through the constructor, while the walk type comes from the arguments bundle
 * read in onAttach.
 */
@SuppressLint("ValidFragment")
public class WalkUserContentFragment extends Fragment {
    private View view;
    private CricleGridView mContentLayout;
    private NestedScrollView mScrollView;
    private WalkListAdapter adapter;
    /**
     * Sent as the "id" request parameter. If the fragment has no arguments bundle, it stays null.
     */
    private String walkType;
    private GridLayoutManager layoutManager;
    private SmartRefreshLayout mContenRefresh;

    /**
     * One-based number of the page last requested. Load-more advances it, and pageFailed steps it
     * back.
     */
    private int page = 1;

    /**
     * Every loaded page is appended here in arrival order. Item clicks look up the tapped entry by
     * its grid position.
     */
    private ArrayList<WalkListBean> dataList = new ArrayList<>();
    /**
     * Set as soon as the first request is sent, not when it succeeds. Later visible calls
     * therefore do not start a second first-page load.
     */
    private boolean isHasData;
    int tyeListSize = 0;
    /**
     * After each page arrives, this pager is given this fragment's view, stored under this page's
     * position.
     */
    WalkViewPager viewPager;
    int position;

    @SuppressLint("ValidFragment")
    public WalkUserContentFragment(WalkViewPager viewPager, int position,  int tyeListSize) {
        this.viewPager = viewPager;
        this.position = position;
        this.tyeListSize = tyeListSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_walk_user_content, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs even when the page is not visible yet. A later setUserVisibleHint then finds the
        // grid and refresh layout ready for initListener.
        initView();
        // The page is visible at creation, so the list restarts at page 1 here. setUserVisibleHint
        // cannot do it because isVisible() was still false when the hint arrived.
        if (getUserVisibleHint()) {
            page = 1;
            initView();
            dataList.clear();
            initData(page);
            isHasData = true;

            initListener();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() stays false until the view is attached, so a hint that comes before creation
        // is skipped here and handled in onActivityCreated.
        if (isVisibleToUser && isVisible()) {
            if (!isHasData) {
                page = 1;
                dataList.clear();
                initData(page);
                isHasData = true;
            }

            // The listeners are set again on every visible call, and each set replaces the
            // previous listener.
            initListener();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "WalkType" key falls back to "1" when the bundle lacks it.
            walkType = bundle.getString("WalkType", "1");
        }
    }

    private void initView() {

        // Reads from the inflated fragment view, so it works only after onCreateView.
        mContentLayout = findViewId(R.id.walk_content_layout);

        adapter = new WalkListAdapter(getActivity(), dataList);

        mContentLayout.setAdapter(adapter);

        mScrollView = getActivity().findViewById(R.id.walk_nested_scrollview);

        mContenRefresh = getActivity().findViewById(R.id.walk_refresh_layout);

        // Load-more is switched on here. initData switches it off once the last page arrives.
        mContenRefresh.setEnableLoadMore(true);
    }

    /**
     * Looks up a child of this fragment's own inflated view. The view field is null before
     * onCreateView.
     */
    public <T extends View> T findViewId(int id) {
        return view.findViewById(id);
    }

    private void initListener() {
        mContenRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is advanced before the request: after page 1, the next request
                // asks for 2. A failed request steps it back.
                initData(++page);
            }
        });

        mContentLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that come too close together are dropped, so one item does not open two
                // screens.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // Type "1" and any unlisted type open nothing. Types "2" and "3" differ only in
                // the offLineType extra. Types "4" to "6" pass only the id. Type "7" sends the id
                // under the key "goodsId", not "goodsID".
                switch (dataList.get(position).getType()) {
                    case "1":
                        break;
                    case "2":
                        intent.setClass(getActivity(), DetailsOffLineActivity.class);
                        intent.putExtra("goodsID", dataList.get(position).getItem_id());
                        intent.putExtra("offLineType", "2");
                        intent.putExtra("imgUrl", dataList.get(position).getImg_url());

                        startActivity(intent);
                        break;
                    case "3":
                        intent.setClass(getActivity(), DetailsOffLineActivity.class);
                        intent.putExtra("offLineType", "3");
                        intent.putExtra("goodsID", dataList.get(position).getItem_id());
                        intent.putExtra("imgUrl", dataList.get(position).getImg_url());

                        startActivity(intent);
                        break;
                    case "4":
                    case "5":
                    case "6":
                        intent.setClass(getActivity(), OnLineGoodsDetailsActivity.class);
                        intent.putExtra("goodsID", dataList.get(position).getItem_id());
                        startActivity(intent);
                        break;
                    case "7":
                        intent.setClass(getActivity(), DetailsColumnActivity.class);
                        intent.putExtra("goodsId", dataList.get(position).getItem_id());
                        intent.putExtra("imgUrl", dataList.get(position).getImg_url());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData(int page) {
        // TreeMap orders the parameters by key, so "id" always comes before "page".
        TreeMap<String, Object> parmas = new TreeMap<>();
        parmas.put("id", walkType);
        parmas.put("page", page);

        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getHostUrl(APIConfig.WALK_LIST))
                .paramsObject(parmas).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils bean = ParseUtils.ParseString(s);
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(bean.getData());
                        // A missing "totalPageCount" or "info" throws here, before the list is
                        // touched; the catch steps the page back and closes the footer.
                        int pageCount = object.getInt("totalPageCount");
                        ArrayList<WalkListBean> list = JSON.parseObject(object.getString("info"), new TypeReference<ArrayList<WalkListBean>>() {
                        });

                        // Pages are appended, never replaced, so the grid grows by one page per
                        // successful load-more.
                        dataList.addAll(list);
                        adapter.updateAdapter(dataList);
                        mContenRefresh.closeHeaderOrFooter();
                        viewPager.setObjectForPosition(view, position);
                        // The same view is also stored under position 0, in addition to this
                        // page's own position.
                        viewPager.setObjectForPosition(view, 0);

                        // Example: with totalPageCount 3, a successful page 3 turns load-more off;
                        // pages 1 and 2 leave it on.
                        if (page >= pageCount) {
                            mContenRefresh.setEnableLoadMore(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageFailed(page);
                    }
                } else {
                    pageFailed(page);
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A network failure closes the footer and steps the page back. The list is left as
                // it was and nothing is shown to the user.
                pageFailed(page);
            }
        });

    }

    /**
     * The requested page did not come, so the next load-more asks for it again, and the header or
     * footer closes.
     */
    private void pageFailed(int page) {
        // Page 1 is never stepped below 1. Example: load-more raises page to 3 and that request
        // fails; page goes back to 2, and the next load-more asks for 3 again.
        if (page > 1) {
            this.page = page - 1;
        }
        mContenRefresh.closeHeaderOrFooter();
    }

}

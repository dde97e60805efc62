/*
 * Lists the user's products for the status given in the "params" argument, one page at a time,
 * with pull-to-refresh and load-more, and opens a course or activity detail screen for a tapped
 * row. All setup happens in onCreateView, which binds the views and listeners and loads page 1
 * when this is the visible page. initData appends each page to dataList, which the adapter shares.
 * page and pageFailed keep the next load-more on a page that failed, and isHasData stops a
 * visibility hint from loading a second time.
 */
package com.lanvizo.artedu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsActiveProducts;
import com.lanvizo.artedu.activity.DetailsCourseProducts;
import com.lanvizo.artedu.adapter.ProductAdapter;
import com.lanvizo.artedu.bean.MyProductBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductAuthragment extends Fragment {
    private View view;
    private ListView mContentList;
    private int page = 1;
    private ArrayList<MyProductBean> dataList = new ArrayList<>();
    private ProductAdapter adapter;
    private SmartRefreshLayout mRefresh;
    private LinearLayout mNoDataView;
    private boolean isHasData;
    /**
     * Sent as the status parameter. It is "" when the argument is missing and null when there is
     * no arguments bundle.
     */
    private String pageState;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product_authragment, container, false);

        initView();
        initListener();
        // Only the page the user sees loads during creation; the others load on their first
        // visibility hint.
        if (getUserVisibleHint()) {
            page = 1;
            initData(page);
            isHasData = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so a hint that comes first leaves
        // loading to onCreateView. isHasData prevents a second load.
        if (isVisibleToUser && isVisible() && !isHasData) {
            page = 1;
            initData(page);
            isHasData = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageState = bundle.getString("params", "");
        }
    }

    private void initView() {
        mContentList = view.findViewById(R.id.product_list);
        mNoDataView = view.findViewById(R.id.product_no_data);
        mRefresh = view.findViewById(R.id.product_refresh_layout);
        mRefresh.setEnableLoadMore(true);
        adapter = new ProductAdapter(getActivity(), dataList);
        mContentList.setAdapter(adapter);

        mContentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Type "2" opens the course detail and "3" opens the activity detail, each given
                // the product id. Any other type shows a toast with its value.
                String type = dataList.get(position).getType();
                if (dataList.get(position).getType().equals("2")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", dataList.get(position).getId());
                    intent.setClass(getActivity(), DetailsCourseProducts.class);
                    startActivity(intent);
                } else if (dataList.get(position).getType().equals("3")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", dataList.get(position).getId());
                    intent.setClass(getActivity(), DetailsActiveProducts.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "产品类型有误!Type=" + dataList.get(position).getType(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised first, and pageFailed lowers it again if this request fails.
                initData(++page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                dataList.clear();
                adapter.updateAdapter(dataList);
                // Refresh turns load-more back on, because the last page may have switched it off,
                // and empties the shared list before fetching page 1.
                mRefresh.setEnableLoadMore(true);
                initData(page);
            }
        });
    }

    private void initData(int mPage) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("status", pageState);
        params.put("page", mPage);
        // This list is fetched from the Java host URL rather than the main host.
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.PRODUCT_LIST))
                .paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {

                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        int totalPageCount = jsonObject.getInt("totalPageCount");
                        String info = jsonObject.getString("info");
                        ArrayList<MyProductBean> datas = JSON.parseObject(info, new TypeReference<ArrayList<MyProductBean>>() {
                        });
                        // Pages are appended; only refresh clears the list.
                        dataList.addAll(datas);
                        if (dataList.size() > 0) {

                            mNoDataView.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            adapter.updateAdapter(dataList);
                        } else {
                            mNoDataView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        }

                        // Example: with totalPageCount 2, loading page 2 turns load-more off.
                        if (mPage == totalPageCount) {

                            mRefresh.setEnableLoadMore(false);
                        }

                        // The header or footer closes after every successful parse, including an
                        // empty first page.
                        mRefresh.closeHeaderOrFooter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageFailed(mPage);
                    }

                } else {
                    pageFailed(mPage);
                }
            }

            @Override
            public void onFaile(Exception e) {
                pageFailed(mPage);
                // A failed request keeps the list pullable; the no-data view shows only when no
                // rows are loaded.
                if (dataList.isEmpty()) {
                    mNoDataView.setVisibility(View.VISIBLE);
                }
                mRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The requested page did not come, so the next load-more asks for it again, and the header or
     * footer closes.
     */
    private void pageFailed(int mPage) {
        // Example: load-more raised page to 4 and the request failed, so page goes back to 3 and
        // the next ++page asks for 4 again. A failed page 1 leaves page at 1.
        if (mPage > 1) {
            page = mPage - 1;
        }
        mRefresh.closeHeaderOrFooter();
    }
}

/*
 * Shows the user's orders for the "orderState" argument, one page at a time, with pull-to-refresh,
 * load-more, and payment, delete and detail actions that come from the adapter's callbacks.
 * onAttach reads the state. onActivityCreated binds views, listeners and the delete dialog, then
 * loads page 1 if this is the visible page. initData appends each page of results to dataList, and
 * page tracks the last requested page so that load-more and pageFailed can step it. The chosen
 * order reaches the dialog's OK handler through the deleteData field, and the adapter's countdown
 * Timer is kept so onDestroy can stop it.
 */
package com.lanvizo.artedu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.OrderListDetailsActivity;
import com.lanvizo.artedu.activity.SelectPayTypeActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.adapter.OrderListAdapter;
import com.lanvizo.artedu.bean.OrderListParentBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends FastBaseFragment {

    private View view;
    private ListView order_wait_lv_list;
    private OrderListAdapter adapter;
    /**
     * Rows gathered across pages. The adapter holds this same list, so refresh clears it in place
     * instead of replacing it.
     */
    private ArrayList<OrderListParentBean> dataList = new ArrayList<>();
    private SmartRefreshLayout mRefresh;
    /**
     * The last page requested. It goes up before a load-more request and back down in pageFailed
     * if that request fails.
     */
    private int page = 1;
    private String orderState;
    private LinearLayout mNoDataView;
    private OrderListParentBean deleteData;
    private Dialog deleteDialog;
    /**
     * Set once the first page has been requested, so a later visibility hint does not load again.
     */
    private boolean isHasData;
    private Timer timers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initListener();
        // initDialog must run before any delete tap, because DeleteData only shows a dialog that
        // already exists.
        initDialog();
        if (getUserVisibleHint()) {
            page = 1;
            dataList.clear();
            initData(page);
            isHasData = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isHasData limits the hint and creation paths to one load. Later reloads come from
        // pull-to-refresh.
        if (isVisibleToUser && isVisible() && !isHasData) {
            page = 1;
            dataList.clear();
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
            // Defaults to "1" when the key is absent. With no arguments bundle, orderState stays
            // null.
            orderState = bundle.getString("orderState","1");
        }
    }

    private void initView() {
        order_wait_lv_list = findViewId(R.id.order_wait_lv_list);

        adapter = new OrderListAdapter(getActivity(), dataList);
        mRefresh = findViewId(R.id.order_refresh_layout);
        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        order_wait_lv_list.setAdapter(adapter);
        mNoDataView = findViewId(R.id.order_no_data);
    }

    /**
     * Requests one page for the current status. On success the page's rows are appended and either
     * the list or the no-data view is shown, and load-more turns off once the requested page
     * equals totalPageCount.
     */
    private void initData(int mPage) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("status", orderState);
        params.put("page", mPage);

        OkHttpUtil.getInstance().init(getContext()).url(APIConfig.getHostUrl(APIConfig.MINE_ORDER_LIST))
                .paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {

                ParseUtils utils = ParseUtils.ParseString(s);
                if (utils.isSuccess()) {

                    JSONObject jsonObject;
                    ArrayList<OrderListParentBean> datas;

                    try {
                        jsonObject = new JSONObject(utils.getData());
                        int totalPage = jsonObject.getInt("totalPageCount");
                        datas = JSON.parseObject(jsonObject.getString("info"), new TypeReference<ArrayList<OrderListParentBean>>() {
                        });
                        // Rows are appended, so any caller that starts over must clear dataList
                        // first, as the first load and refresh do.
                        dataList.addAll(datas);
                        if (dataList.size() > 0) {

                            adapter.updateAdapter(dataList);
                            mRefresh.closeHeaderOrFooter();
                            mNoDataView.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        } else {

                            mNoDataView.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        }

                        // Example: with totalPageCount 3, loading page 3 turns load-more off, and
                        // onRefresh turns it back on.
                        if (mPage == totalPage) {

                            mRefresh.setEnableLoadMore(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed data is treated as a failed page.
                        pageFailed(mPage);
                    }

                } else {
                    pageFailed(mPage);
                }
            }

            @Override
            public void onFaile(Exception e) {
                pageFailed(mPage);
            }
        });
    }

    /**
     * The requested page did not come, so the next load-more asks for it again, and the header or
     * footer closes.
     */
    private void pageFailed(int mPage) {
        // Example: load-more raised page to 3 and the request failed, so page drops back to 2 and
        // the next ++page asks for 3 again. Page 1 is never lowered to 0.
        if (mPage > 1) {
            page = mPage - 1;
        }
        mRefresh.closeHeaderOrFooter();
    }

    private void initListener() {

        order_wait_lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), OrderListDetailsActivity.class);
                // The order id is read by list position. The details screen gets orderState "1"
                // whatever this tab's state is.
                intent.putExtra("OrderID", dataList.get(position).getId());
                intent.putExtra("orderState", "1");
                startActivity(intent);
            }
        });

        adapter.setOnTimeListener(new OrderListAdapter.OnTimeListener() {
            @Override
            public void Time(Timer mTimer) {
                // The adapter's one Timer is kept so onDestroy can cancel it.
                timers = mTimer;
            }
        });

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the call, so a failed request depends on pageFailed to
                // lower it again.
                initData(++page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Load-more is turned back on because reaching the last page may have switched it
                // off. The list is emptied and the adapter redrawn before page 1 is fetched, so
                // old rows do not stay on screen while the request runs.
                mRefresh.setEnableLoadMore(true);
                page = 1;
                dataList.clear();
                adapter.updateAdapter(dataList);
                initData(page);
            }
        });

        adapter.setOnPayListener(new OrderListAdapter.OnPayListener() {
            @Override
            public void payData(OrderListParentBean data) {
                // The payment screen receives the tapped order's id and actual price.
                Intent intent = new Intent(getActivity(), SelectPayTypeActivity.class);
                intent.putExtra("orderId", data.getId());
                intent.putExtra("price", data.getActual_price());
                startActivity(intent);
            }
        });


        adapter.setOnDeleteListener(new OrderListAdapter.OnDeleteListener() {
            @Override
            public void DeleteData(OrderListParentBean mData, int mPosition) {
                // The order is stored in a field because the dialog's OK handler reads it later. A
                // second delete tap before confirming overwrites it.
                deleteData = mData;
                // If the dialog is already open, it is left as it is.
                if (deleteDialog != null && !deleteDialog.isShowing()) {
                    deleteDialog.show();
                }
            }
        });

        adapter.setOnDetailsLitener(new OrderListAdapter.OnDetailsListener() {
            @Override
            public void Detailsdata(OrderListParentBean data) {
                jumpType(data.getItem_type(), data.getObject_id());

            }
        });

    }

    private void initDialog() {

        // The dialog is built once per creation and reused for every delete confirmation.
        deleteDialog = new Dialog(getActivity(), R.style.share_dialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.system_dialog_layout, null);
        deleteDialog.setContentView(layout);
        TextView centent = layout.findViewById(R.id.system_content);
        centent.setText("确认删除此订单?");
        TextView mOK = layout.findViewById(R.id.system_ok);
        mOK.setText("确认");
        TextView mCancle = layout.findViewById(R.id.system_cancle);
        mCancle.setText("取消");

        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // deleteData holds the order that was tapped last before this confirmation.
                deleteOrder(deleteData);
                deleteDialog.dismiss();
            }
        });

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }


    private void deleteOrder(OrderListParentBean mData) {

        TreeMap<String, Object> params = new TreeMap<>();
        // Asks the server to delete the order by its id, with type "2".
        params.put("id", mData.getId());
        params.put("type", "2");

        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getHostUrl(APIConfig.DELETE_ORDER_LIST))
                .paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils utils = ParseUtils.ParseString(s);
                if (utils.isSuccess()) {

                    // Removal looks up the order by id, since the list may have changed meanwhile.
                    for (int i = 0; i < dataList.size(); i++) {
                        // TextUtils.equals treats two nulls as equal. Only the first row that
                        // matches is removed.
                        if (TextUtils.equals(dataList.get(i).getId(), mData.getId())) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    // The adapter shares dataList, so notifying it is enough to redraw without the
                    // removed row.
                    adapter.notifyDataSetChanged();
                    int size = dataList.size();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * Opens the detail screen for an order item. The server's item_type string is first mapped to
     * a local code, and the code then picks the activity and extras. "4", "5" and "6" open the
     * online goods page, "7" opens the column page, and "2" and "3" open the offline page. Any
     * other type maps to -1 and opens nothing.
     */
    private void jumpType(String type, String goodsId) {
        int mType = -1;
        switch (type) {
            case "4":

                mType = 0;
                break;
            case "5":
                mType = 1;
                break;
            case "6":
                mType = 2;
                break;
            case "7":
                mType = 3;
                break;
            case "2":
                mType = 4;
                break;
            case "3":
                mType = 5;
                break;
            default:
                break;
        }

        switch (mType) {
            case 5:
                // Type "3" passes the id under "goodsID" with offLineType "3".
                Intent intentSign = new Intent(getActivity(), DetailsOffLineActivity.class);
                intentSign.putExtra("goodsID",goodsId);
                intentSign.putExtra("offLineType","3");
                startActivity(intentSign);
                break;
            case 4:
                Intent intentSign2 = new Intent(getActivity(), DetailsOffLineActivity.class);
                intentSign2.putExtra("goodsID", goodsId);
                intentSign2.putExtra("offLineType","2");
                startActivity(intentSign2);
                break;
            case 0:
            case 1:
            case 2:
                Intent intent = new Intent(getActivity(), OnLineGoodsDetailsActivity.class);
                intent.putExtra("goodsID", goodsId);
                startActivity(intent);
                break;
            case 3:
                Intent intent1 = new Intent(getActivity(), DetailsColumnActivity.class);
                // The column screen gets the id under the key "goodsId", while the other screens
                // use "goodsID".
                intent1.putExtra("goodsId", goodsId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Casts the found view to the assigned type. view must already be inflated.
     */
    public <T extends View> T findViewId(int resId) {
        return view.findViewById(resId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops the timer's scheduled tasks, purge removes them from its queue, and
        // clearing the field keeps a second call from touching it.
        if (timers != null) {

            timers.cancel();
            timers.purge();
            timers = null;
        }
    }
}

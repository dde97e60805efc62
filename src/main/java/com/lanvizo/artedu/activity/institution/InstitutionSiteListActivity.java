/*
 * Shows the sites the server returns for an item passed in as "id", lets the user tick sites, and
 * submits the ticked ones as an application. applyforJonIn does both jobs through one endpoint.
 * With no address list it fills dataList; with a non-empty list it reports success, sends a local
 * BROCARDDEMAND broadcast with state "1" and the id, and finishes. Ticking is kept in each bean's
 * fitSign, where 1 means selected, and the item listener, the apply button and the list refresh
 * all read it. The list is fetched in onCreate and again in onRestart, which also covers coming
 * back from AddSiteActivity.
 */
package com.lanvizo.artedu.activity.institution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AddSiteActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.institution.InstitutionSiteListAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.institution.InstitutionSiteListBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * 机构端场地列表
 * */
public class InstitutionSiteListActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitle;
    private ListView mListView;
    private LinearLayout mNodataLayout;
    private LinearLayout mContentLayout;
    /**
     * Shared by the adapter, the click listeners and the network callback. It is refilled in place
     * so the adapter keeps working on the same list.
     */
    private ArrayList<InstitutionSiteListBean> dataList = new ArrayList<>();
    private InstitutionSiteListAdapter adapter;
    /**
     * Apply button, shown only while at least one site has fitSign 1.
     */
    private Button shenQing;

    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop;
    private TextView mTvDefalutMapBottom;
    /**
     * Taken from the launching Intent and sent as the "id" parameter on every request, then echoed
     * in the success broadcast.
     */
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_site_list);
        id = getIntent().getStringExtra("id");
        initView();
        applyforJonIn("1", id, null, "");
        initListener();

    }

    private void initListener() {
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstitutionSiteListActivity.this, AddSiteActivity.class);
                // Request code 100 gets no handling in onActivityResult. A newly added site
                // appears through the refetch in onRestart when this screen comes back to the
                // front.
                startActivityForResult(intent, 100);
            }
        });
    }

    private void initView() {
        mTitle = findViewById(R.id.site_title);
        mTitle.setCenterText(true,"我的场地");
        mTitle.getTitleBarRightTv().setText("添加场地");
        mListView = findViewById(R.id.sitelist_content);
        mContentLayout = findViewById(R.id.site_list_content);
        shenQing = findViewById(R.id.acti_my_site_shenqing);
        mNodataLayout = findViewById(R.id.siteList_no_data);

        adapter = new InstitutionSiteListAdapter(dataList, this);
        mListView.setAdapter(adapter);
        // Toggles one site: fitSign 1 becomes 2, and any other value becomes 1. The row icon is
        // changed directly on the tapped view rather than through the adapter.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InstitutionSiteListBean bean = dataList.get(position);
                ImageView ivSelect = view.findViewById(R.id.iv_site_list_select);
                if (bean.getFitSign() == 1) {
                    bean.setFitSign(2);
                    ivSelect.setImageResource(R.mipmap.change_class_transfer_to_cls_nomal);
                } else {
                    bean.setFitSign(1);
                    ivSelect.setImageDrawable(ContextCompat.getDrawable(InstitutionSiteListActivity.this, R.drawable.check_true));
                }
                // Rescans the whole list after each toggle. For example, ticking one of three
                // unticked sites sets isShow to true and shows the button, and unticking it again
                // hides the button.
                isShow = false;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getFitSign() == 1) {
                        isShow = true;
                    }
                }
                if (isShow) {
                    shenQing.setVisibility(View.VISIBLE);
                } else {
                    shenQing.setVisibility(View.GONE);
                }
            }
        });

        // Created once and captured by the click listener. It is cleared and refilled on each tap.
        List<String> addressList = new ArrayList<>();
        shenQing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the address ids of all ticked sites as strings, in list order.
                addressList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getFitSign() == 1)
                        addressList.add(dataList.get(i).getAddressId() + "");
                }

                // Passing a list switches applyforJonIn into submit mode.
                applyforJonIn("1", id, addressList, "");
            }
        });

        mIvDefalutMap = findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop = findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom = findViewById(R.id.tv_defalut_map_bottom);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // When the server returns sites, dataList is replaced with the server's current state, so
        // ticks that were made here but not submitted are lost.
        applyforJonIn("1", id, null, "");
    }

    /**
     * Scratch flag that the item click listener writes and reads; no other code shown uses it.
     */
    boolean isShow = false;

    // addressIdList 为空时获取场地列表，否则提交所选场地的申请
    private void applyforJonIn(String applyType, final String id, final List<String> addressIdList, String remark) {
        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, Object> map = new TreeMap<>();
        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        // type is "1" for teachers and "2" for organizations. For any other user type the key is
        // left out.
        if (userType.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            map.put("type", "1");
        } else if (userType.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)) {
            map.put("type", "2");
        }
        map.put("applyType", applyType);
        if (addressIdList != null) {
            // The ids go out as a JSON array.
            map.put("addressIdList", JSON.toJSON(addressIdList));
        }
        map.put("id", id);
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYFORJONIN))
                .paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                // When the server reports failure, nothing happens: there is no toast and the
                // screen is left as it is.
                if (parseUtils.isSuccess()) {
                    // An empty submitted list also lands in the else branch and is handled as a
                    // list response.
                    if (addressIdList != null && addressIdList.size() > 0) {
                        ToastUtils.showShort("申请成功");

                        Intent intent = new Intent(BrocardAction.BROCARDDEMAND);
                        intent.putExtra("state", "1");
                        intent.putExtra("id", id);
                        LocalBroadcastManager.getInstance(InstitutionSiteListActivity.this).sendBroadcast(intent);

                        finish();
                    } else {
                        // data is parsed as a JSON array of site beans.
                        List<InstitutionSiteListBean> list = JSON.parseObject(parseUtils.getData(),
                                new TypeReference<List<InstitutionSiteListBean>>() {
                                });
                        if (list != null && list.size() > 0) {
                            dataList.clear();
                            dataList.addAll(list);
                            mContentLayout.setVisibility(View.VISIBLE);
                            mNodataLayout.setVisibility(View.GONE);
                            // Hidden first and then shown if any site is preselected, so the
                            // button matches the new data.
                            shenQing.setVisibility(View.GONE);
                            for (int i = 0; i < dataList.size(); i++) {
                                // Sites the server already marks with fitSign 1 start selected,
                                // which shows the apply button. Otherwise it stays hidden.
                                if (dataList.get(i).getFitSign() == 1) {
                                    shenQing.setVisibility(View.VISIBLE);
                                }
                            }
                            // The adapter holds dataList itself, so notifying is enough to redraw.
                            adapter.notifyDataSetChanged();
                        } else {
                            // Only the layouts switch here. dataList keeps its previous items and
                            // the apply button's visibility is unchanged.
                            mContentLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Network or transport errors show the exception message as a toast.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

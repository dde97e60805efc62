/*
 * Shows the user's saved sites in a list loaded from the site-list endpoint, and lets the user
 * add, edit or delete them. onCreate binds the views and builds the adapter, starts the load, then
 * attaches listeners to the title bar and the adapter. Add and edit both open AddSiteActivity for
 * a result, and a result code of 100 triggers a fresh load. A delete calls the delete endpoint
 * and, on success, drops the row from dataList locally instead of reloading. dataList is shared by
 * the load and delete paths and is replaced wholesale on every successful load.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.SiteListAdapter;
import com.lanvizo.artedu.bean.AddressBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MySiteListActivity extends YsbBaseActivity {

    private TitleCommonLayout mTitle;
    private ListView mListView;
    private LinearLayout mContentLayout;
    private LinearLayout mNodataLayout;
    /**
     * Starts empty and is handed to the adapter in initView; each successful load swaps in a newly
     * parsed list, which is then passed to the adapter through updateAdapter.
     */
    private ArrayList<AddressBean> dataList = new ArrayList<>();
    private SiteListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_site_list);
        initView();
        initData();
        // Must run after initView, because the listeners are set on the adapter created there;
        // initData's response arrives later and only touches views that initView has already
        // bound.
        initListener();
    }

    private void initListener() {
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySiteListActivity.this, AddSiteActivity.class);
                // Request code 100 is passed here, but onActivityResult reacts to a result code of
                // 100, not to this request code.
                startActivityForResult(intent, 100);
            }
        });
        adapter.setOnDeleteSiteListener(new SiteListAdapter.OndeleteSiteListener() {
            @Override
            public void deleteSite(AddressBean deleteEntity, int position) {
                // The row position is passed along with the id so the success callback can remove
                // the same index from dataList without a reload.
                deleteSiteInfo(deleteEntity.getId(), position);
            }
        });

        adapter.setOnLayoutClickListener(new SiteListAdapter.OnLayoutListener() {
            @Override
            public void layoutListener(AddressBean addressBean) {
                Intent intent = new Intent(MySiteListActivity.this, AddSiteActivity.class);
                // The "siteId" extra carries the tapped site's id; the add path above sends no
                // extra.
                intent.putExtra("siteId", addressBean.getId());
                startActivityForResult(intent, 100);
            }
        });
    }

    private void initView() {
        mTitle = (TitleCommonLayout) findViewById(R.id.site_title);
        mTitle.setCenterText(true, "我的场地");
        mTitle.getTitleBarRightTv().setText("添加场地");
        mListView = (ListView) findViewById(R.id.sitelist_content);
        mContentLayout = (LinearLayout) findViewById(R.id.site_list_content);
        mNodataLayout = (LinearLayout) findViewById(R.id.siteList_no_data);

        adapter = new SiteListAdapter(this, R.layout.item_site_list_layout, R.layout.item_delete, dataList);
        mListView.setAdapter(adapter);
    }

    private void initData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("type", "3");
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.MY_SITE_LIST)).paramsObject(map).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ParseUtils utils = ParseUtils.ParseString(s);
                        if (utils.isSuccess()) {
                            try {
                                // The data field must itself be a JSON object; if it or any of the
                                // three string fields is missing, the JSONException is caught
                                // below and both layouts keep their current visibility.
                                JSONObject object = new JSONObject(utils.getData());
                                // fields are required in the response, even though only "info" is used
                                object.getString("userId");
                                object.getString("mobile");
                                String info = object.getString("info");
                                // info is a JSON array string that fastjson parses into
                                // AddressBean objects; the next check treats a null result the
                                // same as an empty list.
                                dataList = JSON.parseObject(info, new TypeReference<ArrayList<AddressBean>>() {
                                });
                                if (dataList != null && dataList.size() > 0) {
                                    mContentLayout.setVisibility(View.VISIBLE);
                                    mNodataLayout.setVisibility(View.GONE);
                                    adapter.updateAdapter(dataList);
                                } else {
                                    mContentLayout.setVisibility(View.GONE);
                                    mNodataLayout.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A response the server marks as unsuccessful shows the no-data
                            // layout, the same as an empty list or a request failure.
                            mContentLayout.setVisibility(View.GONE);
                            mNodataLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        mContentLayout.setVisibility(View.GONE);
                        mNodataLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void deleteSiteInfo(String siteId, final int position) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("addressId", siteId);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.DELETE_SITE)).params(map).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ParseUtils utils = ParseUtils.ParseString(s);
                        if (utils.isSuccess()) {
                            // Example: with three sites, deleting position 1 leaves two and keeps
                            // the list visible; deleting the only site at position 0 leaves size
                            // 0, so the no-data layout is shown.
                            dataList.remove(position);
                            if (dataList.size() <= 0) {
                                mContentLayout.setVisibility(View.GONE);
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                            // Concatenating with "" makes the message a String, so a null message
                            // shows as the text "null".
                            Toast.makeText(MySiteListActivity.this, "" + utils.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MySiteListActivity.this, "" + utils.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child activity that finishes with code 100
        // causes a full reload of the list.
        if (resultCode == 100) {
            initData();
        }
    }
}

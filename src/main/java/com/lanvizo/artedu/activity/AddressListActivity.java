/*
 * Shows the user's saved delivery addresses fetched from the server and lets them pick, add or
 * edit one. initData requests the list with type "5" on create and again after an edit or add,
 * then swaps the result into the adapter and toggles between the list and the "no address"
 * message. Picking a row returns a new AddressBean to the caller through setResult and closes the
 * screen. Adding goes to EditorAddressActivity with request code 101 and editing with 100, and
 * onActivityResult either reloads or forwards the editor's result, depending on the isHasFinish
 * extra.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.AddressAdapter;
import com.lanvizo.artedu.bean.AddressBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表界面
 */

public class AddressListActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitle;
    private TextView noAddressLayout;
    private ListView mAddressList;

    /**
     * Reads dataList by position in the click handler, so dataList and the list this adapter shows
     * must stay the same list; initData keeps them matched by passing each new list to
     * updateAdapter.
     */
    private AddressAdapter adapter;

    private ArrayList<AddressBean> dataList = new ArrayList<>();
    /**
     * Read from the launching Intent and defaulting to 0; only the value 1 makes onActivityResult
     * reload after an add instead of returning the new address and finishing.
     */
    private int isHasFinish=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        isHasFinish=getIntent().getIntExtra("isHasFinish",0);
        mTitle = (TitleCommonLayout) findViewById(R.id.address_title);
        mTitle.setCenterText(true, "收货地址");
        mTitle.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightTv().setText("添加地址");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#203152"));

        noAddressLayout = (TextView) findViewById(R.id.no_address_layout);
        mAddressList = (ListView) findViewById(R.id.address_lv_list);
        // The adapter starts on the empty dataList, so the list is blank until the first request
        // returns.
        adapter = new AddressAdapter(this, dataList);
        mAddressList.setAdapter(adapter);
    }


    private void initListener() {
        // The whole right-hand area of the title bar is clickable, not only the "添加地址" text.
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressListActivity.this, EditorAddressActivity.class);
                intent.putExtra("viewType", 0);
                intent.putExtra("addressState", 0);
                AddressListActivity.this.startActivityForResult(intent, 101);
            }
        });

        mAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择地址，回传选择的地址信息
                Intent intent = new Intent(AddressListActivity.this, EditorAddressActivity.class);
                // Only address, region names and coordinates are copied into the returned bean;
                // the id and any other fields are left unset.
                AddressBean item=new AddressBean();
                item.setAddress(dataList.get(position).getAddress());
                item.setProvinceName(dataList.get(position).getProvinceName());
                item.setCityName(dataList.get(position).getCityName());
                item.setAreaName(dataList.get(position).getAreaName());
                item.setLatitude(dataList.get(position).getLatitude());
                item.setLongitude(dataList.get(position).getLongitude());
                intent.putExtra("addressBean", item);
                intent.putExtra("viewType", 0);
                AddressListActivity.this.setResult(RESULT_OK, intent);
                AddressListActivity.this.finish();
            }
        });

        adapter.setOnEditorAddressListener(new AddressAdapter.OnEditorAddressListener() {
            @Override
            public void editorAddress(AddressBean item) {
                //编辑地址
                Intent intent = new Intent(AddressListActivity.this, EditorAddressActivity.class);
                intent.putExtra("viewType", 0);
                intent.putExtra("addressDetail", item.getAddress());
                intent.putExtra("addressState", 1);
                intent.putExtra("addressId", item.getId());
                // Request code 100 means "edit". The address text and id are passed, with
                // addressState 1 in place of 0 for adding.
                AddressListActivity.this.startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither case checks resultCode.
        switch (requestCode) {
            case 100:
                //编辑更新地址
                initData();
                break;
            case 101:
                //添加地址后调用
                if (isHasFinish==1){
                    initData();
                }else {
                    // If the editor returns no Intent, nothing happens and the screen stays open
                    // without reloading.
                    if (data != null) {
                        AddressBean item = (AddressBean) data.getSerializableExtra("addressBean");

                        Intent intent = new Intent();
                        intent.putExtra("addressBean",item);
                        AddressListActivity.this.setResult(RESULT_OK,intent);
                        AddressListActivity.this.finish();
                    }
                }

                break;
        }
    }

    private void initData() {
        TreeMap<String, Object> map = new TreeMap<>();
        // The request's only parameter, sent as an object map; the server picks the address list
        // by this value.
        map.put("type", "5");
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.MY_SITE_LIST))
                .paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    try {
                        // The payload's data is itself a JSON object whose "info" field holds the
                        // address array as a string; a missing "info" throws and is only logged,
                        // leaving the list as it was.
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        String info = jsonObject.getString("info");
                        // fastjson may return null here, for example when "info" is a null or
                        // empty value, which the next check covers.
                        dataList = JSON.parseObject(info, new TypeReference<ArrayList<AddressBean>>() {
                        });
                        // On an empty list the adapter is emptied too, and the "no address"
                        // message is shown.
                        if (dataList == null || dataList.size() <= 0) {
                            // A fresh list keeps dataList non-null so later clicks and adapter
                            // updates never see null.
                            dataList = new ArrayList<>();
                            adapter.updateAdapter(dataList);
                            noAddressLayout.setVisibility(View.VISIBLE);
                            mAddressList.setVisibility(View.GONE);
                        } else {
                            noAddressLayout.setVisibility(View.GONE);
                            mAddressList.setVisibility(View.VISIBLE);
                            adapter.updateAdapter(dataList);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // On a network failure the list stays visible with whatever it already showed, and
                // the empty-message is hidden.
                noAddressLayout.setVisibility(View.GONE);
                mAddressList.setVisibility(View.VISIBLE);
            }
        });
    }
}

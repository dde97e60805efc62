/*
 * Shows the signed-in user's list of babies and lets them add, edit, delete or mark one as the
 * default. On create it builds the views, fetches the list from the server and wires the title
 * buttons and the adapter callbacks. The delete, edit and set-default callbacks from the adapter
 * become server calls, and on success they change `babyList` in place. `babyList` is shared with
 * the adapter, so those edits appear in the list without a reload. Any successful change sets
 * `refreshFlag`, and leaving the screen then returns `RESULT_OK` with the `refreshMine` extra so
 * the caller knows to refresh.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.MyBabyAdapter;
import com.lanvizo.artedu.bean.BabyInfoBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBabyActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitle;
    //详情跳转code
    public static int intentDetailCode = 10;
    private ListView mBaby;
    private TextView mNotDataCommit;
    private MyBabyAdapter adapter;
    /**
     * Used as both the key and the expected value of the result extra. A reload happens only when
     * the extra stored under this key equals this same string.
     */
    public static String refreshData = "refushData";
    /**
     * Key of the extra (value "100") put on the result when `refreshFlag` is 1.
     */
    public static String refreshMine = "refreshMine";

    /**
     * Handed to the adapter with `babyList`; nothing in this class adds to it.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Same list object the adapter holds, so the callbacks mutate it in place and then notify or
     * update the adapter.
     */
    private ArrayList<BabyInfoBean> babyList = new ArrayList<>();
    private LinearLayout mNotDataView;
    //刷新标记 1 需要刷新 0 不刷新
    private int refreshFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_baby);
        // `initView` must run first: `initListener` dereferences `adapter` and the title views,
        // and the `initData` callback toggles views created there.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTitle = (TitleCommonLayout) findViewById(R.id.mybaby_title);
        mTitle.setCenterText(true, "我的宝宝");
        mTitle.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightTv().setText("添加宝宝");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#203152"));
        mNotDataView = (LinearLayout)findViewById(R.id.baby_ll_notview);
        mNotDataCommit = (TextView) findViewById(R.id.baby_tv_notview_addBaby);

        mBaby = (ListView) findViewById(R.id.baby_lv_list);

        // The adapter receives these exact list references, so later edits to `babyList` show
        // after `notifyDataSetChanged` or `updateBabyData`.
        adapter = new MyBabyAdapter(this, R.layout.item_baby_list, R.layout.item_delete, list, babyList);
        mBaby.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // `setResult` has to come before `finish` so the result reaches the caller; without a
        // change, the screen just closes with no result.
        if(1 == refreshFlag) {
            Intent intent = new Intent();
            intent.putExtra(refreshMine, "100");
            setResult(RESULT_OK, intent);
            finish();
        }else{
            finish();
        }
        super.onBackPressed();
    }

    private void initListener() {
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap arriving too quickly, so AddBabyActivity is not opened twice.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(MyBabyActivity.this, AddBabyActivity.class);
                startActivityForResult(intent,intentDetailCode);
            }
        });

        // The title back button follows the same result rule as `onBackPressed`.
        mTitle.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == refreshFlag) {
                    Intent intent = new Intent();
                    intent.putExtra(refreshMine, "100");
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    finish();
                }
            }
        });

        mNotDataCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyBabyActivity.this, AddBabyActivity.class);
                startActivityForResult(intent,intentDetailCode);
            }
        });

        adapter.setOnclickDeleteListener(new MyBabyAdapter.OnclickDelete() {
            @Override
            public void delete(BabyInfoBean data) {
                deleteBaby(data);
            }
        });

        // Passing `babyId` opens AddBabyActivity on an existing entry; it reuses the same request
        // code, so a save triggers the same reload path.
        adapter.setOnclickIntentListener(new MyBabyAdapter.OclickEditor() {
            @Override
            public void intentData(BabyInfoBean data) {
                Intent intent = new Intent(MyBabyActivity.this, AddBabyActivity.class);
                intent.putExtra("babyId",data.getId());
                startActivityForResult(intent,intentDetailCode);

            }
        });

        adapter.setOnDefaultBaby(new MyBabyAdapter.OclickDefaultBaby() {
            @Override
            public void defaultBaby(String id , int defaultPostion, int position) {
                setDefaultBaby(id , defaultPostion, position);
            }
        });
    }

    //设置宝宝为默认
    public void setDefaultBaby(String id, final int defaultPostion, final int position) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id" , id);

        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.SET_DEFAULT_BABY))
                .params(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils resultData = ParseUtils.ParseString(data);
                        if (resultData.isSuccess()) {
                            refreshFlag = 1;
                            babyList.get(defaultPostion).setAcquiescence("2");
                            babyList.get(position).setAcquiescence("1");
                            adapter.updateBabyData(babyList);
                        }else {
                            // Prefixing "" turns a null message into the text "null" rather than
                            // passing null.
                            Toast.makeText(MyBabyActivity.this, "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });

    }

    //删除宝宝
    private void deleteBaby(final BabyInfoBean data) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id" , data.getId());

        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.DELETE_BABY))
                .params(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils resultData = ParseUtils.ParseString(response);
                        if (resultData.isSuccess()) {
                            refreshFlag = 1;
                            babyList.remove(data);
                            adapter.notifyDataSetChanged();
                            // When the last baby is removed, the list and the title's add button
                            // are hidden and the empty view with its own add button is shown.
                            if (babyList.size() == 0) {
                                mBaby.setVisibility(View.GONE);
                                mTitle.getTitleRightLayout().setVisibility(View.GONE);
                                mNotDataView.setVisibility(View.VISIBLE);
                                mNotDataCommit.setVisibility(View.VISIBLE);
                            }
                            Toast.makeText(MyBabyActivity.this, "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(MyBabyActivity.this, "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }

    /**
     * Requests the baby list with no parameters. The response's data field is a JSON object whose
     * "info" field holds an array, which fastjson parses into `BabyInfoBean`s. The results are
     * appended to `babyList`, so any reload must clear it first, as `onActivityResult` does.
     */
    private void initData() {
        TreeMap<String, String> map = new TreeMap<>();
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.MINE_BABY_LIST))
                .params(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils resultData = ParseUtils.ParseString(data);
                        if (resultData.isSuccess()) {
                            try {
                                JSONObject o = new JSONObject(resultData.getData());
                                String info = o.getString("info");
                                ArrayList<BabyInfoBean> list;
                                list = JSON.parseObject(info, new TypeReference<ArrayList<BabyInfoBean>>() {
                                });

                                babyList.addAll(list);

                                // A non-empty list shows the list and the title add button; an
                                // empty one shows the empty view instead.
                                if (babyList != null && babyList.size() > 0) {
                                    mTitle.getTitleRightLayout().setVisibility(View.VISIBLE);
                                    mBaby.setVisibility(View.VISIBLE);
                                    mNotDataView.setVisibility(View.GONE);
                                    mNotDataCommit.setVisibility(View.GONE);
                                    adapter.updateBabyData(babyList);
                                }else {
                                    mTitle.getTitleRightLayout().setVisibility(View.GONE);
                                    mBaby.setVisibility(View.GONE);
                                    mNotDataView.setVisibility(View.VISIBLE);
                                    mNotDataCommit.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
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
        // `refreshFlag` is set for any OK result on this request code, even when no reload is
        // asked for, so the caller is still told to refresh.
        if (resultCode == RESULT_OK) {
            if(intentDetailCode == requestCode){
                //刷新
                if (refreshData.equals(data.getStringExtra(refreshData))) {
                    // Cleared first because `initData` appends rather than replaces.
                    babyList.clear();
                    initData();
                }
                refreshFlag = 1;
            }
        }
    }
}

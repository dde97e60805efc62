/*
 * Shows a paged list of either followed users (viewType 0) or followers (any other value); the
 * mode picks the endpoint, title and empty-state text. initData fetches one page at a time into
 * dataList, which is shared with the adapter. Refreshing clears the list and starts again at page
 * 1. Load-more turns off once the page just loaded equals totalPageCount. The adapter's follow
 * button calls attention, which flips the row's is_like only after the server reports success and
 * then restyles that button.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.AttentionAdapter;
import com.lanvizo.artedu.bean.AttenBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;

import tools.Lite;

public class AttentionActivity extends YsbBaseActivity {
    private int mViewType;
    private TitleCommonLayout mTitle;
    private ListView mList;
    private String uri;
    private AttentionAdapter adapter;
    /**
     * Shared with the adapter; initData appends each page to it and a refresh clears it.
     */
    private ArrayList<AttenBean> dataList = new ArrayList<>();
    /**
     * Holds the next page to request, because every call uses initData(page++): onCreate loads
     * page 1 and leaves 2, so the first load-more asks for page 2.
     */
    private int page = 1;
    private TextView mNoDataView;

    private SmartRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        initView();
        initListener();
        initData(page++);
    }

    private void initListener() {
        // The follows list sends the source user's id and type, and the followers list sends the
        // row user's id and type.
        adapter.setAttenListener(new AttentionAdapter.OnAttentionListener() {
            @Override
            public void attenClick(AttenBean data, int pos, TextView mTextView) {
                if (mViewType == 0) {
                    attention(data.getSource_id(), pos, data.getSource_user_type(), mTextView);
                } else {
                    attention(data.getUser_id(), pos, data.getUser_type(), mTextView);
                }
            }
        });
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(page++);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and resetting before the load makes page 1 replace the old contents.
                // Load-more is turned back on because reaching a last page may have turned it off
                // earlier.
                dataList.clear();
                page = 1;
                mRefresh.setEnableLoadMore(true);
                initData(page++);
            }
        });

    }

    /**
     * 缓存
     *
     * @param _flag
     * @param _userID
     * @param _clientType
     */
    private void saveHutType(String _flag, String _userID, String _clientType) {
        // Packs the three values into a fastjson object, saves it as a string under HUTTYPE in the
        // cache, and then opens CanBinActivity.
        JSONObject object = new JSONObject();
        //_user_ID   _flag 字符串作为对象  (_clientType)类型为String
        object.put("_flag", _flag);
        object.put("_clientType", _clientType);
        object.put("_userID", _userID);
        Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, object.toString());
        Intent intent = new Intent(AttentionActivity.this, CanBinActivity.class);
        startActivity(intent);
    }

    private void initView() {
        // Defaults to 0, the follows mode, when the extra is missing.
        mViewType = getIntent().getIntExtra("viewType", 0);
        mTitle = (TitleCommonLayout) findViewById(R.id.attention_title);
        mList = (ListView) findViewById(R.id.attention_list);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.attention_refresh_layout);
        mRefresh.setEnableLoadMore(true);

        adapter = new AttentionAdapter(AttentionActivity.this, dataList, mViewType);
        mList.setAdapter(adapter);
        mNoDataView = (TextView) findViewById(R.id.no_fans_layout);
        // Only the follows mode sets its own empty-state icon, spacing and text; both modes set
        // the title and the list URL.
        if (mViewType == 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.no_attention_icon);
            mNoDataView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            mNoDataView.setCompoundDrawablePadding(20);//设置图片和text之间的间距
            mNoDataView.setText("暂无关注");
            mTitle.setCenterText(true, "关注");
            uri = APIConfig.getHostUrl(APIConfig.ATTEN_LIST);
        } else {
            mTitle.setCenterText(true, "粉丝");
            uri = APIConfig.getHostUrl(APIConfig.FANS_LIST);
        }

    }


    /**
     * Loads one page and appends it; pages is the number being requested and is kept so a failure
     * can roll the counter back.
     */
    private void initData(final int pages) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("page", pages);
        OkHttpUtil.getInstance().init(AttentionActivity.this)
                .url(uri)
                .paramsObject(treeMap).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils parseUtils = ParseUtils.ParseString(result);
                        if (parseUtils.isSuccess()) {
                            try {
                                // org.json reads totalPageCount and the raw info string, and
                                // fastjson turns that string into AttenBean rows. A JSONException
                                // is only printed, and the header or footer is still closed below.
                                org.json.JSONObject jsonObject = new org.json.JSONObject(parseUtils.getData());
                                int totalPageCount = jsonObject.getInt("totalPageCount");
                                ArrayList<AttenBean> attenBeen = JSON.parseObject(jsonObject.getString("info"), new TypeReference<ArrayList<AttenBean>>() {
                                });
                                dataList.addAll(attenBeen);
                                // The check uses the accumulated list, so the empty view appears
                                // only when no page has brought any rows.
                                if (dataList.size() > 0) {
                                    adapter.updateAdapter(dataList);
                                    mNoDataView.setVisibility(View.GONE);
                                    mRefresh.setVisibility(View.VISIBLE);
                                } else {
                                    mNoDataView.setVisibility(View.VISIBLE);
                                    mRefresh.setVisibility(View.GONE);
                                }
                                // For example, with totalPageCount 3, loading page 3 turns
                                // load-more off.
                                if (pages == totalPageCount) {
                                    mRefresh.setEnableLoadMore(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        mRefresh.closeHeaderOrFooter();
                    }

                    @Override
                    public void onFaile(Exception ex) {
                        // Rolls the counter back to the page that failed, so the next load-more
                        // retries it: if page 2 fails, page goes from 3 back to 2.
                        page = pages;
                        mRefresh.closeHeaderOrFooter();
                        Toast.makeText(AttentionActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 关注
     *
     * @param source_id
     * @param pos
     */
    private void attention(String source_id, final int pos, String source_user_type, final TextView mTextView) {
        // Sends a follow toggle for the given user id and type, then updates row pos and its
        // button once the server agrees.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("source_id", source_id);
        param.put("source_user_type", source_user_type);
        OkHttpUtil.getInstance().init(AttentionActivity.this)
                .url(APIConfig.getHostUrl(APIConfig.ATTENTION_USER))
                .paramsObject(param).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils parseUtils = ParseUtils.ParseString(result);
                        if (parseUtils.isSuccess()) {
                            // "1" means followed. Any other value becomes "1", and "1" becomes
                            // "0".
                            if ("1".equals(dataList.get(pos).getIs_like())) {
                                dataList.get(pos).setIs_like("0");
                            } else {
                                dataList.get(pos).setIs_like("1");
                            }
                            // Followed rows show 已关注 on a gray background; the others show +关注 in
                            // white.
                            if (dataList.get(pos).getIs_like().equals("1")){
                                mTextView.setBackgroundDrawable(ContextCompat.getDrawable(AttentionActivity.this,R.drawable.appointment_order_bg_gray));
                                mTextView.setText("已关注");
                                mTextView.setTextColor(Color.parseColor("#94A7AF"));
                            }else{
                                mTextView.setBackgroundDrawable(ContextCompat.getDrawable(AttentionActivity.this,R.drawable.add_baby_like_true));
                                mTextView.setText("+关注");
                                mTextView.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }
                        // The server's message is shown whether the request succeeded or not.
                        Toast.makeText(AttentionActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                        mRefresh.closeHeaderOrFooter();
                    }

                    @Override
                    public void onFaile(Exception ex) {
                        Toast.makeText(AttentionActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        mRefresh.closeHeaderOrFooter();
                    }
                });
    }


}

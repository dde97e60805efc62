/*
 * Shows a limited-time sale screen made of three parts: a three-column grid of sale sessions
 * fetched for the id in the launching intent, a countdown for the chosen session, and a vertical
 * list of that session's goods. onCreate binds the views, builds both adapters, wires them up, and
 * then requests the sessions. When the sessions arrive, the first one is selected, its goods are
 * requested and its countdown is set. Tapping a session repeats that selection, and tapping a good
 * opens a detail screen chosen by the good's type. Countdown state lives in the TimeCountdownUtils
 * singleton, which pushes ticks to this activity's handler.
 */
package com.lanvizo.artedu.activity.consumer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.LimitedTimeGouTopdapter;
import com.lanvizo.artedu.adapter.consumer.LimitedTimeGoudapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.LimitedTimeGouBean;
import com.lanvizo.artedu.bean.consumer.LimitedTopBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.MathExtend;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TimeCountdownUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/*
* 限时购  ，，LimitedTimeGouActivity
* */
public class LimitedTimeGouActivity extends YsbBaseActivity {

    private TextView mTvActiLitgouTime;
    private TextView mTvActiLitgouMinute;
    private TextView mTvActiLitgouSecond;
    private RecyclerView mRlActiLitgou;
    private TitleCommonLayout mTitComActiLitgou;
    private RecyclerView mRlActiLitgouTop;
    private String title;
    /**
     * Page number sent with every goods request; nothing here changes it, so each request asks for
     * page 1.
     */
    private int page = 1;
    /**
     * Id from the launching intent, defaulting to 0 when the extra is absent; it is sent as the id
     * of the session list request.
     */
    private int id;
    private List<LimitedTopBean.InfoBean> topList;
    /**
     * Session currently marked as checked, kept so the next selection can clear it; it is the same
     * object held in topList, so changing it changes what the grid shows.
     */
    private LimitedTopBean.InfoBean lastCheckItem;
    /**
     * count_down of the selected session; it is multiplied by 1000 before being handed to the
     * countdown utility.
     */
    private int time;
    /**
     * Receives ticks from the singleton countdown and copies its current hour, minute and second
     * strings into the three labels; other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TimeCountdownUtils.CURTIME) {
                mTvActiLitgouTime.setText("" + TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).hourStr);
                mTvActiLitgouMinute.setText("" + TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).minuteStr);
                mTvActiLitgouSecond.setText("" + TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).secondStr);
            }
        }
    };
    private LimitedTimeGouTopdapter topdapter;
    private Intent intent;
    private List<LimitedTimeGouBean.InfoBean> list;
    private LimitedTimeGoudapter limitedTimeGoudapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited_time_gou);
        // Extras are read before initView because initView puts title into the title bar.
        id = getIntent().getIntExtra(UserHomeAdapter.INDEX_ID, 0);
        title = getIntent().getStringExtra("title");
        initView();
        // Adapters are created over the empty lists here; the network callbacks later fill these
        // same list objects and call notifyDataSetChanged, so the list fields must not be
        // reassigned.
        initRecyc();
        initRecycData();
        // The session request goes last, once both adapters are attached.
        getTopData();
    }

    private void initView() {
        mTvActiLitgouTime = (TextView) findViewById(R.id.tv_acti_litgou_time);
        mTvActiLitgouMinute = (TextView) findViewById(R.id.tv_acti_litgou_minute);
        mTvActiLitgouSecond = (TextView) findViewById(R.id.tv_acti_litgou_second);
        mRlActiLitgou = (RecyclerView) findViewById(R.id.rl_acti_litgou);
        mTitComActiLitgou = (TitleCommonLayout) findViewById(R.id.titCom_acti_litgou);
        mTitComActiLitgou.setCenterText(true, title);
        mRlActiLitgouTop = (RecyclerView) findViewById(R.id.rl_acti_litgou_top);
    }

    private void initRecyc() {
        list = new ArrayList<>();
        topList = new ArrayList<>();
        limitedTimeGoudapter = new LimitedTimeGoudapter(list, LimitedTimeGouActivity.this);
        topdapter = new LimitedTimeGouTopdapter(topList, LimitedTimeGouActivity.this);
    }

    private void initRecycData() {

        // Sessions are laid out as a three-column grid with nested scrolling turned off.
        mRlActiLitgouTop.setLayoutManager(new GridLayoutManager(LimitedTimeGouActivity.this, 3));
        mRlActiLitgouTop.setNestedScrollingEnabled(false);
        mRlActiLitgouTop.setAdapter(topdapter);

        topdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous selection is cleared first, so tapping the already-selected session
                // finds it unchecked and selects it again; one session stays checked after every
                // tap.
                if (lastCheckItem != null) {
                    lastCheckItem.setCheck(false);
                }
                LimitedTopBean.InfoBean item = (LimitedTopBean.InfoBean) adapter.getItem(position);
                if (item.isCheck()) {
                    item.setCheck(false);
                } else {
                    lastCheckItem = item;
                    item.setCheck(true);
                }
                // Each tap reloads the countdown value from the tapped session.
                time = item.getCount_down();
                adapter.notifyDataSetChanged();
                // Status 2 starts a live countdown. Any timer already running on the shared
                // singleton is cancelled first, so two timers never drive the handler at once.
                // Other statuses only have the value formatted, without starting a timer.
                if (item.getStatus() == 2) {
                    if (TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).timer != null) {
                        TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).timer.cancel();
                    }
                    TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).countdowntime(time * 1000, handler);
                } else {
                    TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).formatLongToTimeStr(Long.parseLong(time * 1000 + ""));
                }
                // Loads the goods of the tapped session by its id; the result replaces the goods
                // list.
                getData("" + item.getId(), page);  //条目的id
            }
        });


        mRlActiLitgou.setLayoutManager(new LinearLayoutManager(LimitedTimeGouActivity.this, RecyclerView.VERTICAL, false));
        mRlActiLitgou.setNestedScrollingEnabled(false);
        mRlActiLitgou.setAdapter(limitedTimeGoudapter);
        limitedTimeGoudapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LimitedTimeGouBean.InfoBean infoBean = list.get(position);
                // Sold share as a whole percent: buy_count is divided by limited_num to two
                // decimals, multiplied by 100 and rounded. Example: 1 bought out of 4 gives 0.25,
                // so progress is 25.
                int progress = (int) Math.round(MathExtend.divide(Double.valueOf("" + infoBean.getBuy_count()), Double.valueOf("" + infoBean.getLimited_num()), 2) * 100);

                // The type picks the detail screen: 2 and 3 go to the offline details with a
                // matching offLineType, 7 goes to the column details, and anything else goes to
                // the online goods details.
                int limited_type = infoBean.getType();
                if (limited_type == 2) {
                    intent = new Intent(LimitedTimeGouActivity.this, DetailsOffLineActivity.class);
                    intent.putExtra("goodsID", "" + infoBean.getId());
                    intent.putExtra("progress", progress);
                    intent.putExtra("offLineType", "2");
                    intent.putExtra("imgUrl", infoBean.getImg_url());
                    startActivity(intent);
                } else if (limited_type == 3) {
                    intent = new Intent(LimitedTimeGouActivity.this, DetailsOffLineActivity.class);
                    intent.putExtra("offLineType", "3");
                    intent.putExtra("progress", progress);
                    intent.putExtra("goodsID", "" + infoBean.getId());
                    intent.putExtra("imgUrl", infoBean.getImg_url());
                    startActivity(intent);
                } else if (limited_type == 7) {
                    intent = new Intent(LimitedTimeGouActivity.this, DetailsColumnActivity.class);
                    // This target reads the key goodsId, while the other targets get goodsID; keep
                    // each spelling matched to its receiving screen.
                    intent.putExtra("goodsId", "" + infoBean.getId());
                    intent.putExtra("progress", progress);
                    intent.putExtra("imgUrl", infoBean.getImg_url());
                    startActivity(intent);
                } else {
                    // Online goods details receive only the id and progress, no image url.
                    intent = new Intent(LimitedTimeGouActivity.this, OnLineGoodsDetailsActivity.class);
                    intent.putExtra("goodsID", "" + infoBean.getId());
                    intent.putExtra("progress", progress);
                    startActivity(intent);

                }

            }
        });

    }

    //限时购 头部的倒计时，，，
    private void getTopData() {
        // Sorted request parameters, holding only the session list id.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("id", id + "");
        OkHttpUtil.getInstance()
                .init(LimitedTimeGouActivity.this)
                .params(paramsMap)
                .url(APIConfig.getHostUrl(APIConfig.MARKET_TIME_LIMITED_LIST))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils instance = ParseUtils.ParseString(result);
                        if (instance.isSuccess()) {
                            String data = instance.getData();
                            JSONObject jsonObject = JSON.parseObject(data);
                            JSONArray info = jsonObject.getJSONArray("info");
                            // The info array is converted to session beans; an empty array skips
                            // the block below and leaves the previous sessions and goods as they
                            // were.
                            List<LimitedTopBean.InfoBean> infoBeanList = JSON.parseObject(info.toJSONString(), new TypeReference<List<LimitedTopBean.InfoBean>>() {
                            }.getType());
                            if (infoBeanList.size() >= 1) {
                                // Contents are replaced in place so the adapter, which holds this
                                // list, sees the new sessions.
                                topList.clear();
                                topList.addAll(infoBeanList);
                                if (topList.size() > 0) {
                                    // The first session always gets the first label. The second
                                    // gets it only when there are exactly two sessions, and the
                                    // third gets the member label only when there are exactly
                                    // three. With four or more sessions, only the first is
                                    // labelled.
                                    topList.get(0).setCopywrit("火爆直降");
                                    if (topList.size() == 2) {
                                        topList.get(1).setCopywrit("火爆直降");
                                    }
                                    if (topList.size() == 3) {
                                        topList.get(2).setCopywrit("会员优先抢");
                                    }

                                }


                                // Default selection mirrors the tap handler: the first session's
                                // goods are loaded, it is marked checked and it drives the
                                // countdown.
                                getData("" + infoBeanList.get(0).getId(), page);  //默认进来就要加载第一个item的数据;;
                                lastCheckItem = infoBeanList.get(0);
                                lastCheckItem.setCheck(true);
                                time = infoBeanList.get(0).getCount_down();
                                topdapter.notifyDataSetChanged();
                                // Same timer rule as a tap: status 2 cancels any running timer and
                                // starts a new one; otherwise the value is only formatted.
                                if (infoBeanList.get(0).getStatus() == 2) {
                                    if (TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).timer != null) {
                                        TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).timer.cancel();
                                    }
                                    TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).countdowntime(time * 1000, handler);
                                } else {
                                    TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).formatLongToTimeStr(Long.parseLong(time * 1000 + ""));
                                }
                            }
                            if (topdapter != null) {
                                topdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failure reported by the server is shown as a toast with its
                            // message.
                            Toast.makeText(LimitedTimeGouActivity.this, "" + instance.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // Request errors are shown as a toast with the exception message.
                        Toast.makeText(LimitedTimeGouActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //限时购item数据；；
    private void getData(String id, int page) {
        // Object-valued map, so the page goes out as a number and the id as a string.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("id", "" + id);
        paramsMap.put("page", page);
        OkHttpUtil.getInstance()
                .init(LimitedTimeGouActivity.this)
                .paramsObject(paramsMap)
                .url(APIConfig.getHostUrl(APIConfig.MARKET_TIME_LIMITED_ITEM_LIST))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils instance = ParseUtils.ParseString(result);
                        if (instance.isSuccess()) {
                            String data = instance.getData();
                            JSONObject jsonObject = JSON.parseObject(data);
                            JSONArray info = jsonObject.getJSONArray("info");
                            List<LimitedTimeGouBean.InfoBean> infoBeans = JSON.parseObject(info.toJSONString(), new TypeReference<List<LimitedTimeGouBean.InfoBean>>() {
                            }.getType());
                            // The goods list is cleared before it is filled, so an empty info
                            // array empties the visible list instead of keeping the previous
                            // session's goods.
                            list.clear();
                            if (infoBeans.size() != 0) {
                                list.addAll(infoBeans);
                            }
                            limitedTimeGoudapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(LimitedTimeGouActivity.this, "" + instance.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        Toast.makeText(LimitedTimeGouActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the shared countdown and drops queued tick messages, so no update reaches the
        // labels after this screen is gone.
        if (TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).timer != null) {
            TimeCountdownUtils.getInstance(LimitedTimeGouActivity.this).timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}

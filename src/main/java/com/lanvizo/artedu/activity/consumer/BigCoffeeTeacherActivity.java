/*
 * Shows a tabbed pager of teacher or institution categories. onCreate reads the id, type_sign_code
 * and title extras, looks up the views, starts the request, and then builds the tab indicator and
 * pager. getData maps type_sign_code 11 or 12 to request type "1" or "2". On success it appends
 * the returned "info" entries to the shared list and tells the fragment adapter to redraw. The
 * list is created before both getData and initVp, so the adapter built in initVp holds the same
 * instance the callback fills.
 */
package com.lanvizo.artedu.activity.consumer;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.BigCoffeeFragmentAdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.TeacherInsTagBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 大牌师资详情
 */
public class BigCoffeeTeacherActivity extends YsbBaseActivity {

    private TitleCommonLayout mTitComActiBigCotea;
    private ScrollIndicatorView mFivActiBigCotea;
    private ViewPager mVpActiBigCotea;
    /**
     * Shared between the pager adapter and the response callback; the callback only appends to it.
     */
    private ArrayList<TeacherInsTagBean.InfoBean> list;
    private String title;
    private int type_sign_code;
    private BigCoffeeFragmentAdapter sAdapter;
    /**
     * Static, so each onCreate overwrites it with the latest intent's id (0 when the extra is
     * absent), and it is read through the class rather than per instance.
     */
    public static int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_coffee_teacher);
        // Missing int extras default to 0; a missing title leaves title null.
        id = getIntent().getIntExtra(UserHomeAdapter.INDEX_ID, 0);
        type_sign_code = getIntent().getIntExtra("type_sign_code", 0);
        title = getIntent().getStringExtra("title");
        list = new ArrayList<>();
        initView();
        // getData runs before initVp creates sAdapter, so the callback's notifyDataSetChanged
        // relies on the response arriving after initVp finishes.
        getData();
        initVp();
    }

    private void initView() {
        mTitComActiBigCotea = (TitleCommonLayout) findViewById(R.id.titCom_acti_bigCotea);
        mFivActiBigCotea = (ScrollIndicatorView) findViewById(R.id.fiv_acti_bigCotea);
        mVpActiBigCotea = (ViewPager) findViewById(R.id.vp_acti_bigCotea);
        mTitComActiBigCotea.setCenterText(true, title);
    }

    private void initVp() {
        float unSelectSize = 14;
        // 14 * 1.2 = 16.8, so the selected tab's text is 20% larger than the others.
        float selectSize = unSelectSize * 1.2f;
        int selectColor = ContextCompat.getColor(this, R.color.color_EE3A31);
        int unSelectColor = ContextCompat.getColor(this, R.color.color_203152);

        // Bottom underline in the same red as the selected text, built with thickness 3 and width
        // 34.
        ColorBar colorBar = new ColorBar(this, ContextCompat.getColor(this, R.color.color_EE3A31), 3);
        colorBar.setWidth(34);
        colorBar.setGravity(ScrollBar.Gravity.BOTTOM);
        mFivActiBigCotea.setScrollBar(colorBar);

        mFivActiBigCotea.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        // Keeps one page on each side of the current one alive instead of recreating it on every
        // swipe.
        mVpActiBigCotea.setOffscreenPageLimit(1);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mFivActiBigCotea, mVpActiBigCotea);
        // The adapter receives type_sign_code along with the shared list, so it knows which kind
        // of category the tabs are.
        sAdapter = new BigCoffeeFragmentAdapter(getSupportFragmentManager(), this, list,type_sign_code);
        indicatorViewPager.setAdapter(sAdapter);
    }

    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        // Any other code sends no "type" at all; for example, 0 from a missing extra takes neither
        // branch.
        if (type_sign_code == 11) {
            map.put("type", "1");
        } else if (type_sign_code ==  12) {
            map.put("type", "2");
        }
        //首页品牌师资与机构
        OkHttpUtil.getInstance().init(this).params(map).url(APIConfig.getHostUrl(APIConfig.HOME_TEACHER_INSTAG)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String resultJson) {
                ParseUtils parseUtils = ParseUtils.ParseString(resultJson);
                if (parseUtils.isSuccess()) {
                    // Pulls the "info" array out of data and re-serializes it so it can be parsed
                    // with a generic TypeReference.
                    String jsonObj = JSON.parseObject(parseUtils.getData()).getJSONArray("info").toJSONString();
                    ArrayList<TeacherInsTagBean.InfoBean> info = (ArrayList<TeacherInsTagBean.InfoBean>) JSON.parseObject(jsonObj, new TypeReference<List<TeacherInsTagBean.InfoBean>>() {
                    });
                    // Appends without clearing; here getData runs only once per onCreate.
                    list.addAll(info);
                    sAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(BigCoffeeTeacherActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // On failure the exception message is shown and the list stays as it was, empty on
                // first load.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}

/*
 * Shows a recommended-classes screen with a title bar, a prompt bar that can be dismissed and a
 * vertical list of classes. onCreate binds the views and sets the title, then only checks the
 * network and warns by toast when it is unavailable. The list is built only when the handler
 * receives a message whose what is 0, which runs initData. Tapping a row opens
 * AppointmentCourseActivity.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.SelectRecommendClassesAdapter;
import com.lanvizo.artedu.bean.QueryByInsAndLessBean;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import tools.Lite;

public class SelectRecommendClassesActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mCommIvBack;
    private TextView mCommTvCenter;
    private TextView mTvActiSelrecomClsPrompt;
    private ImageView mTvActiSelrecomClsClose;
    private LinearLayout mLinActiSelrecomClsPrompt;
    private RecyclerView mRecycActiSelrecomCls;
    List<QueryByInsAndLessBean> queryByInsAndLessBeanList;
    /**
     * Handler bound to the main thread's looper, so initData runs on the UI thread whatever thread
     * posts the message; message codes other than 0 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recommend_classes);
        // Views must be bound before any message reaches the handler, since initData uses the
        // RecyclerView field.
        initView();
        loaddata();
    }

    private void initView() {
        mCommIvBack = (ImageView) findViewById(R.id.comm_iv_back);
        mCommIvBack.setOnClickListener(this);
        mCommTvCenter = (TextView) findViewById(R.id.comm_tv_center);
        mTvActiSelrecomClsPrompt = (TextView) findViewById(R.id.tv_acti_selrecom_cls_prompt);
        mTvActiSelrecomClsClose = (ImageView) findViewById(R.id.tv_acti_selrecom_cls_close);
        mTvActiSelrecomClsClose.setOnClickListener(this);
        mLinActiSelrecomClsPrompt = (LinearLayout) findViewById(R.id.lin_acti_selrecom_cls_prompt);
        mRecycActiSelrecomCls = (RecyclerView) findViewById(R.id.recyc_acti_selrecom_cls);
        mCommTvCenter.setVisibility(View.VISIBLE);
        mCommTvCenter.setText(getString(R.string.select_recommend_class));
    }

    private void loaddata() {
        // Only warns; no request follows in either branch, so the screen stays empty until the
        // handler is triggered.
        if (!Lite.netWork.isNetworkAvailable()) {
            Toast.makeText(SelectRecommendClassesActivity.this, "当前网络不可用，请检查网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the list with ten identical "7-14" rows and attaches a new adapter and
     * LinearLayoutManager on every call, so a repeated message replaces the list instead of
     * appending to it.
     */
    private void initData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("7-14");
        }

        mRecycActiSelrecomCls.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        SelectRecommendClassesAdapter adapter = new SelectRecommendClassesAdapter(list);
        mRecycActiSelrecomCls.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Position is zero-based, so the first row shows "您点击了第1条".
                ToastUtils.showShort("您点击了第" + (position + 1) + "条");
                Intent intent = new Intent(SelectRecommendClassesActivity.this, AppointmentCourseActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_iv_back:
                finish();
                break;
            case R.id.tv_acti_selrecom_cls_close:

                // Hides the whole prompt bar; nothing in this class shows it again.
                mLinActiSelrecomClsPrompt.setVisibility(View.GONE);
                break;
        }
    }

}

/*
 * Shows a list of class or activity venues read from the shared table cache under the key "place",
 * with a title chosen by the type extra. Tapping a venue opens the institution detail screen for
 * that venue's institution id. The cached list is deleted when this screen is destroyed, so a
 * later launch finds a list only if it has been stored again.
 */
package com.lanvizo.artedu.activity.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.teacher.ClassLocationAdapter;
import com.lanvizo.artedu.bean.DemandBean;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import tools.Lite;

//上课/活动地点列表
public class ClassLocationActivity extends YsbBaseActivity {
    private TitleCommonLayout mTitComActiClsLocation;
    private RecyclerView mRlActiClsLocation;
    private SmartRefreshLayout mSrlActiClsLocation;
    private ClassLocationAdapter classLocationAdapter;
    private List<DemandBean.Address> addressList;
    /**
     * 2 selects the class venue title; any other value, including the default 0, selects the
     * activity title.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView because the title depends on it.
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_class_location);
        initView();
        initRecyc();
    }

    private void initView() {
        mTitComActiClsLocation = (TitleCommonLayout) findViewById(R.id.titCom_acti_cls_location);
        if (type == 2) {
            mTitComActiClsLocation.setCenterText(true, "上课地点");
        } else {
            mTitComActiClsLocation.setCenterText(true, "活动地点");
        }
        mRlActiClsLocation = (RecyclerView) findViewById(R.id.rl_acti_cls_location);
        mSrlActiClsLocation = (SmartRefreshLayout) findViewById(R.id.srl_acti_cls_location);
    }

    private void initRecyc() {

        // The cached object is cast to a list of addresses; if it is missing or empty the method
        // returns before any adapter is set, so the screen shows nothing.
        addressList = (List<DemandBean.Address>) Lite.tableCache.readObject("place");
        if (addressList == null || addressList.size() <= 0) {
            return;
        }
        classLocationAdapter = new ClassLocationAdapter(addressList, this);
        mRlActiClsLocation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRlActiClsLocation.setNestedScrollingEnabled(false);
        mRlActiClsLocation.setAdapter(classLocationAdapter);
        classLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent= new Intent(ClassLocationActivity.this, DetailsInstitutionActivity.class);
                // position indexes addressList directly, the same list the adapter was built from.
                intent.putExtra("institutionId", addressList.get(position).getInstitutionId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Swaps in a listener that only shows a toast with the tapped position; it needs
     * classLocationAdapter, which initRecyc creates only for a non-empty cached list.
     */
    private void initRecycData() {
        mRlActiClsLocation.setAdapter(classLocationAdapter);
        classLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("活动通知" + position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cached venues after the screen's own teardown, so they do not remain in the
        // cache for other screens.
        Lite.tableCache.deleteValue("place");
    }
}

/*
 * Screen for choosing an institution, showing the current location's province as a city label.
 * onCreate registers a local receiver that closes the screen on a BROCARDFINISH broadcast carrying
 * "finish", reads the order passed under the "orderid" extra, binds the views, then checks the
 * fine-location permission. When the permission is already granted, or is granted in the dialog,
 * getLocation starts the location helper, whose callback writes the label; onDestroy unregisters
 * the receiver and stops the helper.
 */
package com.lanvizo.artedu.activity.consumer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.ChangeClassesMechanismAdapter;
import com.lanvizo.artedu.bean.InstitutionInfoBean;
import com.lanvizo.artedu.bean.consumer.OrderListDataBean;
import com.lanvizo.artedu.utils.BaiduLocationUtils;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectMechanismActivity extends YsbBaseActivity{

    private TextView mCommTvCenter;
    private TextView mTvActiSelmechanismNum;
    private TextView mTvActiSelmechanismCity;
    private ImageView mIvActiSelmechanismCity;
    private LinearLayout mLinActiMySchedulePrompt;
    private RecyclerView mRecycActiSelmechanism;
    TitleCommonLayout titleCommonLayout;
    private double latitude;
    private double longitude;
    private String cityname;
    private String citycode;
    /**
     * Request code that matches the permission result to this location request.
     */
    private int LOCATION_PERMISS = 100;

    private BroadcastReceiver mBroadcastReceiver;
    ChangeClassesMechanismAdapter adapter;
    OrderListDataBean data;
    List<InstitutionInfoBean> info = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_mechanism);

        // Only a data extra equal to "finish" closes the screen; comparing from the constant side
        // also handles a missing extra without error.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                if ("finish".equals(data)) {
                    SelectMechanismActivity.this.finish();
                }
            }
        };
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BrocardAction.BROCARDFINISH);
        // Registered here and removed in onDestroy, which also nulls the field so the receiver is
        // not removed twice.
        instance.registerReceiver(mBroadcastReceiver, intentFilter);
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        titleCommonLayout.setCenterText(true,"选择机构");

        // The extra key is "orderid", but the value is cast to a whole OrderListDataBean; a
        // missing extra leaves data null.
        data = (OrderListDataBean) getIntent().getSerializableExtra("orderid");
        // initView must run before checkPermissionAndCamera, because a granted permission starts
        // location and its callback writes into the city label that initView looks up.
        initView();
        checkPermissionAndCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen; before the first location fix
        // cityname is null, so the label shows empty text until the callback reports.
        mTvActiSelmechanismCity.setText(cityname);
    }

    @Override
    protected void onDestroy() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        // Stopping the location helper here ends location updates together with the screen.
        BaiduLocationUtils.getInstance().stop();
        super.onDestroy();
    }

    private void getLocation() {
        BaiduLocationUtils.getInstance()
                .init(SelectMechanismActivity.this)
                .setOnLocationListener(new BaiduLocationUtils.onClickLocationListener() {
                    @Override
                    public void location(double longitude, double latitude, String adCode, String city, String province, String district) {
                        // A null province is stored as "" so the label and cityname never hold null
                        // after a fix.
                        if (province == null) {
                            province = "";
                        }
                        // Only the province is shown; the city, coordinates and codes passed in
                        // are not stored, so the latitude and longitude fields keep their default
                        // 0.0.
                        cityname = province;
                        mTvActiSelmechanismCity.setText(cityname);
                    }

                    @Override
                    public void locationError() {
                    }
                });
    }

    private void checkPermissionAndCamera() {
        // The value holds the fine-location permission state and picks between starting location
        // now and asking the user.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else {
            //没有权限，向用户请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts only when the request code matches and the first result is granted; a
        // denial, or the empty result array Android returns when the request is cancelled, leaves
        // the label as onResume set it.
        if (requestCode == LOCATION_PERMISS
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    private void initView() {
        mCommTvCenter = (TextView) findViewById(R.id.comm_tv_center);
        mTvActiSelmechanismNum = (TextView) findViewById(R.id.tv_acti_selmechanism_num);
        mTvActiSelmechanismCity = (TextView) findViewById(R.id.tv_acti_selmechanism_city);
        mIvActiSelmechanismCity = (ImageView) findViewById(R.id.iv_acti_selmechanism_city);
        mLinActiMySchedulePrompt = (LinearLayout) findViewById(R.id.lin_acti_my_schedule_prompt);
        mRecycActiSelmechanism = (RecyclerView) findViewById(R.id.recyc_acti_selmechanism);
    }

    private void bindview() {

    }

}

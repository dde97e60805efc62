/*
 * Shows and edits a teacher's weekly office-hour schedule for each institution address they sit
 * at. The addresses live in bannerList and are shown as horizontal pages in a banner, with
 * indicator dots beside it. initTimeData fetches the schedule of one address into officeTimeTime
 * and timeList, which feed two OfficeManagerAdapter grids. Cells tapped in the content grid
 * collect in updateTimeList. updateOfficeTime posts them when the user swipes to another page,
 * presses back or taps the title's left area. Addresses come from the launching intent, from a
 * location-based query, or from the selection screen through request code 100.
 */
package com.lanvizo.artedu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.ClassManagerHeaderAdapter;
import com.lanvizo.artedu.adapter.IndicatorAdapter;
import com.lanvizo.artedu.adapter.OfficeManagerAdapter;
import com.lanvizo.artedu.bean.InstitutionListBean;
import com.lanvizo.artedu.bean.OfficeTimeDataList;
import com.lanvizo.artedu.bean.OfficeTimeTime;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.CustomGridView;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.RecycleViewLayoutManager;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.ScrollViewNoFocus;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * desciption：教师端我的-我的机构-坐班管理
 */
public class OfficeManagerActivity extends YsbBaseActivity {
    /**
     * Grid adapter built with flag false; its time-cell clicks are the only source of entries in
     * updateTimeList.
     */
    private OfficeManagerAdapter adapterContent;
    /**
     * Grid adapter built with flag true; initTimeData refreshes it only when the response has a
     * lesson period.
     */
    private OfficeManagerAdapter adapterTime;
    private ClassManagerHeaderAdapter headerAdapter;
    private IndicatorAdapter indicatorAdapter;
    private ArrayList<InstitutionListBean> bannerList=new ArrayList<>();//用来滚动recycview的list
    private ArrayList<InstitutionListBean> backBannerList;//接受返回值各地址的list
    private OfficeTimeTime officeTimeTime = new OfficeTimeTime();//各机构时间列表数据
    private ArrayList<OfficeTimeDataList> timeList = new ArrayList<>();//各机构时间详细列表
    /**
     * Cells edited since the last successful save. Duplicates are filtered with contains, so
     * equality follows OfficeTimeDataList's equals. The list is cleared only when an update
     * request succeeds.
     */
    private ArrayList<OfficeTimeDataList> updateTimeList=new ArrayList<>();
    private RecycleViewLayoutManager layoutManager;
    /**
     * Index of the page being left, derived in onPageRelease and used to pick currentId.
     */
    int updatePosition;
    private String itemId;
    /**
     * Address id of the page last left by swiping; updateOfficeTime writes it into the edited
     * timeList entries.
     */
    private String currentId;
    private LinearLayout mHasDataView;
    private LinearLayout mNoDataView;
    private TextView mSelectTv;
    private RecyclerView mHeaderBanner;//机构banner

    private TextView mSingleKnow;
    private TextView mContent;
    private ScrollViewNoFocus mScrollLayout;
    private CustomGridView mTimeList;
    private CustomGridView mTimeContent;
    private RecyclerView mIndicator;
    private LinearLayout mOKAndCanclerLayout;
    private Dialog exitDialog;
    private TitleCommonLayout mTitle;
    private int LOCATION_PERMISS=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because the listeners attach to mTitle,
        // layoutManager and the adapters that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_manager);
        initView();
        initListener();
        initDialog();
    }

    /**
     * Queries the institutions for itemId near the given coordinates. Results are appended to
     * bannerList without clearing it. The first address's schedule is loaded and the indicator is
     * reset to dot 0. A server error, a failed request or an empty list switches to the no-data
     * view.
     */
    private void initBannerData(String longitude,String latitude){
        TreeMap<String,String> map=new TreeMap<>();
        map.put("itemId",itemId);
        // The coordinates arrive as strings; concatenating with "" turns a null into the text
        // "null" rather than dropping the parameter.
        map.put("longitude",longitude+"");
        map.put("latitude",latitude+"");
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTION_QUERY_BY_TEACHER_ID)).params(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                    ParseUtils parseUtils=ParseUtils.ParseString(data);
                    if (parseUtils.isSuccess()){
                        ArrayList<InstitutionListBean> list = JSON.parseObject(parseUtils.getData(), new TypeReference<ArrayList<InstitutionListBean>>(){

                        });
                        if (list!=null){
                            bannerList.addAll(list);
                        }
                        if(bannerList!=null&&bannerList.size()>0){
                            headerAdapter.updateAdapter(bannerList);
                            // Only the first address's schedule is fetched here; the other pages
                            // load theirs when they are swiped to.
                            InstitutionListBean listBean = bannerList.get(0);
                            initTimeData(listBean);
                            indicatorAdapter.updateAdapter(bannerList.size() ,0);
                        }else {
                            mHasDataView.setVisibility(View.GONE);
                            mNoDataView.setVisibility(View.VISIBLE);
                        }

                    }else {
                        mHasDataView.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
            }

            @Override
            public void onFaile(Exception e) {
                mHasDataView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Fetches the schedule for one address and replaces officeTimeTime and timeList with the
     * response. The content grid is refreshed only when both are non-null, and the header grid
     * only when a lesson period is present. A failed request leaves both grids as they were.
     */
    private void initTimeData(InstitutionListBean bean){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("addressId",""+bean.getAddressId());
        OkHttpUtil.getInstance().init(this).params(map).url(APIConfig.getJavaHostUrl(APIConfig.TIMEARRANGMENT_SELECT)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
              ParseUtils parseUtils=ParseUtils.ParseString(data);
                if (parseUtils.isSuccess()){
                    officeTimeTime=JSON.parseObject(parseUtils.getData(),OfficeTimeTime.class);
                    // timeList becomes null when the data parses to null, which later makes
                    // updateOfficeTime skip its local edits.
                    timeList=officeTimeTime!=null?officeTimeTime.getDataList():null;
                    if(officeTimeTime!=null&&timeList!=null){
                        adapterContent.updateAdapter(false,timeList,officeTimeTime.getLessonPeriod());
                        // Scrolls to the top so that a newly shown schedule starts at its first
                        // row.
                        mScrollLayout.fullScroll(View.FOCUS_UP);//滚动回顶部
                    }
                    if (officeTimeTime!=null&&officeTimeTime.getLessonPeriod()!=null){
                        adapterTime.updateAdapter(true,timeList,officeTimeTime.getLessonPeriod());
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }
    //退出当前机构
    public void exitInstitution() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("addressId", bannerList.get(layoutManager.findSnapPosition()).getAddressId());
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.TEACHER_EXIT_INSTITUTION)).params(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils parseUtils = ParseUtils.ParseString(data);
                if (parseUtils.isSuccess()) {
                    OfficeManagerActivity.this.finish();
                    Toast.makeText(OfficeManagerActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OfficeManagerActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }
    /**
     * Binds views, sets up the banner, grids and indicator, and then picks the data source.
     * officeTimeTime starts as a fresh object, so both grid adapters begin with its default lists.
     * headerAdapter is given bannerList itself, so both refer to the same list.
     */
    private void initView(){
        mTitle = (TitleCommonLayout) findViewById(R.id.office_time_title);
        mTitle.setCenterText(true, "坐班管理");
        mTitle.getTitleBarRightTv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightTv().setText("添加坐班场地");
        mTitle.getTitleBarRightTv().setTextSize(13);
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#203152"));
        mHasDataView = findViewById(R.id.office_manager_hasdata_layout);
        mNoDataView = findViewById(R.id.select_nodat_view_layout);
        mSelectTv = findViewById(R.id.select_tv_organization);
        mTimeList = (CustomGridView)findViewById(R.id.office_time_list);
        mScrollLayout = (ScrollViewNoFocus) findViewById(R.id.office_scroll_layout);
        mTimeContent = (CustomGridView) findViewById(R.id.office_time_content);
        //初始化recycview
        mHeaderBanner = (RecyclerView) findViewById(R.id.office_rv_headerBanner);
        layoutManager = new RecycleViewLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeaderBanner.setLayoutManager(layoutManager);
        headerAdapter = new ClassManagerHeaderAdapter(this,bannerList);//初始化数据只给了个空数据，之后会在更新的时候重新显示。
        mHeaderBanner.setAdapter(headerAdapter);
        adapterTime = new OfficeManagerAdapter(this,true,officeTimeTime.getDataList(),officeTimeTime.getLessonPeriod());
        mTimeList.setAdapter(adapterTime);
        adapterContent = new OfficeManagerAdapter(this,false,officeTimeTime.getDataList(),officeTimeTime.getLessonPeriod());
        mTimeContent.setAdapter(adapterContent);
        mIndicator = (RecyclerView) findViewById(R.id.office_manager_indicator);
        LinearLayoutManager  linearLayoutManager= new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIndicator.setLayoutManager(linearLayoutManager);
        // When the launcher passes a selected-address list, it is used directly and the location
        // query is skipped.
        backBannerList = (ArrayList<InstitutionListBean>) getIntent().getSerializableExtra("selectOrganization");
        itemId=getIntent().getStringExtra("itemId");
        if(backBannerList!=null){//选完机构之后传入的数据
           bannerList.addAll(backBannerList);
           headerAdapter.updateAdapter(bannerList);
           if(bannerList!=null&&bannerList.size()>0){
               InstitutionListBean bean = bannerList.get(0);
               initTimeData(bean);
           }
        }else {//正常就加载默认位置数据
            // Uses the last coordinates held by GetLocaTionUtils at the time of this call.
            initBannerData(GetLocaTionUtils.getInstance(this).longitude + "", GetLocaTionUtils.getInstance(this).latitude + "");
        }
        // In the query branch bannerList may still be empty here, so the indicator can start with
        // zero dots; the query's success callback then resets it to the real count.
        indicatorAdapter = new IndicatorAdapter(this,bannerList.size());
        mIndicator.setAdapter(indicatorAdapter);
        indicatorAdapter.updateAdapter(bannerList.size(),0);
    }
    private void initListener(){
        mTitle.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves pending edits for the snapped address before closing. The size check keeps
                // get() away from an empty list.
                if(bannerList.size()>0) {
                    updateOfficeTime(updateTimeList,bannerList.get(layoutManager.findSnapPosition()).getAddressId());
                }
                OfficeManagerActivity.this.finish();
            }
        });
        //recycleview左右滑动切换机构监听
       layoutManager.setOnViewPagerListener(new RecycleViewLayoutManager.OnViewPagerListener() {
           @Override
           public void onInitComplete() {
           }
           @Override
           public void onPageRelease(boolean isNext, int position) {
                if (bannerList.size()<=0){
                    return;
                }
                if (isNext){    if (position==0){
                        updatePosition=position;
                }else {
                        updatePosition=position-1;
                }

           }else {
                if (position==bannerList.size()-1){
                        updatePosition=bannerList.size()-1;
                }else {
                        updatePosition=position+1;
                }
           }
                currentId = bannerList.get(updatePosition).getAddressId();
                // The indicator highlights position itself, while the save below uses the derived
                // updatePosition.
                indicatorAdapter.updateAdapter(bannerList.size(),position);
           // When nothing is pending, updateOfficeTime only reloads the snapped page's schedule,
           // so swiping also refreshes the grid.
           updateOfficeTime(updateTimeList,currentId);
           }
       });
       //跳转到选择地址界面
        mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMineActivityIntent(SelectionOrganizationActivity.class);
            }
        });
        //列表时间点击监听
        adapterContent.setOnTimeclickListener(new OfficeManagerAdapter.OnTimeclickLsitener() {

            @Override
            public void timeClick(OfficeTimeDataList bean,int currentPosition) {

               // A cell tapped several times is queued once; its final status is read when the
               // save runs.
               if (!updateTimeList.contains(bean)){
                   updateTimeList.add(bean);
               }

            }
        });
        //点击跳转选择地址界面
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMineActivityIntent(SelectionOrganizationActivity.class);
            }
        });
        //圆点指示器点击监听
        indicatorAdapter.setIndicatorListener(new IndicatorAdapter.OnIndicatorClickListener() {
            @Override
            public void clickPosition(int position) {

                // Jumps without animation and moves the dot straight to the tapped index.
                mHeaderBanner.scrollToPosition(position);
                indicatorAdapter.updateAdapter(bannerList.size(),position);

            }
        });
    }

    @Override
    public void onBackPressed() {
        if(bannerList.size()>0) {
            updateOfficeTime(updateTimeList,bannerList.get(layoutManager.findSnapPosition()).getAddressId());
        }
        OfficeManagerActivity.this.finish();
    }

    /**
     * Ignores rapid repeat taps. The address ids, type 1 and itemId are attached only when at
     * least one address is loaded. Request code 100 matches the check in onActivityResult.
     */
    private void updateMineActivityIntent(Class clazz) {
        if (ButtonFastpoint.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, clazz);
        if (bannerList.size() > 0) {
            ArrayList<String> arrayBanner=new ArrayList<>();
            for (InstitutionListBean bean:bannerList){
                arrayBanner.add(bean.getAddressId());
            }
            intent.putExtra("bannerIds",arrayBanner);
            intent.putExtra("initentType",1);
            intent.putExtra("itemId",itemId);

        }
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        if (100 == requestCode&&data!=null) {
            backBannerList = (ArrayList<InstitutionListBean>) data.getSerializableExtra("selectOrganization");
            //判断地址里面是否已经存在，存在则不添加到集合
            for (InstitutionListBean bean:backBannerList){
                if (isNotIncluded(bean.getAddressId())){
                    bannerList.add(bean);
                }
            }
            if (bannerList.size() > 0) {
                mHasDataView.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
                headerAdapter.updateAdapter(bannerList);
                initTimeData(bannerList.get(0));
                mHeaderBanner.smoothScrollToPosition(0);
                indicatorAdapter.updateAdapter(bannerList.size(),0);
            }
        }


    }
    //status为1代表不在此机构。
    private void updateOfficeTime(ArrayList<OfficeTimeDataList> bean,String addressId){
        if (bean.size()<=0){
            initTimeData(bannerList.get(layoutManager.findSnapPosition()));
            return;
        }
        JSONArray array=new JSONArray();
        for (OfficeTimeDataList officeTimeDataList:bean){
            JSONObject object=new JSONObject();
            object.put("timeSlice",officeTimeDataList.getTimeSlice());
            object.put("whatDay",officeTimeDataList.getWhatDay());
            object.put("status",officeTimeDataList.getStatus());
            if ("1".equals(officeTimeDataList.getStatus())){
                object.put("addressId","0");
                object.put("institutionId","0");
            }else {
                object.put("addressId",addressId);
                // When addressId matches no entry, indexOfAddress falls back to the snapped page,
                // so the institution id comes from that page.
                object.put("institutionId",bannerList.get(indexOfAddress(addressId)).getInstitutionId());
            }
            array.add(object);
            if (timeList!=null){
                // Tags the matching local cell, found by its stored grid position, with currentId
                // so the content grid can be redrawn before the reload.
                timeList.get(officeTimeDataList.getCurrentPosition()).setInstitutionId(currentId);
            }
        }
        TreeMap<String,Object> map=new TreeMap<>();
        map.put("dateList",array);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.TIME_ARRANGEMENT_UPDATE)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils parseUtils= ParseUtils.ParseString(data);
                if (parseUtils.isSuccess()){
                    if (timeList!=null){
                        adapterContent.updateAdapterTimeList(false,timeList);
                    }
                  // Cleared only on success; after a failure the same cells stay queued and are
                  // sent again on the next save.
                  updateTimeList.clear();
                  // Reloads from the server so the grids show the stored state rather than the
                  // local edits.
                  initTimeData(bannerList.get(layoutManager.findSnapPosition()));
                }else {
                    Toast.makeText(OfficeManagerActivity.this,""+parseUtils.getMessage(),Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });

    }
    /**
     * Linear search by addressId; a null id or no match returns the snapped page. For example,
     * with ids [a, b, c], "b" gives 1 and "x" gives findSnapPosition().
     */
    private int indexOfAddress(String addressId){
        for (int i=0;i<bannerList.size();i++){
            if (addressId!=null&&addressId.equals(bannerList.get(i).getAddressId())){
                return i;
            }
        }
        return layoutManager.findSnapPosition();
    }
    /**
     * Rebuilds the id list on every call, so merging m returned addresses into n existing ones
     * costs about n·m comparisons.
     */
    private boolean isNotIncluded(String id){
        boolean notIncluded=true;
        ArrayList<String> arrayList=new ArrayList<>();//定义用来判断的集合
        for (InstitutionListBean bean:bannerList){
            arrayList.add(bean.getAddressId());
        }
        if (arrayList.contains(id)){
            notIncluded=false;
        }
        return notIncluded;
    }
    /**
     * Builds the exit-confirmation dialog once. Confirm runs exitInstitution and dismisses the
     * dialog; cancel only dismisses it.
     */
    private void initDialog() {
        exitDialog = new Dialog(this, R.style.share_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.system_dialog_layout, null);
        mSingleKnow = contentView.findViewById(R.id.single_line_text);
        mOKAndCanclerLayout = contentView.findViewById(R.id.double_bt_layout);
        TextView systemTitle = (TextView) contentView.findViewById(R.id.system_title);
        exitDialog.setContentView(contentView);
        systemTitle.setText("提示");
        mContent = (TextView) contentView.findViewById(R.id.system_content);
        mContent.setText("确认退出该机构");
        TextView systemOk = (TextView) contentView.findViewById(R.id.system_ok);
        systemOk.setText("确认");
        TextView systemCancle = (TextView) contentView.findViewById(R.id.system_cancle);
        systemCancle.setText("取消");
        mSingleKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog and returns it to its single-button layout with the default
                // exit text.
                exitDialog.dismiss();
                mSingleKnow.setVisibility(View.VISIBLE);
                mOKAndCanclerLayout.setVisibility(View.GONE);
                mContent.setText("确认退出该机构");
            }
        });
        systemOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitInstitution();
                exitDialog.dismiss();
            }
        });

        systemCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }
}

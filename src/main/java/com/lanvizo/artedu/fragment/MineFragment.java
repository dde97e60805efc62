/*
 * Builds the user's "my" page. It loads the account's center data from the server the first time
 * the tab becomes visible, fills in the counts, name, masked phone and avatar, and opens the
 * matching screen for each tapped entry. isHasData guards that first load. The load also runs
 * again after returning from the personal-info screen, which is started with request code 100. A
 * result for request code 101 carries a scanned "codedContent" value, which is posted as a uuid to
 * the scan-login endpoint. The user type read from the cache in initView decides whether a loaded
 * response updates the view at all, which default avatar is used and which info screen opens.
 */
package com.lanvizo.artedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AttentionActivity;
import com.lanvizo.artedu.activity.CollectionActivity;
import com.lanvizo.artedu.activity.DynamicListActivity;
import com.lanvizo.artedu.activity.EditorPersonInfoActivity;
import com.lanvizo.artedu.activity.LearningCenterActivity;
import com.lanvizo.artedu.activity.MySiteListActivity;
import com.lanvizo.artedu.activity.MyWalletActivity;
import com.lanvizo.artedu.activity.OrderListActivity;
import com.lanvizo.artedu.activity.PersonalInfoActivity;
import com.lanvizo.artedu.activity.SettingActivity;
import com.lanvizo.artedu.activity.TeacherGoodesActivity;
import com.lanvizo.artedu.activity.TeacherListActivity;
import com.lanvizo.artedu.activity.consumer.UserScheduleActivity;
import com.lanvizo.artedu.activity.teacher.MyProductActivity;
import com.lanvizo.artedu.bean.MineInfoBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.TreeMap;

import tools.Lite;

/**
 * 我的
 */
public class MineFragment extends FastBaseFragment implements View.OnClickListener {

    private View view;
    private TitleCommonLayout mTitle;
    private ImageView mHeader;
    private RelativeLayout mMinePersonalInfo;
    private TextView authOrg;
    private TextView dynamicNum;
    private TextView fansNum;
    private TextView attentionNum;
    private TextView myWallet;
    private TextView studyCenter;
    private TextView studySchedule;
    private TextView orderList;
    private LinearLayout mClassLayout;
    private LinearLayout mTeacherLayout;
    private LinearLayout mIssueLayout;
    private LinearLayout mSiteLayout;
    private LinearLayout mCollectionsLayout;
    private String userType;
    /**
     * Same value as the 101 case handled in onActivityResult, where the scanned code is read.
     */
    public int REQUEST_CODE_SCAN = 101;
    /**
     * Remaining amount from the last load that reached updateView; it stays null until then and is
     * passed to the wallet screen as "balance".
     */
    private String remainPrice;
    /**
     * Set as soon as the first request is sent, before its result. A failed load clears it, so
     * the request is sent again on later visibility or after a request-code-100 result.
     */
    private boolean isHasData = false;
    private LinearLayout attentionLayout;
    private LinearLayout fansLayout;
    private LinearLayout dynamicLayout;
    private TextView userName;
    private TextView userPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine2, container, false);
        initView();
        initListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when both the visibility hint and isVisible() are true, and only if no
        // request is already counted as sent.
        if (isVisibleToUser && isVisible()) {
            if (!isHasData) {
                initData();
                isHasData = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewId(int id) {
        return (T) view.findViewById(id);
    }

    private void initView() {
        mTitle = findViewId(R.id.mine_title);
        // The title is centred on a transparent bar, shows the settings icon on the right and
        // hides the left area.
        mTitle.setCenterText(true, "我的");
        mTitle.getTitleBarLayout().setBackgroundResource(R.color.translete);
        mTitle.getTitleBarRightIv().setVisibility(View.VISIBLE);
        mTitle.getTitleBarRightIv().setBackgroundResource(R.mipmap.mine_setting_icon);
        mTitle.getTitleLeftLayout().setVisibility(View.GONE);
        // Read once when the view is built; initData, updateView and onClick all use this value,
        // so a later change to the cached type is not seen by this instance.
        userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        mHeader =  findViewId(R.id.mine_iv_header);
        mMinePersonalInfo =  findViewId(R.id.mine_ll_personalinfo);
        dynamicLayout =  findViewId(R.id.mine_ll_dynamic_layout);
        dynamicNum =  findViewId(R.id.mine_ll_dynamic);
        userName =  findViewId(R.id.mine_tv_name);
        userPhone =  findViewId(R.id.mine_tv_phone);
        attentionLayout =  findViewId(R.id.mine_ll_attention_layout);

        attentionNum =  findViewId(R.id.mine_ll_attention);
        fansLayout =  findViewId(R.id.mine_ll_fans_layout);
        fansNum =  findViewId(R.id.mine_ll_fans);
        authOrg =  findViewId(R.id.mine_tv_center_org);
        myWallet =  findViewId(R.id.mine_tv_wallet);
        studyCenter =  findViewId(R.id.mine_tv_study_center);
        studySchedule =  findViewId(R.id.mine_tv_schedule);
        orderList =  findViewId(R.id.mine_tv_order_list);
        mClassLayout =  findViewId(R.id.mine_ll_class_layout);
        //教师
        mTeacherLayout =  findViewId(R.id.mine_ll_teacher_layout);
        //发布
        mIssueLayout =  findViewId(R.id.mine_ll_issue_layout);
        //网点
        mSiteLayout =  findViewId(R.id.mine_ll_site_layout);
        /*
         * 收藏
         * */
        mCollectionsLayout =  findViewId(R.id.mine_ll_collection_layout);

    }

    private void initListener() {
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivity(getActivity(), SettingActivity.class);
            }
        });
        mClassLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        mIssueLayout.setOnClickListener(this);
        mTeacherLayout.setOnClickListener(this);
        studyCenter.setOnClickListener(this);
        mSiteLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
        mMinePersonalInfo.setOnClickListener(this);
        myWallet.setOnClickListener(this);
        orderList.setOnClickListener(this);
        mCollectionsLayout.setOnClickListener(this);
        studySchedule.setOnClickListener(this);

    }

    private void initData() {
        // Requests the center data with no parameters; the result is handled on the callback.
        OkHttpUtil.getInstance().url(APIConfig.getJavaHostUrl(APIConfig.MIEN_CENTER))
                .paramsObject(null).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils utils = ParseUtils.ParseString(response);
                        if (utils.isSuccess()) {
                            MineInfoBean info = JSON.parseObject(utils.getData(), MineInfoBean.class);
                            // Only user type "3" gets the loaded data applied; for other types the
                            // view keeps its layout defaults while isHasData stays true.
                            if (userType.equals("3")) {
                                updateView(info);
                            }

                        } else {
                            // A response that is not successful clears the flag, so the next
                            // visibility change or request-code-100 result sends the request
                            // again.
                            isHasData = false;
                        }
                    }
                    @Override
                    public void onFaile(Exception eors) {
                        isHasData = false;
                    }
                });
    }

    public void updateView(MineInfoBean info) {
        String phone = Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE);
        // Keeps the first three and last two characters. Example: "12345678901" becomes
        // "123******01".
        userPhone.setText(phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2));
        dynamicNum.setText(info.getDynamicCount());
        fansNum.setText(info.getFansCount());
        attentionNum.setText(info.getFocusCount());
        remainPrice = info.getRemainAmount();
        if (info.getBasic() != null) {
            // The name is written to the local cache as the nickname as well as shown.
            Lite.tableCache.saveString(LiteCacheUserApi.USER_NICK_NAME, info.getBasic().getName());
            userName.setText(info.getBasic().getName());
            // An audit status of "3" shows the organisation label; nothing here hides it again.
            if (info.getBasic().getAuditStatus().equals("3")) {
                authOrg.setVisibility(View.VISIBLE);
            }
            // A server avatar takes priority; without one, a default icon is chosen by user type,
            // and any other type leaves the image as it is.
            if (!TextUtils.isEmpty(info.getBasic().getAvatarUrl())) {
                GlideUtils.setArteImage(getActivity(), info.getBasic().getAvatarUrl(), mHeader, 20);
            } else {
                // When reached from initData, userType is always "3", so only the organisation
                // icon can be picked on that path.
                switch (userType) {
                    case "0":
                        GlideUtils.setArteImage(getActivity(),R.mipmap.user_header_icon, mHeader, 20);
                        break;
                    case "2":
                        GlideUtils.setArteImage(getActivity(),R.mipmap.teacher_header_icon, mHeader, 20);
                        break;
                    case "3":
                        GlideUtils.setArteImage(getActivity(),R.mipmap.organization_header_icon, mHeader, 20);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_ll_fans_layout:
                Intent fansIntent = new Intent(getActivity(), AttentionActivity.class);
                // Fans and attention open the same AttentionActivity, told apart by viewType 1 or
                // 0.
                fansIntent.putExtra("viewType", 1);
                startActivity(fansIntent);
                break;
            case R.id.mine_ll_attention_layout:
                Intent attentionIntent = new Intent(getActivity(), AttentionActivity.class);
                attentionIntent.putExtra("viewType", 0);
                startActivity(attentionIntent);
                break;
            case R.id.mine_ll_dynamic_layout:
                Intent dynamicIntent = new Intent(getActivity(), DynamicListActivity.class);
                dynamicIntent.putExtra("type", "1");
                startActivity(dynamicIntent);
                break;

            case R.id.mine_tv_schedule:
                myStartActivity(getActivity(), UserScheduleActivity.class);
                break;
            case R.id.mine_tv_study_center:
                myStartActivity(getActivity(), LearningCenterActivity.class);
                break;
            case R.id.mine_ll_teacher_layout:
                myStartActivity(getActivity(), TeacherListActivity.class);
                break;
            case R.id.mine_ll_issue_layout:
                myStartActivity(getActivity(), MyProductActivity.class);
                break;
            case R.id.mine_ll_class_layout:
                Intent intent = new Intent(getActivity(), TeacherGoodesActivity.class);
                intent.putExtra("viewType", 1);
                startActivity(intent);
                break;
            case R.id.mine_ll_site_layout:
                myStartActivity(getActivity(), MySiteListActivity.class);
                break;
            case R.id.mine_ll_collection_layout:
                myStartActivity(getActivity(), CollectionActivity.class);
                break;
            case R.id.mine_tv_order_list:
                myStartActivity(getActivity(), OrderListActivity.class);
                break;
            case R.id.mine_tv_wallet:
                Intent walletIntent = new Intent(getActivity(), MyWalletActivity.class);
                // The balance is whatever the last load stored and may be null if no data has been
                // applied yet.
                walletIntent.putExtra("balance", remainPrice);
                startActivity(walletIntent);
                break;
            case R.id.mine_ll_personalinfo:
                // Putting the constant on the left means a null userType goes to the editor
                // branch.
                if (LiteCacheUserApi.USER_TYPE_USER.equals(userType)) {
                    updateMineActivityIntent(PersonalInfoActivity.class);
                } else {
                    updateMineActivityIntent(EditorPersonInfoActivity.class);
                }
                break;
        }
    }

    private void updateMineActivityIntent(Class c) {
        // Only this personal-info path checks for a fast double tap; the other entries open
        // directly.
        if (ButtonFastpoint.isFastDoubleClick()) {
            return;
        }
        // Hides the dot on the title's left area before leaving the page.
        mTitle.getTitleLeftDot().setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), c);
        // Request code 100 makes onActivityResult reload the center data, whatever result the
        // screen returns.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked; resultCode is ignored, and the base class is still
        // called afterwards.
        switch (requestCode) {
            case 100:
                initData();
                break;
            case 101:
                // Without result data there is nothing to send, so the missing code is only
                // logged.
                if (data != null) {
                    scanProductLogin(data.getStringExtra("codedContent"));
                } else {
                    Log.i("eee", "二维码Null");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void scanProductLogin(String uuid) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("uuid", uuid);
        // Posts the scanned uuid; the response is not checked for success before its message is
        // shown.
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.SCAN_LOGION)).paramsObject(map).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils utils = ParseUtils.ParseString(response);
                        // The server's message is shown whether the login succeeded or not, and a
                        // network failure shows nothing.
                        Toast.makeText(getActivity(), utils.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFaile(Exception eors) {

                    }
                });
    }



}

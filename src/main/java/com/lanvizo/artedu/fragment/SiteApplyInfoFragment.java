/*
 * Shows one status-filtered list of site applications for an item and lets the user approve or
 * reject an entry through a single reused dialog. onCreateView builds the dialog and the list,
 * then loads data if the page is already visible. setUserVisibleHint loads once when the page
 * becomes visible later, and pull-to-refresh reloads. initData replaces dataList with the parsed
 * server list and switches between the list and the empty view. The dialog's two buttons take
 * their role from their current text, and refuseApplyFor posts the decision held in refuseState
 * and then reloads the list.
 */
package com.lanvizo.artedu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.adapter.SiteApplyForAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TeacherApplyInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 报名列表信息页
 */

public class SiteApplyInfoFragment extends FastBaseFragment {

    private View view;
    private TextView mNodataView;
    private String paramsIndex;

    private SmartRefreshLayout smartRefreshLayout;
    private ArrayList<TeacherApplyInfoBean> dataList = new ArrayList<>();
    private SiteApplyForAdapter adapter;
    private boolean isHasData;
    private String itemId;
    private Dialog applyforDialog;
    private TextView mCancle;
    private TextView mOk;
    private TextView mContent;
    private TeacherApplyInfoBean applyBean;
    /**
     * Status sent with a decision: 2 for approve and 3 once the user chooses to refuse. The
     * initial 0 is overwritten each time the dialog opens.
     */
    private int refuseState = 0;
    private EditText inputReason;
    /**
     * The message's original text colors, kept so that reopening the dialog undoes the grey color
     * set in refuse mode.
     */
    private ColorStateList contentColors;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_teacher_apply_info, container, false);
        // The dialog must exist before initView, because the apply listener set up there writes
        // into the dialog's views.
        initDialog();
        initView();
        if (getUserVisibleHint()) {

            initData();
        }
        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser && isVisible() && !isHasData) {

            initData();
            isHasData = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {

        smartRefreshLayout = (SmartRefreshLayout) findViewId(R.id.product_refresh_layout);
        smartRefreshLayout.setEnableLoadMore(false);
        ListView mListView = (ListView) findViewId(R.id.teacher_apply_list);
        mNodataView = (TextView) findViewId(R.id.no_json_teacher_layout);
        mNodataView.setText("暂无场地");
        Drawable drawable = ContextCompat.getDrawable(getActivity(),R.mipmap.no_site_icon);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mNodataView.setCompoundDrawables(null, drawable, null, null);
        adapter = new SiteApplyForAdapter(getActivity(), dataList);
        mListView.setAdapter(adapter);

        adapter.setOnApplyForListener(new SiteApplyForAdapter.OnApplyForListener() {
            @Override
            public void applyfor(TeacherApplyInfoBean bean) {
                // Remembered so that refuseApplyFor knows which record the decision applies to.
                applyBean = bean;
                // Resets everything refuse mode changes (message, size, color, reason text and
                // visibility, button labels). A dialog closed while in reason mode therefore
                // reopens in approve/refuse mode with an empty reason.
                if (applyforDialog != null && !applyforDialog.isShowing()) {
                    mContent.setText("请针对场地进行审核，拒绝需要添加原因！");
                    mContent.setTextSize(14);
                    mContent.setTextColor(contentColors);
                    refuseState = 2;
                    inputReason.setText("");
                    inputReason.setVisibility(View.GONE);
                    mOk.setText("同意");
                    mCancle.setText("拒绝");
                    applyforDialog.show();
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                initData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsInstitutionActivity.class);
                // Looks up the tapped row in dataList by position and opens the detail screen for
                // its institution.
                intent.putExtra("institutionId", dataList.get(position).getInstitutionId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to "1". The parent always supplies this key, with an empty
            // string for the first tab.
            paramsIndex = arguments.getString("paramsIndex", "1");
            itemId = arguments.getString("itemId", "");

        }

    }

    public <T extends View> T findViewId(int id) {
        return (T) view.findViewById(id);
    }

    private void initData() {

        TreeMap<String, Object> params = new TreeMap<>();
        // itemId and paramsIndex come from the arguments, so the all tab sends an empty status.
        // userType is fixed at "2".
        params.put("id", itemId);
        params.put("status", paramsIndex);
        params.put("userType", "2");
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.APPLYRECORD_INFO))
                .paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {

                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    // The parsed list replaces the dataList object instead of filling the existing
                    // one.
                    dataList = JSON.parseObject(parseUtils.getData(), new TypeReference<ArrayList<TeacherApplyInfoBean>>() {
                    });
                    // The list is shown first and hidden again only when the parsed result is
                    // empty.
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    mNodataView.setVisibility(View.GONE);
                    if (dataList.size() > 0) {

                        adapter.updateAdapter(dataList);

                    } else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        mNodataView.setVisibility(View.VISIBLE);

                    }

                }
                // Ends the refresh animation whether or not the server reported success.
                smartRefreshLayout.closeHeaderOrFooter();


            }

            @Override
            public void onFaile(Exception e) {

                // On a request failure, both the list and the empty view are hidden.
                smartRefreshLayout.closeHeaderOrFooter();
                smartRefreshLayout.setVisibility(View.GONE);
                mNodataView.setVisibility(View.GONE);
            }
        });


    }

    private void initDialog() {

        // Built once and reused for every record. Only its texts, colors and reason field change
        // between uses.
        applyforDialog = new Dialog(getActivity(), R.style.share_dialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.system_dialog_layout, null);
        applyforDialog.setContentView(layout);
        TextView mTitle = (TextView) layout.findViewById(R.id.system_title);
        mTitle.setVisibility(View.VISIBLE);
        inputReason = (EditText) layout.findViewById(R.id.system_editext);
        mTitle.setText("提示");
        mTitle.getPaint().setFakeBoldText(true);
        mContent = (TextView) layout.findViewById(R.id.system_content);
        // Captured before any recoloring, so it holds the colors from the layout.
        contentColors = mContent.getTextColors();
        mContent.setText("请针对场地进行审核，拒绝需要添加原因！");

        mOk = (TextView) layout.findViewById(R.id.system_ok);
        mOk.setText("同意");
        mCancle = (TextView) layout.findViewById(R.id.system_cancle);
        mCancle.setText("拒绝");
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label decides its role. The approve label sets status 2. The submit
                // label sends a refusal and requires a non-empty reason, otherwise a toast is
                // shown and nothing is sent.
                if (mOk.getText().toString().equals("同意")) {
                    refuseState = 2;
                } else if (mOk.getText().toString().equals("提交")) {
                    if (TextUtils.isEmpty(inputReason.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入拒绝原因", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // Both paths pass the reason text. After an approval, this is the empty text
                // cleared when the dialog opened, so no processNote goes out.
                refuseApplyFor(inputReason.getText().toString());

            }
        });
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on the refuse label switches to reason mode: status 3, cancel and
                // submit labels, reason field shown, smaller grey message. A tap on the cancel
                // label then closes the dialog without sending anything.
                if (mCancle.getText().toString().equals("拒绝")) {
                    refuseState = 3;
                    mCancle.setText("取消");
                    mOk.setText("提交");
                    inputReason.setVisibility(View.VISIBLE);
                    mContent.setTextSize(13);
                    mContent.setText("请填写拒绝原因");
                    mContent.setTextColor(Color.parseColor("#94A7AF"));
                } else if (mCancle.getText().toString().equals("取消")) {
                    applyforDialog.dismiss();


                }
            }
        });


    }

    private void refuseApplyFor(String reason) {

        TreeMap<String, Object> params = new TreeMap<>();
        // applyBean is set by the adapter callback before the dialog is shown, so it names the
        // record being reviewed.
        params.put("id", applyBean.getId());
        params.put("status", refuseState);
        // processNote is included only when a reason was typed.
        if (!TextUtils.isEmpty(reason)) {
            params.put("processNote", reason);

        }
        params.put("itemId", itemId);
        params.put("institutionId", applyBean.getInstitutionId());
        params.put("addressId", applyBean.getAddressId());
        OkHttpUtil.getInstance().init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.REFUS_APPLYFOR))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        ParseUtils parseUtils = ParseUtils.ParseString(s);
                        // On any response the dialog closes, the server message is shown and the
                        // list reloads. On a failed request a message is shown and the dialog stays
                        // open.
                        if (applyforDialog != null && applyforDialog.isShowing()) {
                            applyforDialog.dismiss();

                        }
                        // Stops before the toast and reload if the fragment is no longer attached
                        // to an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                        // Refetches this tab's list so that it reflects the decision just sent.
                        initData();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

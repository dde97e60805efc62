/*
 * Shows the teacher applications for one item and lets the user approve or refuse each one.
 * onAttach reads itemId and paramsIndex from the arguments, and initData sends them as the query.
 * The results replace dataList and feed TeacherApplyForAdapter, and pull-to-refresh calls initData
 * again. The adapter's apply callback stores the chosen bean and opens one reused dialog. Its two
 * buttons change role by their current labels, moving the dialog between an approve-or-refuse step
 * and a refusal-reason step. refuseApplyFor posts the decision held in refuseState and reloads the
 * list on success.
 */
package com.lanvizo.artedu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.lanvizo.artedu.activity.DetailsTeacherActivity;
import com.lanvizo.artedu.adapter.TeacherApplyForAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TeacherApplyInfoBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.TreeMap;

public class TeacherApplyInfoFragment extends FastBaseFragment {
    private View view;
    private ArrayList<TeacherApplyInfoBean> dataList = new ArrayList<>();
    private boolean isHasData;
    /**
     * Both are filled in onAttach, which runs before onCreateView, so they are set by the first
     * load; without arguments they stay null and go into the request as null.
     */
    private String paramsIndex,itemId;
    private TeacherApplyForAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView mNodataView;
    private Dialog applyforDialog;
    private EditText inputReason;
    private TextView mContent, mOk, mCancle;
    /**
     * Reset to 2 each time the dialog opens; only the refuse button's first press moves it to 3,
     * so the value sent always matches the step the dialog is in.
     */
    private int refuseState = 0;//2通过3拒绝
    /**
     * The application the dialog acts on, set by the adapter callback before the dialog shows;
     * refuseApplyFor reads its id and userId.
     */
    private TeacherApplyInfoBean applyBean;
    /**
     * Captured once before any recolouring, so reopening the dialog can restore the layout's
     * default text colour after the reason step set a grey one.
     */
    private ColorStateList contentColors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teacher_apply_info, container, false);
        initView();
        // Loads at once only when the page is already visible; otherwise setUserVisibleHint loads
        // it later.
        if (getUserVisibleHint()) {
            initData();
        }
        // The dialog is built after initView, so an apply callback that fires earlier finds
        // applyforDialog null and does nothing.
        initDialog();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view exists, so a hint that arrives before onCreateView
        // is left to the check there; isHasData then stops repeat loads on later tab switches.
        if (isVisibleToUser && isVisible()) {
            if (!isHasData) {
                initData();
                isHasData = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            paramsIndex = bundle.getString("paramsIndex", "");
            itemId = bundle.getString("itemId", "");
        }
    }

    private void initView() {
        smartRefreshLayout = findViewId(R.id.product_refresh_layout);
        // Only pull-to-refresh is used; the whole list comes back in one response, so there is no
        // paging.
        smartRefreshLayout.setEnableLoadMore(false);
        mNodataView = findViewId(R.id.no_json_teacher_layout);
        ListView mContentView = findViewId(R.id.teacher_apply_list);
        adapter = new TeacherApplyForAdapter(getActivity(), dataList);
        mContentView.setAdapter(adapter);

        mContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailsTeacherActivity.class);
                // Reads dataList, which initData replaces with the same list it hands to the
                // adapter, so the position maps to the row that was tapped.
                intent.putExtra("teacherId",dataList.get(position).getUserId());
                startActivity(intent);
            }
        });

        adapter.setOnApplyForListener(new TeacherApplyForAdapter.OnApplyForListener() {
            @Override
            public void applyfor(TeacherApplyInfoBean applyInfoBean) {
                applyBean = applyInfoBean;
                // Skips the reset while the dialog is already open, so a second tap cannot wipe a
                // reason being typed.
                if (applyforDialog != null && !applyforDialog.isShowing()) {
                    mContent.setText("请针对老师进行审核，拒绝需要添加原因！");
                    mContent.setTextSize(14);
                    mContent.setTextColor(contentColors);
                    // Puts the dialog back in its first step: approve label, refuse label, reason
                    // field hidden and cleared, and the default text size and colour.
                    refuseState = 2;
                    inputReason.setVisibility(View.GONE);
                    inputReason.setText("");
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
    }

    /**
     * Looks up views in the layout inflated by onCreateView, so it may only be called after that
     * has run.
     */
    public <T extends View> T findViewId(int id) {
        return view.findViewById(id);
    }

    private void initData() {
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("id",itemId);
        params.put("status",paramsIndex);
        // userType is fixed at "1"; status carries paramsIndex, which selects the group of
        // applications this page shows.
        params.put("userType","1");
        OkHttpUtil.getInstance()
                .init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYRECORD_INFO))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            // A successful reply first shows the list and hides the empty view; an
                            // empty result flips them back below.
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            mNodataView.setVisibility(View.GONE);
                            // The field is replaced rather than filled in place, so the adapter is
                            // given the new list through updateAdapter.
                            dataList = JSON.parseObject(parseUtils.getData(), new TypeReference<ArrayList<TeacherApplyInfoBean>>() {});
                            if (dataList.size() > 0) {
                                smartRefreshLayout.closeHeaderOrFooter();
                                adapter.updateAdapter(dataList);
                            } else {
                                // Each branch calls closeHeaderOrFooter so the pull-to-refresh
                                // spinner stops whatever the outcome.
                                smartRefreshLayout.closeHeaderOrFooter();
                                smartRefreshLayout.setVisibility(View.GONE);
                                mNodataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            smartRefreshLayout.closeHeaderOrFooter();
                            if (getActivity() != null) {
                                // Appending "" turns a null message into the text "null" rather
                                // than throwing.
                                Toast.makeText(getActivity(), parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // A network failure only stops the spinner; the rows already shown stay as
                        // they were.
                        smartRefreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    private void initDialog() {
        applyforDialog = new Dialog(getActivity(), R.style.share_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.system_dialog_layout, null);
        applyforDialog.setContentView(view);
        TextView mTitle = view.findViewById(R.id.system_title);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("提示");
        mTitle.getPaint().setFakeBoldText(true);
        inputReason = view.findViewById(R.id.system_editext);
        mContent = view.findViewById(R.id.system_content);
        contentColors = mContent.getTextColors();
        mContent.setText("请针对老师进行审核，拒绝需要添加原因！");
        mOk = view.findViewById(R.id.system_ok);
        mOk.setText("同意");
        mCancle = view.findViewById(R.id.system_cancle);
        mCancle.setText("拒绝");

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label tells the step apart: under the approve label a press sets state 2 and
                // sends with an empty reason, so no processNote is sent.
                if (mOk.getText().toString().equals("同意")) {
                    refuseState = 2;
                } else if (mOk.getText().toString().equals("提交")) {
                    // In the reason step an empty reason stops here with a prompt, so a refusal is
                    // never sent without a note.
                    if (TextUtils.isEmpty(inputReason.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入拒绝原因", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                refuseApplyFor(inputReason.getText().toString());
            }
        });

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press turns this button into the cancel button and ok into submit, and
                // shows the reason field; a press under the cancel label only closes the dialog.
                if (mCancle.getText().toString().equals("拒绝")) {
                    refuseState = 3;
                    mCancle.setText("取消");
                    mOk.setText("提交");
                    inputReason.setVisibility(View.VISIBLE);
                    mContent.setTextSize(13f);
                    mContent.setText("请填写拒绝原因");
                    mContent.setTextColor(Color.parseColor("#94A7AF"));
                } else if (mCancle.getText().toString().equals("取消")) {
                    applyforDialog.dismiss();
                }
            }
        });
    }

    private void refuseApplyFor(String reason) {
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("id",applyBean.getId());
        params.put("status",refuseState);
        // The note is added only when text was typed, which in the shown flow happens only for a
        // refusal.
        if (!TextUtils.isEmpty(reason)) {
            params.put("processNote",reason);
        }
        params.put("itemId",itemId);
        params.put("userId",applyBean.getUserId());
        OkHttpUtil.getInstance()
                .init(getActivity())
                .url(APIConfig.getJavaHostUrl(APIConfig.REFUS_APPLYFOR))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        // The dialog is closed on any reply, even one the server rejects; the
                        // server's message is then shown to explain the outcome.
                        if (applyforDialog != null && applyforDialog.isShowing()) {
                            applyforDialog.dismiss();
                        }
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                        // Reloads with the same item and status, so an application whose status
                        // just changed can drop out of this page's list.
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

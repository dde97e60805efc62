/*
 * Shows the users returned by the user-manager endpoint for typeid "1". When the "checkAllData"
 * argument is "1", rows can be ticked one by one or all at once. onActivityCreated runs initView,
 * then initData, then initListener: initView binds the widgets and adapter, initData requests the
 * list, and initListener wires the adapter's check callback, the select-all box and the send
 * button. The data list and the checkSendData selection are shared by the network callback, the
 * adapter callback and the select-all handler.
 */
package com.lanvizo.artedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.NewUserAdapter;
import com.lanvizo.artedu.bean.NewUserBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserFragment extends Fragment {

    private View view;
    private ListView mContent;
    private CheckBox mAllCheck;
    private TextView mSend;
    private NewUserAdapter adapter;
    /**
     * Rows currently shown. initData replaces this reference with each parsed response rather than
     * appending, and select-all reads the field, so it acts on the last loaded list.
     */
    private ArrayList<NewUserBean> data = new ArrayList<>();
    /**
     * Users picked for sending. The adapter callback and the select-all box each replace its whole
     * contents; no single item is added or removed.
     */
    private ArrayList<NewUserBean> checkSendData = new ArrayList<>();

    /**
     * Passed to the adapter once, when it is built. It stays false unless the argument turns check
     * mode on.
     */
    private boolean isShowCheck = false;
    private LinearLayout mNodataView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_user, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView has to run before initData and initListener, because the response callback and
        // the listeners use the adapter and the no-data view that it binds.
        initView();
        // Only the page the user is looking at loads during creation; the others wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            initData();
        }
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // There is no loaded flag here, so the list is fetched again each time the page becomes
        // visible. Repeats add no duplicate rows because initData replaces the list. isVisible()
        // is false before the view exists, so an early hint leaves loading to onActivityCreated.
        if (isVisibleToUser && isVisible()) {
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initListener() {

        adapter.setSendUserListener(new NewUserAdapter.OnUserCheck() {
            @Override
            public void checkUSer(ArrayList<NewUserBean> dataList) {
                // Whatever the adapter reports as checked replaces checkSendData.
                checkSendData.clear();
                checkSendData.addAll(dataList);
            }
        });

        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending only writes the current selection to the log.
                Log.i("aaa", checkSendData.toString() + "");
            }
        });

        mAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setCheckSendUser(true);
                    }
                    // Select-all marks every loaded user and makes them all the checkSendData.
                    // Unchecking clears the flags and the whole selection.
                    checkSendData.clear();
                    checkSendData.addAll(data);
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setCheckSendUser(false);
                    }
                    checkSendData.clear();
                }
                // The adapter gets the list again so that each row redraws its checkbox from the
                // flag just set.
                adapter.updateView(data);
            }
        });
    }

    private void initView() {
        mSend = findViewId(R.id.new_user_send);
        mAllCheck = findViewId(R.id.new_user_all_check);
        mContent = findViewId(R.id.new_user_content);
        mNodataView = findViewId(R.id.user_ll_notview);

        // Check mode turns on only for the exact string "1"; any other value or a missing key
        // leaves the boxes and send button as the layout defines them.
        if ("1".equals(getArguments().getString("checkAllData"))) {
            mAllCheck.setVisibility(View.VISIBLE);
            mSend.setVisibility(View.VISIBLE);
            isShowCheck = true;
        }

        adapter = new NewUserAdapter(getActivity(), data, isShowCheck);
        mContent.setAdapter(adapter);
    }

    private void initData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("typeid", "1");
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getHostUrl(APIConfig.USER_MANAGER))
                .params(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                // ParseUtils separates the success status from a data string, which is itself a
                // JSON object holding two counts and an info array.
                ParseUtils utils = ParseUtils.ParseString(s);
                if (utils.isSuccess()) {
                    JSONObject json;
                    try {
                        json = new JSONObject(utils.getData());
                        String newUserCount = json.getString("newCount");
                        String mayBeClassCount = json.getString("intentionCount");
                        String info = json.getString("info");
                        // fastjson turns the info array into NewUserBean objects, which replace
                        // the previous list.
                        data = JSON.parseObject(info, new TypeReference<ArrayList<NewUserBean>>() {
                        });
                        // A null or empty list shows the no-data view and does not pass anything
                        // to the adapter.
                        if (data != null && data.size() > 0) {
                            adapter.updateView(data);
                            mNodataView.setVisibility(View.GONE);
                        } else {
                            mNodataView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    mNodataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * Casts the found view to whatever type the caller assigns it to. The view field must already
     * be set by onCreateView.
     */
    public <T extends View> T findViewId(int resId) {
        return view.findViewById(resId);
    }
}

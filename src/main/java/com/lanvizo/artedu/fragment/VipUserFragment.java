/*
 * Loads a user list from the user-manager endpoint and shows it in a ListView, with optional bulk
 * selection. When the checkAllData argument is "1", a select-all box and a send control appear and
 * the adapter shows a check on each row. checkSendData mirrors the current selection and is fed
 * both by the adapter's callback and by the select-all box. Views are bound in onActivityCreated,
 * then data is requested if the page is already visible, and again each time it becomes visible.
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
import com.lanvizo.artedu.adapter.VipUserAdapter;
import com.lanvizo.artedu.bean.NewUserBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VipUserFragment extends Fragment {
    private View view;
    private ListView mContent;
    private VipUserAdapter adapter;
    private LinearLayout mNodataView;
    private ArrayList<NewUserBean> data = new ArrayList<>();
    /**
     * Holds copies of references to the selected beans; it is cleared and refilled whole on every
     * change rather than edited item by item.
     */
    private ArrayList<NewUserBean> checkSendData = new ArrayList<>();
    private TextView sendCheckTv;
    private CheckBox mCheck;
    private boolean isShowCheck = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vip_user, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView; the adapter must exist before
        // initListener registers on it.
        initView();
        if(getUserVisibleHint()){
            initData();
        }
        initListener();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // There is no loaded flag, so every switch back to this page sends a fresh request.
        if (isVisibleToUser && isVisible()) {
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        mContent = (ListView) findViewId(R.id.vip_user_content);
        sendCheckTv = (TextView) findViewId(R.id.vip_users_send);
        mCheck = (CheckBox) findViewId(R.id.vip_user_all_check);
        mNodataView = (LinearLayout) findViewId(R.id.user_ll_notview);
        // getArguments() must not be null; the fragment has to be created with a bundle.
        String isshowCheck = getArguments().getString("checkAllData");
        if ("1".equals(isshowCheck)) {
            mCheck.setVisibility(View.VISIBLE);
            sendCheckTv.setVisibility(View.VISIBLE);
            isShowCheck = true;
        }
        adapter = new VipUserAdapter(getActivity(), data,isShowCheck);
        mContent.setAdapter(adapter);
    }

    private void initListener() {
        sendCheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("aaa","" + checkSendData.toString());
            }
        });

        adapter.setSendUserListener(new VipUserAdapter.OnUserCheck() {
            @Override
            public void checkUSer(ArrayList<NewUserBean> sendData) {
                checkSendData.clear();
                // The adapter reports the whole current selection, so the old one is replaced
                // rather than merged.
                checkSendData.addAll(sendData);
            }
        });

        mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Walks the field data, which each successful load replaces, so select-all
                    // covers the rows currently shown.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setCheckSendUser(true);
                    }
                    checkSendData.clear();
                    checkSendData.addAll(data);
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setCheckSendUser(false);
                    }
                    checkSendData.clear();
                }
                adapter.updateView(data);
            }
        });
    }

    private void initData() {
        TreeMap<String,String> params = new TreeMap<>();
        params.put("typeid","2");
        OkHttpUtil.getInstance()
                .init(getActivity())
                .url(APIConfig.getHostUrl(APIConfig.USER_MANAGER))
                .params(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()) {
                            try {
                                JSONObject jsonObject = new JSONObject(parseUtils.getData());
                                // These two reads only check that the keys exist; a reply missing
                                // either throws JSONException and the list is left unchanged.
                                jsonObject.getString("newCount");
                                jsonObject.getString("intentionCount");
                                String systemList = jsonObject.getString("info");
                                VipUserFragment.this.data = JSON.parseObject(systemList, new TypeReference<ArrayList<NewUserBean>>() {});
                                // A null or empty info array shows the empty view but does not
                                // clear the adapter, so earlier rows stay in it.
                                if (VipUserFragment.this.data != null && VipUserFragment.this.data.size() > 0) {
                                    mNodataView.setVisibility(View.GONE);
                                    adapter.updateView(VipUserFragment.this.data);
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

    public <T extends View> T findViewId(int id) {
        return view.findViewById(id);
    }
}

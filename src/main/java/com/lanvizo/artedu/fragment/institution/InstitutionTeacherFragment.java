/*
 * Loads one institution's teacher list the first time the page is visible and fills two list views
 * through one shared adapter. The request sends only institutionId. onCreateView inflates and
 * wires the view once and keeps it in rootView. Whichever of onCreateView and setUserVisibleHint
 * first sees the page visible starts the request, and the isloaded flag keeps it to a single
 * request per instance. Only a network failure clears the flag, which makes a later visible call
 * retry.
 */
package com.lanvizo.artedu.fragment.institution;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.InstitutionTchAdapter;
import com.lanvizo.artedu.bean.InstitutionInfoBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.fragment.FastBaseFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.List;
import java.util.TreeMap;

public class InstitutionTeacherFragment extends FastBaseFragment {
    private ListView ins_top_listview,ins_recommend_gridview;
    private List<InstitutionInfoBean> institutiongInfoBeanList;
    private InstitutionTchAdapter institutionTchAdapter;
    private View rootView;
    /**
     * Public so the host can set it before the page is shown. It is read only when the request is
     * built.
     */
    public String institutionId;
    /**
     * Set when the request is sent. A server-reported error leaves it set, so that case is never
     * retried.
     */
    private boolean isloaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and adapter are kept across view recreation, so setup runs once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.institution_class_layout, container, false);
            initview(rootView);
            initlisenter();

        }
        // Starts the load for a page already visible at view creation, because setUserVisibleHint
        // skipped it while isVisible() was false.
        if (getUserVisibleHint() && !isloaded) {
            getInsTeacher();
            isloaded = true;
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // One fetch per instance, triggered only when visible with an attached view. The flag is
        // cleared if the network request fails, so a later visible call retries.
        if (isVisibleToUser && isVisible() && !isloaded) {
            getInsTeacher();
            isloaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initview(View rootView) {
        ins_top_listview = rootView.findViewById(R.id.ins_top_listview);
        ins_recommend_gridview = rootView.findViewById(R.id.ins_recommend_gridview);
        // The single adapter is attached to both list views, so both show the same teachers.
        if (institutionTchAdapter == null)
            institutionTchAdapter = new InstitutionTchAdapter(getActivity());
        ins_top_listview.setAdapter(institutionTchAdapter);
        ins_recommend_gridview.setAdapter(institutionTchAdapter);
    }

    private void initlisenter() {

    }

    private void getInsTeacher() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("institutionId", institutionId);
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTIONTEACHER)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils utils = ParseUtils.ParseString(s);
                if (utils.isSuccess()) {
                    // The array parse runs outside the try block, which covers only the conversion
                    // to the typed bean list.
                    JSONArray array = JSON.parseArray(utils.getData());
                    try {
                        // The array is written back to text and bound to InstitutionInfoBean
                        // objects. A fastjson JSONException here only logs and leaves the adapter
                        // unchanged.
                        institutiongInfoBeanList = JSON.parseObject(array.toJSONString(),
                                new TypeReference<List<InstitutionInfoBean>>() {
                                });
                        institutionTchAdapter.refresh(institutiongInfoBeanList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Server errors are shown as a long toast. Network failures clear the loaded flag.
                    Toast.makeText(getActivity(), utils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                isloaded = false;
            }
        });
    }
}

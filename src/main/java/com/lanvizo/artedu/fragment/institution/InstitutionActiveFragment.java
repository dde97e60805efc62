/*
 * Loads one institution's activity list the first time the page is visible and shows it through a
 * single adapter that both grids use. The request sends institutionId together with the longitude
 * and latitude held by GetLocaTionUtils. onCreateView builds the view only once and keeps it in
 * rootView. Either onCreateView or setUserVisibleHint starts the request, depending on which sees
 * the page visible first, and the isloaded flag keeps it to one request. A network failure clears
 * the flag, so a later visible call retries; a server-reported error does not clear it.
 */
package com.lanvizo.artedu.fragment.institution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.TchRecommedAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TeacherClassBean;
import com.lanvizo.artedu.fragment.FastBaseFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.List;
import java.util.TreeMap;

public class InstitutionActiveFragment extends FastBaseFragment {
    private GridView tch_top_gridview,recommend_gridview;
    private List<TeacherClassBean> teacherClassBeanList;
    private TchRecommedAdapter tchRecommedAdapter;
    private View rootView;
    /**
     * Public so the host can set it before the page is shown. It is read only when the request is
     * built.
     */
    public String institutionId;
    /**
     * Set when the request is sent. Only onFaile clears it.
     */
    private boolean isloaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The inflated view and its wiring are kept across view recreation, so the grids and
        // adapter are set up only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.teacher_class_layout, container, false);
            initview(rootView);
            initlisenter();
        }
        // Handles a page that is already visible when its view is created. At that point
        // setUserVisibleHint has skipped the load because isVisible() was false.
        if (getUserVisibleHint()&&!isloaded){
            getInsActiveData();
            isloaded=true;
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Data loads once per instance, the first time the page is visible with its view attached.
        // onCreateView also starts the load when the hint arrived before the view existed.
        if (isVisibleToUser&&isVisible()&&!isloaded){
            getInsActiveData();
            isloaded=true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initview(View rootView) {
        tch_top_gridview = rootView.findViewById(R.id.tch_top_gridview);
        recommend_gridview =rootView.findViewById(R.id.recommend_gridview);
        // The adapter is created once, and both grids are given the same adapter, so both show the
        // same items.
        if (tchRecommedAdapter == null)
            tchRecommedAdapter = new TchRecommedAdapter(getActivity());
        tch_top_gridview.setAdapter(tchRecommedAdapter);
        recommend_gridview.setAdapter(tchRecommedAdapter);
    }

    private void initlisenter() {

    }

    private void getInsActiveData() {
       TreeMap<String, Object> map = new TreeMap<>();
        map.put("institutionId", institutionId);
        // The coordinates are read at the moment of the request, and the load is not repeated when
        // they change later.
        map.put("longitude",GetLocaTionUtils.getInstance(getActivity()).longitude);
        map.put("latitude",GetLocaTionUtils.getInstance(getActivity()).latitude);
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTIONACTIVE)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils utils = ParseUtils.ParseString(s);
                if (utils.isSuccess()) {
                    // The loading dialog is dismissed on a successful response or a network error.
                    LoadingUtils.getInstance().dismsiDialog();
                    // The data string is parsed as a JSON array, written back out as text, and
                    // then bound to the typed bean list.
                    JSONArray array = JSON.parseArray(utils.getData());
                    teacherClassBeanList = JSON.parseObject(array.toJSONString(), new TypeReference<List<TeacherClassBean>>() {
                    });
                    tchRecommedAdapter.refresh(teacherClassBeanList);
                } else {
                    // On a server-reported error, isloaded stays true, so this instance never
                    // requests again.
                    Toast.makeText(getActivity(), utils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                LoadingUtils.getInstance().dismsiDialog();
                isloaded=false;
            }
        });

    }
}

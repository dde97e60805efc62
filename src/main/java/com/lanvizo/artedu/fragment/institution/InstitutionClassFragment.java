/*
 * Loads one institution's class list the first time the page is visible and shows it through one
 * adapter shared by two grids. The request sends only institutionId. onCreateView builds the view
 * once and keeps it in rootView. Whichever of onCreateView and setUserVisibleHint first sees the
 * page visible starts the single request. The isloaded flag is cleared only by a network failure,
 * so only that case allows a retry.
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
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.List;
import java.util.TreeMap;

public class InstitutionClassFragment extends FastBaseFragment {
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
     * Set when the request is sent rather than when it succeeds, which stops overlapping requests.
     */
    private boolean isloaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The view is inflated and wired only once, and rootView is reused on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.teacher_class_layout, container, false);
            initview(rootView);
            initlisenter();

        }
        // Covers a page that is visible by the time its view is created, because
        // setUserVisibleHint skipped the load while isVisible() was false.
        if (getUserVisibleHint() && !isloaded) {
            getTeacherClasData();
            isloaded = true;
        }

        return rootView;
    }

    private void initview(View rootView) {
        tch_top_gridview = rootView.findViewById(R.id.tch_top_gridview);
        recommend_gridview =rootView.findViewById(R.id.recommend_gridview);
        // The adapter survives view recreation, and both grids share it, so they list the same
        // classes.
        if (tchRecommedAdapter == null)
            tchRecommedAdapter = new TchRecommedAdapter(getActivity());
        tch_top_gridview.setAdapter(tchRecommedAdapter);
        recommend_gridview.setAdapter(tchRecommedAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fetches once per instance, and only when visible after the view is attached. Hints that
        // arrive earlier are handled when the view is created.
        if (isVisibleToUser&&isVisible()&&!isloaded){
            getTeacherClasData();
            isloaded=true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initlisenter() {
    }

    private void getTeacherClasData() {
       TreeMap<String, Object> map = new TreeMap<>();
        map.put("institutionId", institutionId);
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTIONCLASS)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils utils = ParseUtils.ParseString(s);
                if (utils.isSuccess()) {
                    // The dialog is closed here on success; OkHttpUtil closes it after every reply
                    // and failure too.
                    LoadingUtils.getInstance().dismsiDialog();
                    // The data string is parsed as a JSON array and written back to text so it can
                    // be bound to the typed bean list.
                    JSONArray array = JSON.parseArray(utils.getData());
                    teacherClassBeanList = JSON.parseObject(array.toJSONString(), new TypeReference<List<TeacherClassBean>>() {
                    });
                    tchRecommedAdapter.refresh(teacherClassBeanList);
                } else {
                    // Only server-reported errors reach the user. A network failure allows a later retry.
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

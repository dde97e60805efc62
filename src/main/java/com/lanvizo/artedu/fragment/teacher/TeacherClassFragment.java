/*
 * Loads the classes of the teacher named by teacherId and shows them in the top grid through a
 * single adapter. The load starts either in onCreateView, when the visible hint arrived before the
 * view existed, or in setUserVisibleHint, once the view is visible. isloaded keeps these two paths
 * from requesting twice. The root view and the adapter are created once and reused when the view
 * is recreated.
 */
package com.lanvizo.artedu.fragment.teacher;

import android.os.Bundle;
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

public class TeacherClassFragment extends FastBaseFragment {

    private View rootView;
    private GridView tch_top_gridview, recommend_gridview;
    private List<TeacherClassBean> teacherClassBeanList;
    /**
     * Public and set from outside; it is sent as-is, so it must be assigned before the fragment
     * first becomes visible.
     */
    public String teacherId;
    private TchRecommedAdapter tchRecommedAdapter;
    private boolean isloaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once, so a recreated view keeps the same grids and
        // adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.teacher_class_layout, container, false);
            initview(rootView);
            initlisenter();
        }
        // Covers the case where the visible hint arrived before the view existed and
        // setUserVisibleHint could not load.
        if (getUserVisibleHint() && !isloaded) {
            getTeacherClasData();
            isloaded = true;
        }
        return rootView;
    }

    private void initview(View roowview) {
        tch_top_gridview = (GridView) roowview.findViewById(R.id.tch_top_gridview);
        recommend_gridview = (GridView) roowview.findViewById(R.id.recommend_gridview);
        // The adapter is created once and kept for later view setups.
        if (tchRecommedAdapter == null)
            tchRecommedAdapter = new TchRecommedAdapter(getActivity());
        tch_top_gridview.setAdapter(tchRecommedAdapter);
    }

    private void initlisenter() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads on a visible hint after the view is attached; onCreateView loads when the hint
        // arrived earlier. isloaded is cleared when the request fails, so a later hint retries.
        if (isVisibleToUser && isVisible()) {
            if (!isloaded) {//判断界面是否被初始化过
                getTeacherClasData();
                isloaded = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void getTeacherClasData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("teacherId", teacherId);

        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getJavaHostUrl(APIConfig.TEACHERCLASS)).paramsObject(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    // The loading dialog is dismissed only on a successful response.
                    LoadingUtils.getInstance().dismsiDialog();
                    // The data here is parsed as a top-level array, not an object with an info
                    // field.
                    JSONArray infoJA = JSON.parseArray(parseUtils.getData());
                    teacherClassBeanList = JSON.parseObject(infoJA.toJSONString(), new TypeReference<List<TeacherClassBean>>() {
                    });
                    //刷新
                    tchRecommedAdapter.refresh(teacherClassBeanList);
                } else {
                    // A server-side failure leaves isloaded true, so only a network failure lets a
                    // later visible hint retry.
                    Toast.makeText(getActivity(), parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                isloaded = false;
                // The toast is skipped when the fragment is no longer attached. String.valueOf
                // turns a null message into the text "null".
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


}

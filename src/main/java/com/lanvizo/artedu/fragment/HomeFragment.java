/*
 * Builds the home screen: a title bar whose message icon opens the notification list and whose red
 * dot is set from a server call. Below it, either the organization or the teacher certification
 * section is shown, chosen from the cached user type. The dot request runs when the view is
 * created with the hint set, and again when the page becomes visible after being hidden, gated by
 * isVisiable. Certification taps open WebViewActivity with a WebParams whose JSON carries the
 * cached phone number under data.
 */
package com.lanvizo.artedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.MessageNotificationActivity;
import com.lanvizo.artedu.activity.WebViewActivity;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.WebParams;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.H5APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import tools.Lite;

public class HomeFragment extends FastBaseFragment implements View.OnClickListener{

    private View view;
    private TitleCommonLayout mHomeTitle;
    private LinearLayout mOrganizationLayout;//机构版
    private LinearLayout mTeacherLayout;//教师版

    //机构版
    private LinearLayout home_indent_alliance;//联盟机构认证
    private LinearLayout home_indent_vip;//会员机构认证

    //老师版
    private LinearLayout home_indent_teacher;//教师认证
    private LinearLayout home_indent_cooperation_teacher;//合作教师认证
    private LinearLayout home_indent_lecturer_teacher;//讲师认证
    private LinearLayout home_indent_master;//名家认证
    /**
     * Arms the dot request in setUserVisibleHint: cleared when a request is sent and set again by
     * any other hint, so each hidden-then-shown cycle fetches once.
     */
    private boolean isVisiable=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_home,container,false);
        initView();
        initListener();
        // This request leaves isVisiable true, so a visible hint arriving after creation fetches
        // the dot a second time.
        if (getUserVisibleHint()) {
            isVisiableDot();
        }
        return view;
    }

    /**
     * 根据fragment的可见性准备数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Trace: shown sends and clears the flag, hidden sets it, shown again sends. Of two
        // visible hints in a row only the first sends; the second just re-arms the flag. Hints
        // before the view is attached fail isVisible() but still re-arm it.
        if (isVisibleToUser && isVisible() && isVisiable) {
            isVisiable=false;
            isVisiableDot();
        }else{
            isVisiable=true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void isVisiableDot(){
        TreeMap<String,String> map=new TreeMap<>();
        // Sends no parameters. Data equal to "1" shows the dot and any other value hides it; a
        // failed or unsuccessful response leaves the dot as it was.
        OkHttpUtil.getInstance().params(map)
                .url(APIConfig.getHostUrl(APIConfig.HOME_MSG_DOT))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils utils=ParseUtils.ParseString(result);
                        if (utils.isSuccess()){
                            if ("1".equals(utils.getData())){
                                mHomeTitle.getTitleRightDot().setVisibility(View.VISIBLE);
                            }else{
                                mHomeTitle.getTitleRightDot().setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void onFaile(Exception e) {
                    }
                });
    }

    private void initView(){
        mHomeTitle=findViewId(R.id.home_title);
        mHomeTitle.setCenterText(true,"首页");
        mHomeTitle.getTitleLeftLayout().setVisibility(View.GONE);
        mHomeTitle.getTitleBarRightIv().setVisibility(View.VISIBLE);
        mHomeTitle.getTitleBarRightIv().setBackgroundResource(R.mipmap.mine_title_msg);

        mHomeTitle.hasMargin();

        mOrganizationLayout=findViewId(R.id.home_organization_layout);
        mTeacherLayout=findViewId(R.id.home_teacher_layout);

        home_indent_alliance=findViewId(R.id.home_indent_alliance);

        home_indent_vip=findViewId(R.id.home_indent_vip);

        home_indent_teacher=findViewId(R.id.home_indent_teacher);
        home_indent_cooperation_teacher=findViewId(R.id.home_indent_cooperation_teacher);
        home_indent_lecturer_teacher=findViewId(R.id.home_indent_lecturer_teacher);
        home_indent_master=findViewId(R.id.home_indent_master);


        // User type "3" shows only the organization section and "2" only the teacher section; any
        // other value, including null, leaves both as inflated.
        String userType=Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);

        if ("3".equals(userType)){
            mTeacherLayout.setVisibility(View.GONE);
            mOrganizationLayout.setVisibility(View.VISIBLE);
        }else if ("2".equals(userType)){
            mOrganizationLayout.setVisibility(View.GONE);
            mTeacherLayout.setVisibility(View.VISIBLE);
        }

    }
    private void initListener(){
        home_indent_alliance.setOnClickListener(this);

        home_indent_vip.setOnClickListener(this);

        home_indent_teacher.setOnClickListener(this);
        home_indent_cooperation_teacher.setOnClickListener(this);
        home_indent_lecturer_teacher.setOnClickListener(this);
        home_indent_master.setOnClickListener(this);

        mHomeTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a fast repeated tap so the notification screen is not opened twice.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                Intent intent=new Intent(getActivity(), MessageNotificationActivity.class);
                startActivityForResult(intent,1);
            }
        });

    }
    public <T extends View> T findViewId(int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Only the alliance, member and teacher entries open a web page in this switch.
        switch (v.getId()){
            case R.id.home_indent_alliance:
                WebParams params=new WebParams();
                params.setTitle("联盟机构认证");
                // The alliance and member pages turn the title off; the teacher page does not set
                // showTitle.
                params.setShowTitle(false);
                params.setUrl(H5APIConfig.UNION);
                Map<String,Object> map=new HashMap<>();
                // Concatenating with "" turns a null read into the text "null" rather than putting
                // a null value in the map.
                map.put("mobile",""+Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE));
                // The map goes under the key data in the params' web JSON, which launchWebView
                // receives along with the params.
                params.getWebJson().put("data",map);
                WebViewActivity.launchWebView(getActivity(),params);
                break;
            case R.id.home_indent_vip:
                WebParams params2=new WebParams();
                params2.setTitle("会员机构认证");
                params2.setUrl(H5APIConfig.MEMBER);
                params2.setShowTitle(false);
                Map<String,Object> map2=new HashMap<>();
                map2.put("mobile",""+Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE));
                params2.getWebJson().put("data",map2);
                WebViewActivity.launchWebView(getActivity(),params2);

                break;
            case R.id.home_indent_teacher:
                WebParams params3=new WebParams();
                params3.setTitle("教师认证");
                params3.setUrl(H5APIConfig.TEACHER);
                Map<String,Object> map3=new HashMap<>();
                map3.put("mobile",""+Lite.tableCache.readString(LiteCacheUserApi.USER_PHONE));
                params3.getWebJson().put("data",map3);
                WebViewActivity.launchWebView(getActivity(),params3);
                break;
            default:
                break;
        }
    }
}

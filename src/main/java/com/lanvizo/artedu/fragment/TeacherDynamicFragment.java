/*
 * Lists the posts of the profile opened in the host activity and keeps like and follow state in
 * step with taps. The view and adapter are built once and reused. The feed loads the first time
 * the fragment is both visible and added, and a failed load clears the flag so the next visibility
 * retries. The adapter calls back through OnRefreshItem with a row position. The handlers flip the
 * state on the matching DynamicItemBean from dynamicItemBeanList and repaint that row's holder
 * directly.
 */
package com.lanvizo.artedu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.DynamicRecyleviewAdapter;
import com.lanvizo.artedu.bean.DynamicBean;
import com.lanvizo.artedu.bean.DynamicItemBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;

import compat.StringCompat;

import java.util.List;
import java.util.TreeMap;

import tools.Lite;

public class TeacherDynamicFragment  extends  FastBaseFragment implements DynamicRecyleviewAdapter.OnRefreshItem{
    private View rootView;
    private RecyclerView dynamic_tch;
    private DynamicBean dynamicBean;
    /**
     * Null until the first successful load; the tap handlers index into it, so taps are only
     * expected once rows exist.
     */
    private List<DynamicItemBean> dynamicItemBeanList;
    private DynamicRecyleviewAdapter dynamicRecyleviewAdapter;
    /**
     * Set by refreshPrise(int) before the bean update, because the bean overload looks up the
     * holder by this field rather than by a parameter.
     */
    int priseposition=0;
    private boolean isloaded=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so when the fragment's view is recreated the same view,
        // RecyclerView and adapter come back without another inflate.
        if (rootView==null){
            rootView=inflater.inflate(R.layout.teacher_dynamic_layout,container,false);
            initview(rootView);
            initlisenter();
        }
        return rootView;
    }


    private void initview(View view) {
        dynamic_tch = (RecyclerView) view.findViewById(R.id.dynamic_tch);
        //线性垂直布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        dynamic_tch.setLayoutManager(layoutManager);
        if (dynamicRecyleviewAdapter==null){
            dynamicRecyleviewAdapter = new DynamicRecyleviewAdapter(getActivity());
            dynamic_tch.setAdapter(dynamicRecyleviewAdapter);
            dynamicRecyleviewAdapter.setOnRefreshItemListener(this);
        }
        ((DefaultItemAnimator)dynamic_tch.getItemAnimator()).setSupportsChangeAnimations(false);
        // Keeps up to 20 bound rows off screen so scrolling back does not rebind them.
        dynamic_tch.setItemViewCacheSize(20);
        dynamic_tch.setDrawingCacheEnabled(true);

        dynamic_tch.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }


    private void initlisenter() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser&&isVisible()){
            if (!isloaded){
                // The flag is set as the request starts, not when it returns, so showing the page
                // again during a load does not send a second request.
                initDynamicData();
                isloaded=true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void initDynamicData(){
        TreeMap<String,Object> params = new TreeMap<>();
        // The profile's own posts: a teacher page names teacherId, an institution page institutionId.
        String teacherId = getActivity().getIntent().getStringExtra("teacherId");
        // The client_type code follows which extra is present: with a teacherId it is "2",
        // otherwise "3" with the institutionId as user_id.
        params.put("client_type", teacherId != null ? "2" : "3");
        params.put("user_id", teacherId != null ? teacherId : getActivity().getIntent().getStringExtra("institutionId"));
        params.put("type",2);
        OkHttpUtil.getInstance()
                .init(getActivity())
                .url(APIConfig.getHostUrl(APIConfig.CIRCLEINDEXDYNAMIC))
                .paramsObject(params)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParseUtils parseUtils = ParseUtils.ParseString(data);
                        if (parseUtils.isSuccess()){
                            // The loading dialog is dismissed only on a successful reply; a failed
                            // reply leaves it to the caller.
                            LoadingUtils.getInstance().dismsiDialog();
                            JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                            // The post list sits two levels down: data, then the info object,
                            // whose own info field DynamicBean maps to the list.
                            jsonObject = jsonObject.getJSONObject("info");

                            dynamicBean = JSON.parseObject(jsonObject.toJSONString(),DynamicBean.class);
                            dynamicItemBeanList = dynamicBean.getInfo();
                            bindDynamicView(dynamicItemBeanList);
                        }

                    }

                    @Override
                    public void onFaile(Exception e) {
                        // Clearing the flag lets the next visible hint fetch again.
                        isloaded=false;
                        if (getActivity()!=null){
                            Toast.makeText(getActivity(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void bindDynamicView(List<DynamicItemBean> data){
        dynamicRecyleviewAdapter.refreshdata(data);
    }
    @Override
    public void refreshPrise(int position) {
        priseposition=position;
        // Works on the bean in the list, so the new like state stays on the item when the row is
        // later rebound.
        refreshPrise(dynamicItemBeanList.get(position));
    }

    @SuppressLint({"ResourceAsColor", "NewApi"})
    private void refreshPrise(DynamicItemBean itemBean) {
        //点赞
        int prisenum=0;
        // The status toggles between 0 and 1 with the count moving by one. For example, status 0
        // with 5 likes becomes status 1 with 6. Any other status keeps its value and leaves
        // prisenum at 0, so the count is set to 0.
        if (itemBean.getMore().getPraise_status() == 0){
            itemBean.getMore().setPraise_status(1);
            prisenum=itemBean.getPraise()+1;
        }
        else if (itemBean.getMore().getPraise_status() == 1){
            itemBean.getMore().setPraise_status(0);
            prisenum=itemBean.getPraise()-1;
        }
        itemBean.setPraise(prisenum);
        // Only a row that is on screen has a holder; for other rows the bean is still updated, but
        // nothing is redrawn here.
        RecyclerView.ViewHolder holder = dynamic_tch.findViewHolderForAdapterPosition(priseposition);
        if (holder!=null&&holder instanceof DynamicRecyleviewAdapter.ViewHolder_body){
            // A zero count shows the like label instead of a number; other counts go through
            // StringCompat.formatnum.
            if (itemBean.getPraise()==0){
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).prise_tv.setText("点赞");
            }else {
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).prise_tv.setText(StringCompat.formatnum(String.valueOf(itemBean.getPraise())));
            }
            if (itemBean.getMore().getPraise_status()==0){
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).prise_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.prise_nomal),
                        null, null, null);//画在左边
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).prise_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_bcolor));
            }
            else {
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).prise_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.circleprise),
                        null, null, null);//画在左边
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).prise_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_release));
            }
        }
    }


    @Override
    public void fouceonDynamic(int position) {
        DynamicItemBean itemBean =dynamicItemBeanList.get(position);
        RecyclerView.ViewHolder holder = dynamic_tch.findViewHolderForAdapterPosition(position);
        // Unlike the like handler, the follow status is flipped only when the row's holder is
        // found, so a row that is off screen keeps its old state.
        if (holder!=null&&holder instanceof DynamicRecyleviewAdapter.ViewHolder_body){
            if (itemBean.getMore().getUser_follow_status()==0){
                itemBean.getMore().setUser_follow_status(1);
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).fouce_ed.setVisibility(View.VISIBLE);
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).nofouce.setVisibility(View.GONE);
            }
            else if (itemBean.getMore().getUser_follow_status()==1){
                itemBean.getMore().setUser_follow_status(0);
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).fouce_ed.setVisibility(View.GONE);
                ((DynamicRecyleviewAdapter.ViewHolder_body)holder).nofouce.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void refreshAllList() {

    }
}

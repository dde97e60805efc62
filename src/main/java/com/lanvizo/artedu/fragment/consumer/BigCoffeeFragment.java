/*
 * Lists either teachers or institutions for one tag inside a tabbed screen, chosen by the
 * "type_sign_code" argument (11 for teachers, 12 for institutions). onCreateView reads the
 * arguments, binds the list and placeholder views, picks the matching adapter and empty-state
 * text, then attaches that adapter to the RecyclerView. The list loads at once if the tab is
 * already visible; otherwise setUserVisibleHint loads it when the tab is shown. getData sends the
 * static BigCoffeeTeacherActivity.id and the tag at tabIndex, refills the list behind the chosen
 * adapter, and calls isShow to switch between the list and the placeholder. The isloaded flag
 * holds the load to one request per created view.
 */
package com.lanvizo.artedu.fragment.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.activity.DetailsTeacherActivity;
import com.lanvizo.artedu.activity.consumer.BigCoffeeTeacherActivity;
import com.lanvizo.artedu.adapter.consumer.BigCoffeeTeacherAdapter;
import com.lanvizo.artedu.adapter.consumer.BrandInstitutionAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.BigCoffeeBean;
import com.lanvizo.artedu.bean.consumer.TeacherInsTagBean;
import com.lanvizo.artedu.bean.consumer.UserComponentDetailsBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BigCoffeeFragment extends Fragment {

    /**
     * Argument key for the tab position, which getData uses as an index into tag_name.
     */
    public static final String INTENT_INT_INDEX = "intent_int_index";
    private RecyclerView mRlFragBigcof;
    /**
     * Created only when type_sign_code is 11; it reads teacherList.
     */
    private BigCoffeeTeacherAdapter startTeacherAdapter;
    /**
     * Backing list of startTeacherAdapter. getData refills this same object in place because the
     * adapter keeps a reference to it.
     */
    private List<BigCoffeeBean.InfoBean> teacherList;
    /**
     * Created only when type_sign_code is 12; it reads inslist.
     */
    private BrandInstitutionAdapter brandInstitutionAdapter;
    private List<UserComponentDetailsBean.InfoBean> inslist;
    private Intent intent;
    private View view;
    /**
     * True once a request has been sent for the current view. onCreateView resets it, so a
     * recreated view loads again.
     */
    private boolean isloaded;
    /**
     * Selects which entry of tag_name is sent as the "tag_name" request parameter.
     */
    private int tabIndex;
    /**
     * 11 selects the teacher adapter and 12 the institution adapter. Any other value leaves both
     * adapters null and sets no adapter on the list.
     */
    private int type_sign_code;
    private ArrayList<TeacherInsTagBean.InfoBean> tag_name;

    /**
     * Placeholder image and its two text lines, shown in place of the list when there is nothing
     * to display.
     */
    private ImageView mIvDefalutMap;
    private TextView mTvDefalutMapTop;
    private TextView mTvDefalutMapBottom;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must be present and must carry both ints and the tag list, or these reads
        // fail.
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);
        type_sign_code = getArguments().getInt("type_sign_code");
        tag_name = getArguments().getParcelableArrayList("tag_name");
        View view = inflater.inflate(R.layout.fragment_big_coffee, container, false);
        // Order matters: initView must find the views before initRecyc sets text on them, and
        // initRecyc must create the adapter before initReycData attaches it.
        initView(view);
        initRecyc();
        initReycData();
        isloaded = false;
        // Covers a tab that is already visible at creation. An earlier setUserVisibleHint call
        // found no view and skipped the load.
        if (getUserVisibleHint()) {
            getData();
            isloaded = true;
        }

        return view;
    }

    private void initView(View view) {
        mRlFragBigcof = view.findViewById(R.id.rl_frag_bigcof);
        mIvDefalutMap=view.findViewById(R.id.iv_defalut_map);
        mTvDefalutMapTop=view.findViewById(R.id.tv_defalut_map_top);
        mTvDefalutMapBottom=view.findViewById(R.id.tv_defalut_map_bottom);
        //显示图片
        GlideUtils.setImage(getActivity(),R.mipmap.cls_processing,mIvDefalutMap);
    }

    /**
     * Creates the empty backing lists, then the adapter and placeholder text for the type code.
     * Example: code 12 builds a BrandInstitutionAdapter over inslist and sets "暂无机构" / "目前无机构".
     */
    private void initRecyc() {
        teacherList = new ArrayList<>();
        inslist = new ArrayList<>();
        if (type_sign_code == 11) {
            startTeacherAdapter = new BigCoffeeTeacherAdapter(teacherList, getActivity());
            mTvDefalutMapTop.setText("暂无教师");
            mTvDefalutMapBottom.setText("目前无教师");
        } else if (type_sign_code == 12) {
            brandInstitutionAdapter = new BrandInstitutionAdapter(inslist, getActivity());
            mTvDefalutMapTop.setText("暂无机构");
            mTvDefalutMapBottom.setText("目前无机构");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, which stops this path from touching
        // views that are not yet created. isloaded limits this path to one request per created view.
        if (isVisibleToUser && isVisible() && !isloaded) {
            getData();
            isloaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * true shows the placeholder and hides the list with GONE; false does the reverse. The second
     * parameter is not read.
     */
    private void isShow(boolean isShow, boolean start) {
        if (isShow) {
            mIvDefalutMap.setVisibility(View.VISIBLE);
            mTvDefalutMapBottom.setVisibility(View.VISIBLE);
            mTvDefalutMapTop.setVisibility(View.VISIBLE);
            mRlFragBigcof.setVisibility(View.GONE);
        } else {
            mIvDefalutMap.setVisibility(View.GONE);
            mTvDefalutMapBottom.setVisibility(View.GONE);
            mTvDefalutMapTop.setVisibility(View.GONE);
            mRlFragBigcof.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses a vertical linear layout and attaches whichever adapter initRecyc created, plus a click
     * listener that opens the matching detail screen.
     */
    private void initReycData() {
        mRlFragBigcof.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //禁止滑动
        mRlFragBigcof.setNestedScrollingEnabled(false);
        if (type_sign_code == 11) {
            mRlFragBigcof.setAdapter(startTeacherAdapter);
            startTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item comes from teacherList at the clicked position, so the cast matches
                    // what this adapter holds.
                    BigCoffeeBean.InfoBean datum = (BigCoffeeBean.InfoBean) adapter.getItem(position);
                    intent = new Intent(getActivity(), DetailsTeacherActivity.class);
                    // Prefixing "" turns the id into a String, so the detail screen receives a
                    // string extra.
                    intent.putExtra("teacherId", "" + datum.getUser_id());
                    getActivity().startActivity(intent);
                }
            });
        } else if (type_sign_code == 12) {
            mRlFragBigcof.setAdapter(brandInstitutionAdapter);
            brandInstitutionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UserComponentDetailsBean.InfoBean datum = (UserComponentDetailsBean.InfoBean) adapter.getItem(position);
                    intent = new Intent(getActivity(), DetailsInstitutionActivity.class);
                    intent.putExtra("institutionId", "" + datum.getUser_id());
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds a key-sorted parameter map and posts it to HOME_COMPONENT_DETAILS.
     */
    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", BigCoffeeTeacherActivity.id + "");
        // tabIndex must be within tag_name. Example: tabIndex 2 sends the value of the third tag.
        params.put("tag_name", tag_name.get(tabIndex).getValue());

        OkHttpUtil.getInstance().init(getActivity())
                .params(params).url(APIConfig.getHostUrl(APIConfig.HOME_COMPONENT_DETAILS))
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils pu = ParseUtils.ParseString(data);
                if (pu.isSuccess()) {
                    // Shows the list first; the size checks below switch back to the placeholder
                    // when the "info" array is empty.
                    isShow(false, true);
                    JSONObject jsonObject = JSON.parseObject(pu.getData());
                    JSONArray infoArray = jsonObject.getJSONArray("info");

                    if (type_sign_code == 11) {
                        List<BigCoffeeBean.InfoBean> teacherlist = JSON.parseObject(infoArray.toJSONString(), new TypeReference<List<BigCoffeeBean.InfoBean>>() {
                        });

                        // Example: an empty "info" array gives size 0, so the placeholder shows
                        // while the list is still cleared and the adapter notified.
                        if (teacherlist.size() == 0) {
                            isShow(true, false);
                        }
                        // Cleared and refilled rather than replaced, so the adapter keeps the list
                        // object it was built with.
                        teacherList.clear();
                        teacherList.addAll(teacherlist);
                        startTeacherAdapter.notifyDataSetChanged();
                    } else if (type_sign_code == 12) {
                        // This local shadows the field, which is why the field is reached through
                        // BigCoffeeFragment.this below.
                        List<UserComponentDetailsBean.InfoBean> inslist = JSON.parseObject(infoArray.toJSONString(), new TypeReference<List<UserComponentDetailsBean.InfoBean>>() {
                        });
                        if (inslist.size() == 0) {
                            isShow(true, false);
                        }
                        BigCoffeeFragment.this.inslist.clear();
                        if (inslist.size() != 0) {
                            BigCoffeeFragment.this.inslist.addAll(inslist);
                        }
                        brandInstitutionAdapter.notifyDataSetChanged();
                    }

                } else {
                    // A server-side failure shows the placeholder and toasts the server message.
                    // String concatenation prints "null" if the message is null.
                    isShow(true, false);
                    Toast.makeText(getActivity(), "" + pu.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A request failure also shows the placeholder and toasts the exception message.
                isShow(true, false);
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


}

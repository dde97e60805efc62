/*
 * Shows six fixed sample strings in a vertical list through RecruitAdapter, reusing the recommend
 * layout, and toasts the position of a tapped item.
 */
package com.lanvizo.artedu.fragment.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.teacher.RecruitAdapter;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecruitFragment extends Fragment {
    private RecyclerView mRlFragDemandSquare;
    private RecruitAdapter recruitAdapter;
    private View view;

    public RecruitFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        initView(view);
        initRecyc();
        initRecycData();
        return view;
    }

    private void initView(View view) {
        mRlFragDemandSquare = (RecyclerView) view.findViewById(R.id.rl_frag_demandSquare);
    }

    /**
     * The list is built locally and owned by the adapter; its last four entries are identical
     * text.
     */
    private void initRecyc() {
        List<String> list = new ArrayList<>();
        list.add("每天练琴多久合适?1");
        list.add("每天练琴多久合适?2");
        list.add("每天练琴多久合适?3");
        list.add("每天练琴多久合适?3");
        list.add("每天练琴多久合适?3");
        list.add("每天练琴多久合适?3");
        recruitAdapter = new RecruitAdapter(list, getActivity());
    }

    private void initRecycData() {
        mRlFragDemandSquare.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRlFragDemandSquare.setNestedScrollingEnabled(false);
        mRlFragDemandSquare.setAdapter(recruitAdapter);
        recruitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is zero-based, so the first item reports 0.
                ToastUtils.showShort("你点击了第" + position +"条");

            }
        });
    }
}

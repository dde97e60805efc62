/*
 * Shows a fixed three-item list of sample text under a banner with a waiting message; no data is
 * fetched. onCreateView inflates the shared fragment_recommend layout, sets up the banner, builds
 * the adapter and then attaches it. The adapter must exist before initRecycData runs, and tapping
 * an item only toasts its position.
 */
package com.lanvizo.artedu.fragment.teacher;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.teacher.PasedAdapter;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端通过Fragment
 */
public class PasedFragment extends Fragment {
private RecyclerView mRlFragDemandSquare;
private View view;
private PasedAdapter pasedAdapter;
/**
 * Banner container shown above the list; one tap hides it until the view is created again.
 */
private LinearLayout linearLayouTop;
private TextView textViewTop;
@Override
public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        initView(view);
        initRecyc();
        initRecycData();
        return view;
        }

private void initView(View view) {
        mRlFragDemandSquare = view.findViewById(R.id.rl_frag_demandSquare);
        linearLayouTop=view.findViewById(R.id.lin_frag_recommend_top);
        textViewTop=view.findViewById(R.id.lin_frag_recommend_mes);

         // The banner is shown again with the fixed message each time the view is created,
         // regardless of any earlier dismissal.
         linearLayouTop.setVisibility(View.VISIBLE);
         textViewTop.setText("正在等待发起审核,请耐心等待");
        linearLayouTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayouTop.setVisibility(View.GONE);
            }
        });
        }

private void initRecyc() {
       // Hard-coded rows. The adapter receives this local list, so the fragment keeps no reference
       // to it.
       List<String> list = new ArrayList<>();
        list.add("每天练琴多久合适?1");
        list.add("每天练琴多久合适?2");
        list.add("每天练琴多久合适?3");
        pasedAdapter = new PasedAdapter(list, getActivity());
        }

private void initRecycData() {
        mRlFragDemandSquare.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRlFragDemandSquare.setNestedScrollingEnabled(false);
        mRlFragDemandSquare.setAdapter(pasedAdapter);

        pasedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
@Override
public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is zero-based, so tapping the first row toasts "你点击了第0条".
        ToastUtils.showShort("你点击了第" + position+"条");
        }
        });
        }
}

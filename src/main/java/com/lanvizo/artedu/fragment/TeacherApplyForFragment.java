/*
 * Builds a three-tab pager of TeacherApplyInfoFragment lists, one per status filter, each given
 * the itemId received in the arguments. The build runs only once the fragment is visible to the
 * user and its view exists. It is triggered from onActivityCreated when the fragment is already
 * visible, or from setUserVisibleHint when it becomes visible later, and isHasData stops it from
 * running twice.
 */
package com.lanvizo.artedu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.OrderPagerAdapter;
import com.lanvizo.artedu.view.ImagePagerIndicator;

import java.util.ArrayList;

/**
 * 报名列表
 */
public class TeacherApplyForFragment extends Fragment {

    private View view;
    private ImagePagerIndicator mIndicator;
    private ViewPager mContent;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String itemId;
    /**
     * Set after the first initView, so repeated visibility changes do not create new child
     * fragments.
     */
    private boolean isHasData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_teacher_apply_for, container, false);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            initView();
            isHasData = true;
        }
 
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // isVisible() is false before the view is attached, which keeps initView from reaching
        // findViewId while view is null.
        if (isVisibleToUser && isVisible() && !isHasData) {

            initView();
            isHasData = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {

            // A missing key gives an empty string. Without any arguments, itemId stays null and is
            // handed to every tab as null.
            itemId = arguments.getString("itemId", "");

        }

    }

    private void initView() {

        mIndicator = (ImagePagerIndicator) findViewId(R.id.teacher_apply_indicator);
        mContent = (ViewPager) findViewId(R.id.teacher_apply_vp);

        String[] title = {"全部", "待审核", "已通过"};
        // Status values matched to the titles by index: an empty status for the all tab, then "1"
        // and "2".
        String[] titlesPrams = {"", "1", "2"};

        mIndicator.setTabTitles(title, 16);

        // Cleared so that a rebuild replaces the three pages instead of adding to them.
        fragments.clear();


        for (int i = 0; i < title.length; i++) {
            TeacherApplyInfoFragment fragment = new TeacherApplyInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("paramsIndex", titlesPrams[i]);
            bundle.putString("itemId", itemId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager(), fragments);
        mContent.setAdapter(adapter);
        mContent.setCurrentItem(0);
        // Binds the indicator only after the adapter and the first page are set.
        mIndicator.setViewPager(mContent, 0);
    }

    public <T extends View> T findViewId(int id) {
        return (T) view.findViewById(id);
    }
}

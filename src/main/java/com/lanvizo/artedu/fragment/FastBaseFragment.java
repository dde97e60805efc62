/*
 * Base fragment that stores a page index and, through isShow, compares it with HomeActivity's
 * current item. myStartActivity starts an activity only when ButtonFastpoint does not report a
 * fast repeated tap.
 */
package com.lanvizo.artedu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lanvizo.artedu.activity.HomeActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.utils.ButtonFastpoint;

/**
 * 基础fragment,防止连续点击
 */
public class FastBaseFragment extends Fragment {

    private String platfromCode = "";
    /**
     * Defaults to 0, so without setPageIndex isShow compares against the first page.
     */
    private int pageIndex = 0;

    public final String getPlatfromCode() {
        return platfromCode;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * True only when hosted by a HomeActivity whose current item equals pageIndex; false when
     * detached or inside any other activity.
     */
    public boolean isShow() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            if (activity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) activity;
                int curIndex = homeActivity.getCurrentItem();
                if (curIndex == pageIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void myStartActivity(Activity context, Class<? extends YsbBaseActivity> activity) {
        // A tap that comes too soon after the last one is dropped, so the same screen is not
        // started twice.
        if (ButtonFastpoint.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(context, activity));
    }
}

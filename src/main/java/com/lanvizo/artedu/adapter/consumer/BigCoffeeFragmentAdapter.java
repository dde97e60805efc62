/*
 * Supplies the tabs and pages of an indicator view pager, one of each per tag in the list given to
 * the constructor. Each tab is a TextView from tab_view showing the tag's value. Each page is a
 * new BigCoffeeFragment whose arguments carry its position, the whole tag list and the type code,
 * so the fragment can pick out its own tag by index. getItemPosition reports every page as gone,
 * so a data change makes the pager rebuild all pages.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.TeacherInsTagBean;
import com.lanvizo.artedu.fragment.consumer.BigCoffeeFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

//大咖面对面
public class BigCoffeeFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflate;
    private ArrayList<TeacherInsTagBean.InfoBean> teacherInsTagBeanList;
    /**
     * Refers only to the fragment created most recently, because each getFragmentForPage call
     * replaces it.
     */
    private BigCoffeeFragment bigCoffeeFragment ;
    private int type_sign_code;

    public BigCoffeeFragmentAdapter(FragmentManager fragmentManager, Context context,
                                    ArrayList<TeacherInsTagBean.InfoBean> teacherInsTagBeanList, int type_sign_code) {
        super(fragmentManager);
        this.teacherInsTagBeanList = teacherInsTagBeanList;
        this.type_sign_code = type_sign_code;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The tag list sets both the tab count and the page count, so it must not be null; an
        // empty list gives no tabs.
        return teacherInsTagBeanList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // convertView is reused when the indicator passes one back; the cast below requires the
        // root of tab_view to be a TextView.
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.tab_view, container, false);
        }
        TextView textView = (TextView) convertView;
        String tabName = teacherInsTagBeanList.get(position).getValue();
        SpannableString sp = new SpannableString(tabName);
        textView.setText(sp);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        bigCoffeeFragment = new BigCoffeeFragment();
        Bundle bundle = new Bundle();
        Log.e("aaa==============",position+"");
        bundle.putInt("intent_int_index", position);
        // The whole list is passed instead of a single tag, and the fragment combines it with
        // intent_int_index; putParcelableArrayList requires InfoBean to be Parcelable.
        bundle.putParcelableArrayList("tag_name",teacherInsTagBeanList);
        bundle.putInt("type_sign_code",type_sign_code);
        bigCoffeeFragment.setArguments(bundle);
        return bigCoffeeFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of keeping
        // stale fragments for changed tags.
        return PagerAdapter.POSITION_NONE;
    }
}

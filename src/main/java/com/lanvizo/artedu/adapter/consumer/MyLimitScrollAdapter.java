/*
 * Supplies item views to LimitScrollerView for the home page's scrolling list of hot titles.
 * setDatas must be called before the view asks for getCount or getView, because both read the list
 * and the context it stores. Each getView inflates a new item_home_page_hot_today view, fills it
 * with the entry's title and tags the view with the entry.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.view.LimitScrollerView;

import java.util.List;

public class MyLimitScrollAdapter implements LimitScrollerView.LimitScrollAdapter{
    private List<UserHomePageBean.InfoBean.ListBean> datas;
    private Context context;
    public void setDatas(List<UserHomePageBean.InfoBean.ListBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }
    @Override
    public int getCount() {
        return datas.size();
    }
    @Override
    public View getView(int position) {
        // With a null parent, the layout params of the XML root are not applied; the scroller
        // decides the view's size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_page_hot_today, null,false);
        TextView textview = (TextView) view.findViewById(R.id.tv_item_hphtday_content);
        UserHomePageBean.InfoBean.ListBean ListBean = datas.get(position);
        // The bean is stored as the view's tag, so code that handles the view later can get the
        // entry back with getTag.
        view.setTag(ListBean);
        textview.setText(ListBean.getTitle());
        return view;
    }

}

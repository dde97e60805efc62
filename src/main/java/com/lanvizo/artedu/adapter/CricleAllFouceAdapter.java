/*
 * Lists circles from a list given through refreshdata. Each row shows the circle's name, and the
 * first two positions also show a badge: hot_bg at 0, recommend_bg at 1. Until a list is given,
 * the count is 0.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.RecommendCircleBean;

import java.util.List;

public class CricleAllFouceAdapter extends BaseAdapter{
    /**
     * Null until refreshdata is called; getCount guards against that, and getView reads from it
     * unchecked.
     */
    List<RecommendCircleBean.HotCircleMainBean> hot_gang;
    Context context;
    public CricleAllFouceAdapter(Context context){
        this.context=context;
    }
    /**
     * The list passed in is stored as is and every row is rebound.
     */
    public void refreshdata( List<RecommendCircleBean.HotCircleMainBean>  hot_gang){
        this.hot_gang=hot_gang;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return hot_gang==null?0:hot_gang.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id is exposed, so any click handling has to look up the bean in its own list
        // by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // getView is only called for positions below getCount, so hot_gang is non-null here.
        RecommendCircleBean.HotCircleMainBean mainBean = hot_gang.get(i);
        if (view == null) {
            holder = new ViewHolder();
            // With a null parent, the layout params of the layout's root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.cricle_allfouce_layout, null);
            holder.recommend_type =(TextView) view.findViewById(R.id.recommend_type);
            holder.circle_name =(TextView) view.findViewById(R.id.circle_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // For example, position 0 shows the hot badge, 1 the recommend badge and 2 hides the view;
        // the GONE branch is needed because a converted view may still show a badge.
        if (i==0){
            holder.recommend_type.setVisibility(View.VISIBLE);
            holder.recommend_type.setBackgroundResource(R.mipmap.hot_bg);
        }else if (i==1){
            holder.recommend_type.setVisibility(View.VISIBLE);
            holder.recommend_type.setBackgroundResource(R.mipmap.recommend_bg);
        }else {
            holder.recommend_type.setVisibility(View.GONE);
        }
     // When getGang() is null the name is cleared, so a converted view shows no earlier text.
     holder.circle_name.setText(mainBean.getGang()!=null ? mainBean.getGang().getName() : "");


        return view;
    }

    /**
     * Caches the two text views in the row's tag, so converted views skip findViewById.
     */
    private class  ViewHolder{
        TextView recommend_type;
        TextView circle_name;
    }

}

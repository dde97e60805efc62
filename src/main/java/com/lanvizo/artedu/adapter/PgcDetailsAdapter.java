/*
 * Lists recommended PGC items as rows of image, title and creation time. refresh swaps in a new
 * list and redraws. getCount treats a null list as empty, and getView binds by position through a
 * ViewHolder cached on each row's tag.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.PGCBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class PgcDetailsAdapter extends BaseAdapter {
    List<PGCBean.RecommentList> recommentListList;
    Context context;

    public PgcDetailsAdapter(Context context, List<PGCBean.RecommentList> list) {
        this.context = context;
        recommentListList = list;
    }

    public void refresh(List<PGCBean.RecommentList> list) {
        this.recommentListList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means no rows, so getView is only reached once a list has been set.
        return recommentListList == null ? 0 : recommentListList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获得当前集合下的实体bean对象 rec
        PGCBean.RecommentList rec = recommentListList.get(position);
        // The bean is fetched before the recycling check and is bound whether the view is new or
        // reused.
        View view = convertView;
        ViewHolder viewHolder;
        // Only a fresh row inflates details_pgc_layout and looks up its three children; reused
        // rows take them from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.details_pgc_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.recmmend_img);
            viewHolder.name_textview = (TextView) view.findViewById(R.id.name_tv);
            viewHolder.create_time = (TextView) view.findViewById(R.id.create_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name_textview.setText(rec.getTitle());
        viewHolder.create_time.setText(rec.getCreate_time());
        // The image goes through GlideUtils with 18 as the last argument.
        GlideUtils.setArteImage(context, rec.getImage_url(), viewHolder.imageView,18);
        return view;
    }

    public class ViewHolder {
        ImageView imageView;
        TextView name_textview,create_time;
    }
}

/*
 * Shows a fixed feed of ten identical circle posts, each with the same portrait image and a
 * nine-cell image grid over a preset list of addresses. The constructor fills article_img once
 * through imgData. Every getView call then builds a fresh NineGridViewAdapter over that same
 * shared list and attaches it to the row's GridView. No item data backs the rows: getItem and
 * getItemId return constants, so position only decides which recycled view is reused.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ArtcircleImagBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.view.DynamicMoreOperationDialog;

import java.util.ArrayList;

@Deprecated
public class CircleRecommendAdapter extends BaseAdapter {

    Context context;
    NineGridViewAdapter nineGridViewAdapter;
    /**
     * Preset image addresses. imgData adds some of them more than once, so the grid holds eight
     * entries drawn from these five.
     */
    String imgurl1= "http://images.example/image/art_15554062840000176309_640_1136.jpg";
    String imgurl2= "http://images.example/image/art_15547771180000130935_828_550.jpg";
    String imgurl3="http://images.example/image/art_15547122190000129259_828_620.jpg";
    String imgurl4="http://images.example/image/art_15547097700000152871_828_550.jpg";
    String imgurl5="http://images.example/image/art_15547122190000103742_828_553.jpg";

    public CircleRecommendAdapter(Context context) {
        this.context = context;
        imgData();
    }

    @Override
    public int getCount() {
        // Fixed row count, independent of article_img, so the list always asks for exactly ten
        // rows.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        if (convertView == null) {
           holder = new ViewHolder();
            // Inflated without a parent, so the layout root's own layout params from the XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.circle_dynamic_layout, null);
            holder.portrait_img = (ImageView) convertView.findViewById(R.id.portrait_img);

            holder.delete_circle_rel = (RelativeLayout) convertView.findViewById(R.id.delete_circle_rel);
            holder.grid_img = (GridView) convertView.findViewById(R.id.grid_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideUtils.setCircleImage(context, "http://images.example/php/image/2019/07/13/art_1563001716_493460_640_854.jpg", holder.portrait_img);

        // The listener is set again on each bind, so a recycled row never keeps the handler
        // attached for an earlier position.
        holder.delete_circle_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DynamicMoreOperationDialog(context);
            }
        });
        holder.grid_img.setVisibility(View.VISIBLE);
        // The field is overwritten on each bind and holds only the most recently bound row's
        // adapter, while each GridView keeps its own.
        nineGridViewAdapter = new NineGridViewAdapter(context, article_img);
        holder.grid_img.setAdapter(nineGridViewAdapter);
        return convertView;
    }

    class ViewHolder {
        ImageView portrait_img;
        RelativeLayout delete_circle_rel;
        GridView grid_img;

    }
    ArrayList<String> article_img = new ArrayList<>();
    /**
     * Appends to article_img without clearing it, so each call adds eight more entries; the
     * constructor calls it once. The list receives the raw url strings in the order imgurl1, 2, 3,
     * 4, 1, 5, 4, 4.
     */
    public void imgData() {
        ArtcircleImagBean artcircleImagBean = new ArtcircleImagBean();
        artcircleImagBean.setUrl(imgurl1);
        article_img.add(imgurl1);
        ArtcircleImagBean artcircleImagBean2 = new ArtcircleImagBean();
        artcircleImagBean2.setUrl(imgurl2);
        article_img.add(imgurl2);
        ArtcircleImagBean artcircleImagBean3 = new ArtcircleImagBean();
        artcircleImagBean3.setUrl(imgurl3);
        article_img.add(imgurl3);
        ArtcircleImagBean artcircleImagBean4 = new ArtcircleImagBean();
        artcircleImagBean4.setUrl(imgurl4);
        article_img.add(imgurl4);
        ArtcircleImagBean artcircleImagBean5 = new ArtcircleImagBean();
        artcircleImagBean5.setUrl(imgurl1);
        article_img.add(imgurl1);
        ArtcircleImagBean artcircleImagBean6 = new ArtcircleImagBean();
        artcircleImagBean6.setUrl(imgurl5);
        article_img.add(imgurl5);
        ArtcircleImagBean artcircleImagBean7 = new ArtcircleImagBean();
        artcircleImagBean7.setUrl(imgurl4);
        article_img.add(imgurl4);
        ArtcircleImagBean artcircleImagBean8= new ArtcircleImagBean();
        artcircleImagBean8.setUrl(imgurl4);
        article_img.add(imgurl4);

    }
}

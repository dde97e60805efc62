/*
 * Shows up to nine image URLs as grid cells and opens ImageZoomActivity when a cell is tapped.
 * getCount caps the grid at nine, while a tap passes the tapped position and the whole URL list,
 * so the zoom screen can page through every image. refresh swaps the list and rebinds the grid.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.imageselector.ImageZoomActivity;

import java.util.ArrayList;

public class NineGridViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> article_img;

    public NineGridViewAdapter(Context context, ArrayList<String> article_img) {
        this.context = context;
        this.article_img = article_img;
    }

    public void refresh(ArrayList<String> article_img) {
        this.article_img = article_img;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 cells, and more than nine gives 9; for example, 12 URLs
        // show only the first 9.
        if (article_img == null || article_img.size() == 0) {
            return 0;
        } else {
            if (article_img.size() > 9) {
                return 9;
            } else {
                return article_img.size();
            }

        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the URL string at the position.
        return article_img.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridviewadapter_layout, null);
            holder.gridlayout_img = (ImageView) convertView.findViewById(R.id.gridlayout_img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The URL at this position is loaded into the cell through GlideUtils.
        GlideUtils.setArteImage(context, article_img.get(position), holder.gridlayout_img, 20);
        holder.gridlayout_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, ImageZoomActivity.class);
                // The extra keys "postion" and "urlList" must match what ImageZoomActivity reads,
                // and the full list is sent, so with 12 URLs the zoom screen receives all 12.
                intent.putExtra("postion",position);
                intent.putStringArrayListExtra("urlList",article_img);
                // The activity starts from the adapter's context.
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    class Holder {
        ImageView gridlayout_img;
    }
}

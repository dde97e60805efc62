/*
 * Lists circles with name, description, cover image and a follow button, and lets the user toggle
 * following from the row. Tapping the button sends a request through focucircle. On a successful
 * reply the row's ChildBean has its follow_status flipped in place, the list redraws, and a local
 * broadcast asks listeners to refresh. The adapter reads and changes the ChildBean objects of the
 * list it was handed, so callers share those objects with it.
 */
package com.lanvizo.artedu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ChildBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.List;
import java.util.TreeMap;

public class Circle_allAdapter extends BaseAdapter {
    Context context;
    List<ChildBean> childBeanList;

    public Circle_allAdapter(Context context, List<ChildBean> childBeanList) {
        this.context = context;
        this.childBeanList = childBeanList;

    }

    /**
     * Swaps in the new list by reference and redraws. A null list is accepted and shows no rows.
     */
    public void refresh(List<ChildBean> mDatas) {
        childBeanList  =mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (childBeanList != null && childBeanList.size() != 0) {
            return childBeanList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ChildBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener below acts on this row's own bean.
        final ChildBean childBean = childBeanList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.circle_all_layout, null);
            holder = new ViewHolder();
            holder.circlebg = (ImageView) convertView.findViewById(R.id.circlebg);
            holder.textname = (TextView) convertView.findViewById(R.id.textname);
            holder.group_desc = (TextView) convertView.findViewById(R.id.group_desc);
            holder.follow_stuimg = (ImageView) convertView.findViewById(R.id.follow_stuimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textname.setText(childBean.getGang_name());
        holder.group_desc.setText(childBean.getDescription());
        GlideUtils.setCircleImage(context, childBean.getGang_cover_url(), holder.circlebg);
        // A follow_status of "0" shows jonin_bg, and any other value shows apply_jonin. A null
        // status throws here.
        if (childBean.getFollow_status().equals("0")) {
            holder.follow_stuimg.setBackgroundResource(R.mipmap.jonin_bg);
        } else {
            holder.follow_stuimg.setBackgroundResource(R.mipmap.apply_jonin);
        }

        // Attached again on each bind, so a recycled row posts for its current bean rather than an
        // earlier one.
        holder.follow_stuimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focucircle(childBean.getGang_id(),childBean);
            }
        });

        return convertView;
    }
    public class ViewHolder {
        private ImageView circlebg;
        private  TextView  textname;
        private  TextView  group_desc;
        private TextView  focuon_tv;

        private ImageView follow_stuimg;
    }


    /**
     * Posts gang_id with type "2" through the shared OkHttpUtil; the TreeMap keeps the parameters
     * in key order. The callback changes the childBean captured at tap time, so only the tapped
     * row's state flips.
     */
    public void focucircle(String gang_id,final ChildBean childBean) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("gang_id", gang_id);
        map.put("type", "2");
        OkHttpUtil.getInstance().init(context).paramsObject(map)
                .url(APIConfig.getHostUrl(APIConfig.CRICLEOPTION)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            @SuppressLint({"WrongConstant", "ShowToast"})
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    // A success reply carrying exactly this message is shown as a toast and leaves
                    // the follow state unchanged.
                    if (parseUtils.getMessage().equals("群主不能取消关注")) {
                        Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Toggles locally instead of re-reading the server: "1" becomes "0", and "0"
                    // or any other value becomes "1".
                    if (childBean.getFollow_status().equals("1")){
                        childBean.setFollow_status("0");
                    }else {
                        childBean.setFollow_status("1");
                    }
                    notifyDataSetChanged();

                    //发送广播
                    Intent intent = new Intent(BrocardAction.BROCARDREFRESH);
                    // Receivers registered for BROCARDREFRESH get the extra "data" set to
                    // "refresh".
                    intent.putExtra("data", "refresh");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else {

                    // A failure reply only shows the server's message, and the row stays as it
                    // was.
                    Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Transport errors are ignored, so no toast appears and the row keeps its state.
            @Override
            public void onFaile(Exception e) {
            }
        });

    }

}

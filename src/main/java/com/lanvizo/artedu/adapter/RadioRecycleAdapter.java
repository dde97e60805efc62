/*
 * Shows a list of labelled check boxes that act as a single choice: a tap toggles that box and
 * clears every other. The selected flag lives in each ReportBean, not in the view. After each tap
 * the optional listener receives the tapped position and bean, then all rows are rebound from the
 * beans.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lanvizo.artedu.R;

import java.util.List;

public class RadioRecycleAdapter extends RecyclerView.Adapter<RadioRecycleAdapter.MyViewHolder>{
    private Context mContext;
    /**
     * Must be non-null, since getItemCount reads its size directly. The adapter changes the beans'
     * flags in place.
     */
    private List<ReportBean> mDatas;
    private int mSelectedItem=-1;
    private OnItemClickListener mListener;
    public RadioRecycleAdapter(Context context, List<ReportBean> datas) {
        mContext = context;
        mDatas = datas;
    }
    public interface OnItemClickListener {
        void onItemClick(int position, ReportBean datas);
    }
    public void setOnItemClickListener( OnItemClickListener listener) {
        this.mListener = listener;
    }
    @Override
    public RadioRecycleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.radiobuttonlayout, parent, false));

    }

    @Override
    public void onBindViewHolder(RadioRecycleAdapter.MyViewHolder holder, final int position) {
        // 使用holder装载数据到item中
        holder.radioButton.setText(mDatas.get(position).getName());
        // The position is stored on the view so the click handler can find the tapped box's bean;
        // the bean keeps it too. The bean's tag is refreshed on every bind.
        holder.radioButton.setTag(position);
        mDatas.get(position).setTag(position);
        // The check box copies the bean flag on every bind, so a recycled row never keeps the
        // previous item's tick.
        if (mDatas.get(position).isselect) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //遍历集合
                for (ReportBean datas : mDatas) {
                    // Beans are matched by identity with the one at the tapped position. Example:
                    // with items A, B, C and B selected, tapping C clears A and B and sets C.
                    // Tapping C again clears it, leaving none selected.
                    if (datas == mDatas.get((int) v.getTag())) {//判断条目位置，使复选框显示被选中状态。

                        if (datas.isselect) {// 当前 item CheckBox 是否被选中，是：置位false
                            datas.setIsselect(false);
                        } else {
                            datas.setIsselect(true);
                        }
                    } else {//其他条目内容复选框全部置成未选中状态
                        datas.setIsselect(false);
                    }
                }
                // The listener runs after the flags change, so the bean it receives already holds
                // its new state, which is false when the tap unticked it.
                if (mListener != null)
                    mListener.onItemClick((int) v.getTag(), mDatas.get((int) v.getTag()));

                // Rebinding every row is what visibly unticks the boxes cleared in the loop above.
                notifyDataSetChanged();
            }
        });
        }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    // 仿ListView的holder，实现item view的声明和定义
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox radioButton;
        public MyViewHolder(View v) {
            super(v);
            radioButton = (CheckBox) v.findViewById(R.id.radiobutton);
        }
    }
    /**
     * Item model: a display name, the selected flag the adapter reads and writes, and the position
     * it was last bound at.
     */
    public static class ReportBean {
        int tag;
       String name;
        boolean isselect;

        public ReportBean( String name,boolean isselect) {
            this.isselect = isselect;
            this.name = name;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }
}

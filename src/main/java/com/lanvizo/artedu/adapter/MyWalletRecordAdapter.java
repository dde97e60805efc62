/*
 * Lists wallet transactions, with each row showing the creation time, the content title, and the
 * changed amount signed and coloured by business type. Holder caches the row's TextViews in the
 * view tag, so inflation and lookups happen only for new views. updateDataList replaces the
 * backing list and triggers a rebind.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.WithDrawalRecodeBean;

import java.util.ArrayList;

/*
*我的钱包交易明细
*
 */
public class MyWalletRecordAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<WithDrawalRecodeBean> dataList;

    public MyWalletRecordAdapter(Context context,ArrayList<WithDrawalRecodeBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void updateDataList(ArrayList<WithDrawalRecodeBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns the list size, which is 0 for an empty list.
        return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null){
            holder = new Holder();
            // A null parent means the inflated row is not attached here; the list view adds it
            // after getView returns.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_record,null);
            holder.mDate = (TextView)convertView.findViewById(R.id.item_record_tv_date);
            holder.mNum = (TextView)convertView.findViewById(R.id.item_record_tv_num);
            holder.mBalance = (TextView)convertView.findViewById(R.id.item_record_tv_balance);
            holder.mTitle = (TextView) convertView.findViewById(R.id.item_record_tv_title);

            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        // Each record field is read again from dataList at this position on every bind.
        holder.mDate.setText(dataList.get(position).getCreate_time());
        //交易名称
        holder.mTitle.setText(dataList.get(position).getContent());
        //判断交易状态
        if (dataList.get(position).getBusiness_type().equals("1")){
            holder.mNum.setText("+"+dataList.get(position).getChange_amount());
            holder.mNum.setTextColor(Color.parseColor("#2BCA7D"));
        }else {
            holder.mNum.setText("-"+dataList.get(position).getChange_amount());
            holder.mNum.setTextColor(Color.parseColor("#FF6500"));
        }
        return convertView;
    }

    class Holder{
        private TextView mDate,mNum,mBalance,mTitle;
    }
}

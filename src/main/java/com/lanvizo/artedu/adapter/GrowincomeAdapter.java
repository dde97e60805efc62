/*
 * Shows income records in a RecyclerView, one row per record: title, amount paid, time, coins
 * earned and an income label. refresh swaps the list and notifies the view, and getItemCount
 * counts a null list as empty. Each row's views are looked up once in the ViewHolder constructor
 * and filled again in onBindViewHolder.
 */
package com.lanvizo.artedu.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.GrowIncomeInfoBean;

import java.util.List;

public class GrowincomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GrowIncomeInfoBean> growIncomeInfoBeanList;

    private Activity mContext;

    private LayoutInflater inflater;

    public GrowincomeAdapter(Activity context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<GrowIncomeInfoBean> data){
        this.growIncomeInfoBeanList = data;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching the view to the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.income_growing_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GrowIncomeInfoBean bean = growIncomeInfoBeanList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.growincome_title.setText(bean.getTitle());
        viewHolder.growincomprice_tv.setText("实付:"+bean.getPrice()+"元");
        viewHolder. ctime_tv.setText(bean.getCtime());
        // The earned amount gets a leading plus and the coin unit; for example, money 5 reads
        // "+5乐币".
        viewHolder.mucicmoney_tv.setText("+"+bean.getMoney()+"乐币");
        // The label is built in two parts. A status of "1" adds the "[冻结]" prefix, then type "1"
        // or "2" appends the first- or second-level text. For example, status "1" with type "2"
        // gives "[冻结]二级收益". Any other type leaves only the prefix, or an empty label.
        String state = "";
        if (bean.getStatus().equals("1")){
            state = "[冻结]";
        }else {
            state = "";
        }
        if (bean.getType().equals("1")){
            state +="一级收益";
        }else  if (bean.getType().equals("2")){
            state +="二级收益";
        }
        viewHolder.income_typetv.setText(state);

    }

    @Override
    public int getItemCount() {
        return growIncomeInfoBeanList==null?0:growIncomeInfoBeanList.size();
    }

    /**
     * Finds the row's five text views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView growincome_title ,growincomprice_tv,ctime_tv,mucicmoney_tv,income_typetv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            growincome_title = (TextView) itemView.findViewById(R.id.growincome_title);
            growincomprice_tv = (TextView) itemView.findViewById(R.id.growincomprice_tv);
            ctime_tv = (TextView) itemView.findViewById(R.id.ctime_tv);
            mucicmoney_tv = (TextView) itemView.findViewById(R.id.mucicmoney_tv);
            income_typetv = (TextView) itemView.findViewById(R.id.income_typetv);

        }
    }
}

/*
 * Shows each OrderContractBean's name as one text row, reusing inflated rows through the Holder
 * kept in each view's tag. The list given to the constructor is kept by reference and there is no
 * update method, so the host changes that list and calls notifyDataSetChanged itself.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.OrderContractBean;

import java.util.List;

public class OrderContractAdapter extends BaseAdapter {
    private Context context;
    private List<OrderContractBean> contractList;

    public OrderContractAdapter(Context context, List<OrderContractBean> contractList) {
        this.context = context;
        this.contractList = contractList;

    }

    @Override
    public int getCount() {
        // Returns the list size, or 0 for an empty list; the list must not be null.
        return contractList.size() > 0 ? contractList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so the root layout params of item_contract_text are not
            // applied and the ListView supplies its own.
            view = LayoutInflater.from(context).inflate(R.layout.item_contract_text, null);
            holder.contractText = (TextView) view.findViewById(R.id.item_order_contract);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        holder.contractText.setText(contractList.get(position).getName());

        return view;
    }

    class Holder {
        TextView contractText;
    }
}

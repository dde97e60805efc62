/*
 * Backs a ListView of AddressBean rows. Each row shows the province, city and area joined in the
 * name field, plus the detail address. The default-address block and the state label are hidden on
 * every row. The edit button passes the row's bean to the registered OnEditorAddressListener, and
 * updateAdapter swaps in a new list and redraws.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.AddressBean;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AddressBean> dataList;

    public AddressAdapter(Context context, ArrayList<AddressBean> datas) {
        this.context = context;
        this.dataList = datas;
    }

    /**
     * 更新adapter
     */
    public void updateAdapter(ArrayList<AddressBean> datas) {
        // Only the reference is stored, so later changes the caller makes to the same list show up
        // on the next redraw.
        this.dataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // dataList must not be null here. An empty list gives a count of 0.
        return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the AddressBean. Callers that need the bean must
        // read it from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Rows are recycled: a new view is inflated once and its looked-up children are kept in a
        // Holder stored as the view's tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_address_list_layout, null);
            holder.userName = (TextView) view.findViewById(R.id.item_address_name);
            holder.userTell = (TextView) view.findViewById(R.id.item_address_phone);
            holder.addressState = (TextView) view.findViewById(R.id.item_address_state);
            holder.addressDetails = (TextView) view.findViewById(R.id.item_address_details);
            holder.edetorAddress = (TextView) view.findViewById(R.id.item_address_editor);
            holder.defaultAddress = (ImageView) view.findViewById(R.id.item_address_default);
            holder.defaultAddressLayout=(LinearLayout)view.findViewById(R.id.default_address_layout);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Both hidden views are set on every bind, so a recycled row never shows them.
        holder.defaultAddressLayout.setVisibility(View.GONE);

        // The three parts are joined with single spaces, so province "A", city "B" and area "C"
        // give "A B C".
        holder.userName.setText(dataList.get(position).getProvinceName()+" "+dataList.get(position).getCityName()+" "+dataList.get(position).getAreaName());
        holder.addressState.setVisibility(View.GONE);
        holder.addressDetails.setText(dataList.get(position).getAddress());
        // The listener is replaced on each bind, so a recycled row reports the bean at its current
        // position and not the one it first showed.
        holder.edetorAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnEditorAddressListener has been called.
                if (onEditorAddressListener!=null){
                    onEditorAddressListener.editorAddress(dataList.get(position));
                }
            }
        });

        return view;
    }
    public OnEditorAddressListener onEditorAddressListener;

    public void setOnEditorAddressListener(OnEditorAddressListener onEditorAddressListener) {
        this.onEditorAddressListener = onEditorAddressListener;
    }

    public interface OnEditorAddressListener{
        void editorAddress(AddressBean addressBean);
    }
    class Holder {
        private TextView userName,addressState,userTell,addressDetails,edetorAddress;
        private ImageView defaultAddress;
        private LinearLayout defaultAddressLayout;
    }
}

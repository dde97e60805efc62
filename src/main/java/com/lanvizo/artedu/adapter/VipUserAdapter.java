/*
 * Shows a list of NewUserBean rows in a ListView-style adapter, putting avatar, nickname, product
 * name and a date into each item_vip_user view. When built with isShowCheck true, each row also
 * shows a toggle image and a horizontal list of that row's common members. Tapping the toggle
 * flips the bean's checkSendUser flag, adds the bean to or removes it from the shared checkData
 * selection, and passes that whole selection to the OnUserCheck listener. updateView swaps the
 * backing list and redraws. setSendUserListener must be called before any toggle is tapped,
 * because the click handler calls the listener directly.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.BabyInfoBean;
import com.lanvizo.artedu.bean.NewUserBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.ArrayList;

/**
 * VIPadapter
 *
 */
public class VipUserAdapter extends BaseAdapter {

    private ArrayList<NewUserBean> data;
    private Context context;
    /**
     * Child adapter created during the latest bind. It is overwritten on every bind, so it only
     * ever refers to the last row drawn.
     */
    private UserManagerBabyListAdapter adapter;
    /**
     * Fixed at construction; decides whether the toggle and member list are filled in at all.
     */
    private boolean isShowCheck = false;
    /**
     * Selection built up across taps. updateView does not clear it, so beans from a replaced list
     * stay in it.
     */
    private ArrayList<NewUserBean> checkData = new ArrayList<>();
    private ArrayList<BabyInfoBean> babyData = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private OnUserCheck onUserCheck;

    public VipUserAdapter(Context context, ArrayList<NewUserBean> data, boolean isShowCheck){

        this.isShowCheck = isShowCheck;
        this.context = context;
        this.data = data;
    }

    public void updateView(ArrayList<NewUserBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches give the size, so an empty list yields 0; data itself must be non-null.
        return data.size()>0?data.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the bean, so callers must index data themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Holder holder;
        // A null view means a new row is inflated and its child views are looked up once and
        // cached in the tag; recycled rows reuse that Holder.
        if (view == null){
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_vip_user,null);
            holder.mHeader = (ImageView) view.findViewById(R.id.item_vip_user_header);
            holder.mName = (TextView) view.findViewById(R.id.item_vip_user_name);
            holder.goodsName = (TextView) view.findViewById(R.id.item_vip_by_goods);
            holder.byDate = (TextView) view.findViewById(R.id.item_vip_by_date);
            holder.mCheck = (ImageView) view.findViewById(R.id.item_check_vip_user);
            holder.babyList = (RecyclerView) view.findViewById(R.id.item_vip_user_baby_list);

            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }

        GlideUtils.setCircleImage(context,data.get(position).getAvatar(),holder.mHeader);

        holder.goodsName.setText(data.get(position).getProduct_name());

        holder.mName.setText(data.get(position).getNickname());

        holder.byDate.setText(data.get(position).getParent_release_time());

        // When isShowCheck is false, the toggle and member list keep whatever state the inflated
        // layout gives them.
        if(isShowCheck){
            holder.mCheck.setVisibility(View.VISIBLE);

            if(data.get(position).isCheckSendUser()){
                holder.mCheck.setImageResource(R.mipmap.radio_true);
            }else{
                holder.mCheck.setImageResource(R.mipmap.radio_default);
            }
            // The listener is replaced on every bind, so a recycled row always acts on its current
            // position and holder.
            final Holder finalHolder = holder;
            holder.mCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.get(position).isCheckSendUser()){
                        data.get(position).setCheckSendUser(false);
                        finalHolder.mCheck.setImageResource(R.mipmap.radio_default);

                        // The contains checks keep each bean at most once in checkData, so
                        // repeated taps do not add duplicates.
                        if(checkData.contains(data.get(position))){
                            checkData.remove(data.get(position));
                        }

                    }else{
                        data.get(position).setCheckSendUser(true);
                        finalHolder.mCheck.setImageResource(R.mipmap.radio_true);
                        if(!checkData.contains(data.get(position))){
                            checkData.add(data.get(position));
                        }
                    }

                    // The listener receives the checkData instance itself, not a copy, after every
                    // tap in either direction.
                    onUserCheck.checkUSer(checkData);

                }
            });

            // Rows with a null or empty member list get a null adapter, so a recycled row does not
            // keep showing the previous row's members.
            if(data.get(position).getCommon_member_list()!=null&&data.get(position).getCommon_member_list().size()>0){
                // Each bind gives the row its own child adapter over the current row's member
                // list.
                adapter = new UserManagerBabyListAdapter(context,data.get(position).getCommon_member_list());
                // A new LinearLayoutManager is made for each bind because RecyclerView refuses a
                // layout manager that is already attached to another RecyclerView.
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                holder.babyList.setLayoutManager(layoutManager);
                babyData = data.get(position).getCommon_member_list();
                adapter.updateView(babyData);
                holder.babyList.setAdapter(adapter);
            }else{
                holder.babyList.setAdapter(null);
            }

        }

        return view;
    }

    public void setSendUserListener(OnUserCheck onUserCheck){
        this.onUserCheck = onUserCheck;
    }

    class Holder{
        private ImageView mHeader;
        private TextView mName;
        private TextView goodsName;
        private TextView byDate;
        private ImageView mCheck;
        private RecyclerView babyList;


    }

    /**
     * Callback that receives the full current selection after each toggle.
     */
    public interface OnUserCheck{
        void checkUSer(ArrayList<NewUserBean> data);
    }
}

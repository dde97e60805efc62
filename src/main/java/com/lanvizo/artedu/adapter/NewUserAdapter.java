/*
 * Lists users with avatar, nickname and date, an optional selection radio, and a horizontal strip
 * of each user's members. When isShowCheck is true, tapping a radio flips that bean's
 * checkSendUser flag, keeps checkData in step with it, and passes checkData to the OnUserCheck
 * listener. Each bind of a row that has members builds a new baby list adapter and horizontal
 * LinearLayoutManager for that row's RecyclerView. updateView replaces only the user list and
 * leaves checkData as it was.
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
 * 新增用户适配器
 */

public class NewUserAdapter extends BaseAdapter {

    /**
     * Fixed at construction. When it is false, nothing here touches the radio, so its visibility
     * stays as the layout defines it.
     */
    private boolean isShowCheck = false;
    private Context context;
    /**
     * checkData holds the selected users in the order they were tapped; it is shared by all rows
     * and passed to the listener as the same list each time.
     */
    private ArrayList<NewUserBean> data,checkData = new ArrayList<>();
    private OnUserCheck onUserCheck; //用户选择监听
    /**
     * The adapter most recently created. Each bind of a row that has members gives that row's
     * baby list its own instance holding that row's list.
     */
    private UserManagerBabyListAdapter adapter;
    /**
     * Overwritten on every bind of a row with members, because each RecyclerView needs its own
     * layout manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty. It is replaced by the bound row's member list.
     */
    private ArrayList<BabyInfoBean> babyData = new ArrayList<>();

    /**
     * The data list is kept as the same reference, so the flags set on its beans by taps stay on
     * those beans.
     */
    public NewUserAdapter(Context context,ArrayList<NewUserBean> data,boolean isShowCheck){
        this.context = context;
        this.isShowCheck = isShowCheck;
        this.data = data;
    }

    public void updateView(ArrayList<NewUserBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size() >0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_user,null);
            holder.mHeader = (ImageView) convertView.findViewById(R.id.new_user_iv_header);
            holder.mName = (TextView)convertView.findViewById(R.id.new_user_tv_name);
            holder.gender = (ImageView)convertView.findViewById(R.id.new_user_iv_gender);
            holder.age = (TextView) convertView.findViewById(R.id.new_user_tv_age);
            holder.date = (TextView) convertView.findViewById(R.id.new_user_tv_date);
            holder.mCheck = (ImageView)convertView.findViewById(R.id.item_check_new_user);
            holder.babyList = (RecyclerView) convertView.findViewById(R.id.item_new_user_baby_list);

            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        //头像
        GlideUtils.setCircleImage(context,data.get(position).getAvatar(),holder.mHeader);
        holder.mName.setText(data.get(position).getNickname());//名字
        holder.date.setText(data.get(position).getCtime());//添加时间

        if(isShowCheck){
            holder.mCheck.setVisibility(View.VISIBLE);
            // The radio image comes from the bean's flag, so a recycled row shows the selection
            // state of the user it is now bound to.
            if (data.get(position).isCheckSendUser()){
                holder.mCheck.setImageResource(R.mipmap.radio_true);
            }else {
                holder.mCheck.setImageResource(R.mipmap.radio_default);
            }

            final Holder finalHolder = holder;
            holder.mCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is read at tap time, so the tap toggles whichever bean sits at that
                    // index in data by then.
                    if(data.get(position).isCheckSendUser()){
                        data.get(position).setCheckSendUser(false);
                        finalHolder.mCheck.setImageResource(R.mipmap.radio_default);
                        // contains and remove rely on the bean's equals, and the contains check
                        // before add keeps a user from being listed twice.
                        if(checkData.contains(data.get(position))){
                            checkData.remove(data.get(position));
                        }
                    }else {
                        data.get(position).setCheckSendUser(true);
                        finalHolder.mCheck.setImageResource(R.mipmap.radio_true);

                        if(!checkData.contains(data.get(position))){
                            checkData.add(data.get(position));
                        }
                    }
                    // Called after every tap, select or deselect, so setSendUserListener must be
                    // called before the radios are shown.
                    onUserCheck.checkUSer(checkData);
                }
            });

        }

        // Rows with a null or empty member list get their baby list cleared.
        if(data.get(position).getCommon_member_list() != null && data.get(position).getCommon_member_list().size() > 0){
            // The adapter is built over whatever babyData held after the previous bind, and
            // updateView then points it at this row's members.
            adapter = new UserManagerBabyListAdapter(context, babyData);

            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.babyList.setLayoutManager(layoutManager);
            babyData = data.get(position).getCommon_member_list();
            adapter.updateView(babyData);
            holder.babyList.setLayoutManager(layoutManager);
            holder.babyList.setAdapter(adapter);
        }else {
            // A null adapter clears the members a recycled view showed for its previous row.
            holder.babyList.setAdapter(null);
        }

        return convertView;
    }

    class Holder{
        private TextView mName,age,date;
        private ImageView mHeader,gender,mCheck;
        private RecyclerView babyList;
    }

    public interface OnUserCheck{
        /**
         * Receives the full current selection, not just the user that was tapped.
         */
        void checkUSer(ArrayList<NewUserBean> data);
    }

    public void setSendUserListener(OnUserCheck onUserCheck){
        this.onUserCheck = onUserCheck;
    }

}

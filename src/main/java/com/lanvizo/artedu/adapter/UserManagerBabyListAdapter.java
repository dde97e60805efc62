/*
 * RecyclerView adapter for the children list: each row inflates item_baby, and its holder looks up
 * the gender icon and age views once when created. Binding picks the boy icon when the sex field
 * equals the fixed literal, and the girl icon for any other value. updateView swaps in a new list
 * and refreshes every row.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.BabyInfoBean;

import java.util.ArrayList;

public class UserManagerBabyListAdapter extends RecyclerView.Adapter<UserManagerBabyListAdapter.Holder> {
    private Context context;
    private ArrayList<BabyInfoBean> babyData;

    public UserManagerBabyListAdapter(Context context, ArrayList<BabyInfoBean> babyData) {
        this.context = context;
        this.babyData = babyData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_baby, null);
        return new Holder(view);
    }

    public void updateView(ArrayList<BabyInfoBean> babyData){
        this.babyData = babyData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Calling equals on the constant means a null sex does not throw and falls to the girl
        // icon.
        if ("男".equals(babyData.get(position).getSex())) {
            holder.gender.setImageResource(R.mipmap.boy);
        } else {
            holder.gender.setImageResource(R.mipmap.girl);
        }
    }

    @Override
    public int getItemCount() {
        // babyData must be non-null; the ternary returns the size in both cases, 0 for an empty
        // list.
        return babyData.size() > 0 ? babyData.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private ImageView gender;
        private TextView age;

        /**
         * Views are looked up once per holder here and reused on every bind of that holder.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            gender = itemView.findViewById(R.id.item_manager_baby_gender);
            age = itemView.findViewById(R.id.item_manager_baby_age);
        }
    }
}

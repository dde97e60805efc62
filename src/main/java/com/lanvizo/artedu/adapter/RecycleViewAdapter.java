/*
 * Shows recommended circle posts in a RecyclerView. Each HotCircleMainBean fills a row with its
 * author's avatar, the author's name and a description. refreshdata swaps in a new list and
 * rebinds it, and with no list the adapter has zero rows. Tapping a row opens
 * DetailsCircleActivity for the group the item belongs to. Items without a group ignore taps.
 */
package com.lanvizo.artedu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.bean.RecommendCircleBean;
import com.lanvizo.artedu.utils.GlideUtils;

import java.util.List;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected LayoutInflater inflater;
	private Activity activity;
	/**
	 * Null until refreshdata is called.
	 */
	List<RecommendCircleBean.HotCircleMainBean> hot_gang_master;

	public RecycleViewAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public void refreshdata(List<RecommendCircleBean.HotCircleMainBean> hot_gang_master) {
		this.hot_gang_master = hot_gang_master;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// There is only one view type, so every row uses ViewHolder_body, and onBindViewHolder
		// casts to it.
		return new ViewHolder_body(inflater.inflate(R.layout.recycle_item_layout, parent, false));
	}

	public class ViewHolder_body extends RecyclerView.ViewHolder {
		ImageView recycle_item_image;
		TextView user_name, tag_name;

		public ViewHolder_body(View itemView) {
			super(itemView);
			recycle_item_image = (ImageView) itemView.findViewById(R.id.recycle_item_image);
			user_name = (TextView) itemView.findViewById(R.id.user_name);
			tag_name = (TextView) itemView.findViewById(R.id.tag_name);
		}
	}

	/**
	 * Each item must carry a user, because the avatar and name are read from it on every bind.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
		//推荐中有的数据
		final RecommendCircleBean.HotCircleMainBean hotCircleMainBean=hot_gang_master.get(i);
		//推荐部分
		GlideUtils.setArteImage(activity, hotCircleMainBean.getUser().getAvatar_url(),
				((ViewHolder_body)holder).recycle_item_image, 20);
		((ViewHolder_body)holder).user_name.setText(hotCircleMainBean.getUser().getUser_name());
		((ViewHolder_body)holder).tag_name.setText(hotCircleMainBean.getDescription());
		((ViewHolder_body)holder).itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a group there is no id to send, so the tap does nothing.
				if(hotCircleMainBean.getGang()!=null){
					//跳转到详情页
					Intent intent=new Intent();
					// The group id is converted to a string and sent under the key group_id.
					intent.putExtra("group_id",String.valueOf(hotCircleMainBean.getGang().getId()));
					intent.setClass(activity, DetailsCircleActivity.class);
					activity.startActivity(intent);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return hot_gang_master == null ? 0 : hot_gang_master.size();
	}
}

/*
 * Binds a list of baby profiles into swipeable rows: the content side shows name, age, gender
 * icon, hobby tags and a default marker, and the action side holds a delete button. Both binders
 * read the same babyList by position, and updateBabyData swaps that list and asks the view to
 * rebind. Each click is handed to one of three listener interfaces registered through the setters,
 * so those setters have to be called before the user can tap. defaultPosition is state shared
 * across binds and is passed to the default-baby listener with the tapped position.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.BabyInfoBean;
import com.lanvizo.artedu.bean.BabyLikeBean;
import com.lanvizo.artedu.utils.SwipeLayoutAdapter;
import com.lanvizo.artedu.utils.SwipeOnTouchListener;
import com.lanvizo.artedu.utils.SwipeViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * 我的宝贝适配器
 */

public class MyBabyAdapter extends SwipeLayoutAdapter {


    /**
     * The bean of the row bound most recently; each content bind overwrites it, and its hobby list
     * is read once when the tag adapter is built.
     */
    private BabyInfoBean data;
    private OnclickDelete onclickDelete;   //删除宝贝监听
    private OclickEditor oclickEditor;     //修改宝贝信息
    private OclickDefaultBaby oclickDefaultBaby;//设置默认宝贝
    private ArrayList<BabyInfoBean> babyList;
    /**
     * Position of the last bound row whose acquiescence is "1". It is set only while binding, so
     * it reflects rows already bound, and it stays 0 until such a row is bound.
     */
    private int defaultPosition;
    /**
     * Built on the first content bind and then shared by every hobby tag in every row; setMargins
     * takes pixels, here 10 left and right and 5 top and bottom.
     */
    private  LinearLayout.LayoutParams layoutParams;

    /**
     * The actions list goes to the swipe base class, and babyList is kept as the same reference
     * that was passed in.
     */
    public MyBabyAdapter(Context context, int contentLayoutResId, int actionLayoutResId, ArrayList<String> actions,ArrayList<BabyInfoBean> babyList) {
        super(context, contentLayoutResId, actionLayoutResId, actions);
        this.babyList = babyList;
    }

    /*
    *更新数据
     */
    public void updateBabyData(ArrayList<BabyInfoBean> babyList){
        this.babyList = babyList;
        // Makes the list view call the binders again, which then read the new list by position.
        notifyDataSetChanged();
    }

    @Override
    public void setContentView(View itemView, int position, HorizontalScrollView rootView, SwipeViewHolder swipeViewHolder, SwipeOnTouchListener mListener) {
        // The holder is cached in the view's tag, so the findViewById lookups run only the first
        // time a view is bound.
        ContentHolder holder = (ContentHolder)itemView.getTag();
        if (holder == null){
            holder = new ContentHolder();
            holder.mBabyName = (TextView)itemView.findViewById(R.id.baby_item_tv_name);
            holder.mBabyAge = (TextView) itemView.findViewById(R.id.baby_item_tv_age);
            holder.mBabyGender = (ImageView) itemView.findViewById(R.id.baby_item_tv_gender);
            holder.mBabyLike = (TagFlowLayout) itemView.findViewById(R.id.baby_item_like);
            holder.mBabyDefault = (ImageView) itemView.findViewById(R.id.baby_item_rb);
            holder.mBabyEditor = (TextView) itemView.findViewById(R.id.baby_item_editor);

            itemView.setTag(holder);
        }else {
            holder = (ContentHolder) itemView.getTag();
        }
        data = babyList.get(position);
        holder.mBabyName.setText(data.getName());//姓名
        if (layoutParams == null){
            layoutParams = new LinearLayout
                    .LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 5, 10, 5);
        }
        //小孩兴趣
        final ContentHolder finalHolder = holder;
        // A new TagAdapter is built on every bind over this row's hobby list, so a recycled view
        // never shows the tags of the row it held before.
        holder.mBabyLike.setAdapter(new TagAdapter<BabyLikeBean>(data.getHobby()) {
            @Override
            public View getView(FlowLayout parent, int position, BabyLikeBean babyLikeBean) {
                // Passing false for attachToRoot lets the TagFlowLayout add the view itself while
                // still using its layout params for inflation.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.like_text_layout, finalHolder.mBabyLike, false);
                tv.setPadding(16, 7, 16, 7);
                tv.setText(babyLikeBean.getValue());
                tv.setMaxEms(10);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(10);
                tv.setTextColor(Color.parseColor("#94A7AF"));
                tv.setSingleLine();
                tv.setBackgroundResource(R.drawable.like_bsby_bg);
                tv.setLayoutParams(layoutParams);
                return tv;
            }
        });
        holder.mBabyAge.setText(data.getAge());//年龄
        //男孩女孩图标
        if("1".equals(data.getSex())){
            holder.mBabyGender.setImageResource(R.mipmap.boy);
        }else {
            holder.mBabyGender.setImageResource(R.mipmap.girl);
        }

        if ("1".equals(data.getAcquiescence())) {//是默认宝贝
            defaultPosition = position;
            holder.mBabyDefault.setBackgroundResource(R.mipmap.check_red);
        }else {
            holder.mBabyDefault.setBackgroundResource(R.mipmap.radio_default);
        }

        //宝贝编辑监听
        holder.mBabyEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so a tap edits the bean that
                // sits at that index in babyList at tap time.
                oclickEditor.intentData(babyList.get(position));
            }
        });

        holder.mBabyDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped row's id, the last known default position and the tapped
                // position, so the listener can move the marker from one row to the other.
                oclickDefaultBaby.defaultBaby(babyList.get(position).getId(),defaultPosition,position);
            }
        });
    }

    /**
     * This overload does nothing; all content binding is done in the five-argument form above.
     */
    @Override
    public void setContentView(View itemView, int position, HorizontalScrollView rootView) {

    }

    @Override
    public void setActionView(View itemView, int position, HorizontalScrollView rootView) {
        // Same tag caching as the content side, but holding only the delete button.
        ActionHolder holder = (ActionHolder)itemView.getTag();
        if (holder == null){
            holder = new ActionHolder();
            holder.mDelete = (TextView)itemView.findViewById(R.id.item_delete);

            itemView.setTag(holder);
        }else {
            holder = (ActionHolder) itemView.getTag();
        }

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole bean at the captured position to the delete listener.
                onclickDelete.delete(babyList.get(position));
            }
        });
    }

    @Override
    public int getCount() {
        // size() is never negative, so this returns the list size, and 0 for an empty list.
        return babyList.size() > 0 ? babyList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean; callers needing the bean must index
        // babyList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ContentHolder{
        private TextView mBabyName,mBabyAge,mBabyEditor;
        private TagFlowLayout mBabyLike;
        private ImageView mBabyGender,mBabyDefault;
    }

    class ActionHolder{
        private TextView mDelete;
    }

    public interface OnclickDelete{
        void delete(BabyInfoBean info);
    }

    public interface OclickEditor{
        void intentData(BabyInfoBean info);
    }

    /**
     * Receives the id to make default, the previous default position and the newly tapped
     * position.
     */
    public interface OclickDefaultBaby{
        void defaultBaby(String id,int defaultPosition,int position);
    }

    /*
    *删除按钮监听
     */
    public void setOnclickDeleteListener(OnclickDelete onclickDelete){
        this.onclickDelete = onclickDelete;
    }

    /*
    *修改按钮监听
     */
    public void setOnclickIntentListener(OclickEditor oclickEditor){
        this.oclickEditor = oclickEditor;
    }

    /*
    * 设置默认宝贝监听
     */
    public void setOnDefaultBaby(OclickDefaultBaby oclickDefaultBaby){
        this.oclickDefaultBaby = oclickDefaultBaby;
    }
}

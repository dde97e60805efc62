/*
 * Shows seed products as RecyclerView cards with a price, a name and a cover image rounded at the
 * top, and opens a bottom share dialog from each card. refresh replaces the list and redraws every
 * card; until it is called, getItemCount reports zero. The share click builds a ShareInfoBean
 * whose link carries the seed id and the user token read from the Lite table cache. It then hands
 * that bean to a ShareDialog sized to the screen width.
 */
package com.lanvizo.artedu.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.BusinessSeedsBean;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.ShareDialog;
import com.lanvizo.artedu.view.CornerTransform;

import java.util.List;

import tools.Lite;

public class BusinessManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater layoutInflater;
    /**
     * The adapter keeps the caller's list by reference. Changes the caller makes to the list
     * appear only after refresh or another notify call.
     */
    private List<BusinessSeedsBean> businessSeedsBeanList;

    public BusinessManagerAdapter(Activity context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void refresh(List<BusinessSeedsBean> businessSeedsBeans) {
        businessSeedsBeanList = businessSeedsBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so the layout's
        // parameters resolve against the RecyclerView.
        return new ViewHolder(layoutInflater.inflate(R.layout.managerapdapter_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(position > businessSeedsBeanList.size())return;
        //取得当前种子
        final BusinessSeedsBean businessSeedsBean = businessSeedsBeanList.get(position);
        ViewHolder childViewHolder = (ViewHolder) holder;

        // The price is shown exactly as stored with the yuan sign in front, so "0.00" becomes
        // "￥0.00".
        childViewHolder.price_tv.setText("￥"+businessSeedsBean.getPrice());
        childViewHolder.seedsname_tv.setText(businessSeedsBean.getName());
        // Only the exact text "0.00" counts as free and gets the send-to-friend label. Any other
        // spelling of the price gets the share label.
        if("0.00".equals(businessSeedsBean.getPrice())){
            childViewHolder.share_friend.setText("送好友");
        }else {
            childViewHolder.share_friend.setText("分享好友");
        }

        //构建圆角边形对象
        CornerTransform transformation = new CornerTransform(mContext, dip2px(mContext,15));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
        //绘制图片相关设置Option
        RequestOptions requestOptions = new RequestOptions().transforms(transformation);

        // The image is loaded as a bitmap so the bitmap corner transformation can apply to it.
        Glide.with(mContext)
                .asBitmap()
                .load(businessSeedsBean.getImage())
                .apply(requestOptions)
                .into(childViewHolder.musicpartner_bgf);

        childViewHolder.mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display width in pixels becomes the dialog's width.
                int widthPixels = mContext.getWindowManager().getDefaultDisplay().getWidth();
                ShareDialog dialog = new ShareDialog(mContext,
                        R.style.share_dialog,
                        widthPixels,
                        1);
                dialog.setCanceledOnTouchOutside(true);
                // Gravity is set on the dialog's window to place it at the bottom of the screen.
                dialog.getWindow().setGravity(Gravity.BOTTOM);

                ShareInfoBean shareInfoBean = new ShareInfoBean();
                if("1".equals(businessSeedsBean.getShare_type())){
                    // The share link is built from the seed id and the token stored at login time
                    // in the Lite table cache.
                    shareInfoBean.setShareUrl("http://h5.app.example/app-h5/#/productInfoShare?"+businessSeedsBean.getId()+"&token?"+ Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN));
                    shareInfoBean.setShareName("   ");
                }else {
                    shareInfoBean.setShareUrl("http://h5.app.example/app-h5/#/productInfoShare?"+businessSeedsBean.getId()+"&token?"+ Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN));
                    shareInfoBean.setShareName("   ");
                }

                dialog.setShareInfo(shareInfoBean);
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        if(businessSeedsBeanList==null) return 0;
        return businessSeedsBeanList.size();
    }

    /**
     * Converts dp to pixels by adding 0.5 and then truncating, which rounds positive values to the
     * nearest pixel. For example, at density 1.5 a value of 15 dp gives 22.5 + 0.5 = 23.0, so the
     * result is 23. At density 2.0 it gives 30.5, so the result is 30.
     */
    public static int dip2px(Activity context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + (float)0.5);
    }

    /**
     * Looks up the card's child views once for each created holder, so binding only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView price_tv;//价格
        ImageView musicpartner_bgf;//背景图
        TextView seedsname_tv;//种子名称
        LinearLayout mShareView; //分享按钮
        TextView share_friend;//分享按钮显示的文字

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            price_tv = itemView.findViewById(R.id.price_tv);
            musicpartner_bgf = itemView.findViewById(R.id.musicpartner_bgf);
            seedsname_tv = itemView.findViewById(R.id.seedsname_tv);
            mShareView = itemView.findViewById(R.id.share_ll_send);
            share_friend = itemView.findViewById(R.id.share_friend);
        }
    }

}

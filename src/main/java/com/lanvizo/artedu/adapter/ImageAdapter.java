/*
 * Manages a grid of picked local image files plus one add cell at the end. Positions below the
 * list size are image cells, and the last position is the add cell. The add cell hides its button
 * when nine paths are held; otherwise it opens the image selector with the current selection.
 * Tapping an image opens a zoom screen with the full list. Tapping its delete area removes that
 * path, redraws, and calls the Forbidrelease callback when the list becomes empty.
 */
package com.lanvizo.artedu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvizo.artedu.R;
import com.lanvizo.imageselector.ImageZoomActivity;
import com.lanvizo.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Activity mContext;
    private ArrayList<String> mImages;
    /**
     * View-type ids; they only need to differ from each other.
     */
    private static final int BODY_TYPE =2;
    private static final int ADD_TYPE = 3;
    /**
     * Set through setForbidrelease. It is called when a delete leaves no images.
     */
    Forbidrelease  forbidrelease;
    public ImageAdapter(Activity context, ArrayList<String> images) {
        this.mContext = context;
        this.mImages = images;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {

        // Any position at or past the image count, or every position when the list is null, is the
        // add cell. For example, with 3 images, positions 0 to 2 are images and position 3 is the
        // add cell.
        if (mImages == null || position >= mImages.size()){
            return ADD_TYPE;
        }else {
            return BODY_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case  BODY_TYPE:
                return new ViewHolder_body(mInflater.inflate(R.layout.adapter_image, parent, false));

            case ADD_TYPE:
                return new ViewHolder_add(mInflater.inflate(R.layout.add_layout, parent, false));

        }
        // Reached only for a view type that getItemViewType never returns.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder_body){
            String s = mImages.get(position);
            // Each image is loaded from its file path with 20-pixel rounded corners.
            // ic_default_image is shown while loading, on error, and when the source is null.
            RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            mRequestOptions.error(R.mipmap.ic_default_image);
            mRequestOptions.fallback(R.mipmap.ic_default_image);
            mRequestOptions.placeholder(R.mipmap.ic_default_image);
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(new File(s))
                    .apply(mRequestOptions);
            requestBuilder.into(((ViewHolder_body) holder).ivImage);

            ((ViewHolder_body) holder).ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The zoom screen gets the tapped index under the key "postion" and the whole
                    // path list under "urlList".
                    Intent in = new Intent(mContext, ImageZoomActivity.class);
                    in.putExtra("postion",position);
                    in.putStringArrayListExtra("urlList",mImages);
                    mContext.startActivity(in);
                }
            });
            ((ViewHolder_body) holder).delete_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the path at the position captured at bind time. notifyDataSetChanged
                    // then rebinds every cell, so each delete listener is set again with its new
                    // position.
                    mImages.remove(position);
                    notifyDataSetChanged();
                    if (mImages != null && mImages.size()==0){
                        forbidrelease.forbidrelease();
                    }
                }
            });
        }else if (holder instanceof ViewHolder_add ){
            // Nine matches the selector's maximum count, so the add button is hidden once that
            // many paths are held.
            if (mImages != null && mImages.size() == 9){
                ((ViewHolder_add) holder).addimg.setVisibility(View.GONE);

            }else {
                ((ViewHolder_add) holder).addimg.setVisibility(View.VISIBLE);

            }

        }



    }
    public void setForbidrelease(Forbidrelease forbidrelease){
        this.forbidrelease = forbidrelease;
    }
    @Override
    public int getItemCount() {
        //+1 是为了加号
        return mImages==null || mImages.size()==0?1:mImages.size()+1;
    }

    /**
     * Callback for when a delete leaves the image list empty.
     */
    public interface Forbidrelease{
        void forbidrelease();
    }

    class  ViewHolder_body extends RecyclerView.ViewHolder{
        ImageView ivImage;
        RelativeLayout delete_rel;
        public ViewHolder_body(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            delete_rel = (RelativeLayout) itemView.findViewById(R.id.delete_rel);
        }
    }
    class ViewHolder_add extends RecyclerView.ViewHolder{
        ImageView addimg;
        public ViewHolder_add(@NonNull View itemView) {
            super(itemView);
            addimg = (ImageView) itemView.findViewById(R.id.addimg);
            addimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a multi-select picker with camera use on, video hidden, at most nine
                    // picks and the current paths preselected. start is given the activity and 17.
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false)
                            .setViewImage(true)
                            .setMaxSelectCount(9)
                            .isshowvideo(false)
                            .setSelected(mImages)
                            .start(mContext, 17);
                }
            });
        }
    }
    /**
     * Replaces the path list reference. Deletes then remove entries from this same list object.
     */
    public  void refresh(ArrayList<String> urls){
        this.mImages = urls;
        notifyDataSetChanged();

    }
}

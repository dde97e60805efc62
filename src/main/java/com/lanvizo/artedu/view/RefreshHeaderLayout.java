/*
 * A FrameLayout that inflates a refresh header layout into itself and loads the refresh icon into
 * its ImageView through GlideUtils.
 */
package com.lanvizo.artedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.GlideUtils;

/***
 * Describe: 下拉刷新自定义View
 */
public class RefreshHeaderLayout extends FrameLayout{
    private Context context;

    /**
     * This constructor skips initView and leaves context null, so a header created this way has no
     * children. Only the attribute-set constructor builds the content.
     */
    public RefreshHeaderLayout(Context context) {
        super(context);
    }

    public RefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot set to true adds the inflated views directly under this layout. That is why
        // findViewById on this view finds the image right afterwards.
        inflater.inflate(R.layout.refresh_header_layout, this,true);
        ImageView imageView = findViewById(R.id.refresh_header);
        GlideUtils.setImage(context, R.mipmap.refresh_icon,imageView);
    }

}

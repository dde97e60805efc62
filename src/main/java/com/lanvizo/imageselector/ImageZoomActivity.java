/*
 * Full-screen viewer that pages through the paths in "urlList" with a ViewPager, starting at the
 * "postion" extra. Each page is an ImageView loaded with Glide that closes the activity when
 * tapped, and a label shows the page number out of the total.
 */
package com.lanvizo.imageselector;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvizo.artedu.R;

import java.util.ArrayList;

/**
 * 大图查看：显示 "urlList" 中的图片，从 "postion" 开始，左右滑动翻页，点击关闭。
 */
public class ImageZoomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_activity_image_zoom);
        ArrayList<String> list = getIntent().getStringArrayListExtra("urlList");
        // A missing list becomes empty, giving zero pages and an empty label.
        final ArrayList<String> urls = list == null ? new ArrayList<String>() : list;
        final TextView indicator = (TextView) findViewById(R.id.is_zoom_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.is_zoom_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageZoomActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImageZoomActivity.this).load(urls.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are removed when the pager drops them, so only nearby pages stay in
                // memory.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is 1-based, e.g. the third page of 5 shows "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra("postion", 0);
        // ViewPager clamps an out-of-range index, so a position of -1 opens the first page.
        pager.setCurrentItem(position);
        // Sets the label from the page the pager actually settled on.
        indicator.setText(urls.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + urls.size());
    }
}

/*
 * Builds swipeable list rows: a new row is a HorizontalScrollView holding a horizontal
 * LinearLayout whose first child is the content layout sized to the list width and whose second is
 * the action layout, with the holder kept as the view's tag. Recycled rows are scrolled back to 0
 * and rebound. One SwipeOnTouchListener instance is shared by every row.
 */
package com.lanvizo.artedu.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * List rows that swipe left to reveal actions. Each row is a HorizontalScrollView holding the
 * content view (as wide as the list) followed by the action view; SwipeOnTouchListener opens and
 * closes it. Subclasses bind the two parts and give the count.
 */
public abstract class SwipeLayoutAdapter extends BaseAdapter {

    protected Context context;
    private final int contentLayoutResId;
    private final int actionLayoutResId;
    private final SwipeOnTouchListener swipeOnTouchListener = new SwipeOnTouchListener();

    public SwipeLayoutAdapter(Context context, int contentLayoutResId, int actionLayoutResId, ArrayList<?> items) {
        this.context = context;
        this.contentLayoutResId = contentLayoutResId;
        this.actionLayoutResId = actionLayoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            holder = new SwipeViewHolder();
            holder.hSView = new HorizontalScrollView(context);
            holder.hSView.setHorizontalScrollBarEnabled(false);
            holder.viewContainer = new LinearLayout(context);
            holder.viewContainer.setOrientation(LinearLayout.HORIZONTAL);
            holder.hSView.addView(holder.viewContainer);
            // Before the list is laid out its width is 0, so the screen width is used instead;
            // content this wide keeps the action view off screen until the row is scrolled.
            int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
            View content = inflater.inflate(contentLayoutResId, holder.viewContainer, false);
            holder.viewContainer.addView(content, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.viewContainer.addView(inflater.inflate(actionLayoutResId, holder.viewContainer, false));
            // The tag carries the holder so a recycled convertView is rebound without inflating
            // its layouts again.
            holder.hSView.setTag(holder);
            holder.hSView.setOnTouchListener(swipeOnTouchListener);
            convertView = holder.hSView;
        } else {
            holder = (SwipeViewHolder) convertView.getTag();
            // A recycled row starts closed.
            holder.hSView.scrollTo(0, 0);
        }
        // Both setContentView overloads run for every row, the short one first, then the one that
        // also receives the holder and the shared listener; subclasses may bind in either.
        View content = holder.viewContainer.getChildAt(0);
        setContentView(content, position, holder.hSView);
        setContentView(content, position, holder.hSView, holder, swipeOnTouchListener);
        setActionView(holder.viewContainer.getChildAt(1), position, holder.hSView);
        return convertView;
    }

    public abstract void setContentView(View contentView, int position, HorizontalScrollView parent);

    public abstract void setContentView(View contentView, int position, HorizontalScrollView parent,
                                        SwipeViewHolder holder, SwipeOnTouchListener listener);

    public abstract void setActionView(View actionView, int position, HorizontalScrollView parent);
}

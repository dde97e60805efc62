/*
 * Binds a list of AddressBean sites into swipeable rows. Each row has a content view with a
 * rounded cover image, name, area, capacity and a flow of facility tags, plus an action view
 * holding a delete button. The host registers two callbacks through the setters: a row tap reports
 * the bound AddressBean, and a delete tap reports the bean together with its position. Both views
 * cache their child lookups in a holder stored as the view tag, so recycled rows skip findViewById
 * and only rebind data and listeners.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.AddressBean;
import com.lanvizo.artedu.bean.FacilityBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.SwipeLayoutAdapter;
import com.lanvizo.artedu.utils.SwipeOnTouchListener;
import com.lanvizo.artedu.utils.SwipeViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SiteListAdapter extends SwipeLayoutAdapter {
    /**
     * Reassigned on every content bind to the current row's facilities, so it holds nothing that
     * lasts from one row to the next.
     */
    private List<FacilityBean> facilityList = new ArrayList<>();
    private OndeleteSiteListener onDeleteSiteListener;
    private OnLayoutListener onLayoutClickListener;
    private ArrayList<AddressBean> dataList;
    /**
     * One params instance is created lazily on the first holder creation and then reused for every
     * facility tag in every row. It gives each tag margins of 5 px top and bottom and 10 px on the
     * right.
     */
    private LinearLayout.LayoutParams layoutParams;

    public SiteListAdapter(Context context, int contentLayout, int actionLayout, ArrayList<AddressBean> dataList) {
        super(context, contentLayout, actionLayout, dataList);
        this.dataList = dataList;
    }

    /**
     * Swaps in a new list and redraws. Click listeners read this field at tap time, so taps on
     * earlier-bound rows index into the new list.
     */
    public void updateAdapter(ArrayList<AddressBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void setContentView(View contentView, final int position, final HorizontalScrollView scrollView, SwipeViewHolder holder, SwipeOnTouchListener swipeOnTouchListener) {
        // Reuses the holder cached on the tag. A null tag means the view is new, and its children
        // are looked up once here.
        ContentHolder viewHolder = (ContentHolder) contentView.getTag();
        if (viewHolder == null) {
            viewHolder = new ContentHolder();
            viewHolder.heder = contentView.findViewById(R.id.site_list_header);
            viewHolder.title = contentView.findViewById(R.id.site_list_title);
            viewHolder.siteSize = contentView.findViewById(R.id.site_list_size);
            viewHolder.peopleNum = contentView.findViewById(R.id.site_list_people_num);
            viewHolder.flagLayout = contentView.findViewById(R.id.site_list_flag_layout);
            viewHolder.contentLayout = contentView.findViewById(R.id.site_list_layout);
            contentView.setTag(viewHolder);
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 5, 10, 5);//4个参数按顺序分别是左上右下
            }
        }

        ContentHolder finalHolder = viewHolder;
        // The listener is replaced on each bind, so a recycled row reports the item at its current
        // position and not the one it first showed.
        finalHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLayoutClickListener.layoutListener(dataList.get(position));
            }
        });
        // Only the first site image is loaded, with corner value 8. When the URL list is null or
        // empty a null URL is loaded, which drops the recycled row's picture and any load still
        // pending for it.
        if (dataList.get(position).getSiteUrl() != null && dataList.get(position).getSiteUrl().size() > 0)
            GlideUtils.setRoundImage(context, dataList.get(position).getSiteUrl().get(0), viewHolder.heder, 8);
        else
            GlideUtils.setRoundImage(context, null, viewHolder.heder, 8);
        finalHolder.title.setText(dataList.get(position).getName());
        finalHolder.siteSize.setText("面积：" + dataList.get(position).getArea() + "㎡");
        finalHolder.peopleNum.setText("可容纳：" + dataList.get(position).getContainPeople() + "人");
        // The whole tag set for the row comes from this list, and the adapter below renders one
        // TextView per facility.
        facilityList = dataList.get(position).getFacility();
        // A new TagAdapter is created per bind. Inside it, position is the tag index and
        // facility is a single FacilityBean.
        finalHolder.flagLayout.setAdapter(new TagAdapter<FacilityBean>(facilityList) {

            @Override
            public View getView(FlowLayout parent, int position, FacilityBean facility) {
                // Inflated without attaching to the flow layout. The code then overrides padding,
                // text style and background, and replaces the inflated params with the shared
                // layoutParams.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.like_text_layout,
                        finalHolder.flagLayout, false);
                textView.setPadding(10, 10, 10, 10);
                textView.setText(facility.getValue());
                textView.setMaxEms(10);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(10);
                textView.setTextColor(Color.parseColor("#94A7AF"));
                textView.setSingleLine();
                textView.setBackgroundResource(R.drawable.like_bsby_bg);
                textView.setLayoutParams(layoutParams);
                return textView;
            }
        });
    }

    class ContentHolder {
        ImageView heder;
        TextView title, peopleNum, siteSize;
        TagFlowLayout flagLayout;
        RelativeLayout contentLayout;
    }

    /**
     * Empty overload of the superclass hook; in this class all content binding happens in the
     * five-argument version above.
     */
    @Override
    public void setContentView(View contentView, int position, HorizontalScrollView scrollView) {
    }


    @Override
    public void setActionView(View actionView, final int position, HorizontalScrollView scrollView) {
        // Uses the same tag-cached holder pattern as the content view, here for the delete button
        // only.
        ActionHolder viewHolder = (ActionHolder) actionView.getTag();
        if (viewHolder == null) {
            viewHolder = new ActionHolder();
            viewHolder.mDelete = actionView.findViewById(R.id.item_delete);
            actionView.setTag(viewHolder);
        }
        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no registered listener, a delete tap does nothing.
                if (onDeleteSiteListener != null) {
                    onDeleteSiteListener.deleteSite(dataList.get(position), position);
                }
            }
        });
    }

    class ActionHolder {
        private TextView mDelete;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can show zero rows before data arrives.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AddressBean; hosts receive the bean through the
        // listener callbacks.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setOnDeleteSiteListener(OndeleteSiteListener onDeleteSiteListener) {
        this.onDeleteSiteListener = onDeleteSiteListener;
    }

    public void setOnLayoutClickListener(OnLayoutListener onLayoutClickListener) {
        this.onLayoutClickListener = onLayoutClickListener;
    }

    public interface OndeleteSiteListener {
        void deleteSite(AddressBean addressBean, int position);
    }

    public interface OnLayoutListener {
        void layoutListener(AddressBean addressBean);
    }
}

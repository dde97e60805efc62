/*
 * Lists teacher applications, each row showing avatar, name, teaching record, address, star
 * rating, a status button and certification tags. getView fills a Holder cached on the view tag
 * and styles the button from the status code. It also builds a new tag adapter for each bind.
 * Tapping the status button hands the row's TeacherApplyInfoBean to the listener set through
 * setOnApplyForListener. Status 1 is the only case that enables the button, and Android does not
 * deliver clicks to a disabled view.
 */
package com.lanvizo.artedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.TeacherApplyInfoBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.MathExtend;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class TeacherApplyForAdapter extends BaseAdapter {
    private ArrayList<TeacherApplyInfoBean> dataList;
    private Context context;
    private OnApplyForListener listener;

    public TeacherApplyForAdapter(Context context, ArrayList<TeacherApplyInfoBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list and redraws. Click listeners read this field at tap time, so they see the
     * new list.
     */
    public void updateAdapter(ArrayList<TeacherApplyInfoBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_applyfor_layout, null);
            viewHolder.header = convertView.findViewById(R.id.site_apply_for_header);
            viewHolder.teacherName = convertView.findViewById(R.id.site_apply_for_name);
            viewHolder.record = convertView.findViewById(R.id.site_apply_for_record);
            viewHolder.address = convertView.findViewById(R.id.site_apply_for_address);
            viewHolder.ratingBar = convertView.findViewById(R.id.teacher_apply_for_star);
            viewHolder.state = convertView.findViewById(R.id.site_apply_for_state);
            viewHolder.authLabel = convertView.findViewById(R.id.teacher_applyfor_auth_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        // A null or empty avatar URL falls back to the bundled teacher icon resource.
        if (TextUtils.isEmpty(dataList.get(position).getAvatarUrl())) {
            GlideUtils.setArteImage(context, R.mipmap.teacher_header_icon, viewHolder.header, 20);
        } else {
            GlideUtils.setArteImage(context, dataList.get(position).getAvatarUrl(), viewHolder.header, 20);
        }

        viewHolder.teacherName.setText(dataList.get(position).getTeacherName());
        // Example: a seniority of 5 and a student count of 30 produce a record line stating 5
        // years of teaching and 30 students taught.
        viewHolder.record.setText(dataList.get(position).getSeniority() + "年教龄 | 曾教授学生" + dataList.get(position).getStudentNum() + "名");
        viewHolder.address.setText(dataList.get(position).getAddress());
        // Integer.parseInt throws on a null or non-numeric score. The parsed value is passed with
        // 2 to MathExtend.division, and its result becomes the rating.
        viewHolder.ratingBar.setRating(MathExtend.division(Integer.parseInt(dataList.get(position).getEvaluateScore()), 2));
        // Status 1 shows the review label on an enabled red button. Status 2 shows approved, and 3
        // and 4 both show refused; these three share the grey style and disable the button.
        switch (dataList.get(position).getStatus()) {
            case "1":
                viewHolder.state.setText("审核");
                viewHolder.state.setTextColor(Color.parseColor("#EF3A31"));
                viewHolder.state.setBackgroundResource(R.drawable.order_details_ee3a31_bg);
                viewHolder.state.setEnabled(true);
                break;
            case "2":
                viewHolder.state.setText("已通过");
                viewHolder.state.setTextColor(Color.parseColor("#94A7AF"));
                viewHolder.state.setBackgroundResource(R.drawable.applayhandupbg);
                viewHolder.state.setEnabled(false);
                break;
            case "3":
                viewHolder.state.setText("已拒绝");
                viewHolder.state.setTextColor(Color.parseColor("#94A7AF"));
                viewHolder.state.setBackgroundResource(R.drawable.applayhandupbg);
                viewHolder.state.setEnabled(false);
                break;
            case "4":
                viewHolder.state.setText("已拒绝");
                viewHolder.state.setTextColor(Color.parseColor("#94A7AF"));
                viewHolder.state.setBackgroundResource(R.drawable.applayhandupbg);
                viewHolder.state.setEnabled(false);
                break;
        }

        Holder finalHolder = viewHolder;
        // A new tag adapter is built over the bean's sign list. Inside it, pos is the tag index,
        // distinct from the row position captured for the click listener.
        TagAdapter tagAdapter = new TagAdapter<String>(dataList.get(position).getItemSign()) {

            @Override
            public View getView(FlowLayout parent, int pos, String itemSign) {

                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.teacher_applyfor_auth_tv,
                        finalHolder.authLabel, false);
                // Only signs starting with the fixed prefix are shown. The rest are still inflated
                // but returned as GONE views, so they take no space.
                if (itemSign.startsWith("魔法乐理")) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setPadding(15, 4, 15, 4);
                    textView.setTextSize(12);
                    textView.setText(itemSign);
                } else {
                    textView.setVisibility(View.GONE);
                }
                return textView;
            }
        };
        viewHolder.authLabel.setAdapter(tagAdapter);

        // The listener is replaced on every bind, so a recycled row reports its current item.
        viewHolder.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.applyfor(dataList.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Until a listener is set, status taps are ignored.
     */
    public void setOnApplyForListener(OnApplyForListener listener) {
        this.listener = listener;
    }

    class Holder {
        ImageView header;
        TextView teacherName, record, address, state;
        RatingBar ratingBar;
        TagFlowLayout authLabel;
    }

    public interface OnApplyForListener {
        void applyfor(TeacherApplyInfoBean bean);
    }
}

/*
 * Renders teacher rows with avatar, name, certification icon, years of teaching, college and
 * speciality, student count, star rating and a flow of tag chips. Rows are inflated once and
 * reused through a Holder kept in the view's tag. Each bind sets every view it touches in both
 * branches, so a recycled row shows only this position's data. updateAdapter swaps the list and
 * redraws.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.TeacherListBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.MathExtend;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class TeacherListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TeacherListBean> dataList;

    public TeacherListAdapter(Context context, ArrayList<TeacherListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void updateAdapter(ArrayList<TeacherListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows, so getView is never asked for a position then.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        }
        return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder viewHolder = null;
        View view = null;
        if (convertView == null) {
            viewHolder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_user_start_teacher, null);
            viewHolder.header = (ImageView) view.findViewById(R.id.tv_itus_teacher_photo);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_itus_teacher_name);
            viewHolder.teacherDuration = (TextView) view.findViewById(R.id.tv_itus_teacher_teachAge);
            viewHolder.college = (TextView) view.findViewById(R.id.tv_itus_teacher_education);
            viewHolder.studendNum = (TextView) view.findViewById(R.id.tv_itus_teacher_stuNum);
            viewHolder.state = (TextView) view.findViewById(R.id.tv_itus_teacher_certification);
            viewHolder.mRating = (RatingBar) view.findViewById(R.id.rb_itus_teacher_star);
            viewHolder.mAuthIcon = (ImageView) view.findViewById(R.id.iv_itus_teacher_renzheng);
            viewHolder.authLabel = view.findViewById(R.id.tag_itus_teacher);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (Holder) view.getTag();
        }

        // A null or empty avatar URL falls back to the bundled teacher icon, and the same value 20
        // is passed to GlideUtils in both cases.
        if (!TextUtils.isEmpty(dataList.get(position).getAvatarUrl())) {
            GlideUtils.setArteImage(context,dataList.get(position).getAvatarUrl(),viewHolder.header,20);
        } else {
            GlideUtils.setArteImage(context,R.mipmap.teacher_header_icon,viewHolder.header,20);//头像
        }

        viewHolder.name.setText("" + dataList.get(position).getName());
        // Only audit status "2" shows the certification icon. equals is called on the value, so it
        // must not be null.
        if (dataList.get(position).getAuditStatus().equals("2")){
            viewHolder.mAuthIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mAuthIcon.setVisibility(View.GONE);
        }
        viewHolder.teacherDuration.setText(dataList.get(position).getSeniority() + "年教龄");//教龄
        // College and speciality are joined with no separator between them.
        viewHolder.college.setText(dataList.get(position).getCollege() + dataList.get(position).getSpeciality());//毕业学校
        viewHolder.studendNum.setText("总教的学生"+dataList.get(position).getStudentNum()+ "名");//教的学生数量
        // The evaluation score arrives as text and must be an integer string, or parseInt throws.
        // It is passed with 2 to MathExtend.division, and the result becomes the rating.
        viewHolder.mRating.setRating(MathExtend.division(Integer.parseInt(dataList.get(position).getEvaluateScore()),2));//星级
        // The anonymous TagAdapter can capture only an effectively final variable, and viewHolder
        // is reassigned above, so a final copy is made.
        final Holder holder = viewHolder;
        // A new TagAdapter over this teacher's sign list is built on each bind, replacing the
        // chips left from the recycled row.
        TagAdapter tagAdapter = new TagAdapter<String>(dataList.get(position).getItemSign()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflating with the flow layout as parent and attachToRoot false resolves layout
                // params against it, while the flow layout still adds the view itself.
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.baby_select_layout, holder.authLabel, false);
                view.setBackgroundResource(R.drawable.order_address_pink);
                view.setTextSize(10);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = 5;
                layoutParams.leftMargin = 0;
                // setPadding takes pixels and setTextSize defaults to sp. The left margin set to 0
                // above is overwritten here to 10.
                view.setPadding(15, 3, 15, 3);
                layoutParams.leftMargin = 10;
                view.setLayoutParams(layoutParams);
                view.setTextColor(Color.parseColor("#CB0780"));
                // Only tags starting with this prefix are shown; every other tag is still created
                // but returned GONE, so it takes no space in the flow.
                if (o.startsWith("魔法乐理")) {
                    view.setVisibility(View.VISIBLE);
                    view.setText(o);
                } else {
                    view.setVisibility(View.GONE);
                }
                return view;
            }
        };

        viewHolder.authLabel.setAdapter(tagAdapter);
        return view;
    }

    class Holder {
        ImageView mAuthIcon;
        ImageView header;
        TextView name;
        TextView teacherDuration;
        TextView college;
        TextView studendNum;
        TextView state;
        RatingBar mRating;
        TagFlowLayout authLabel;
    }
}

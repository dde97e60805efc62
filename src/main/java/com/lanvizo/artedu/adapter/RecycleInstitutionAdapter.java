/*
 * Lists recommended institutions in a RecyclerView. Each InsRecommendListBean fills one row with a
 * picture, a name, a student count, years of operation, student ages, city and area, a category
 * label and a distance. refresh replaces the whole list and rebinds it, and the adapter shows no
 * rows until then. A row tap starts DetailsInstitutionActivity with the institution id as a string
 * extra. A tap on the distance text hands the institution's coordinates to LocationIntentMap to
 * open a map.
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
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.bean.InsRecommendListBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LocationIntentMap;

import java.util.List;

public class RecycleInstitutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    /**
     * An Activity is stored, and it is used for row inflation, image loading and starting the
     * details screen.
     */
    private Activity context;
    /**
     * Null until the first refresh, which getItemCount treats as an empty list.
     */
    private List<InsRecommendListBean> insRecommendList;

    public RecycleInstitutionAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<InsRecommendListBean> list) {
        this.insRecommendList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.institution_recycleview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InsRecommendListBean insRecommendListBean = insRecommendList.get(position);
        // Only the first image URL is shown, and a null or empty list loads an empty string in its
        // place.
        if (insRecommendListBean.getImageUrl() != null && insRecommendListBean.getImageUrl().size() > 0) {
            GlideUtils.setArteImage(context, insRecommendListBean.getImageUrl().get(0), ((ViewHolder) holder).teacher_head, 20);
        } else {
            GlideUtils.setArteImage(context, "", ((ViewHolder) holder).teacher_head, 20);
        }
        ((ViewHolder) holder).tch_name.setText(insRecommendListBean.getInstitutionName());
        ((ViewHolder) holder).tch_student.setText("总教的学生" + insRecommendListBean.getStudentNum() + "人");
        ((ViewHolder) holder).tch_time.setText("经营" + insRecommendListBean.getOperationPeriod() + "年");
        //设置学生年龄
        StringBuffer age = new StringBuffer();
        // Joins the ages with commas and no trailing comma, so [3, 4, 5] gives "3,4,5" before the
        // suffix. A null or empty list leaves only the suffix.
        if (insRecommendListBean.getStudentAge() != null && insRecommendListBean.getStudentAge().size() > 0) {
            for (int i = 0; i < insRecommendListBean.getStudentAge().size(); i++) {
                // Only the last element is appended without a comma after it, which keeps the
                // joined text ending on the final age.
                if (i == insRecommendListBean.getStudentAge().size() - 1) {
                    age.append(insRecommendListBean.getStudentAge().get(i));
                } else {
                    age.append(insRecommendListBean.getStudentAge().get(i));
                    age.append(",");
                }
            }
        }
        ((ViewHolder) holder).tch_school.setText(age.toString() + "儿童");
        ((ViewHolder) holder).city_name.setText(insRecommendListBean.getCityName() + insRecommendListBean.getAreaName());
        // Category codes 1 to 5 each map to a fixed label. Any other code sets no text during this
        // bind.
        int type = insRecommendListBean.getType();
        switch (type) {
            case 1:
                ((ViewHolder) holder).tch_type.setText("亲子/早教");
                break;
            case 2:
                ((ViewHolder) holder).tch_type.setText("水育/游泳");
                break;
            case 3:
                ((ViewHolder) holder).tch_type.setText("音乐培训");
                break;
            case 4:
                ((ViewHolder) holder).tch_type.setText("舞蹈培训");
                break;
            case 5:
                ((ViewHolder) holder).tch_type.setText("教育综合体");
                break;
        }
        ((ViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent names DetailsInstitutionActivity explicitly and is started from the
                // stored Activity.
                Intent intent = new Intent(context, DetailsInstitutionActivity.class);
                // The numeric id is converted to a string and sent under the key institutionId.
                intent.putExtra("institutionId", String.valueOf(insRecommendListBean.getInstitutionId()));
                context.startActivity(intent);
            }
        });
        ((ViewHolder) holder).openmap_tv.setText(insRecommendListBean.getDistance() + "km");
        /**
         * 点击打开当前手机已安装的地图.
         */
        ((ViewHolder) holder).openmap_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map goes to the institution's position, with an empty address label.
                LocationIntentMap.getInstance().init(context, insRecommendListBean.getLatitude(),
                        insRecommendListBean.getLongitude(),
                        "")
                        .intentMap();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first refresh, counts as zero rows.
        return insRecommendList == null ? 0 : insRecommendList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView teacher_head;
        TextView tch_name, tch_time, tch_school, tch_student, openmap_tv,
                tch_num, city_name, tch_type;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            teacher_head = (ImageView) itemView.findViewById(R.id.teacher_head);
            tch_name = (TextView) itemView.findViewById(R.id.tch_name);
            tch_time = (TextView) itemView.findViewById(R.id.tch_time);
            tch_school = (TextView) itemView.findViewById(R.id.tch_school);
            tch_student = (TextView) itemView.findViewById(R.id.tch_student);
            openmap_tv = (TextView) itemView.findViewById(R.id.openmap_tv);
            tch_num = (TextView) itemView.findViewById(R.id.tch_num);
            city_name = (TextView) itemView.findViewById(R.id.city_name);
            tch_type = (TextView) itemView.findViewById(R.id.tch_type);
            view = itemView;
        }
    }
}

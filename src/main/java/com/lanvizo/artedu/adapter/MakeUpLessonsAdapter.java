/*
 * Lists make-up lessons in a ListView and lets the user act on each row. A row can call the
 * student's parent, open a map to the lesson address, open the course detail screen, or set or
 * change the make-up time through a callback. Each row shows title, student, class, address and a
 * time, built from either the row's own schedule or its repeat-class info. One confirm dialog is
 * built in the constructor and shared by all rows. The shared field data holds the row the dialog
 * acts on, so the call button must point data at its row before showing the dialog. The type
 * string, fixed at construction, decides whether the time button appears and whether address and
 * class come from the original lesson.
 */
package com.lanvizo.artedu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.bean.MakeUpLessonsBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.utils.LocationIntentMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MakeUpLessonsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MakeUpLessonsBean> dataList;
    /**
     * Mode flag compared with "1". In that mode the original address and class are always shown,
     * and the set-time button is visible.
     */
    private String type;
    /**
     * Holds the row last bound by getView or last picked by the call button; the dialog's confirm
     * action dials this row's parent.
     */
    private MakeUpLessonsBean data;
    private OnTimeListener onTimeListener;
    /**
     * Message view inside the shared dialog, filled with the chosen student's name before each
     * showing.
     */
    private TextView mContent;
    private Dialog callTeacher;
    /**
     * Date and period of the row being bound. They are recomputed on every getView, so they only
     * mean something during a single bind.
     */
    private String currentTime;
    private String lessonTime;

    public MakeUpLessonsAdapter(Context context, ArrayList<MakeUpLessonsBean> dataList, String type){
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        // The dialog is built once here, so all rows share one instance and one message view.
        initDialog();
    }

    public void updateAdapter(ArrayList<MakeUpLessonsBean> dataList){
        // Swaps in the new list by reference and redraws. The list must not be null, since
        // getCount reads its size.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (dataList.size() > 0 ? dataList.size() :0);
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_make_up_lessons_layout, null);
            holder.mTitle = (TextView) convertView.findViewById(R.id.itme_lessons_title);
            // Bold is set once at inflation, and recycled rows keep it.
            holder.mTitle.getPaint().setFakeBoldText(true);
            holder.mState = (TextView) convertView.findViewById(R.id.itme_lessons_state);
            holder.mIntentLayout = (LinearLayout) convertView.findViewById(R.id.item_click_layout);
            holder.mName = (TextView) convertView.findViewById(R.id.itme_lessons_name);
            holder.mCallParent = (TextView) convertView.findViewById(R.id.item_lessons_call);
            holder.mClassName = (TextView) convertView.findViewById(R.id.itme_lessons_class);
            holder.mTime = (TextView) convertView.findViewById(R.id.itme_lessons_time);
            holder.mAddress = (TextView) convertView.findViewById(R.id.itme_lessons_address);
            holder.mImageStatus = (ImageView) convertView.findViewById(R.id.iv_itme_lessons_status);
            holder.mSetTime = (TextView) convertView.findViewById(R.id.itme_lessons_settime);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Overwrites the shared field with this row. Any dialog action must reselect its own row,
        // which the call button does.
        data = dataList.get(position);
        holder.mTitle.setText(data.getItemName() + " 第" + data.getSerialNumber() + "课时");
        holder.mName.setText("姓名：" + data.getStudentName());
        //判断当前时间多点还是单点
        if(data.getRepeatClaInfo() == null || type.equals("1")){
            holder.mAddress.setText("地址: " + data.getOldAddress());
            holder.mClassName.setText("班级: " + data.getClazzCode());
        }else{
            holder.mAddress.setText("地址: " + data.getRepeatClaInfo().getAddress());
            holder.mClassName.setText("班级: " + data.getRepeatClaInfo().getRepeatClazzCode());
        }
        // Unlike the address, the time follows repeat info whenever it exists, whatever the mode.
        // So in mode "1" a row can show the original address with the repeat time.
        if(data.getRepeatClaInfo() == null){
            currentTime = getStrTime(data.getStartDate());
            lessonTime = data.getLessonPeriod();
        }else{
            currentTime = getStrTime(data.getRepeatClaInfo().getRepeatStartDate());
            lessonTime = data.getRepeatClaInfo().getRepeatLessonPeriod();
        }
        // A recycled row may have had these hidden by the last branch, so they are made visible
        // before the status decides.
        holder.mState.setVisibility(View.VISIBLE);
        holder.mImageStatus.setVisibility(View.VISIBLE);
        // Status "4" shows the set time with a gray "modify" button. Status "3" has no time yet,
        // so it shows a red "set" button and empty time text. Any other status shows the time and
        // hides the button, label and icon.
        if ("4".equals(data.getStudentLessonStatus())) {
            holder.mTime.setText("补课时间：" + currentTime + " " + lessonTime);
            holder.mSetTime.setBackgroundResource(R.drawable.appointment_order_bg_gray);
            holder.mSetTime.setText("修改补课时间");
            holder.mSetTime.setTextColor(Color.parseColor("#292629"));
            holder.mState.setText("待确认");
            holder.mImageStatus.setImageResource(R.mipmap.course_status_suspension_blue);
        }else if("3".equals(data.getStudentLessonStatus())){
            holder.mState.setText("待设置");
            holder.mImageStatus.setImageResource(R.mipmap.course_status_absence_red);
            holder.mTime.setText("");
            holder.mSetTime.setBackgroundResource(R.drawable.order_details_ee3a31_bg);
            holder.mSetTime.setText("设置补课时间");
            holder.mSetTime.setTextColor(Color.parseColor("#EE3A31"));

        }else{
            holder.mTime.setText("补课时间：" + currentTime+ " "+lessonTime);
            holder.mSetTime.setVisibility(View.GONE);
            holder.mState.setVisibility(View.GONE);
            holder.mImageStatus.setVisibility(View.GONE);
        }
        //拨打电话
        holder.mCallParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出确认对话框
                if(callTeacher != null && !callTeacher.isShowing()){
                    if(callTeacher != null && !callTeacher.isShowing()){
                        // The dialog is shared, so the row is picked here at click time. Without
                        // this, confirm would dial whichever row was bound last.
                        data = dataList.get(position);
                        callTeacher.show();
                        mContent.setText("确认联系"+data.getStudentName()+"家长");
                    }
                }
            }
        });
        //地址跳转
        holder.mAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coordinates are strings. A row without them opens no map.
                if(dataList.get(position).getRepeatClaInfo() != null){
                    // Rows with repeat info open the map at the repeat class coordinates and
                    // address; others use the row's own coordinates and original address.
                    LocationIntentMap.getInstance().intentMap(context, dataList.get(position).getRepeatClaInfo().getInsLatitude(),
                            dataList.get(position).getRepeatClaInfo().getInsLongitude()
                            ,dataList.get(position).getRepeatClaInfo().getAddress());
                }else{
                    LocationIntentMap.getInstance().intentMap(context, dataList.get(position).getLatitude(),
                            dataList.get(position).getLongitude()
                            ,dataList.get(position).getOldAddress());
                }

            }
        });
        // This runs after the status branch, so the mode has the last word on the button. In mode
        // "1" it shows even for statuses the branch hid; otherwise it is hidden even for statuses
        // "3" and "4".
        if ("1".equals(type)) {
            holder.mSetTime.setVisibility(View.VISIBLE);
        } else {
            holder.mSetTime.setVisibility(View.GONE);
        }
        //获取老师id 班级code 课程id 跳转详情
        holder.mIntentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstitutionAndTeacherScheduleBean data = new InstitutionAndTeacherScheduleBean();
                // The teacher id arrives as a string and must be a decimal int, or
                // Integer.parseInt throws NumberFormatException.
                data.setUserTeacherId(Integer.parseInt(dataList.get(position).getUserTeacherId()));
                data.setClazzCode(dataList.get(position).getClazzCode());
                data.setLessonArrangeCode(dataList.get(position).getLessonArrangeCode());
                Intent intent = new Intent(context, TeacherCourseDetailActivity.class);
                // The bean travels as an intent extra under this key, which the detail screen must
                // read with the same key.
                intent.putExtra("InstitutionAndTeacherScheduleBean",data);
                context.startActivity(intent);
            }
        });
        holder.mSetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTimeListener != null){
                    // Hands the listener the row and its position; with no listener set, the tap
                    // does nothing.
                    onTimeListener.updateTime(dataList.get(position),position);
                }

            }
        });
        return convertView;
    }

    /**补课回调修改数据
     *
     */
    public void setOnUpdateTimeListener(OnTimeListener listener){
        this.onTimeListener = listener;
    }

    public interface OnTimeListener{
        void updateTime(MakeUpLessonsBean data, int position);
    }

    class Holder {
        private TextView mTitle;
        private TextView mName;
        private TextView mState;
        private TextView mTime;
        private TextView mCallParent;
        private TextView mClassName;
        private TextView mAddress;
        private ImageView mImageStatus;
        private TextView mSetTime;
        private LinearLayout mIntentLayout;
    }

    /**初始化dialog
     *
     */
    private void initDialog(){
        // Built once and reused. Its title and buttons are set here, and only the message text
        // changes per showing.
        callTeacher = new Dialog(context, R.style.share_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.system_dialog_layout, null);
        callTeacher.setContentView(view);
        TextView mSystemTitle = (TextView) view.findViewById(R.id.system_title);
        mSystemTitle.setVisibility(View.VISIBLE);
        mSystemTitle.setText("提示");
        mContent = (TextView) view.findViewById(R.id.system_content);
        TextView mCallOrder = (TextView) view.findViewById(R.id.system_ok);
        mCallOrder.setText("确认");
        TextView mCancle = (TextView) view.findViewById(R.id.system_cancle);
        mCancle.setText("关闭");
        //拨打电话
        mCallOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then opens the dialer for the parent number of the row held in
                // data.
                callTeacher.dismiss();
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://"+data.getParentMobile()));
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                context.startActivity(intent);
            }
        });
        //关闭弹窗
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTeacher.dismiss();
            }
        });
    }

    /**把时间戳转成可读时间
     */
    public String getStrTime(String timestampString) {
        // A new formatter is made on each call, using the device's default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Long.valueOf(timestampString);
        // The string is read as seconds and multiplied by 1000L to get milliseconds, so "60"
        // becomes 60000 ms. The long multiply keeps large second values from overflowing int. The
        // input itself must fit an int, or Integer.parseInt throws.
        return simpleDateFormat.format(new Date(Integer.parseInt(timestampString) * 1000L));
    }

}

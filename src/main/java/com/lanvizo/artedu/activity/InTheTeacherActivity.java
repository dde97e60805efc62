/*
 * Lists the teachers returned by the institution teacher query and lets the user phone one.
 * onCreate runs initView first because it creates the adapter that initData and initListener use.
 * When the adapter's call callback fires, it stores the tapped bean, sets the dialog text and
 * shows the dialog. Confirming dials that bean's mobile number. An empty or null list, or a
 * network failure, hides the content layout and shows the no-data view.
 */
package com.lanvizo.artedu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.InTheTacherAdapter;
import com.lanvizo.artedu.bean.IntheTeacherBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.ArrayList;
import java.util.TreeMap;

//入住教师
public class InTheTeacherActivity extends YsbBaseActivity {
    private TextView mNoDataView;//空页面
    private LinearLayout mContentLayout;//主布局
    /**
     * Starts empty so the adapter can be built in initView. initData replaces this reference with
     * the parsed list and passes it to updateAdapter.
     */
    private ArrayList<IntheTeacherBean> dataList=new ArrayList<>();
    private InTheTacherAdapter adapter;
    private TextView mContent;
    /**
     * Set just before the dialog is shown. The confirm button reads it, so it always refers to the
     * last teacher tapped.
     */
    private IntheTeacherBean currentTeacherBean;
    /**
     * Built once in initDialog and reused, with only the message text changed per tap. The
     * listener checks for null because initDialog runs after initListener.
     */
    private Dialog callTeacher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_the_teacher);
        initView();
        initData();
        initListener();
        initDialog();
    }

    private void initData() {
        // The query sends no parameters.
        TreeMap<String,String> map=new TreeMap<>();
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.INSTITUTION_QUERY_TEACHER))
                .params(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils utils=ParseUtils.ParseString(response);
                if(utils.isSuccess()){
                    //查询成功
                    dataList= JSON.parseObject(utils.getData(), new TypeReference<ArrayList<IntheTeacherBean>>() {});
                    if(dataList!=null&&dataList.size()>0){
                        adapter.updateAdapter(dataList);
                    }else {
                        mNoDataView.setVisibility(View.VISIBLE);
                        mContentLayout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFaile(Exception e) {
                mNoDataView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);

            }
        });
    }

    private void initView() {
       TitleCommonLayout title=findViewById(R.id.teacher_Title);
        title.setCenterText(true,"入住教师");
        mContentLayout=findViewById(R.id.teacher_content_layout);
        mNoDataView=findViewById(R.id.no_teacher_view);
        ListView mListView=findViewById(R.id.teacher_lv_content);
        adapter=new InTheTacherAdapter(this,dataList);
        mListView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setCallTeacherListener(new InTheTacherAdapter.OnCallListener() {
            @Override
            public void callTacher(IntheTeacherBean teacherBean) {
                if (callTeacher!=null){
                    currentTeacherBean=teacherBean;
                    mContent.setText("确认联系"+teacherBean.getName()+"老师");
                    callTeacher.show();
                }
            }
        });
    }

    private void initDialog(){
        callTeacher = new Dialog(this, R.style.share_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.system_dialog_layout, null);
        callTeacher.setContentView(view);
        TextView title=view.findViewById(R.id.system_title);
        title.setVisibility(View.VISIBLE);
        title.setText("提示");
        mContent=view.findViewById(R.id.system_content);
        TextView confirm=view.findViewById(R.id.system_ok);
        confirm.setText("确认");
        TextView cancel=view.findViewById(R.id.system_cancle);
        cancel.setText("关闭");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTeacher.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel://"+currentTeacherBean.getMobile()));
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTeacher.dismiss();
            }
        });
    }

}

/*
 * Screen where a student rates a teacher with stars, a comment of up to 60 characters and a
 * multi-select set of four behaviour tags. onCreate reads the lesson and course beans from the
 * intent, then initView wires the views and clickOne fills tag_radio. The tag selection listener
 * keeps selectedList up to date, and the confirm click reads it. On confirm the tags become four
 * 0/1 scores and the stars become a score string, which loaddata posts with the lesson id and
 * teacher id. A successful reply sets RESULT_OK and closes the screen, and every close slides out
 * through the overridden finish.
 */
package com.lanvizo.artedu.activity.consumer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.UserEvaluationTecherGiftAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.StudentClassBean;
import com.lanvizo.artedu.bean.consumer.UserCourseDetailBean;
import com.lanvizo.artedu.dialog.consumer.UserGiftImagePop;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.MathExtend;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class EvaluationTecherActivity extends YsbBaseActivity implements View.OnClickListener {

    private TitleCommonLayout mTitComActiEvaluation;//标题栏
    private RatingBar mRbActiEvtecherStar;//老师评分
    private EditText mEtActiEvtecherYijian;//老师意见
    private TextView mTvActiEvtecherParentsNum;//家长字数
    private RecyclerView mRecycActiEvtecherGifd;//礼物展示图
    private Button mButActiEvtecherConfirm;//评价老师完成
    private UserEvaluationTecherGiftAdapter giftAdapter;//礼物适配器
    private List<StudentClassBean.InfoBean.LessonListBean.GiftBean> imageList;//礼物集合
    private UserCourseDetailBean.LessonListBean lessonListBean;
    private UserCourseDetailBean userCourseDetailBean;
    private TagAdapter<String> tagAdapter;
    private String tag_dan;
    private TagFlowLayout tag_radio;
    private Set<Integer> selectedList;
    /**
     * Tag labels in display order; a tag's index here is the position TagFlowLayout reports, and
     * indexes 0 to 3 decide teacherScore1 to teacherScore4 on submit.
     */
    final String[] strings = {"迟到早退", "有趣生动", "课后作业", "家长沟通"};

    // 0 when the matching tag is selected, otherwise 1
    int teacherScore1;
    int teacherScore2;
    int teacherScore3;
    int teacherScore4;
    String teacherScore5;//：老师打分
    int teacherScore6;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_techer);
        // Both extras are read again on submit, lessonListBean for the lesson id and
        // userCourseDetailBean for the teacher id, so the caller must put them under exactly these
        // keys.
        lessonListBean = (UserCourseDetailBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");
        userCourseDetailBean = (UserCourseDetailBean) getIntent().getSerializableExtra("UserCourseDetailBean");
        imageList = new ArrayList<>();//图片集合初始化
        // initView must run before clickOne, because clickOne sets the adapter and listeners on
        // tag_radio, which initView looks up.
        initView();//View初始化
        clickOne();//（1，2，3，4）点击事件

    }

    private void initData() {
        mRecycActiEvtecherGifd.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.add(new StudentClassBean.InfoBean.LessonListBean.GiftBean());//最后加个空数据
        giftAdapter = new UserEvaluationTecherGiftAdapter(imageList, this);
        mRecycActiEvtecherGifd.setAdapter(giftAdapter);
        giftAdapter.bindToRecyclerView(mRecycActiEvtecherGifd);

        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                if (position == imageList.size() - 1) {
                    if (ButtonFastpoint.isFastDoubleClick()) {
                        return;
                    }
                    UserGiftImagePop userGiftImagePop = new UserGiftImagePop(EvaluationTecherActivity.this);
                    userGiftImagePop.setPopupWindowFullScreen(false);
                    userGiftImagePop.showPopupWindow();
                    userGiftImagePop.setOnPriceClickListener(new UserGiftImagePop.OnZengListener() {
                        @Override
                        public void getListData(List<StudentClassBean.InfoBean.LessonListBean.GiftBean> listData) {

                            for (StudentClassBean.InfoBean.LessonListBean.GiftBean data : listData) {
                                if (!judgeInclude(data)) {//判断是否包含
                                    imageList.add(0, data);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case com.lanvizo.artedu.R.id.iv_item_delete:
                    case com.lanvizo.artedu.R.id.iv_item_gift_delete://删除按钮
                        imageList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    //（1，2，3，4）点击事件
    private void clickOne() {
        // Each label is inflated from tag_tv into its own TextView; the parent is passed with
        // attach false so layout params fit without adding the view twice.
        tagAdapter = new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(EvaluationTecherActivity.this).inflate(R.layout.tag_tv,
                        tag_radio, false);
                tv.setText(o);
                return tv;
            }
        };
        tag_radio.setAdapter(tagAdapter);
        tag_radio.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tag_dan = strings[position];
                return true;
            }
        });
        // The selection set reported here is the only tag input the confirm click reads.
        tag_radio.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set is stored as null so the submit check needs one null test; for
                // example, deselecting the last tag turns selectedList back to null and blocks
                // submission.
                if (selectPosSet.size() == 0) {
                    selectedList = null;
                } else {
                    selectedList = selectPosSet;
                }
            }
        });

    }

    private void initView() {
        mRbActiEvtecherStar = (RatingBar) findViewById(R.id.rb_acti_evtecher_star);
        mEtActiEvtecherYijian = (EditText) findViewById(R.id.et_acti_evtecher_yijian);
        // The cursor stays hidden until the field is tapped, when the click listener below turns
        // it on.
        mEtActiEvtecherYijian.setCursorVisible(false);
        mTvActiEvtecherParentsNum = (TextView) findViewById(R.id.tv_acti_evtecher_parentsNum);
        mRecycActiEvtecherGifd = (RecyclerView) findViewById(R.id.recyc_acti_evtecher_gifd);
        mButActiEvtecherConfirm = (Button) findViewById(R.id.but_acti_evtecher_confirm);
        mButActiEvtecherConfirm.setOnClickListener(this);
        tag_radio = (TagFlowLayout) findViewById(R.id.tag_radio);
        mTitComActiEvaluation = (TitleCommonLayout) findViewById(R.id.titCom_acti_evaluation);
        mTitComActiEvaluation.setCenterText(true, "评价教师");
        mEtActiEvtecherYijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtActiEvtecherYijian.setCursorVisible(true);
            }
        });
        mEtActiEvtecherYijian.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                wordNum = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length against the 60 limit on every edit, for
                // example 12/60个字.
                mTvActiEvtecherParentsNum.setText(editable.length() + "/60个字");
                selectionStart = mEtActiEvtecherYijian.getSelectionStart();
                selectionEnd = mEtActiEvtecherYijian.getSelectionEnd();
                // wordNum holds the text as of onTextChanged, so it already includes the edit;
                // past 60 characters a toast is shown and the character just before the cursor is
                // deleted before the text and cursor are set again.
                if (wordNum.length() > 60) {
                    ToastUtils.showShort("最多只能备注60个字");
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtActiEvtecherYijian.setText(editable);
                    mEtActiEvtecherYijian.setSelection(tempSelection);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.lanvizo.artedu.R.id.but_acti_evtecher_confirm:
                String yijian = mEtActiEvtecherYijian.getText().toString().trim();//老师意见
                // getRating returns a float, so half stars come through as values such as 3.5;
                // zero means no star has been given.
                float rating = mRbActiEvtecherStar.getRating();//老师评分
                if (rating == 0) {
                    ToastUtils.showShort("请为老师评分");
                    return;
                }
                // After the star check, a submission also needs at least one tag and a non-blank
                // comment, since yijian is trimmed; a missing tag and an empty comment both give
                // the same toast.
                if (selectedList == null || TextUtils.isEmpty(yijian) || rating <= 0) {
                    ToastUtils.showShort("请选择课堂表现");
                } else {

                    // Example: with tags 1 and 3 selected, the four scores become 1, 0, 1, 0.
                    if (selectedList.contains(0)) {
                        teacherScore1 = 0;
                    } else {
                        teacherScore1 = 1;
                    }
                    if (selectedList.contains(1)) {
                        teacherScore2 = 0;
                    } else {
                        teacherScore2 = 1;
                    }
                    if (selectedList.contains(2)) {
                        teacherScore3 = 0;
                    } else {
                        teacherScore3 = 1;
                    }
                    if (selectedList.contains(3)) {
                        teacherScore4 = 0;
                    } else {
                        teacherScore4 = 1;
                    }
                    // The float rating and the factor 2 go through MathExtend.multiplyInt, and the
                    // result is sent as a string rather than a number.
                    teacherScore5 = MathExtend.multiplyInt(rating, 2) + "";
                    // The lesson id comes from the intent's LessonListBean and the teacher id is
                    // turned into a string; the score fields are written first and then passed as
                    // arguments.
                    loaddata(lessonListBean.getId(), userCourseDetailBean.getUserTeacherId() + "", yijian, teacherScore1, teacherScore2, teacherScore3, teacherScore4, teacherScore5, teacherScore6, null);

                }
                break;
            case com.lanvizo.artedu.R.id.comm_iv_back:
                finish();
                break;

        }
    }

    private boolean judgeInclude(StudentClassBean.InfoBean.LessonListBean.GiftBean data) {
        boolean isInclude = false;
        for (StudentClassBean.InfoBean.LessonListBean.GiftBean gift : imageList) {
            if (gift.getId() == data.getId()) {
                gift.setCnt(gift.getCnt() + data.getCnt());
                isInclude = true;
            }
        }
        return isInclude;
    }


    public void loaddata(int id, String userTeacherId, String stuEvaluateTea, int teacherScore1,
                         int teacherScore2, int teacherScore3, int teacherScore4, String teacherScore5,
                         int teacherScore6, List<String> teacherGift) {

        // TreeMap keeps the parameters ordered by key name, so they reach OkHttpUtil in the same
        // order on every call.
        TreeMap<String, Object> allParams = new TreeMap<>();


        allParams.put("id", id);
        allParams.put("userTeacherId", userTeacherId);
        allParams.put("stuEvaluateTea", stuEvaluateTea);
        allParams.put("teacherScore1", teacherScore1);
        allParams.put("teacherScore2", teacherScore2);
        allParams.put("teacherScore3", teacherScore3);
        allParams.put("teacherScore4", teacherScore4);
        allParams.put("teacherScore5", teacherScore5);
        allParams.put("teacherScore6", teacherScore6);

        // The scores go to the STU_RECORD_UPDATE endpoint on the host from getJavaHostUrl;
        // ParseUtils parses the reply, and its isSuccess decides between closing and staying.
        OkHttpUtil.getInstance().init(this).paramsObject(allParams).url(APIConfig.getJavaHostUrl(APIConfig.STU_RECORD_UPDATE)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    ToastUtils.showShort(parseUtils.getMessage());


                    // RESULT_OK tells the calling screen the evaluation was saved; on a failed
                    // reply or an exception the screen stays open, so the user can press confirm
                    // again.
                    setResult(RESULT_OK);

                    finish();
                } else {
                    Toast.makeText(EvaluationTecherActivity.this, parseUtils.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception exception) {
                ToastUtils.showShort(exception.getMessage());//错误
            }
        });


    }

    /**
     * Overriding finish makes every close path, including a successful submit, use the
     * push_bottom_out exit animation with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}

/*
 * Runs a screen where a teacher rates one student after a lesson, adds gifts, a short sentence, an
 * optional note and up to three photos, and then submits it all to the student-record endpoint.
 * The student and lesson objects come from the launching Intent and feed the request fields.
 * initView wires the widgets and the 60-character counters; initData sets up the gift grid, whose
 * last cell opens a gift picker, and the photo grid, whose results return through
 * onActivityResult. On confirm, onClick checks the inputs, uploadImage sends any photos through
 * UploadHelper first, and goEvaluation posts the form and closes the screen if the server reports
 * success.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.EvaluationTecherGiftAdapter;
import com.lanvizo.artedu.adapter.FeedBackImageAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SelectClsStudentsBean;
import com.lanvizo.artedu.bean.StudentClassBean;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.dialog.GiftImagePop;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomGridView;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.MathExtend;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.imageselector.ImageSelectorActivity;
import com.lanvizo.imageselector.ImageZoomActivity;
import com.lanvizo.imageselector.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EvaluationActivity extends YsbBaseActivity implements View.OnClickListener {

    private ImageView mCommIvBack;
    private TextView mCommTvCenter;
    private RatingBar mRbAcEvteLvdong;
    private RatingBar mRbAcEvteJiezou;
    private RatingBar mRbAcEvteYueli;
    private RatingBar mRbAcEvteCharacter;
    private RatingBar mRbAcEvteLuaguage;
    private RatingBar mRbAcEvtePerformance;
    private EditText mEtAcEvtePingjia;
    private EditText mEtAcEvteTongyu;
    private RecyclerView mRecycAcEvteGifd;
    private CustomGridView mRecycAcEvteImage;
    private Button mButAcEvteConfirm;
    /**
     * Local paths of the chosen photos; the grid click handler, onActivityResult and the delete
     * callback all read and change this field, and resultCode 3 replaces it with a new list.
     */
    private ArrayList<String> selectImage = new ArrayList<>();
    /**
     * Chosen gifts followed by one empty GiftBean added in initData; new gifts are inserted at
     * index 0, so that entry stays last and acts as the add cell.
     */
    private List<StudentClassBean.LessonListBean.GiftBean> imageList;
    private EvaluationTecherGiftAdapter giftAdapter;
    private FeedBackImageAdapter adapter;
    private SelectClsStudentsBean selectClsStudentsBean;
    private TchSelectClazzBean.LessonListBean lessonListBean;
    /**
     * Note text, trimmed and stored in onClick so the upload callback can still read it after
     * control returns.
     */
    private String pingjia;
    /**
     * Sentence text, also trimmed and stored in onClick; submission is blocked while it is empty.
     */
    private String jinju;
    private TextView mTvAcEvteTechNum;
    private TextView mTvAcEvteBabyNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Both extras are read again in uploadImage to build the request, so the launching screen
        // has to supply them.
        selectClsStudentsBean = (SelectClsStudentsBean) getIntent().getSerializableExtra("SelectClsStudentsBean");
        lessonListBean = (TchSelectClazzBean.LessonListBean) getIntent().getSerializableExtra("LessonListBean");
        // Must exist before initData runs, because initData adds the trailing add-cell entry to
        // it.
        imageList = new ArrayList<>();
        initView();
        initData();
    }

    private void initData() {
        mRecycAcEvteGifd.setLayoutManager(new GridLayoutManager(this, 3));
        // Empty bean that serves as the add cell at the end of the list.
        imageList.add(new StudentClassBean.LessonListBean.GiftBean());
        giftAdapter = new EvaluationTecherGiftAdapter(imageList, this, true);
        mRecycAcEvteGifd.setAdapter(giftAdapter);
        // Binds the BaseQuickAdapter to this RecyclerView, which its item and child click
        // callbacks use.
        giftAdapter.bindToRecyclerView(mRecycAcEvteGifd);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the trailing add cell opens the picker; taps on gifts already chosen are
                // ignored.
                if (position != imageList.size() - 1) {
                    return;
                }
                GiftImagePop giftImagePop = new GiftImagePop(EvaluationActivity.this);
                giftImagePop.setPopupWindowFullScreen(false);
                giftImagePop.showPopupWindow();
                giftImagePop.setOnPriceClickListener(new GiftImagePop.OnZengListener() {
                    @Override
                    public void getListData(List<StudentClassBean.LessonListBean.GiftBean> list) {
                        // A picked gift whose id is already in the list is merged by judgeInclude;
                        // otherwise it goes in at index 0, ahead of the add cell.
                        for (StudentClassBean.LessonListBean.GiftBean giftBean : list) {
                            boolean included = judgeInclude(giftBean);
                            if (!included) {
                                imageList.add(0, giftBean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_delete:
                    case R.id.iv_item_gift_delete:
                        // Removes the gift at the tapped position from the shared list, and the
                        // next line redraws the grid.
                        imageList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        adapter = new FeedBackImageAdapter(this, selectImage, 3);
        mRecycAcEvteImage.setAdapter(adapter);
        adapter.setDeleteImageListener(new FeedBackImageAdapter.OnDeteleImage() {
            @Override
            public void deletePosition(int postion) {
                // Looks up the path at the tapped index and removes the first equal entry, then
                // hands the updated list to the adapter.
                selectImage.remove(selectImage.get(postion));
                adapter.updateView(selectImage);
            }
        });
        mRecycAcEvteImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Once three photos are selected, every tap on the grid is ignored, whether it
                // would add or preview.
                if (selectImage.size() >= 3) {
                    return;
                }
                // The last visible cell is treated as the add tile and opens the image selector
                // with the current selection; its result comes back through onActivityResult.
                if (position == parent.getLastVisiblePosition()) {
                    ImageSelectorActivity.openActivity(EvaluationActivity.this, 10, false, true, false, 3, selectImage, false, true);
                } else {
                    // Any other cell opens the zoom viewer at that index, over the whole list of
                    // selected paths.
                    Intent mIntent = new Intent(EvaluationActivity.this, ImageZoomActivity.class);
                    mIntent.putExtra("postion", position);
                    mIntent.putStringArrayListExtra("urlList", selectImage);
                    startActivity(mIntent);
                }
            }

        });
    }

    private void initView() {
        mCommIvBack = (ImageView) findViewById(R.id.comm_iv_back);
        mCommIvBack.setOnClickListener(this);
        mCommTvCenter = (TextView) findViewById(R.id.comm_tv_center);
        mCommTvCenter.setVisibility(View.VISIBLE);
        mCommTvCenter.setText("评价");
        mRbAcEvteLvdong = (RatingBar) findViewById(R.id.rb_ac_evte_lvdong);
        mRbAcEvteLuaguage = (RatingBar) findViewById(R.id.rb_ac_evte_luaguage);
        mRbAcEvteJiezou = (RatingBar) findViewById(R.id.rb_ac_evte_jiezou);
        mRbAcEvteCharacter = (RatingBar) findViewById(R.id.rb_ac_evte_character);
        mRbAcEvteYueli = (RatingBar) findViewById(R.id.rb_ac_evte_yueli);
        mRbAcEvtePerformance = (RatingBar) findViewById(R.id.rb_ac_evte_performance);
        mEtAcEvtePingjia = (EditText) findViewById(R.id.et_ac_evte_pingjia);
        // The cursor stays hidden until the field is tapped, and the click listener below turns it
        // on.
        mEtAcEvtePingjia.setCursorVisible(false);
        mEtAcEvtePingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtAcEvtePingjia.setCursorVisible(true);
            }
        });
        mEtAcEvteTongyu = (EditText) findViewById(R.id.et_ac_evte_tongyu);
        mEtAcEvteTongyu.setCursorVisible(false);
        mEtAcEvteTongyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtAcEvteTongyu.setCursorVisible(true);
            }
        });
        mRecycAcEvteGifd = (RecyclerView) findViewById(R.id.recyc_ac_evte_gifd);
        mRecycAcEvteImage = (CustomGridView) findViewById(R.id.feed_gv_images);
        mButAcEvteConfirm = (Button) findViewById(R.id.but_ac_evte_confirm);
        mButAcEvteConfirm.setOnClickListener(this);
        mTvAcEvteTechNum = (TextView) findViewById(R.id.tv_ac_evte_techNum);
        mTvAcEvteBabyNum = (TextView) findViewById(R.id.tv_ac_evte_babyNum);
        // Attaches the 60-character watchers, which need the counter TextViews found just above.
        etSelectEvaluation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_iv_back:
                finish();
                break;
            case R.id.but_ac_evte_confirm:
                // Both texts are read before validation so that the values stored in the fields
                // match what the user sees at the moment of submitting.
                pingjia = mEtAcEvtePingjia.getText().toString().trim();
                jinju = mEtAcEvteTongyu.getText().toString().trim();
                // The six ratings are checked in a fixed order and the first zero one shows its
                // own message and stops the submit; every rating must be above zero.
                if (mRbAcEvteLvdong.getRating() == 0) {
                    ToastUtils.showShort("请给律动评分");
                    return;
                }
                if (mRbAcEvteLuaguage.getRating() == 0) {
                    ToastUtils.showShort("请给语言评分");
                    return;
                }
                if (mRbAcEvteJiezou.getRating() == 0) {
                    ToastUtils.showShort("请给节奏评分");
                    return;
                }
                if (mRbAcEvteCharacter.getRating() == 0) {
                    ToastUtils.showShort("请给性格评分");
                    return;
                }
                if (mRbAcEvteYueli.getRating() == 0) {
                    ToastUtils.showShort("请给乐理评分");
                    return;
                }
                if (mRbAcEvtePerformance.getRating() == 0) {
                    ToastUtils.showShort("请给表演评分");
                    return;
                }
                // The sentence field is required, but the note field may be empty and is sent as
                // an empty string.
                if (!StringUtils.isNotEmptyString(jinju)) {
                    ToastUtils.showShort("请输入宝宝金句");
                    return;
                }
                uploadImage();
                break;
        }
    }

    private void uploadImage() {
        // Shows the loading dialog before either branch, and it is dismissed here only when the
        // photo upload fails.
        LoadingUtils.getInstance().loading(EvaluationActivity.this, "提交资料中...");
        // With photos selected, the upload runs first and its returned URL list is passed on as
        // kidPhotoUrl; with none, the form is posted straight away with null.
        if (selectImage.size() > 0) {
            UploadHelper.getInstance().uploadAliyunList(this, selectImage).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                @Override
                public void uploadList(List<String> urlList) {
                    // Each rating goes to MathExtend.multiplyInt with factor 2, and the result is
                    // sent as a string. The scores are ordered Lvdong, Jiezou, Yueli, Character,
                    // Luaguage, Performance for studentScore1 to 6, which differs from the order
                    // of the checks.
                    goEvaluation(lessonListBean.getLessonArrangeCode(), selectClsStudentsBean.getStudentId(), lessonListBean.getStartDate(), selectClsStudentsBean.getClazzCode()
                            , pingjia, MathExtend.multiplyInt(mRbAcEvteLvdong.getRating(), 2) + "", MathExtend.multiplyInt(mRbAcEvteJiezou.getRating(), 2) + ""
                            , MathExtend.multiplyInt(mRbAcEvteYueli.getRating(), 2) + "", MathExtend.multiplyInt(mRbAcEvteCharacter.getRating(), 2) + ""
                            , MathExtend.multiplyInt(mRbAcEvteLuaguage.getRating(), 2) + "", MathExtend.multiplyInt(mRbAcEvtePerformance.getRating(), 2) + "", null, jinju, urlList);
                }

                @Override
                public void onFaile(Exception e) {
                    LoadingUtils.getInstance().dismsiDialog();
                    ToastUtils.showShort("网络异常");
                }
            });
        } else {
            // Same argument list as the upload branch, except that kidPhotoUrl is null, so
            // goEvaluation leaves that key out.
            goEvaluation(lessonListBean.getLessonArrangeCode(), selectClsStudentsBean.getStudentId(), lessonListBean.getStartDate(), selectClsStudentsBean.getClazzCode()
                    , pingjia, MathExtend.multiplyInt(mRbAcEvteLvdong.getRating(), 2) + "", MathExtend.multiplyInt(mRbAcEvteJiezou.getRating(), 2) + ""
                    , MathExtend.multiplyInt(mRbAcEvteYueli.getRating(), 2) + "", MathExtend.multiplyInt(mRbAcEvteCharacter.getRating(), 2) + ""
                    , MathExtend.multiplyInt(mRbAcEvteLuaguage.getRating(), 2) + "", MathExtend.multiplyInt(mRbAcEvtePerformance.getRating(), 2) + "", null, jinju, null);
        }

    }

    //已有相同id的礼物时累加数量并返回true
    private boolean judgeInclude(StudentClassBean.LessonListBean.GiftBean giftBean) {
        // The loop does not stop at the first match, so every entry with the same id gets the
        // added count and the new image and name. For example, an entry with cnt 2 that meets a
        // pick with cnt 3 ends with cnt 5.
        boolean included = false;
        for (StudentClassBean.LessonListBean.GiftBean bean : imageList) {
            if (bean.getId() == giftBean.getId()) {
                bean.setCnt(bean.getCnt() + giftBean.getCnt());
                bean.setImg(giftBean.getImg());
                bean.setName(giftBean.getName());
                bean.setId(giftBean.getId());
                included = true;
            }
        }
        return included;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested; requestCode is ignored. Code 3 replaces the whole selection
        // with the returned "select_result" list.
        if (resultCode == 3 && data != null) {
            selectImage = data.getStringArrayListExtra("select_result");
            adapter.updateView(selectImage);
        } else if (resultCode == 0x1 && data != null) {
            // Code 1 carries a single path under "picpath", which is added to the current
            // selection.
            String picPath = data.getStringExtra("picpath");
            selectImage.add(picPath);
            adapter.updateView(selectImage);
        } else if (resultCode == 0x2) {
            // Code 2 adds nothing and only shows a toast.
            Toast.makeText(this, "暂不支持视频反馈", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the form from the lesson, the student, the six score strings, the optional note, the
     * required sentence and any uploaded photo URLs, then posts it. A success response closes the
     * screen.
     */
    public void goEvaluation(String lessonArrangeCode, int studentId, int startDate, String clazzCode, String teaEvaluateStu,
                             String studentScore1, String studentScore2, String studentScore3, String studentScore4, String studentScore5, String studentScore6, String studentPhotoUrl, String kidWord, List<String> kidPhotoUrl) {
        // A TreeMap keeps the parameters sorted by key when they are handed to OkHttpUtil.
        TreeMap<String, Object> queryParams = new TreeMap<>();
        queryParams.put("lessonArrangeCode", lessonArrangeCode);
        queryParams.put("studentId", studentId);
        queryParams.put("startDate", startDate);
        queryParams.put("clazzCode", clazzCode);

        // An empty or blank note is still sent, as an empty string, so the key is always present.
        if (StringUtils.isNotEmptyString(teaEvaluateStu)) {
            queryParams.put("teaEvaluateStu", teaEvaluateStu);
        } else {
            queryParams.put("teaEvaluateStu", "");
        }

        queryParams.put("studentScore1", studentScore1);
        queryParams.put("studentScore2", studentScore2);
        queryParams.put("studentScore3", studentScore3);
        queryParams.put("studentScore4", studentScore4);
        queryParams.put("studentScore5", studentScore5);
        queryParams.put("studentScore6", studentScore6);
        queryParams.put("kidWord", kidWord);
        // kidPhotoUrl is added only for a non-empty list, turned into a JSON array by fastjson;
        // otherwise the key is absent.
        if ((kidPhotoUrl != null) && (kidPhotoUrl.size() != 0)) {
            queryParams.put("kidPhotoUrl", JSON.toJSON(kidPhotoUrl));
        }
        OkHttpUtil.getInstance().init(this).paramsObject(queryParams).url(APIConfig.getJavaHostUrl(APIConfig.STUDENT_RECORD_UPDATE)).build().
                execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The server reply is parsed by ParseUtils. On success its message is
                        // shown and the activity finishes; otherwise the message is shown and the
                        // user stays on the form.
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            ToastUtils.showShort(parseUtils.getMessage());
                            finish();
                        } else {
                            Toast.makeText(EvaluationActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        // A network failure shows the exception message and leaves the form as it
                        // is.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Closes the activity when it receives a message whose what is 100; nothing in this class
     * sends one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                finish();
            }
        }
    };

    /**
     * Adds the same kind of watcher to both text fields. Each updates its counter in the form
     * "n/60" and trims the text once it passes 60 characters.
     */
    private void etSelectEvaluation() {
        mEtAcEvtePingjia.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so that afterTextChanged can check its length.
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length before any trimming, and setText further down runs
                // the watcher again, which sets the counter once more.
                mTvAcEvteTechNum.setText(s.length() + "/60个字");
                selectionStart = mEtAcEvtePingjia.getSelectionStart();
                selectionEnd = mEtAcEvtePingjia.getSelectionEnd();
                // Past 60 characters, one character just before the cursor is deleted; typing a
                // 61st character at the end deletes the range from 60 to 61 and leaves 60.
                if (wordNum.length() > 60) {
                    ToastUtils.showShort("最多只能备注60个字");
                    //当输入字符个数超过限制的大小时，进行截断操作
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtAcEvtePingjia.setText(s);
                    mEtAcEvtePingjia.setSelection(tempSelection);
                }
            }
        });
        mEtAcEvteTongyu.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter and trimming logic as the note watcher, applied to the sentence
                // field and its counter.
                mTvAcEvteBabyNum.setText(s.length() + "/60个字");
                selectionStart = mEtAcEvteTongyu.getSelectionStart();
                selectionEnd = mEtAcEvteTongyu.getSelectionEnd();
                // Deletes the character just before the cursor once the text passes 60, then puts
                // the text back into the field.
                if (wordNum.length() > 60) {
                    ToastUtils.showShort("最多只能备注60个字");
                    //当输入字符个数超过限制的大小时，进行截断操作
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtAcEvteTongyu.setText(s);
                    mEtAcEvteTongyu.setSelection(tempSelection);
                }
            }
        });
    }
}

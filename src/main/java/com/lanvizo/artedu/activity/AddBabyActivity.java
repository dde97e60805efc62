/*
 * Lets the user create or edit a child profile with name, gender, birthday, hobbies and a default
 * flag, then submits it to the server. onCreate runs initView, initData, the two dialog builders
 * and initListener in that order: initView reads today's date and the optional babyId extra, which
 * the later steps use. initData fetches the hobby list and any saved profile, and fills the form
 * from it. The gender and birthday bottom dialogs write into shared fields (genderFlag, the
 * custom*Postion indices, defultBaby). The title bar's right button then calls addBaby, which
 * validates the form, posts it and returns RESULT_OK with a refresh extra on success.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.BabyLikeBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.CustomSwitchButton;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TimeUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.selectview.LoopView;
import com.lanvizo.artedu.view.selectview.OnItemSelectedListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddBabyActivity extends YsbBaseActivity {

    private TitleCommonLayout mTitle;

    private TextView mGender;
    /**
     * Holds the birthday text as year-month-day, either unpadded from the picker or today's date,
     * or zero-padded from the server; addBaby converts it back to seconds through getTimeStamp.
     */
    private TextView Birthday;
    private CustomSwitchButton switchButton;
    private TagFlowLayout mLikeLayout;
    private TextView mCommitBt;

    //性别
    private CustomBottomDialog genderDialog;
    private LoopView dialog_select_single;
    private ArrayList<String> arrayText;
    /**
     * Starts as the picker's first item so that pressing OK without scrolling still gives "男" and
     * flag "1", matching genderFlag's default.
     */
    private String genderText = "男";
    /**
     * Gender code sent as "sex": "1" for 男, "2" for 女; initData may also overwrite it with
     * whatever the server returned.
     */
    private String genderFlag = "1";

    //生日
    private CustomBottomDialog mBirthdygenderDialog;
    private LoopView mLoop1; // 年
    private LoopView mLoop2; // 月
    private LoopView mLoop3; // 日
    private List<String> day31, day28, day30, month, years;
    /**
     * Today's date, set in initView; it seeds the birthday text, the picker's start positions and
     * the upper bound for a valid birthday.
     */
    private int customDay, customMonth, customYear;
    /**
     * Zero-based indices into day31, month and years, updated by the wheel listeners and read by
     * the OK button and februaryDays.
     */
    private int customDayPostion, customMonthPostion, customYearPostion;
    private String birthDayText = ""; //保存的日期
    /**
     * Sent as "acquiescence": "1" when the switch is on (default child), "2" when off.
     */
    private String defultBaby = "2";  //是否是默认宝宝
    private String updateBaby = "0";


    private EditText mBabyName;
    /**
     * Indices of hobbies whose server status is "2", used to preselect tags.
     */
    private Set<Integer> checkedList;   //爱好标签
    private ArrayList<String> likeStringList;
    /**
     * Present only when editing an existing child; its presence adds "id" to both the load and the
     * save requests.
     */
    private String babyId ;  //宝宝Id
    /**
     * Starts empty so addBaby's size check is safe before the load finishes; it is replaced by the
     * server's list, whose order matches the tag positions.
     */
    private ArrayList<BabyLikeBean> babyLikes = new ArrayList<>();

    private LinearLayout mCheckAgeLayout,mCheckGenderLayout;

    private Intent intent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_baby);
        // initView must run first, because initData needs babyId and initBrithdygenderDialog needs
        // the customYear/Month/Day values it sets.
        initView();
        initData();
        initGenderDialog();
        initBrithdygenderDialog();
        initListener();
    }

    private void initView() {
        mTitle = (TitleCommonLayout) findViewById(R.id.addbaby_title);
        mTitle.setCenterText(true,"添加宝宝");
        mTitle.getTitleBarRightTv().setText("确认");
        mTitle.getTitleBarRightTv().setTextColor(Color.parseColor("#EE3A31"));
        mGender = (TextView)findViewById(R.id.addbaby_et_gender);
        Birthday = (TextView)findViewById(R.id.addbaby_et_age);
        mLikeLayout = (TagFlowLayout)findViewById(R.id.addbaby_gv_like);
        mCommitBt = (TextView)findViewById(R.id.addbaby_bt_commit);
        switchButton = (CustomSwitchButton)findViewById(R.id.add_baby_is_default);
        mCheckAgeLayout = (LinearLayout)findViewById(R.id.addbaby_ll_age);
        mCheckGenderLayout = (LinearLayout)findViewById(R.id.addbaby_ll_gender);
        mBabyName = (EditText)findViewById(R.id.addbaby_et_small_name);

        // Calendar.MONTH is zero-based, hence the +1; for example, 15 March 2024 gives 2024, 3 and
        // 15, shown as "2024-3-15".
        Calendar calendar = Calendar.getInstance();
        customYear= calendar.get(Calendar.YEAR);
        customMonth = calendar.get(Calendar.MONTH)+1;
        customDay= calendar.get(Calendar.DAY_OF_MONTH);
        Birthday.setText(customYear+"-"+customMonth+"-"+customDay);

        // Kept so the same Intent can be returned via setResult after a successful save.
        intent = getIntent();
        babyId = intent.getStringExtra("babyId");
    }

    private void initListener() {
        // The right-hand title text ("确认") is the submit action.
        mTitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBaby();
            }
        });

        mCheckAgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBirthdygenderDialog != null)
                    mBirthdygenderDialog.show();
            }
        });

        mCheckGenderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (genderDialog != null)
                    genderDialog.show();
            }
        });

        // Only the string flag is tracked here; the switch's visual state is set separately in
        // initData.
        switchButton.setSlideListener(new CustomSwitchButton.SwitchButtonListener() {
            @Override
            public void open() {
                defultBaby = "1";
            }

            @Override
            public void close() {
                defultBaby = "2";
            }
        });

        // Rejects any inserted text containing a character in the listed emoji ranges and shows a
        // toast.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast.makeText(AddBabyActivity.this, "不支持输入表情",
                            Toast.LENGTH_SHORT).show();
                    // An empty result discards the whole inserted chunk, not just the emoji;
                    // returning null keeps the input unchanged.
                    return "";
                }
                return null;
            }
        };
        // This replaces the EditText's filter array, so any length filter declared in the layout
        // no longer applies.
        mBabyName.setFilters(new InputFilter[] { emojiFilter});
    }

    private void initData(){

        // Without an id the request still goes out, to get the hobby options for a new child.
        TreeMap<String,String> params = new TreeMap<>();
        if(!TextUtils.isEmpty(babyId)){
            params.put("id",babyId);
        }
        // The response fills every form field it contains; fields that are missing or empty keep
        // their current values, and a failed call leaves the form as it is.
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.MINE_BABY_LIKE)).params(params).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String data) {
                ParseUtils result = ParseUtils.ParseString(data);
                if(result.isSuccess()){

                    JSONObject jsonObject = JSONObject.parseObject(result.getData());
                    String name = jsonObject.getString("name");
                    String sex = jsonObject.getString("sex");
                    String birthday = jsonObject.getString("birthday");
                    String hobby = jsonObject.getString("hobby");
                    String acquiescence = jsonObject.getString("acquiescence");


                    // The hobby list's index order is what the tag layout and addBaby use to map
                    // selected positions back to entries.
                    babyLikes = JSON.parseObject(hobby,new TypeReference<ArrayList<BabyLikeBean>>(){});

                    if(babyLikes != null  && babyLikes.size() > 0){
                        updateBabyLike(babyLikes);
                    }

                    if(!TextUtils.isEmpty(name)){
                        mBabyName.setText(name);
                    }

                    // Any non-empty value other than "1" is shown as 女, but the raw value is still
                    // stored in genderFlag.
                    if(!TextUtils.isEmpty(sex)){
                        if("1".equals(sex)){
                            mGender.setText("男");
                        }else{
                            mGender.setText("女");
                        }
                        genderFlag = sex;
                    }

                    // The server sends the birthday as epoch seconds; it is multiplied by 1000 for
                    // Date and formatted zero-padded, for example 1700000000 becomes a yyyy-MM-dd
                    // string.
                    if(!TextUtils.isEmpty(birthday)){
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                        long time = Long.valueOf(birthday);
                        String d = sf.format(new Date(time * 1000));
                        Birthday.setText(d);
                    }

                    // Keeps the flag and the switch in step, because the switch listener only
                    // fires on user slides.
                    if(!TextUtils.isEmpty(acquiescence)){
                        if(acquiescence.equals("1")){
                            defultBaby = "1";
                            switchButton.setState(true);
                        }else{
                            defultBaby = "2";
                            switchButton.setState(false);
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    /**
     * Builds tag views whose position i shows babyLikes[i].value, and preselects every entry whose
     * status is "2".
     */
    private void updateBabyLike(final ArrayList<BabyLikeBean> babyLikes) {
        likeStringList = new ArrayList<>();
        checkedList = new HashSet<>();

        TagAdapter<String> tagAdapter1 = new TagAdapter<String>(likeStringList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv1 = (TextView) LayoutInflater.from(AddBabyActivity.this).inflate(R.layout.like_text_layout, mLikeLayout, false);
                tv1.setText(s);
                return tv1;
            }
        };

        // Building the list before setAdapter keeps positions aligned with babyLikes; getStatus
        // must be non-null for each entry.
        for(int index = 0; index <babyLikes.size(); index++){
            if(babyLikes.get(index).getStatus().equals("2")){
                checkedList.add(index);
            }
            likeStringList.add(babyLikes.get(index).getValue());
        }
        // The selection must be set before the adapter is attached so that the first layout draws
        // those tags as checked.
        tagAdapter1.setSelectedList(checkedList);
        mLikeLayout.setAdapter(tagAdapter1);
    }

    //创建或更新宝宝
    private void addBaby() {

        // Checks run in order: gender, birthday, name (after trimming), then at least one hobby;
        // the first failure shows a toast and stops.
        if(TextUtils.isEmpty(mGender.getText())){
            Toast.makeText(this,"请先选择性别",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(Birthday.getText().toString())){
            Toast.makeText(this,"请先选择出生日期",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mBabyName.getText().toString().trim())){
            Toast.makeText(this,"请输入宝宝姓名",Toast.LENGTH_SHORT).show();
            return;
        }

        // The tag layout's selected positions are indices into babyLikes.
        Set<Integer> mLikes = mLikeLayout.getSelectedList();
        if(mLikes.size() <= 0 ){
            Toast.makeText(this,"请选择宝宝爱好",Toast.LENGTH_SHORT).show();
            return;
        }

        TreeMap<String, Object> params = new TreeMap<>();
        JSONArray jsonArray = new JSONArray();

        // For each selected position, the code, status and value are copied exactly as loaded from
        // the server.
        if(babyLikes.size()>0){
            for(int index:mLikes){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code",babyLikes.get(index).getCode());
                jsonObject.put("status",babyLikes.get(index).getStatus());
                jsonObject.put("value",babyLikes.get(index).getValue());
                jsonArray.add(jsonObject);
            }
        }
        // TreeMap keeps the parameter keys in sorted order; "hobby" is sent as a JSON array
        // object, hence paramsObject below.
        params.put("hobby",jsonArray);
        if(!TextUtils.isEmpty(babyId)){
            params.put("id",babyId);
        }
        params.put("name",mBabyName.getText().toString());
        params.put("sex",genderFlag);
        // The displayed date is turned back into epoch seconds and sent as a string.
        params.put("birthday",""+getTimeStamp(Birthday.getText().toString()));
        params.put("acquiescence",defultBaby);

       // On success the server message is shown and the activity finishes with RESULT_OK; any
       // other result keeps the form open.
       OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.ADD_BABY)).paramsObject(params).build().execute(new OkHttpUtil.StringCallback() {
           @Override
           public void onSuccess(String data) {
               ParseUtils result = ParseUtils.ParseString(data);
               if(result.isSuccess()){
                   Toast.makeText(AddBabyActivity.this,""+result.getMessage(),Toast.LENGTH_SHORT).show();
                   // The caller checks the MyBabyActivity.refreshData extra to decide whether to
                   // reload its list.
                   intent.putExtra(MyBabyActivity.refreshData,MyBabyActivity.refreshData);
                   setResult(RESULT_OK,intent);
                   finish();
               }else{
                   Toast.makeText(AddBabyActivity.this,""+result.getMessage(),Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public void onFaile(Exception e) {
               Toast.makeText(AddBabyActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
           }
       });
    }

    //初始化性别
    private void initGenderDialog() {
        // The dialog spans the full screen width and sits at the bottom, with a single non-looping
        // wheel holding 男 and 女.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.dialo_select_single, null);
        genderDialog = new CustomBottomDialog(this, R.style.share_dialog,
                screenWidth, view);
        genderDialog.setCanceledOnTouchOutside(true); // 点击空白处时候自动盖弹窗口消失
        genderDialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog_select_single = (LoopView) view.findViewById(R.id.dialog_select_single);
        TextView cancleBt = (TextView) view.findViewById(R.id.dialog_select_cancle);
        TextView okBt = (TextView) view.findViewById(R.id.dialog_select_ok);
        arrayText = new ArrayList<>();
        arrayText.add("男");
        arrayText.add("女");
        dialog_select_single.setLoop(false);
        dialog_select_single.setTextSize(16);
        dialog_select_single.setItems(arrayText);
        // Scrolling only updates genderText; mGender and genderFlag change only when OK is
        // pressed, so Cancel leaves them unchanged.
        dialog_select_single.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                genderText = arrayText.get(index);
            }
        });

        cancleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderDialog.dismiss();
            }
        });
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the chosen label to the flag sent to the server.
                if(genderText.equals("男")){
                    genderFlag = "1";
                }else{
                    genderFlag = "2";
                }
                mGender.setText(genderText);
                genderDialog.dismiss();
            }
        });
    }

    /**
     * Builds the year/month/day picker and works out the start index for today's date. The years
     * run from 1990 to the current year.
     */
    private void initBrithdygenderDialog() {

        day31 = new ArrayList<>();
        int customPostion = 0;
        // The index equals the day number minus one; for example, day 15 gives position 14.
        for (int i = 1; i <= 31; i++) {
            if(customDay == i){
                customDayPostion = customPostion;
            }
            day31.add(i + "");
            customPostion++;
        }
        // day28, day30 and day31 share the same prefix, so a day index means the same day number
        // in any of them.
        day28 = new ArrayList<>();
        for (int i = 1; i <= 28; i++) {
            day28.add(i + "");
        }
        day30 = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            day30.add(i + "");
        }
        month = new ArrayList<>();
        customPostion = 0;
        for (int i = 1; i <= 12; i++) {
            if(customMonth == i){
                customMonthPostion = customPostion;
            }
            month.add(i + "");
            customPostion ++ ;
        }
        years = new ArrayList<>();
        customPostion = 0;
        // Years run from 1990 up to today's year, so today's year is always the last entry; in
        // 2024 that is 35 items and index 34.
        for (int i = 1990; i <= customYear; i++) {
            if(customYear == i){
                customYearPostion = customPostion;
            }
            years.add(i + "");
            customPostion ++;
        }

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.dialo_select_three, null);
        mBirthdygenderDialog = new CustomBottomDialog(this, R.style.share_dialog,
                screenWidth, view);
        mBirthdygenderDialog.setCanceledOnTouchOutside(true); // 点击空白处时候自动盖弹窗口消失
        mBirthdygenderDialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView cancleBt = (TextView) view.findViewById(R.id.dialog_select_cancle);
        TextView okBt = (TextView) view.findViewById(R.id.dialog_select_ok);

        mLoop1 = (LoopView) view.findViewById(R.id.city_loop_1);
        mLoop2 = (LoopView) view.findViewById(R.id.city_loop_2);
        mLoop3 = (LoopView) view.findViewById(R.id.city_loop_3);
        mLoop1.setItems(years);
        mLoop2.setItems(month);
        mLoop3.setItems(day31);

        mLoop1.setLoop(false);
        mLoop2.setLoop(false);
        mLoop3.setLoop(false);

        mLoop1.setTextSize(16);
        mLoop2.setTextSize(16);
        mLoop3.setTextSize(16);

        // The wheels open on today's date, but mLoop3 always starts with 31 days whatever the
        // current month.
        mLoop1.setInitPosition(customYearPostion);
        mLoop2.setInitPosition(customMonthPostion);
        mLoop3.setInitPosition(customDayPostion);

        mLoop1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the year index is stored, then the day list is rebuilt, because February's
                // length depends on the year.
                customYearPostion = index;

                // Changing the year reapplies the day list for the month already selected.
                // February gets 28 or 29 days depending on the year.
                switch (month.get(customMonthPostion)) {
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "10":
                    case "12":
                        mLoop3.setItems(day31);
                        break;
                    case "2":
                        mLoop3.setItems(februaryDays());
                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        mLoop3.setItems(day30);
                        break;
                }
            }
        });

        mLoop2.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // The day index is not reset here, so it can point past the new list's end; the OK
                // button clamps it.
                customMonthPostion = index;

                // Sets the day count to match the chosen month: 31, 30, 29 or 28.
                switch (month.get(index)) {
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "10":
                    case "12":
                        mLoop3.setItems(day31);
                        break;
                    case "2":
                        mLoop3.setItems(februaryDays());
                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        mLoop3.setItems(day30);
                        break;
                }

            }
        });
        mLoop3.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // Records the raw position; its validity is checked only when OK is pressed.
                customDayPostion = index;

            }
        });

        cancleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBirthdygenderDialog.dismiss();
            }
        });
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with 31 picked and then April chosen, customDayPostion is 30 and
                // maxDay is 30, so the index becomes 29 (day 30).
                int mYear = Integer.parseInt(years.get(customYearPostion));
                int mMonth = Integer.parseInt(month.get(customMonthPostion));
                int maxDay = TimeUtils.daysInMonth(mYear, mMonth);
                if (customDayPostion >= maxDay) {
                    customDayPostion = maxDay - 1;
                }
                int mDay = Integer.parseInt(day31.get(customDayPostion));

                String currentData = customYear +"-"+customMonth+"-"+customDay;
                String loopData = mYear +"-"+mMonth+"-"+mDay;
                // Both dates are compared as epoch seconds; a later date is refused, while a
                // birthday of exactly today is accepted.
                if(getTimeStamp(currentData) < getTimeStamp(loopData)){
                    Toast.makeText(AddBabyActivity.this,"出生日期应早于当前日期",Toast.LENGTH_SHORT).show();
                }else{
                    // Unpadded parts, for example "2019-4-30", which getTimeStamp's lenient parse
                    // still reads.
                    birthDayText = years.get(customYearPostion) + "-"
                            + month.get(customMonthPostion) + "-" + day31.get(customDayPostion);
                    Birthday.setText(birthDayText);
                    mBirthdygenderDialog.dismiss();
                }
            }
        });

    }

    /**
     * Uses the Gregorian leap rule on the selected year: 2000 and 2024 give 29 days, 1990 and 2023
     * give 28.
     */
    private List<String> februaryDays() {
        int year = Integer.parseInt(years.get(customYearPostion));
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        // The 29-day list is a subList view of day31, so it shares day31's strings "1" to "29".
        return leap ? day31.subList(0, 29) : day28;
    }

    /**
     * 将字符串转为时间戳（秒）
     */
    public  int getTimeStamp(String user_time) {
        String re_time = null;
        // The pattern also accepts unpadded input such as "2024-3-5"; the date is read in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            // Milliseconds divided by 1000 gives seconds, which is the unit initData's conversion
            // expects back from the server.
            re_time = String.valueOf(l / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.parseInt(re_time);
    }


}

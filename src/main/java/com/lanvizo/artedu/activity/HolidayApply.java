/*
 * Leave-application form with a reason text field, a start date and an end date. Each date has two
 * rows: a "choose" row and a "chosen" row that shows the picked date. Tapping a choose row opens
 * the shared DatapickView dialog tagged with type 1 or 2, and the dialog calls back clickok. After
 * every change, checkhandupstata decides whether the form is ready and swaps the submit button's
 * background to match. The activity registers itself as the singleton's listener in onCreate and
 * clears it in onDestroy only if the singleton still holds the dialog this activity created.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.view.DatapickView;

public class HolidayApply extends YsbBaseActivity implements View.OnClickListener, DatapickView.ClickOkcheck{
    TitleCommonLayout top_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holidayappply_layout);
        top_title = (TitleCommonLayout) findViewById(R.id.top_title);
        top_title.setCenterText(true, "假期申请");


        stattime_lin = (LinearLayout) findViewById(R.id.stattime_lin);
        endtime_lin = (LinearLayout) findViewById(R.id.endtime_lin);
        starttime_tv = (TextView) findViewById(R.id.starttime_tv);
        endtime_tv = (TextView) findViewById(R.id.endtime_tv);
        deletestarttime_rel = (RelativeLayout) findViewById(R.id.deletestarttime_rel);
        deletestarttime_rel.setOnClickListener(this);

        deleteendtime_rel = (RelativeLayout) findViewById(R.id.deleteendtime_rel);
        deleteendtime_rel.setOnClickListener(this);

        chosestarttime_lin = (LinearLayout) findViewById(R.id.chosestarttime_lin);
        chosestarttime_lin.setOnClickListener(this);
        chosesendtime_lin = (LinearLayout) findViewById(R.id.chosesendtime_lin);
        chosesendtime_lin.setOnClickListener(this);

        textsize_tv = (TextView) findViewById(R.id.textsize_tv);

        DatapickView.getInstance().initBrithdygenderDialog(this);
        DatapickView.getInstance().setClickOkchecklinster(this);
        // Keeps the dialog this activity created, so onDestroy can tell whether another screen has
        // since put its own dialog in the singleton.
        ownDialog = DatapickView.getInstance().mBirthdygenderDialog;

        holidy_edtext = (EditText) findViewById(R.id.holidy_edtext);


        feed_back_commit = (TextView) findViewById(R.id.feed_back_commit);
        feed_back_commit.setOnClickListener(this);

        // The cursor stays hidden until the field is tapped.
        holidy_edtext.setCursorVisible(false);
        holidy_edtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holidy_edtext.setCursorVisible(true);
            }
        });
        holidy_edtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the current length for checkhandupstata. The counter shows, for example,
                // "12/50" after twelve characters.
                lengh = s.length();
                textsize_tv.setText(s.length() + "/50");
                checkhandupstata();
            }
        });


    }

    TextView starttime_tv;
    TextView endtime_tv;
    RelativeLayout deletestarttime_rel;
    RelativeLayout deleteendtime_rel;
    LinearLayout chosestarttime_lin;
    LinearLayout chosesendtime_lin;
    LinearLayout stattime_lin;
    LinearLayout endtime_lin;
    EditText holidy_edtext;
    TextView textsize_tv;
    TextView feed_back_commit;
    /**
     * Starts at 0, so the form begins not ready and the submit button shows the not-ready
     * background.
     */
    int lengh = 0;
    private Object ownDialog;

    @Override
    protected void onDestroy() {
        // Clears the singleton only when it still holds this activity's dialog. If another screen
        // has re-initialised it, that screen's dialog and listener are left alone.
        if (DatapickView.getInstance().mBirthdygenderDialog == ownDialog) {
            DatapickView.getInstance().setClickOkchecklinster(null);
            DatapickView.getInstance().mBirthdygenderDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing a date hides the chosen row and brings back the choose row. The form then
            // counts that date as unpicked and becomes not ready.
            case R.id.deletestarttime_rel:
                stattime_lin.setVisibility(View.GONE);
                chosestarttime_lin.setVisibility(View.VISIBLE);
                checkhandupstata();

                break;
            case R.id.deleteendtime_rel:
                endtime_lin.setVisibility(View.GONE);
                chosesendtime_lin.setVisibility(View.VISIBLE);
                checkhandupstata();
                break;
            case R.id.chosestarttime_lin:
                // The type set here is read when OK is pressed. It tells clickok which row to
                // fill: 1 for start, 2 for end.
                DatapickView.getInstance().mBirthdygenderDialog.show();
                DatapickView.getInstance().settype(1);
                break;
            case R.id.chosesendtime_lin:
                DatapickView.getInstance().mBirthdygenderDialog.show();
                DatapickView.getInstance().settype(2);
                break;
            case R.id.feed_back_commit:
                // Submits only when ready. The call also refreshes the button background on the
                // way.
                if (checkhandupstata()) {
                    Toast.makeText(HolidayApply.this, "提交", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    @Override
    public void clickok(int type, int year, int day, int month) {
        // Any type other than 1 or 2 is ignored.
        switch (type) {
            case 1:
                stattime_lin.setVisibility(View.VISIBLE);
                chosestarttime_lin.setVisibility(View.GONE);
                starttime_tv.setText(year + "-" + day + "-" + month);
                checkhandupstata();

                break;
            case 2:
                endtime_lin.setVisibility(View.VISIBLE);
                chosesendtime_lin.setVisibility(View.GONE);
                endtime_tv.setText(year + "-" + day + "-" + month);
                checkhandupstata();
                break;
        }
    }

    /**
     * The form is ready only when the text is non-empty and both chosen-date rows are visible. Row
     * visibility is the only record of whether each date has been picked.
     */
    public boolean checkhandupstata() {
        if (lengh > 0 && stattime_lin.getVisibility() == View.VISIBLE && endtime_lin.getVisibility() == View.VISIBLE) {
            feed_back_commit.setBackgroundResource(R.drawable.applaycanhandupbg);
            return true;

        } else {
            feed_back_commit.setBackgroundResource(R.drawable.applayhandupbg);
            return false;
        }


    }


}

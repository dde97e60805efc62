/*
 * Collects an inviter's phone number and hands it back to the caller as the "phonenum" extra with
 * RESULT_OK.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.utils.SoftKeyboardUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;

public class NviteNumbersActivity extends YsbBaseActivity {
    RelativeLayout sure_rel;
    TitleCommonLayout titleCommonLayout;
    EditText phonenum_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nvitenum_layout);
        titleCommonLayout = (TitleCommonLayout) findViewById(R.id.top_title);
        titleCommonLayout.setCenterText(true, "邀请人手机号");
        sure_rel = (RelativeLayout) findViewById(R.id.sure_rel);

        phonenum_edt = (EditText) findViewById(R.id.phonenum_edt);

        sure_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The only check is that the field is not empty, so spaces or non-digit text are
                // accepted and returned unchanged.
                if(phonenum_edt.getText().toString().isEmpty()){
                    Toast.makeText(NviteNumbersActivity.this,"请输入正确手机号",2).show();
                }else{
                    // The number is added to the intent that launched this activity, and that same
                    // intent is returned as the result data.
                    setResult(RESULT_OK,getIntent().putExtra("phonenum",phonenum_edt.getText().toString()));
                    if(SoftKeyboardUtils.isSoftShowing(NviteNumbersActivity.this)){
                        SoftKeyboardUtils.showORhideSoftKeyboard(NviteNumbersActivity.this);
                    }
                    finish();
                }
            }
        });

    }
}

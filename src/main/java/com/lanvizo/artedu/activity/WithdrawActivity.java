/*
 * Lets the user enter an amount, confirm it in a dialog and send a withdrawal request, with a
 * bottom dialog listing bank cards. The amount field drives the submit button: any text enables it
 * and shows the tax notice, and empty text disables it. Submitting parses the amount, rejects
 * values that are not positive, and shows the confirm dialog, whose OK button calls withDraw to
 * post the amount. On server success the activity returns RESULT_OK to its caller and closes.
 */
package com.lanvizo.artedu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.BankDialogAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import java.util.TreeMap;

import tools.Lite;

public class WithdrawActivity extends YsbBaseActivity implements View.OnClickListener {
    private EditText mInputMoney;
    private TextView mMoney;
    private TextView mAllWithdraw;
    private TextView mCommitBt;
    private TextView mTaxToast;
    private Dialog withDrawDiaolg;
    private TextView withDrawText, withDrawtitle;
    private CustomBottomDialog bankDialog;
    private TextView bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // The listeners set up here only use the views found in initView, and the dialogs are
        // built afterwards because the click handlers check them before use.
        initView();
        initListener();
        initWithDrawDialog();
        initBankDialog();

    }

    /*
   * 初始化主界面
   * */
    private void initView() {
        TitleCommonLayout titleCommonLayout = (TitleCommonLayout) findViewById(R.id.with_draw_title);
        titleCommonLayout.setCenterText(true, "我的钱包");

        mInputMoney = (EditText) findViewById(R.id.with_draw_et_input);
        mMoney = (TextView) findViewById(R.id.with_draw_tv_money_num);
        mMoney.setText("账户余额" + Lite.tableCache.readString(LiteCacheUserApi.USER_YUEBI) + "，");
        mAllWithdraw = (TextView) findViewById(R.id.with_draw_tv_all_withdraw);
        mCommitBt = (TextView) findViewById(R.id.with_draw_bt_commit);
        // Starts disabled; only the TextWatcher in initListener enables it, once the field has
        // text.
        mCommitBt.setEnabled(false);
        mTaxToast = (TextView) findViewById(R.id.with_draw_tax_toast);
        bankCard = (TextView) findViewById(R.id.withdraw_bank_text);

    }

    /*
    * 初始化监听
    * */
    private void initListener() {
        mCommitBt.setOnClickListener(this);

        mAllWithdraw.setOnClickListener(this);
        mCommitBt.setOnClickListener(this);
        bankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bankDialog != null && !bankDialog.isShowing()) {
                    bankDialog.show();
                }
            }
        });

        mInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The button is enabled on length alone, so text such as "0" or "." still enables
                // it; the amount is checked in onClick.
                if (mInputMoney.getText().toString().length() > 0) {
                    mCommitBt.setBackgroundResource(R.mipmap.login_bt_bg);
                    mCommitBt.setEnabled(true);
                    mTaxToast.setVisibility(View.VISIBLE);

                } else {
                    mCommitBt.setBackgroundResource(R.drawable.login_et_shape);
                    mCommitBt.setEnabled(false);
                    mTaxToast.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
    * 点击事件
    * */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.with_draw_tv_all_withdraw:
                // Fills the field with the cached balance unless it is empty or "0.00". setText
                // fires the TextWatcher, which enables the submit button.
                if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_YEUBI_BLANCE)) && !"0.00".equals(Lite.tableCache.readString(LiteCacheUserApi.USER_YEUBI_BLANCE)))
                    mInputMoney.setText(Lite.tableCache.readString(LiteCacheUserApi.USER_YEUBI_BLANCE));
                break;
            case R.id.with_draw_bt_commit:

                double amount;
                try {
                    // Text that does not parse counts as 0. Example: "abc" becomes 0 and shows the
                    // toast, while "12.5" passes and the dialog shows "12.5元".
                    amount = Double.parseDouble(mInputMoney.getText().toString());
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    Toast.makeText(this, "提现金额必须大于0元", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (withDrawDiaolg != null) {
                    // The dialog shows the raw field text, not the parsed number.
                    withDrawText.setText(mInputMoney.getText().toString() + "元");
                    withDrawDiaolg.show();
                }
                break;
        }
    }

    /*
    * 提现
    * */
    private void withDraw() {
        // This second check catches only empty text or the literal "0"; values like "0.00" are
        // already stopped by the amount check in onClick.
        if (TextUtils.isEmpty(mInputMoney.getText().toString()) || ("0".equals(mInputMoney.getText().toString()))) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        // The raw field text is sent as the amount, so the server receives exactly what was typed.
        params.put("amount", mInputMoney.getText().toString());
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.DOWITHDRAW)).params(params).
                build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String body) {
                ParseUtils parseUtils = ParseUtils.ParseString(body);
                if (parseUtils.isSuccess() == true) {
                    // RESULT_OK lets the caller know a withdrawal went through; the toast then
                    // shows the server's message.
                    setResult(RESULT_OK);
                    finish();
                    Toast.makeText(WithdrawActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The server answered but reported failure; its message is shown and the page
                    // stays open so the user can retry.
                    Toast.makeText(WithdrawActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Network or request failures show the exception message.
                Toast.makeText(WithdrawActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
    * 提现确认dialog
    * */
    private void initWithDrawDialog() {
        withDrawDiaolg = new Dialog(this, R.style.share_dialog);
        View mRootView = LayoutInflater.from(this).inflate(R.layout.system_dialog_layout, null);
        withDrawDiaolg.setContentView(mRootView);
        withDrawText = (TextView) mRootView.findViewById(R.id.system_content);
        withDrawtitle = (TextView) mRootView.findViewById(R.id.system_title);
        withDrawtitle.setVisibility(View.VISIBLE);
        withDrawtitle.setText("提现");
        TextView mok = (TextView) mRootView.findViewById(R.id.system_ok);
        mok.setText("确认");
        TextView mcancle = (TextView) mRootView.findViewById(R.id.system_cancle);
        mcancle.setText("取消");
        mok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request is sent, and nothing here blocks a
                // second confirm while a request is in flight.
                withDrawDiaolg.dismiss();
                /*提现*/
                withDraw();
            }
        });
        mcancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                withDrawDiaolg.dismiss();
            }
        });


    }

    /*
    * 底部历史银行卡
    * */
    private void initBankDialog() {
        int width = getWindowManager().getDefaultDisplay().getWidth();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bank_layout, null);
        // Unlike the file-picker dialog elsewhere, this one closes on a tap outside.
        bankDialog = new CustomBottomDialog(this, R.style.share_dialog, width, view);
        bankDialog.setCanceledOnTouchOutside(true);
        bankDialog.getWindow().setGravity(Gravity.BOTTOM);
        ListView listView = (ListView) view.findViewById(R.id.dialog_bank_list);
        ImageView close = (ImageView) view.findViewById(R.id.dialog_bank_x);

        // The adapter is given only the context here; the list contents come from the adapter
        // itself.
        BankDialogAdapter adapter = new BankDialogAdapter(this);
        listView.setAdapter(adapter);
        TextView newAdd = (TextView) view.findViewById(R.id.dialog_new_bank);
        newAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WithdrawActivity.this, BankListActivity.class);
                // Opens the bank card list without waiting for a result, and the bank dialog stays
                // as it was.
                startActivity(intent);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankDialog.dismiss();
            }
        });
    }

}

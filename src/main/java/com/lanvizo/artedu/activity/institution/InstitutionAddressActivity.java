/*
 * Collects a detailed address and a city for the caller and returns them as "name", "code" and
 * "address" extras with result code 111. The city comes from CityListActivity, started with
 * request code 111, and onActivityResult stores its name and code in fields and shows the name.
 * The title bar's left button and the system back key run the same checks. An empty trimmed
 * address, or no city name, produces a toast instead of a result. The left button only finishes
 * when both are present, while back always closes the screen.
 */
package com.lanvizo.artedu.activity.institution;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.CityListActivity;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.imageselector.utils.StringUtils;

public class InstitutionAddressActivity extends YsbBaseActivity implements View.OnClickListener {

    private EditText mEtActiInsadsAddress;
    private TextView mTvActiInsadsCity;
    private LinearLayout mInstitutionCityLin;
    private LinearLayout mChooseAddressLin;
    private TitleCommonLayout address_top;
    private TitleCommonLayout mAddressTop;
    /**
     * Set only from CityListActivity's reply. It stays null until a city is picked, so the checks
     * below treat the city as missing.
     */
    private  String name;
    /**
     * Returned alongside name without a check of its own, so it is null if the city reply carried
     * no "code" extra.
     */
    private  String code;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insadress_layout);
        initView();
        initview();
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        address_top = findViewById(R.id.address_top);
        address_top.setCenterText(true, "地址");
        // address_top and mAddressTop are looked up from the same id, so both refer to one title
        // view.
        mAddressTop = findViewById(R.id.address_top);
        mTvActiInsadsCity = findViewById(R.id.tv_acti_insads_city);
        mInstitutionCityLin = findViewById(R.id.institution_city_lin);
        mInstitutionCityLin.setOnClickListener(this);
        mEtActiInsadsAddress = findViewById(R.id.et_acti_insads_address);
        mChooseAddressLin = findViewById(R.id.choose_address_lin);
        // Acts as the confirm button. On a failed check the screen stays open so the user can fix
        // the input.
        mAddressTop.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means an address made only of spaces counts as empty.
                String address = mEtActiInsadsAddress.getText().toString().trim();
                if (StringUtils.isEmptyString(address)) {
                    ToastUtils.showShort("请输入详细地址");
                } else {
                    if (StringUtils.isEmptyString(name)) {
                        ToastUtils.showShort("请选择城市");
                    }else {
                        if (StringUtils.isNotEmptyString(name) && StringUtils.isNotEmptyString(address)){
                            Intent intent = new Intent();
                            intent.putExtra("name",name);
                            intent.putExtra("code",code);
                            intent.putExtra("address",address);
                            // The result must be set before finish() so that it reaches the
                            // caller.
                            setResult(111, intent);
                            finish();
                        }
                    }
                }
            }
        });

    }
    private void initview() {
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.institution_city_lin:
                Intent CityList = new Intent(InstitutionAddressActivity.this, CityListActivity.class);
                // Request code 111 is the one onActivityResult checks for.
                startActivityForResult(CityList, 111);
                break;
        }
    }

    // 选择城市的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any reply that carries an Intent updates the city fields
        // and the label.
        if (111 == requestCode && data != null) {
            name = data.getStringExtra("name");
            code = data.getStringExtra("code");
            mTvActiInsadsCity.setText(name);
        }

    }
    @Override
    public void onBackPressed() {
        // Same checks as the title button, but here they only decide whether a result is set.
        String address = mEtActiInsadsAddress.getText().toString().trim();
        if (StringUtils.isEmptyString(address)) {
            ToastUtils.showShort("请输入详细地址");
        } else {
            if (StringUtils.isEmptyString(name)) {
                ToastUtils.showShort("请选择城市");
            }else {
                if (StringUtils.isNotEmptyString(name) && StringUtils.isNotEmptyString(address)){
                    Intent intent = new Intent();
                    intent.putExtra("name",name);
                    intent.putExtra("code",code);
                    intent.putExtra("address",address);
                    setResult(111, intent);
                }
            }
        }
        // Runs on every path, so back closes the screen even after a toast. In those cases no
        // result was set here and the caller gets the default cancelled result.
        super.onBackPressed();
    }
}

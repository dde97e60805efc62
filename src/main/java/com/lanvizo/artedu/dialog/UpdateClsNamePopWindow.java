/*
 * Edits a class's name. When the typed name is not blank, the popup posts it with the class code
 * to the class-name update endpoint, and it closes only if the response parses as a success.
 */
package com.lanvizo.artedu.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.TreeMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描    述：修改班级名称
 */
public class UpdateClsNamePopWindow extends BasePopupWindow implements View.OnClickListener {


    private Context context;

    private final EditText clsNme;
    private final Button canle;
    private final Button yes;
    /**
     * The class code given at construction, sent unchanged as the "code" parameter of every update
     * request.
     */
    private String code;

    public UpdateClsNamePopWindow(Context context, String code) {
        super(context);
        this.context =context;
        this.code =code;
        clsNme = findViewById(R.id.et_cls_name);
        canle = findViewById(R.id.cancel);
        yes = findViewById(R.id.sure);
        // Both buttons route to onClick, which tells them apart by view id.
        setViewClickListener(this,canle,yes);
    }

    /**
     * 点击外部关闭
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    /**
     * 创建PopupWindow
     */
    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_update_cls_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.sure:
                // The name is trimmed and a blank entry is not sent. Each tap on
                // sure starts a new request.
                String name = clsNme.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("班级名称不能为空");
                    break;
                }
                classNameUpdate(code, name);
                break;
        }
    }


    //班级名修改
    private void classNameUpdate(String classCode, String className) {
        String url = APIConfig.getJavaHostUrl(APIConfig.CLS_NAME_UPDATE);
        // A TreeMap keeps the parameters sorted by key, so iterating it yields "code" before
        // "name".
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("code", classCode);
        params.put("name", className);
        OkHttpUtil.getInstance().init(context).paramsObject(params).url(url).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // The popup closes only on a success response. A response that is not a
                        // success shows a message and leaves the popup open with the typed name.
                        if (ParseUtils.ParseString(response).isSuccess()) {
                            ToastUtils.showShort("修改成功");
                            dismiss();
                        } else {
                            ToastUtils.showShort("修改失败");
                        }
                    }

                    @Override
                    public void onFaile(Exception ex) {
                        // A failed request shows the exception message and leaves the popup open,
                        // so the user can tap sure again.
                        ToastUtils.showShort( ex.getMessage());
                    }
                });
    }

    /**
     * 初始化动画，和Animation应该是对应的哦～
     */
    @Override
    public View initAnimaView() {
        return null;
    }

    /**
     * 返回一个Show的动画
     */
    @Override
    protected Animation initShowAnimation() {
        return null;
    }

}

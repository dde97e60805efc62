/*
 * Shows the pop_education layout as a popup whose only action is closing: a tap on the
 * image_education view dismisses it.
 */
package com.lanvizo.artedu.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lanvizo.artedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能：教育的popupwindows
 */
public class TeaEducationPopWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;

    public TeaEducationPopWindow(Context context) {
        super(context);
        this.context = context;
        //设置点击事件
        ImageView iv_animation = findViewById(R.id.image_education);
        // Registers this popup as the click listener for the image; onClick then matches on the
        // view id, so any view added here also needs its own case there.
        setViewClickListener(this, iv_animation);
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
        return createPopupById(R.layout.pop_education);
    }

    @Override
    public void onClick(View v) {
        // Only image_education is handled; a click from any other view falls through the switch
        // with no effect.
        switch (v.getId()) {

            case R.id.image_education:

                dismiss();

                break;


        }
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

/*
 * Builds a reusable title bar by inflating comm_title into this frame and handing out its back,
 * center, right and dot views through getters. A click on the back area finishes the hosting
 * Activity and hides the input method, but only while isBack is true. getTitleBarLeftTv and
 * getTitleLeftLayout clear that flag so the caller can supply its own behavior. On API 19 and
 * below, the bar is pushed below the status bar.
 */
package com.lanvizo.artedu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;

/**
 * Describe:通用头布局
 */
public class TitleCommonLayout extends FrameLayout {

  private RelativeLayout mLayout;
  public LinearLayout mBackLL;
  public LinearLayout mRightLL;
  private TextView mBackTv;
  private ImageView mBackIv;
  public ImageView mRightIv;
  private TextView mCenterText;
  private TextView mRightText;
  private ImageView rightDot;
  private ImageView LeftDot;


  /**
   * When true, a click on the back area closes the Activity. Once a getter hands the left side to
   * the caller, it stays false for this view's life.
   */
  private boolean isBack = true;
  private Context context;

  public TitleCommonLayout(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public TitleCommonLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public TitleCommonLayout(@NonNull Context context, @NonNull AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    LayoutInflater mInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mInflater.inflate(R.layout.comm_title, this, true);
    mLayout = (RelativeLayout) findViewById(R.id.comm_rl_layout);
    mBackLL = (LinearLayout) findViewById(R.id.comm_ll_back);
    mBackIv = (ImageView) findViewById(R.id.comm_iv_back);
    mBackTv = (TextView) findViewById(R.id.comm_tv_bcak);
    mCenterText = (TextView) findViewById(R.id.comm_tv_center);
    mRightText = (TextView) findViewById(R.id.comm_tv_right);
    mRightLL = (LinearLayout) findViewById(R.id.comm_ll_right);
    mRightIv = (ImageView) findViewById(R.id.comm_iv_right);
    rightDot=(ImageView)findViewById(R.id.comm_iv_dot);
    LeftDot=(ImageView)findViewById(R.id.comm_left_iv_dot);

    // On these older releases, hasMargin gives the bar a fixed 50dp height and a top margin equal
    // to the status bar height, so it does not sit under the status bar.
    if(Build.VERSION.SDK_INT<=19){
      hasMargin();
    }

    mBackLL.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isBack) {
          // Only an Activity context is finished; with any other context the click does nothing.
          if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
            UtilInputMethod.hiddenInputMethod(getContext());
          }
        }
      }
    });
  }

  /**
   * A true isLogin shows the title with fake-bold text, while false hides the center text as GONE
   * so it takes up no space.
   */
  public void setCenterText(boolean isLogin, String title){
    if(isLogin){
      mCenterText.setText(title);
      TextPaint tp = mCenterText.getPaint();
      tp.setFakeBoldText(true);
      mCenterText.setVisibility(VISIBLE);
    }else {
      mCenterText.setVisibility(GONE);
    }
  }

  public void hasMargin(){
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(50));
    layoutParams.topMargin = getStatusBarHeight(context);
    mLayout.setLayoutParams(layoutParams);
  }

  /**
   * 获取StatusBar Height
   */
  private int getStatusBarHeight(Context context) {
    int result = 0;
    // Looks up the platform's status_bar_height dimension by name. If the system has none, 0 is
    // returned and the margin becomes zero.
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelOffset(resourceId);
    }
    return result;
  }

  public int dip2px(int dips) {
    // Adding 0.5 before truncating rounds to the nearest pixel; for example, 50 dips at density
    // 1.5 gives 75.5, which becomes 75.
    return (int) (dips * getContext().getResources().getDisplayMetrics().density + 0.5);
  }

  /**
   * 设置标题栏左边图片(返回键)
   */
  public ImageView getTitleBarLeftIv() {
    return mBackIv;
  }

  /**
   * 设置标题栏左边文字
   */
  public TextView getTitleBarLeftTv() {
    // Swaps the left icon for text and turns off the automatic back action, so the caller sets
    // both the text and its own click handling.
    getTitleBarLeftIv().setVisibility(View.GONE);
    mBackTv.setVisibility(View.VISIBLE);
    isBack = false;
    return mBackTv;
  }

  /**
   * 设置标题栏中间文字
   */
  public TextView getTitleBarCenterTv() {
    return mCenterText;
  }

  /**
   * 设置标题栏右边文字
   */
  public TextView getTitleBarRightTv() {
    // Calling this makes the right text visible, even if the caller only reads it.
    mRightText.setVisibility(View.VISIBLE);
    return mRightText;
  }

  /**
   * 设置标题栏右边图片
   */
  public ImageView getTitleBarRightIv() {
    return mRightIv;
  }

  /**
   * 设置标题背景颜色
   */
  public RelativeLayout getTitleBarLayout() {
    return mLayout;
  }

  /**
   * 设置标题栏右边布局
   */
  public LinearLayout getTitleRightLayout() {
    return mRightLL;
  }

  /**
   * 设置标题栏左边布局
   */
  public LinearLayout getTitleLeftLayout() {
    // Turns off the default finish-on-click, so the caller's listener on the returned layout
    // decides what happens.
    isBack = false;
    return mBackLL;
  }

  /**
   * 右侧消息提示点
   */
  public ImageView getTitleRightDot(){
    return rightDot;
  }

  /**
   * 左侧消息提示点
   */
  public ImageView getTitleLeftDot(){
    return LeftDot;
  }
}

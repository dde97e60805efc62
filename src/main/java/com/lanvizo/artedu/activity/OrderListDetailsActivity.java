/*
 * Shows one order and lets the user act on it, in one of two modes chosen by the "orderState"
 * extra. With "0" the screen is a checkout preview: a parsed OrderDetilsBean arrives in the
 * intent, the user can pick a child and toggle wallet balance, and the pay button posts the order,
 * then routes to payment or to a fresh copy of this screen. With any other value the screen loads
 * an existing order by the "OrderID" extra and shows buttons that depend on its status: cancel,
 * delete, comment, pay and buy again. Unpaid orders also get a per-second countdown. A
 * java.util.Timer ticks off the main thread and hands each tick to the Handler, which updates the
 * label or reloads the order when time runs out; onDestroy stops that timer.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.bean.BabyInfoBean;
import com.lanvizo.artedu.bean.OrderDetilsBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.CustomBottomDialog;
import com.lanvizo.artedu.utils.CustomSwitchButton;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TimeCountdownUtils;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.flyn.Eyes;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

/**
 * 订单详情
 */

public class OrderListDetailsActivity extends YsbBaseActivity {

    /**
     * Set from the "flag" extra, defaulting to 0. When it is 1, both the title back button and the
     * system back key open OrderListActivity before finishing, so a screen reached right after
     * placing an order returns to the list.
     */
    private int isIntentOrderList;//判断返回的跳转项
    private TitleCommonLayout mOrderTitle; //标题栏
    private Intent intent;
    private ImageView mOrderStateImg;   //订单类型图片
    private RelativeLayout orderDetailsTopLayout;
    private TitleCommonLayout orderDetailsTopTitle;
    /**
     * Set only in network mode, from the "OrderID" extra. It is the id sent to the detail, cancel
     * and delete requests and passed to the comment and pay screens; in preview mode it stays
     * null.
     */
    private String orderId;//订单ID
    private TextView mOrderState, mDeleteOrder, mCommentOrder, mLooseChangeText, mNeedPayPrice, babyNames, babyName,
            mDescribe, mPayCancleOrder, mPayNowOrder, mAwaitPayPrice, orderDetailsPayText, mPayType, mAddBaby,
            mOrderPayTime, orderIdText, createOrderTime, mLooseChange, goodsName, goodsPrice, goodsMsgPrice, mOriginalPrice, mActivityCity,
            mActivityTime, mActivityAddress, mSchoolTime, mSelectOri, mClassTeacher, mClassAllTime, orderPayAgain, mCommit;
    private LinearLayout mDetailsBabyLayout, mButtomPrice, mEditorLayout, orderPayTime, mPayTypeLayout, mOrderInfoLayout, mClientLayout, mActivityLayout, mGoodsCountLayout, mGoodsTypeLayout,
            mClassLayout, mAddBabyLayout, mLooseChangeLayout, mOrderPayLayout, mClassTotalLayout, ordermsgLooseLayout;
    private RelativeLayout orderGoodsDetails;//商品详情布局
    private View babyLine, mGoodsNumView;
    private TextView mToPay, mGoodsCountText, mGoodsTypeText, mClassTotalText;
    private TagFlowLayout mBabyListLayout;
    private Dialog deleteDialog;//删除订单dialog
    /**
     * Wallet balance as a decimal string taken from the preview bean. It is parsed both by
     * BigDecimal and by Float.parseFloat, so in preview mode it must be a plain number.
     */
    private String remainAmount;//钱包余额
    /*是否使用零钱,用户身份*/
    private String hasLooseChange = "0", userType;
    /**
     * Amount handed to SelectPayTypeActivity as "price". Preview mode starts it at the original
     * price and lowers it when the wallet covers part of it; network mode sets it to the order's
     * actual price.
     */
    private String payPrice = "";  //订单支付金额
    private ImageView goodsImage;
    private CustomBottomDialog babyDialog;
    private TagAdapter tagAdapter;//宝贝列表adapter
    /**
     * Index into babyInfoList of the chosen child; it is reapplied as the single selected tag each
     * time the child dialog opens.
     */
    private int babyPosition;
    /**
     * Filled from the preview bean and later refilled by updateBabyList. The tag adapter and the
     * commit handler index straight into this list.
     */
    private ArrayList<BabyInfoBean> babyInfoList = new ArrayList<>();
    private String selectBabyId, goodsType, itemId, orderType;
    private CustomSwitchButton mSwitchBt;
    /**
     * Preview-mode order data. It is replaced by the intent extra when orderState is "0";
     * otherwise it stays a freshly constructed bean.
     */
    private OrderDetilsBean postOrderBean = new OrderDetilsBean();
    private int checkBabyPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_details);
        Eyes.translucentStatusBarBlack(this);
        // Order matters: initView decides the mode and, in network mode, finds mOrderTitle, which
        // initListener then uses. initDialog builds the delete dialog, and the delete button only
        // shows it when it is non-null.
        initView();
        initListener();
        initDialog();
    }

    private void initView() {
        // Read before the mode branch because the parent check below and both order paths use it;
        // the cache must hold a value here, since equals is called on it.
        userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        intent = getIntent();
        isIntentOrderList = getIntent().getIntExtra("flag", 0);
        orderType = intent.getStringExtra("orderState");
        mOrderStateImg = (ImageView) findViewById(R.id.order_details_img_state);
        orderDetailsTopLayout = (RelativeLayout) findViewById(R.id.order_details_top_layout);
        orderDetailsTopTitle = (TitleCommonLayout) findViewById(R.id.order_details_top_title);
        mOrderState = (TextView) findViewById(R.id.order_details_state);
        mDescribe = (TextView) findViewById(R.id.order_details_describe);
        mSwitchBt = (CustomSwitchButton) findViewById(R.id.order_details_loosechange_switch);//零钱Switch
        goodsImage = (ImageView) findViewById(R.id.order_details_header);//商品图片
        goodsPrice = (TextView) findViewById(R.id.order_details_goods_price);//商品价格
        goodsName = (TextView) findViewById(R.id.order_details_goods_name);//商品名称
        goodsMsgPrice = (TextView) findViewById(R.id.order_details_msg_price);//商品留言区价格
        mLooseChange = (TextView) findViewById(R.id.order_details_loose_change);//零钱抵扣金额
        mPayType = (TextView) findViewById(R.id.order_details_pay_type);//支付方式
        mNeedPayPrice = (TextView) findViewById(R.id.order_details_need_pay);//实际支付
        babyNames = (TextView) findViewById(R.id.order_details_babys);//选择宝贝
        mGoodsTypeLayout = (LinearLayout) findViewById(R.id.order_details_ordertype_layout);//商品类型布局
        mGoodsTypeText = (TextView) findViewById(R.id.order_details_ordertype);//商品类型
        mGoodsCountLayout = (LinearLayout) findViewById(R.id.order_details_goods_num_layout);//数量布局
        mGoodsCountText = (TextView) findViewById(R.id.order_details_goods_num);//数量
        mGoodsNumView = findViewById(R.id.order_details_goods_num_view);//数量分界线
        mClassTotalLayout = (LinearLayout) findViewById(R.id.order_details_classcount_layout);//总价容易布局
        mClassTotalText = (TextView) findViewById(R.id.order_details_classcount);//线下课程总计
        mAddBabyLayout = (LinearLayout) findViewById(R.id.order_details_addbaby_layout);
        mClientLayout = (LinearLayout) findViewById(R.id.order_details_tell_layout);
        mLooseChangeLayout = (LinearLayout) findViewById(R.id.order_details_loosechange_layout);
        mLooseChangeText = (TextView) findViewById(R.id.order_details_loosechange);//使用零钱额度
        mAwaitPayPrice = (TextView) findViewById(R.id.order_details_payprice);
        mEditorLayout = (LinearLayout) findViewById(R.id.order_details_editor_layout);
        mButtomPrice = (LinearLayout) findViewById(R.id.order_details_editor_price);
        mDeleteOrder = (TextView) findViewById(R.id.order_details_delete_order);//删除订单
        mCommentOrder = (TextView) findViewById(R.id.order_details_comment);//评论订单
        mPayNowOrder = (TextView) findViewById(R.id.order_details_pay_now);//立即支付
        mPayCancleOrder = (TextView) findViewById(R.id.order_details_cancle_order);//取消订单
        mOrderPayLayout = (LinearLayout) findViewById(R.id.order_details_pay_layout);//订单支付布局
        mToPay = (TextView) findViewById(R.id.order_details_to_pay);//订单立即支付按钮
        mOriginalPrice = (TextView) findViewById(R.id.order_details_original_price);//商品原始价格
        orderPayAgain = (TextView) findViewById(R.id.order_details_pay_again);
        mClassLayout = (LinearLayout) findViewById(R.id.order_details_class_layout);//线下课程布局
        mClassAllTime = (TextView) findViewById(R.id.order_details_alltime);//课程总时间
        mClassTeacher = (TextView) findViewById(R.id.order_details_teacher);//老师姓名
        mSelectOri = (TextView) findViewById(R.id.order_details_organization);//选择培训机构
        mSchoolTime = (TextView) findViewById(R.id.order_details_classtime);//上课时间
        mActivityLayout = (LinearLayout) findViewById(R.id.order_details_activity_layout);
        mActivityCity = (TextView) findViewById(R.id.order_details_city);//城市
        mActivityTime = (TextView) findViewById(R.id.order_details_activitytime);//时间
        mActivityAddress = (TextView) findViewById(R.id.order_details_activityaddress);//地址
        mOrderInfoLayout = (LinearLayout) findViewById(R.id.order_details_info);
        orderIdText = (TextView) findViewById(R.id.order_details_orderid);
        createOrderTime = (TextView) findViewById(R.id.order_details_ordertime);
        mOrderPayTime = (TextView) findViewById(R.id.order_details_paytime);
        mPayTypeLayout = (LinearLayout) findViewById(R.id.order_details_paytype_layout);//支付方式布局
        ordermsgLooseLayout = (LinearLayout) findViewById(R.id.order_details_loose_layout);
        orderPayTime = (LinearLayout) findViewById(R.id.order_details_pay_time);
        orderGoodsDetails = (RelativeLayout) findViewById(R.id.order_details_goods);
        orderDetailsPayText = (TextView) findViewById(R.id.order_details_pay_text);
        mDetailsBabyLayout = (LinearLayout) findViewById(R.id.order_details_baby_layout);
        babyName = (TextView) findViewById(R.id.order_details_baby_name);
        babyLine = findViewById(R.id.baby_line);
        // Only parent accounts ("1") see the child picker; the network branch below hides it again
        // whatever the account type.
        if (!userType.equals("1")) {//非家长身份不显示选择宝贝
            mAddBabyLayout.setVisibility(View.GONE);
        } else {
            mAddBabyLayout.setVisibility(View.VISIBLE);
        }

        /*如果order不为0，表示订单列表跳转至此处*/
        if ("0".equals(orderType)) {
            orderDetailsTopTitle.setCenterText(true, "订单详情");
            orderDetailsTopTitle.hasMargin();
            orderDetailsTopTitle.setVisibility(View.VISIBLE);
            orderDetailsTopLayout.setVisibility(View.GONE);
            mActivityLayout.setVisibility(View.GONE);
            mClientLayout.setVisibility(View.GONE);
            mOrderInfoLayout.setVisibility(View.GONE);
            mOrderPayLayout.setVisibility(View.VISIBLE);
            mEditorLayout.setVisibility(View.GONE);
            mPayTypeLayout.setVisibility(View.GONE);
            /*由其他页面直接跳过来的，数据已经解析好无需再请求一次，只需根据返回的类型将页面填充即可*/
            postOrderBean = (OrderDetilsBean) intent.getSerializableExtra("postOrderBean");
            itemId = postOrderBean.getItemId();
            goodsType = postOrderBean.getItem_type();
            remainAmount = postOrderBean.getRemainAmount();
            // Shows the balance next to the switch; the deduction row stays hidden until the
            // wallet is applied.
            mLooseChangeText.setText("（余额¥" + remainAmount + " ）");
            ordermsgLooseLayout.setVisibility(View.GONE);
            mNeedPayPrice.setText("¥" + postOrderBean.getOriginal_price());
            payPrice = postOrderBean.getOriginal_price();
            updateViewText(postOrderBean);
            // Both switch callbacks recompute the totals from the bean's original price, so
            // switching on and off repeatedly never stacks a deduction.
            mSwitchBt.setSlideListener(new CustomSwitchButton.SwitchButtonListener() {
                @Override
                public void open() {
                    hasLooseChange = "1";
                    // Compares balance with price. With original price "50.00" and balance
                    // "20.00", the else branch gives v = 30.0, shows ¥30.0 in both totals and
                    // -20.00 as the deduction, and sets payPrice to "30.0". With a balance of
                    // 60.00 the balance covers the price, so the deduction shows the full price
                    // and both totals show ¥0.0.
                    BigDecimal decimal = new BigDecimal(postOrderBean.getOriginal_price());
                    BigDecimal decimal1 = new BigDecimal(remainAmount);
                    if (decimal1.doubleValue() >= decimal.doubleValue()) {
                        mLooseChange.setText("-" + postOrderBean.getOriginal_price());
                        mNeedPayPrice.setText("¥0.0");
                        mOriginalPrice.setText("¥0.0");
                    } else {
                        // The difference goes through doubleValue and string concatenation, so the
                        // text has no fixed scale: 30.00 minus 20.00 prints as ¥10.0.
                        double v = decimal.subtract(decimal1).doubleValue();
                        DecimalSub(postOrderBean.getActual_price(), postOrderBean.getRemainAmount(), 2);
                        mOriginalPrice.setText("¥" + v);
                        mNeedPayPrice.setText("¥" + v);
                        mLooseChange.setText("-" + remainAmount);
                        payPrice = v + "";
                    }
                    ordermsgLooseLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void close() {
                    // Switching the wallet off restores the original price in both displayed
                    // totals and in payPrice, and hides the deduction row.
                    hasLooseChange = "0";
                    payPrice = postOrderBean.getOriginal_price();
                    mOriginalPrice.setText("¥" + postOrderBean.getOriginal_price());
                    mNeedPayPrice.setText("¥" + postOrderBean.getOriginal_price());
                    ordermsgLooseLayout.setVisibility(View.GONE);
                }
            });
            // The bean must carry a non-null child list here, because addAll reads it directly.
            babyInfoList.addAll(postOrderBean.getBabyInfoBeanList());
            // The first child is preselected only when its status is "1". Status "2" marks a child
            // that cannot be chosen, so if the first child is unavailable nothing is preselected
            // and selectBabyId stays null.
            if (babyInfoList != null && babyInfoList.size() > 0 && babyInfoList.get(0).getStatus().equals("1")) {
                babyPosition = 0;
                babyNames.setText(babyInfoList.get(0).getName() + "");
                selectBabyId = babyInfoList.get(0).getId();
                checkBabyPosition = 0;
            }
            // Built here so the picker is ready on the first tap; updateBabyList calls it again
            // after a child is added.
            initBabyDialog(babyInfoList);
            // With a balance above zero the wallet starts switched on. The same arithmetic as
            // open() runs directly here, so the totals and payPrice match the switch state.
            if (Float.parseFloat(remainAmount) > 0) {
                mSwitchBt.setState(true);
                hasLooseChange = "1";
                BigDecimal decimal = new BigDecimal(postOrderBean.getOriginal_price());
                BigDecimal decimal1 = new BigDecimal(remainAmount);
                if (decimal1.doubleValue() >= decimal.doubleValue()) {
                    mLooseChange.setText("-" + postOrderBean.getOriginal_price());
                    mNeedPayPrice.setText("¥0.0");
                    mOriginalPrice.setText("¥0.0");
                } else {
                    double v = decimal.subtract(decimal1).doubleValue();
                    DecimalSub(postOrderBean.getActual_price(), postOrderBean.getRemainAmount(), 2);
                    mOriginalPrice.setText("¥" + v);
                    mNeedPayPrice.setText("¥" + v);
                    mLooseChange.setText("-" + remainAmount);
                    payPrice = v + "";
                }
                ordermsgLooseLayout.setVisibility(View.VISIBLE);
            }
        } else {//由订单列表跳入或其他
            // Network mode: the order is loaded by id, and the checkout-only sections are hidden.
            // The title bar becomes transparent, with a white back icon and white text over the
            // status header.
            orderId = intent.getStringExtra("OrderID");
            mEditorLayout.setVisibility(View.VISIBLE);
            mOrderPayLayout.setVisibility(View.GONE);
            mAddBabyLayout.setVisibility(View.GONE);
            mLooseChangeLayout.setVisibility(View.GONE);
            mOrderTitle = (TitleCommonLayout) findViewById(R.id.order_details_title);
            mOrderTitle.setCenterText(true, "订单详情");
            mOrderTitle.getTitleBarLayout().setBackgroundColor(0x00000000);//标题栏背景透明
            mOrderTitle.getTitleBarLeftIv().setBackgroundResource(R.mipmap.back_white);
            mOrderTitle.getTitleBarCenterTv().setTextColor(Color.WHITE);
            mOrderTitle.hasMargin();
            /*请求页面数据*/
            initDetailsData();
        }
    }

    private void initListener() {
        // mOrderTitle is only looked up in network mode, so its back listener is attached only
        // then; in preview mode that field stays null.
        if (!"0".equals(orderType)) {
            /*返回上一页，如果有参数传递，就返回上一页订单列表界面*/
            mOrderTitle.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isIntentOrderList == 1) {
                        Intent intent = new Intent(OrderListDetailsActivity.this, OrderListActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            });
        }
        /*取消订单，弹框*/
        mDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete dialog only asks for confirmation; the actual request is sent from
                // its OK button with type "2".
                if (deleteDialog != null && !deleteDialog.isShowing()) {
                    deleteDialog.show();
                }
            }
        });
        /*直接取消订单*/
        mPayCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonFastpoint.isFastDoubleClick filters rapid repeat taps, so one tap sends
                // one request. Cancel is type "1" and has no confirmation step.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                deleteAndCancleOrder("1");
            }
        });
        /*评论订单*/
        mCommentOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(OrderListDetailsActivity.this, OrderCommentActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("itemId", itemId);
                // Request code 101 is matched in onActivityResult, which switches the comment
                // button to its done state.
                startActivityForResult(intent, 101);
            }
        });
        /*立即支付订单*/
        mPayNowOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(OrderListDetailsActivity.this, SelectPayTypeActivity.class);
                // Pays an existing unpaid order using payPrice, which network mode set from the
                // order's actual price.
                intent.putExtra("orderId", orderId);
                intent.putExtra("price", payPrice);
                startActivity(intent);
            }
        });
        /*添加宝贝按钮*/
        mAddBabyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reselects babyPosition in the adapter before showing, so the dialog highlights
                // the committed choice even if the user changed the selection earlier and
                // dismissed without committing.
                if (babyDialog != null && !babyDialog.isShowing() && tagAdapter != null) {
                    Set<Integer> set = new HashSet<>();
                    set.add(babyPosition);
                    tagAdapter.setSelectedList(set);
                    babyDialog.show();
                }
            }
        });
        /*立即支付按钮*/
        mToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                /*向服务器提交订单*/
                postOrderList();
            }
        });
        /*跳入商品详情页面*/
        orderGoodsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods card and the buy-again button both open the product page for goodsType
                // and itemId. These are set either from the preview bean or from the loaded order.
                jumpType(goodsType, itemId);
            }
        });
        /*再次支付商品*/
        orderPayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpType(goodsType, itemId);
            }
        });
    }

    /*初始化删除订单对话框*/
    private void initDialog() {
        // Built once in onCreate and reused; dismiss only hides it, ready for the next delete tap.
        deleteDialog = new Dialog(this, R.style.share_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.system_dialog_layout, null);
        deleteDialog.setContentView(view);
        TextView content = (TextView) view.findViewById(R.id.system_content);
        content.setText("确认删除此订单?");
        TextView ok = (TextView) view.findViewById(R.id.system_ok);
        ok.setText("确认");
        TextView cancle = (TextView) view.findViewById(R.id.system_cancle);
        cancle.setText("取消");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                // Type "2" asks the server to delete. The request is asynchronous, so the dialog
                // closes at once, and a successful response finishes this activity.
                deleteAndCancleOrder("2");
                deleteDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /*区分商品类型跳转到那一层*/
    private void jumpType(String goodsType, String itemId) {
        // Maps goodsType codes to destinations. "4", "5" and "6" open OnLineGoodsDetailsActivity,
        // "7" opens DetailsColumnActivity, and "2" and "3" open DetailsOffLineActivity with
        // offLineType "2" or "3". Any other code leaves type at -1, so the switch does nothing.
        // goodsType must be non-null because equals is called on it.
        int type = -1;
        if (goodsType.equals("4")) {
            type = 0;
        } else if (goodsType.equals("5")) {
            type = 1;
        } else if (goodsType.equals("6")) {
            type = 2;
        } else if (goodsType.equals("7")) {
            type = 3;
        } else if (goodsType.equals("2")) {
            type = 4;
        } else if (goodsType.equals("3")) {
            type = 5;
        }
        switch (type) {
            case 0://线上图文
            case 1://线上音频
            case 2://线上视频
                Intent intent = new Intent(this, OnLineGoodsDetailsActivity.class);
                intent.putExtra("goodsID", itemId);
                startActivity(intent);
                break;
            case 3://专栏
                // The column page receives its id under "goodsId", while the other destinations
                // use "goodsID".
                Intent intent1 = new Intent(this, DetailsColumnActivity.class);
                intent1.putExtra("goodsId", itemId);
                startActivity(intent1);
                break;
            case 4:
                Intent intent2 = new Intent(this, DetailsOffLineActivity.class);
                intent2.putExtra("goodsID", itemId);
                intent2.putExtra("offLineType", "2");
                startActivity(intent2);
                break;
            case 5:
                Intent intent3 = new Intent(this, DetailsOffLineActivity.class);
                intent3.putExtra("goodsID", itemId);
                intent3.putExtra("offLineType", "3");
                startActivity(intent3);
                break;
        }
    }

    private void deleteAndCancleOrder(String type) {
        // Callers pass type "1" to cancel and "2" to delete. On success either one opens a new
        // OrderListActivity and closes this screen. A failure or an unsuccessful response leaves
        // the screen as it is, with no message.
        TreeMap<String, Object> deleteMap = new TreeMap<>();
        deleteMap.put("id", orderId);
        deleteMap.put("type", type);
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getHostUrl(APIConfig.DELETE_ORDER_LIST))
                .paramsObject(deleteMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    Intent intent = new Intent(OrderListDetailsActivity.this, OrderListActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // With flag 1 the back key opens the order list instead of returning to the previous
        // screen; finish is then called in both branches.
        if (isIntentOrderList == 1) {
            Intent intent = new Intent(OrderListDetailsActivity.this, OrderListActivity.class);
            startActivity(intent);
        } else
            super.onBackPressed();
        finish();
    }

    /*请求页面数据*/
    private void initDetailsData() {
        // An empty or missing OrderID shows a toast and leaves the page unfilled, with no request
        // sent.
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(this, "订单号异常", Toast.LENGTH_SHORT).show();
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", orderId);
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getHostUrl(APIConfig.MINE_ORDER_LIST_DETAILS))
                .params(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    /*判断解析状态*/
                    try {
                        // The order sits as JSON under "info" inside the response data. It is read
                        // with org.json to reach info, then parsed by fastjson into the bean.
                        // Parse errors are only logged, leaving the page as it was.
                        JSONObject object = new JSONObject(parseUtils.getData());
                        String info = object.getString("info");
                        OrderDetilsBean orderDetilsBean = JSON.parseObject(info, OrderDetilsBean.class);
                        if (orderDetilsBean != null) {
                            updateDetailsView(orderDetilsBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
            }
        });
    }

    /*更新页面布局*/
    private void updateDetailsView(OrderDetilsBean orderDetilsBean) {
        // Called on each successful load, including the reload when the countdown expires. It
        // copies goodsType, itemId and payPrice from the loaded order so the goods card, buy-again
        // and pay buttons act on it.
        mClassTotalLayout.setVisibility(View.GONE);//总计隐藏
        goodsType = orderDetilsBean.getItem_type();
        itemId = orderDetilsBean.getObject_id();
        payPrice = orderDetilsBean.getActual_price();
        // The child row appears only for a parent account and only when the order names a student.
        if (!TextUtils.isEmpty(orderDetilsBean.getStudent_name()) && userType.equals("1")) {
            babyName.setText(orderDetilsBean.getStudent_name());
            mDetailsBabyLayout.setVisibility(View.VISIBLE);
            babyLine.setVisibility(View.VISIBLE);
        } else {
            mDetailsBabyLayout.setVisibility(View.GONE);
            babyLine.setVisibility(View.GONE);
        }
        /*判断订单状态*/
        switch (orderDetilsBean.getStatus()) {
            case "0":/*订单已取消*/
                mOrderStateImg.setImageResource(R.mipmap.order_cancle);
                mOrderState.setText("已取消");
                mDescribe.setText(orderDetilsBean.getSlogan());
                mButtomPrice.setVisibility(View.INVISIBLE);
                mDeleteOrder.setVisibility(View.VISIBLE);
                orderPayTime.setVisibility(View.GONE);
                break;
            case "1":/*订单未支付*/
                mOrderStateImg.setImageResource(R.mipmap.order_wait_pay);
                mOrderState.setText("待支付");
                mPayTypeLayout.setVisibility(View.GONE);
                /**
                 * 倒计时展示
                 */
                if (TimeCountdownUtils.getInstance(this).timer != null) {
                    TimeCountdownUtils.getInstance(this).timer.cancel();
                }
                // down_time is a count of seconds. It sits in a one-element array so the anonymous
                // TimerTask can change it, and the first tick comes after one second.
                final long[] downTime = new long[]{Long.parseLong(orderDetilsBean.getDown_time())};
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Example with down_time "2": the first tick shows 0 minutes 1 second, and
                        // the second shows 0 seconds. The third reaches -1, cancels the task and
                        // sends what=1, so the handler rebuilds the page from a fresh request.
                        downTime[0]--;
                        if (downTime[0] >= 0)
                            formatLongToTimeStr(downTime[0], 0);
                        else {
                            this.cancel();
                            formatLongToTimeStr(downTime[0], 1);
                        }
                    }
                }, 1000, 1000);
                mPayNowOrder.setVisibility(View.VISIBLE);
                mPayCancleOrder.setVisibility(View.VISIBLE);
                mAwaitPayPrice.setText("¥" + orderDetilsBean.getActual_price());
                orderPayTime.setVisibility(View.GONE);
                orderDetailsPayText.setText("需支付");
                break;
            case "2":/*订单已支付*/
                mOrderState.setText("已支付");
                mDeleteOrder.setVisibility(View.VISIBLE);
                mCommentOrder.setVisibility(View.VISIBLE);
                mButtomPrice.setVisibility(View.INVISIBLE);
                // comment_status "0" means not yet commented, so the button is red and enabled.
                // Any other value shows the grey, disabled done state, the same state
                // onActivityResult sets after request 101.
                if (orderDetilsBean.getComment_status().equals("0")) {
                    mOrderStateImg.setImageResource(R.mipmap.order_comment);
                    mCommentOrder.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.order_details_ee3a31_bg));
                    mCommentOrder.setTextColor(Color.parseColor("#ee3a31"));
                    mCommentOrder.setText("评论");
                    mCommentOrder.setEnabled(true);
                } else {
                    mOrderStateImg.setImageResource(R.mipmap.order_ok);
                    mCommentOrder.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.order_details_94a7af_bg));
                    mCommentOrder.setTextColor(Color.parseColor("#94A7AF"));
                    mCommentOrder.setText("已评论");
                    mCommentOrder.setEnabled(false);
                }
                // Only paid offline course ("2") and offline activity ("3") orders show the
                // buy-again button.
                if (orderDetilsBean.getItem_type().equals("2") || orderDetilsBean.getItem_type().equals("3")) {
                    orderPayAgain.setVisibility(View.VISIBLE);
                }
                break;
        }
        mNeedPayPrice.setText("¥" + orderDetilsBean.getActual_price());//实际支付价格
        updateViewText(orderDetilsBean);
        // Pay types "1" and "2" map to the two named payment channels; every other value,
        // including an empty one, shows wallet balance. getPay_type must be non-null because
        // equals is called on it.
        if (orderDetilsBean.getPay_type().equals("1")) {
            mPayType.setText("微信");
        } else if (orderDetilsBean.getPay_type().equals("2")) {
            mPayType.setText("支付宝");
        } else {
            mPayType.setText("余额支付");
        }
        orderIdText.setText(orderDetilsBean.getOrder_code());
        createOrderTime.setText(orderDetilsBean.getCreate_time());
        mOrderPayTime.setText(orderDetilsBean.getCreate_time());
    }

    /**
     * 将剩余秒数拆分为分、秒并通知Handler刷新倒计时
     */
    public int hour = 0;
    public int minute = 0;
    public int second = 0;
    public int days = 0;

    /**
     * Splits a second count into the public minute, hour and day fields. Only minutes and seconds
     * go into the message, as arg1 and arg2; what passes through unchanged, 0 for a tick and 1 for
     * expiry. For 3725 seconds: minute becomes 62 and second 5, then hour 1 and minute 2, so the
     * label reads 剩余2分5秒. A negative count stays in second unchanged. This runs on the timer
     * thread, so the label update is left to the handler.
     */
    public void formatLongToTimeStr(Long l, int what) {
        second = l.intValue();
        minute = 0;
        hour = 0;
        days = 0;
        if (second >= 60) {
            minute = second / 60;  //取整
            second = second % 60; //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            days = hour / 24;
        }
        Message message = Message.obtain();
        message.arg1 = minute;
        message.arg2 = second;
        message.what = what;
        handler.sendMessage(message);
    }

    /*给商品和ui页面赋值*/
    private void updateViewText(final OrderDetilsBean orderDetilsBean) {
        // Shared by both modes: fills the goods card and price rows, then picks the type-specific
        // section by item_type. Types "1" and "4" to "6" hide both the course and activity
        // sections, "2" shows course details, "3" shows activity details, and "7" also shows the
        // quantity row. An unknown type leaves those sections as they were.
        GlideUtils.setArteImage(this, orderDetilsBean.getImg_url(), goodsImage, 20);
        goodsPrice.setText("¥" + orderDetilsBean.getOriginal_price());
        goodsMsgPrice.setText("¥" + orderDetilsBean.getOriginal_price());
        // Shows the wallet deduction stored on the bean; in preview mode the switch logic may
        // overwrite this label afterwards.
        mLooseChange.setText("-" + orderDetilsBean.getWallet_price());
        orderDetailsPayText.setText("需支付");
        mOriginalPrice.setText("¥" + postOrderBean.getOriginal_price());
        mClassTotalText.setText("¥" + orderDetilsBean.getOriginal_price());
        switch (orderDetilsBean.getItem_type()) {
            case "1":
                goodsName.setText(orderDetilsBean.getName() + "(实体商品)");
                mGoodsTypeText.setText("实体商品");
                mClassLayout.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                break;
            case "2":/*线下课程*/
                goodsName.setText(orderDetilsBean.getName() + "(线下课程商品)");
                mGoodsTypeText.setText("线下课程");
                mClassLayout.setVisibility(View.VISIBLE);
                mActivityLayout.setVisibility(View.GONE);
                mClassAllTime.setText(orderDetilsBean.getClass_count());
                mClassTeacher.setText(orderDetilsBean.getTeacher_name());
                mSelectOri.setText(orderDetilsBean.getInstitution_name());
                mSchoolTime.setText(orderDetilsBean.getClass_time());
                break;
            case "3":/*线下活动*/
                goodsName.setText(orderDetilsBean.getName() + "(线下活动商品)");
                mGoodsTypeText.setText("线下活动");
                mClassLayout.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.VISIBLE);
                mActivityCity.setText(orderDetilsBean.getActivity_city());
                mActivityTime.setText(orderDetilsBean.getClass_time());
                mActivityAddress.setText(orderDetilsBean.getActivity_address());
                break;
            case "4":
                goodsName.setText(orderDetilsBean.getName() + "(线上图文商品)");
                mGoodsTypeText.setText("线上图文");
                mClassLayout.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                break;
            case "5":
                goodsName.setText(orderDetilsBean.getName() + "(线上音频商品)");
                mGoodsTypeText.setText("线上音频");
                mClassLayout.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                break;
            case "6":
                goodsName.setText(orderDetilsBean.getName() + "(线上视频商品)");
                mGoodsTypeText.setText("线上视频");
                mClassLayout.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                break;
            case "7":
                goodsName.setText(orderDetilsBean.getName() + "(线上专栏商品)");
                mGoodsTypeText.setText("线上专栏");
                mClassLayout.setVisibility(View.GONE);
                mActivityLayout.setVisibility(View.GONE);
                mGoodsCountLayout.setVisibility(View.VISIBLE);
                mGoodsNumView.setVisibility(View.VISIBLE);
                mGoodsCountText.setText(orderDetilsBean.getBuy_count() + "个");
                break;
        }
    }

    /*post订单*/
    private void postOrderList() {
        // getSerializableExtra returns null when the preview extra is absent, so a missing bean
        // ends here with a toast.
        if (postOrderBean == null) {
            Toast.makeText(this, "订单异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds the order request from the preview bean, with type always "1". student_id is
        // added only for parent accounts and is null if no child was chosen. The teacher,
        // institution, city, class and session keys are sent for every goods type, carrying
        // whatever the bean holds.
        TreeMap<String, Object> postMap = new TreeMap<>();
        postMap.put("id", postOrderBean.getItemId());
        postMap.put("type", "1");
        postMap.put("buy_count", postOrderBean.getBuy_count());
        postMap.put("use_wallet", hasLooseChange);
        if (userType.equals("1"))
            postMap.put("student_id", selectBabyId);
        /*线下课程、活动*/
        postMap.put("userTeacherId", postOrderBean.getTeacher_id());
        postMap.put("userTeacherName", postOrderBean.getTeacher_name());
        postMap.put("clazzCode", postOrderBean.getClazzCode());
        postMap.put("userInstitutionId", postOrderBean.getUserInstitutionId());
        postMap.put("addressId", postOrderBean.getAddressId());
        postMap.put("userInstitutionName", postOrderBean.getInstitution_name());
        postMap.put("cityCode", postOrderBean.getCityCode());
        postMap.put("cityName", postOrderBean.getCityName());
        postMap.put("subject", postOrderBean.getSubject());
        postMap.put("itemId", postOrderBean.getItemId());
        postMap.put("itemName", postOrderBean.getItemName());
        postMap.put("firstTime", postOrderBean.getFirstTime());
        postMap.put("endTime", postOrderBean.getEndTime());
        postMap.put("whatDay", postOrderBean.getWhatDay());
        postMap.put("lessonPeriod", postOrderBean.getLessonPeriod());
        postMap.put("sessionId", postOrderBean.getSessionId());
        postMap.put("limitNum", postOrderBean.getLimitNum());
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getHostUrl(APIConfig.POST_ORDER_LIST))
                .paramsObject(postMap)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(parseUtils.getData());
                        String info = object.getString("info");
                        JSONObject infoObject = new JSONObject(info);
                        final String orderId = infoObject.getString("id");
                        // A returned status of "1" sends the user straight to payment for the new
                        // id, with payPrice. Any other status sends a refresh broadcast and
                        // reopens this screen in network mode (orderState "1") for the new id,
                        // with flag 1 so back leads to the order list. This instance finishes on
                        // either path.
                        if ("1".equals(infoObject.getString("status"))) {
                            Intent intent = new Intent(OrderListDetailsActivity.this, SelectPayTypeActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("price", payPrice);
                            startActivity(intent);
                        } else {
                            /*发送刷新广播并打开新订单的详情*/
                            sendBroadCast();
                            Intent intent = new Intent(OrderListDetailsActivity.this, OrderListDetailsActivity.class);
                            intent.putExtra("orderState", "1");
                            intent.putExtra("flag", 1);
                            intent.putExtra("OrderID", orderId);
                            startActivity(intent);
                        }
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful response shows the server message; a transport failure shows
                    // a generic network toast instead.
                    Toast.makeText(OrderListDetailsActivity.this, "" + parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                Toast.makeText(OrderListDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendBroadCast() {
        // Broadcasts BrocardAction.REFRESH_DETAILS with no extras; receivers registered for that
        // action decide what to refresh.
        Intent intent = new Intent();
        intent.setAction(BrocardAction.REFRESH_DETAILS);
        sendBroadcast(intent);
    }

    /*初始化宝贝列表*/
    private void initBabyDialog(final List<BabyInfoBean> list) {
        // Can run more than once. The dialog and its list, add and commit views are created only
        // on the first call, while each call inflates a layout and installs a new adapter over the
        // given list. The width passed to CustomBottomDialog is the display width.
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_babay_layout, null);
        if (babyDialog == null) {
            babyDialog = new CustomBottomDialog(this, R.style.share_dialog, width, view);
            mBabyListLayout = (TagFlowLayout) view.findViewById(R.id.dialog_select_babylist);
            mAddBaby = (TextView) view.findViewById(R.id.dialog_select_addbaby);
            mCommit = (TextView) view.findViewById(R.id.dialog_select_commit);
        }
        ImageView mDialogDismiss = (ImageView) view.findViewById(R.id.dialog_select_dismiss);
        babyDialog.getWindow().setGravity(Gravity.BOTTOM);
        tagAdapter = new TagAdapter<BabyInfoBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, BabyInfoBean babyInfoBean) {
                TextView tv = (TextView) LayoutInflater.from(OrderListDetailsActivity.this).inflate(R.layout.baby_select_layout, mBabyListLayout, false);
                // Status "2" children render grey and disabled. Others get a background and text
                // color that depend on the checked state, so a selected tag shows red text and the
                // checked background.
                if (babyInfoList.get(position).getStatus().equals("2")) {//判断是否可选
                    tv.setTextColor(Color.parseColor("#94A7AF"));
                    tv.setEnabled(false);
                    tv.setBackgroundResource(R.drawable.add_baby_like_default);
                } else {
                    tv.setEnabled(true);
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    Drawable drawable_false = ContextCompat.getDrawable(OrderListDetailsActivity.this, R.drawable.order_baby_default);
                    Drawable drawable_true = ContextCompat.getDrawable(OrderListDetailsActivity.this, R.drawable.order_baby_true);
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable_true);
                    stateListDrawable.addState(new int[]{}, drawable_false);
                    tv.setBackgroundDrawable(stateListDrawable);
                    int[] colors = {Color.parseColor("#203152"), Color.parseColor("#EE3A31")};
                    int[][] states = {{-android.R.attr.state_checked},
                            {android.R.attr.state_checked}};
                    ColorStateList csl = new ColorStateList(states, colors);
                    tv.setTextColor(csl);
                }
                // Background alpha 30 of 255 is applied to whichever background was set above.
                tv.getBackground().setAlpha(30);
                tv.setText(babyInfoBean.getName());
                return tv;
            }
        };
        // A maximum of one selected tag makes the tag layout act as a single choice.
        mBabyListLayout.setMaxSelectCount(1);
        mBabyListLayout.setAdapter(tagAdapter);
        mAddBaby.getBackground().setAlpha(30);
        mAddBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                babyDialog.dismiss();
                Intent intent = new Intent(OrderListDetailsActivity.this, AddBabyActivity.class);
                // Request code 100 makes onActivityResult reload the child list, so a newly added
                // child appears.
                startActivityForResult(intent, 100);
            }
        });
        mDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                babyDialog.dismiss();
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected set holds at most one index. A disabled child's index is skipped,
                // so the earlier choice stays. The dismiss is inside the loop, so committing with
                // nothing selected leaves the dialog open.
                for (int i : mBabyListLayout.getSelectedList()) {
                    if (!babyInfoList.get(i).getStatus().equals("2")) {
                        selectBabyId = babyInfoList.get(i).getId();
                        babyPosition = i;
                        babyNames.setText(babyInfoList.get(i).getName() + "");
                    }
                    babyDialog.dismiss();
                }
            }
        });
    }

    /*数值字符串减法，结果按scale位四舍五入*/
    public static String DecimalSub(String tv1, String tv2, int scale) {
        // A negative scale throws IllegalArgumentException; zero is allowed. The subtraction is
        // exact and then rounds half up: DecimalSub("10.005", "3", 2) gives 7.005, which rounds to
        // "7.01". Both inputs must be valid decimal strings, or BigDecimal throws
        // NumberFormatException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal bd1 = new BigDecimal(tv1);
        BigDecimal bd2 = new BigDecimal(tv2);
        return bd1.subtract(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /*Handler*/
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // The handler is created on the main thread while the activity is constructed, so messages
        // posted from the timer thread are handled there. what 1 reloads the order after the
        // countdown ends; any other value writes the minutes and seconds from arg1 and arg2 into
        // the describe label.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDescribe != null) {
                if (msg.what == 1) {
                    initDetailsData();
                } else {
                    mDescribe.setText("剩余" + msg.arg1 + "分" + msg.arg2 + "秒");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. 100 returns from AddBabyActivity and reloads the
        // children; 101 returns from commenting and puts the comment button into its grey,
        // disabled state.
        switch (requestCode) {
            case 100:
                updateBabyList();
                break;
            case 101:/*评论订单回调刷新页面*/
                mOrderStateImg.setImageResource(R.mipmap.order_ok);
                mCommentOrder.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.order_details_94a7af_bg));
                mCommentOrder.setTextColor(Color.parseColor("#94A7AF"));
                mCommentOrder.setText("已评论");
                mCommentOrder.setEnabled(false);
                break;
        }
    }

    /*请求宝贝列表刷新数据*/
    private void updateBabyList() {
        // Empties the list, then requests children for the preview bean's item id from the host
        // given by getJavaHostUrl. The response's babyList is parsed with fastjson. When it is
        // non-empty, the first child is preselected if its status is "1", and the dialog is
        // rebuilt over the new list.
        babyInfoList.clear();
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("itemId", postOrderBean.getItemId());
        OkHttpUtil.getInstance().init(this)
                .url(APIConfig.getJavaHostUrl(APIConfig.POST_ORDER_DATA))
                .paramsObject(treeMap)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                final ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    try {
                        final JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        final String babyList = jsonObject.getString("babyList");
                        babyInfoList.addAll(JSON.parseObject(babyList, new TypeReference<ArrayList<BabyInfoBean>>() {
                        }));
                        if (babyInfoList != null && babyInfoList.size() > 0) {
                            if (babyInfoList.get(0).getStatus().equals("1")) {
                                selectBabyId = babyInfoList.get(0).getId();
                                babyPosition = 0;
                                babyNames.setText(babyInfoList.get(0).getName() + "");
                            }
                            initBabyDialog(babyInfoList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(OrderListDetailsActivity.this, parseUtils.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFaile(Exception e) {
            }
        });
    }

    /*定时器回收*/
    private Timer timer;

    /**
     * The timer is shared between the countdown in updateDetailsView and this teardown.
     * Cancelling, purging and nulling it stops further ticks from posting to the handler after the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

}

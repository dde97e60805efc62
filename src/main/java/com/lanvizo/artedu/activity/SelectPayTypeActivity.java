/*
 * Pays for one order, whose id and price arrive as the extras "orderId" and "price", using WeChat
 * Pay or Alipay. The pay button calls payType, which asks the server (ORDER_PAY) to start payment
 * and reads trade_no from the nested "info" JSON. It then hands trade_no to WXUtils, or to
 * Alipay's PayTask on a new thread whose result comes back through mHandler. On success each path
 * broadcasts REFRESH_DETAILS, opens OrderListDetailsActivity for the order and finishes. The back
 * key and the title back button show a leave dialog instead of closing, and its "确定离开" button
 * takes the same route to the order details.
 */
package com.lanvizo.artedu.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.BrocardAction;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.alipay.PayResult;
import com.lanvizo.artedu.wxapi.WXUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式选择界面
 */
public class SelectPayTypeActivity extends YsbBaseActivity{
    private TitleCommonLayout mTitle;
    private LinearLayout mCheckPayZFB,mCheckPayWX;
    private ImageView mCheckZFB,mCheckWX;
    private TextView mPayBt;
    /**
     * The default 2 matches the Alipay label set in initView; the two row listeners keep this
     * value, the button label and the check icons in step.
     */
    private int payState = 2;//1为微信支付,2为支付宝支付
    /**
     * Built once by showOrderDetailsDialog, which onCreate calls after initView; the back handlers
     * null-check it anyway.
     */
    private Dialog orderDiaolog;
    private String orderId;
    private String wx_appId="YOUR_WX_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_type);
        initView();
        showOrderDetailsDialog();
    }

    /**
     * 支付类型
     * @param type 1为微信支付,2为支付宝支付
     */
    private void payType(int type){
        // TreeMap keeps the keys sorted, so "id" comes before "type".
        TreeMap<String,Object> param = new TreeMap<>();
        param.put("id",orderId);
        param.put("type",type);
        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.ORDER_PAY)).paramsObject(param).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String body_) {
                ParseUtils parseUtils = ParseUtils.ParseString(body_);
                if(parseUtils.isSuccess()){
                    //支付类型
                    try {
                        // data must be a JSON object whose "info" field is a string that itself
                        // holds a JSON object with trade_no; a missing field throws JSONException,
                        // which is only printed below.
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        String info = jsonObject.getString("info");
                        JSONObject jsonObject1 = new JSONObject(info);
                        String trade_no = jsonObject1.getString("trade_no");
                        // An empty trade_no does nothing and shows no message.
                        if(!TextUtils.isEmpty(trade_no)){
                            // payState is read when the response arrives, not when the request was
                            // sent.
                            if(payState == 1){
                                WXPay(trade_no);
                            }else{
                                // Without an app that handles the Alipay scheme, only a toast is
                                // shown and no payment starts.
                                if(hasZFBAPP()){
                                    payZFB(trade_no);
                                }
                                else{//未安装支付宝
                                    Toast.makeText(SelectPayTypeActivity.this,"请安装支付宝",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(SelectPayTypeActivity.this,""+parseUtils.getMessage(),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFaile(Exception e) {

            }
        });

    }

    private void initView() {
        // orderId may be null when the extra is absent; the pay button checks it before any
        // request.
        orderId = getIntent().getStringExtra("orderId");
        String price = getIntent().getStringExtra("price");
        mTitle = (TitleCommonLayout) findViewById(R.id.selectpay_title);
        mTitle.setCenterText(true,"选择付款方式");
        mCheckPayZFB = (LinearLayout) findViewById(R.id.select_pay_zfb);
        mCheckPayWX = (LinearLayout) findViewById(R.id.select_pay_wx);

        mCheckZFB = (ImageView) findViewById(R.id.select_pay_zfb_check);
        mCheckWX = (ImageView) findViewById(R.id.select_pay_wx_check);
        mPayBt = (TextView) findViewById(R.id.select_pay_text);
        mPayBt.setText("支付宝支付 ¥"+price);
        //支付宝
        mCheckPayZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // price is concatenated as given, so a missing extra shows "null" after the
                // currency sign.
                mPayBt.setText("支付宝支付 ¥"+price);
                payState = 2;
                mCheckWX.setImageDrawable(ContextCompat.getDrawable(SelectPayTypeActivity.this,R.drawable.check_default));
                mCheckZFB.setImageDrawable(ContextCompat.getDrawable(SelectPayTypeActivity.this,R.drawable.check_true));
            }
        });
        //微信
        mCheckPayWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mPayBt.setText("微信支付 ¥"+price);
                payState = 1;
                mCheckZFB.setImageDrawable(ContextCompat.getDrawable(SelectPayTypeActivity.this,R.drawable.check_default));
                mCheckWX.setImageDrawable(ContextCompat.getDrawable(SelectPayTypeActivity.this,R.drawable.check_true));
            }
        });
        //支付
        mPayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(orderId)){
                    Toast.makeText(SelectPayTypeActivity.this, "订单异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both cases pass payState straight to payType, where it also becomes the server's
                // "type" value.
                switch (payState){
                    case 1:
                        payType(payState);//微信支付
                        break;
                    case 2:
                        payType(payState);//支付宝支付
                        break;
                    default:
                        Toast.makeText(SelectPayTypeActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });
        // The title back button only shows the leave dialog; leaving happens through its cancel
        // button.
        mTitle.getTitleLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderDiaolog != null){
                    if(!orderDiaolog.isShowing()){
                        orderDiaolog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity directly.
        if(orderDiaolog != null){
            if(!orderDiaolog.isShowing()){
                orderDiaolog.show();
            }
        }
    }
    /**
     * 调用微信支付接口
     */
    private void WXPay(String trade_no) {
        // The app id is set on the shared WXUtils instance before each payment call.
        WXUtils.getInstance(this).setWx_appId(wx_appId);
        WXUtils.getInstance(this).WXPay(trade_no, new WXUtils.WXPayCallBack() {
            @Override
            public void beforeWxCall(Object wx) {

            }
            @Override
            public void onResp(BaseResp resp) {
                // A cancelled or failed WeChat result returns silently and leaves the user on this
                // screen.
                if (resp == null || resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    return;
                }
                // The broadcast is sent before navigating so that receivers can refresh the order
                // state.
                sendBroadCast();
               Toast.makeText(SelectPayTypeActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                Intent intentorder = new Intent(SelectPayTypeActivity.this,OrderListDetailsActivity.class);
                // All three exits (WeChat success, Alipay success, leaving via the dialog) pass
                // the same orderState "1", flag 1 and OrderID extras.
                intentorder.putExtra("orderState","1");
                intentorder.putExtra("flag",1);
                intentorder.putExtra("OrderID",orderId);
                startActivity(intentorder);
                finish();
            }
        });
    }

    /**
     * 发送广播通知列表更新状态
     */
    private void sendBroadCast() {
        Intent intent = new Intent();
        // The intent carries only the action and no order data.
        intent.setAction(BrocardAction.REFRESH_DETAILS);
        sendBroadcast(intent);
    }

    /**
     * 调用支付宝接口
     */
    private void payZFB(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                PayTask alipay = new PayTask(SelectPayTypeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Only obj is set; mHandler reads the result map from obj and does not check what.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();

    }

    /**
     * Created during construction on the main thread, so the payment result is handled where views
     * and activities may be started.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            final String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            // Any status other than "9000" does nothing and shows no message.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                sendBroadCast();
                Intent intentorder = new Intent(SelectPayTypeActivity.this, OrderListDetailsActivity.class);
                intentorder.putExtra("orderState", "1");
                intentorder.putExtra("flag", 1);
                intentorder.putExtra("OrderID", orderId);
                startActivity(intentorder);
                finish();
            }
        }
    };

    /**
     * 判断是否安装了支付宝
     */
    private boolean hasZFBAPP() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (activities != null && activities.size() > 0) {
            return true;
        }
        return false;

    }
    private void showOrderDetailsDialog() {
        orderDiaolog = new Dialog(this,R.style.share_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.system_dialog_layout, null);
        orderDiaolog.setContentView(v);
        TextView mTitle = (TextView) v.findViewById(R.id.system_title);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("提示");
        TextView mContent = (TextView) v.findViewById(R.id.system_content);
        mContent.setTextSize(13);
        SpannableString spannableString = new SpannableString("您还未完成支付，课程名额将不会保留\n请尽快到订单记录中完成支付哦！");
        ForegroundColorSpan englishSpan = new ForegroundColorSpan(Color.parseColor("#EE3A31"));
        // Indices count the newline at position 17, so the span from 22 up to, but not including,
        // 26 colors "订单记录".
        spannableString.setSpan(englishSpan,22,26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setText(spannableString);
        TextView ok = (TextView) v.findViewById(R.id.system_ok);
        ok.setText("继续支付");
        TextView cancel = (TextView) v.findViewById(R.id.system_cancle);
        cancel.setText("确定离开");

        // "继续支付" only closes the dialog and keeps the user on the payment screen.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDiaolog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDiaolog.dismiss();
                // Leaving without paying still broadcasts a refresh and opens the order details,
                // exactly as a successful payment does.
                sendBroadCast();
                Intent intentorder = new Intent(SelectPayTypeActivity.this,OrderListDetailsActivity.class);
                intentorder.putExtra("orderState","1");
                intentorder.putExtra("flag",1);
                intentorder.putExtra("OrderID",orderId);
                startActivity(intentorder);
                finish();
            }
        });
    }
}

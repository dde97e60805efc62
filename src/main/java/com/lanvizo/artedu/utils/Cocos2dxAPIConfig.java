/*
 * Holds shared state in static members: an Activity set by init, a Handler created when the class
 * loads, and a URL key. The getters read the user token, user type and room type from
 * Lite.tableCache, and build request headers or an MD5 signature over a query string plus a
 * seconds timestamp. jumpApp turns a command name and a JSON parameter string into an activity
 * launch, a finish or a share dialog, and uses jumpType to pick a product screen. init must run
 * with a live Activity before jumpApp, jumpType or any handler message, because each of them
 * dereferences context.
 */
package com.lanvizo.artedu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AttentionActivity;
import com.lanvizo.artedu.activity.CollectionActivity;
import com.lanvizo.artedu.activity.DetailsColumnActivity;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.DetailsOffLineActivity;
import com.lanvizo.artedu.activity.DynamicListActivity;
import com.lanvizo.artedu.activity.EditorPersonInfoActivity;
import com.lanvizo.artedu.activity.FinishGameActivity;
import com.lanvizo.artedu.activity.MakeUpLessonsActivity;
import com.lanvizo.artedu.activity.MyBabyActivity;
import com.lanvizo.artedu.activity.MyWalletActivity;
import com.lanvizo.artedu.activity.OrderListActivity;
import com.lanvizo.artedu.activity.PersonalInfoActivity;
import com.lanvizo.artedu.activity.ReplaceIndentityActivity;
import com.lanvizo.artedu.activity.SettingActivity;
import com.lanvizo.artedu.activity.TeacherGoodesActivity;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.activity.consumer.UserCourseActivity;
import com.lanvizo.artedu.activity.consumer.UserScheduleActivity;
import com.lanvizo.artedu.activity.teacher.MyProductActivity;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;

import java.util.Date;

import org.json.JSONException;

import tools.Lite;

public class Cocos2dxAPIConfig {
    /**
     * A lazily created single instance; only init needs it, and init writes the static context, so
     * the instance itself carries no state.
     */
    private  static  Cocos2dxAPIConfig mInstance = null;
    public static  String urlKey = "YOUR_URL_KEY";
    public static  Activity context;
    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each building an
     * instance. The lock is the OkHttpUtil class object.
     */
    public static  Cocos2dxAPIConfig getInstance(){
        if (mInstance == null) {
            synchronized (OkHttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new Cocos2dxAPIConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * Writes the static context through the instance, so the Activity most recently passed here is
     * the one every static method launches from, finishes, or shows toasts and dialogs on.
     */
    public void init(Activity act){
        this.context = act;
    }

    //安卓端无需处理
    public static void screenHorizontal() {
    }

    //安卓端无需处理
    public static void screenVertical() {
    }

    /**
     * 返回房间类型
     */
    public static String jumpRoomWithFlagClientTypeAndUserID() {
        return Lite.tableCache.readString(LiteCacheUserApi.HUTTYPE);
    }

    /**
     * 获取接口appToken
     * @return appToken
     */
    public static String getAppToken() {
        return Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN);
    }

    /**
     * 获取头信息
     */
    public static String getRequestHeader() {
        // Builds the headers as one JSON string of name/value pairs with the version fixed at
        // "1.0.0". The "" + prefix turns a null model, brand, token or user type into the text
        // "null" rather than dropping the key.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("art-Device-Type","android");
        jsonObject.put("art-version","1.0.0");
        jsonObject.put("User-Agent",""+ UtilSystem.getModel());
        jsonObject.put("art-phone-model",""+UtilSystem.getPhoneBrand());
        jsonObject.put("art-user-token",""+ Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN));
        jsonObject.put("art-client-type",""+ Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        return jsonObject.toJSONString();
    }
    /**
     * 获取接口appMD5Key
     * @return appMD5Key
     */
    public static String getAppMd5Key() {
        return urlKey;
    }

    /**
     * 获取签名
     */
    public static String getSignature(String signature) {
        // Signs a query string. With signature "a=1&b=2" and timestamp 1000, the hashed text is
        // "a=1&b=2&timestamp=1000&key=" followed by urlKey. An empty or null signature gives
        // "timestamp=1000&key=..." with no leading '&'.
        long timeStamp=getSecondTimestamp();
        // Whichever branch runs, the key is appended last, after the timestamp, so anyone checking
        // the signature must join the same parts in this order with the same key.
        StringBuilder url = new StringBuilder();
        if (!TextUtils.isEmpty(signature)){
            url.append(signature);
            url.append("&timestamp="+timeStamp);
        }else {
            url.append("timestamp="+timeStamp);
        }
        url.append("&key="+urlKey);
        JSONObject jsonObject=new JSONObject();
        // The result pairs the digest with the exact timestamp that went into it, as a string, so
        // a receiver can rebuild the hashed text.
        jsonObject.put("signature",MD5Utils.MD5(url.toString()));
        jsonObject.put("timestamp",""+ timeStamp);
        return jsonObject.toString();
    }

    public static int getEnvironmentType() {
        return 3;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread needs a Looper; toasts and share dialogs posted from jumpApp and toastNet then
     * run on it.
     */
    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dispatch goes on arg1: 1 expects a String in obj and shows it as a short toast, 2
            // expects a ShareInfoBean, and any other value is ignored.
            switch (msg.arg1) {
                case 1://吐司操作
                    String s = (String) msg.obj;
                        Toast.makeText(context,""+s,Toast.LENGTH_SHORT).show();
                    break;
                case 2://分享
                    ShareInfoBean shareInfoBean = (ShareInfoBean) msg.obj;
                    WindowManager wm = context.getWindowManager();
                    // The full display width goes to ShareDialog, gravity BOTTOM pins the window
                    // to the lower edge of the screen, and a tap outside cancels it.
                    int width = wm.getDefaultDisplay().getWidth();
                    ShareDialog shareDialog = new ShareDialog(context, R.style.share_dialog,width,0);
                    shareDialog.setCanceledOnTouchOutside(true);
                    Window win = shareDialog.getWindow();
                    win.setGravity(Gravity.BOTTOM);
                    shareDialog.setShareInfo(shareInfoBean);
                    shareDialog.show();
                    break;
            }

        }
    };

    /**
     * data picks the action and params holds its JSON arguments; both are logged first. Each case
     * returns early when ButtonFastpoint.isFastDoubleClick reports true. Cases that parse params
     * catch JSONException, so malformed input or a missing field means nothing opens. Unknown data
     * values fall to default and do nothing. Launches with request code 100 deliver their result
     * to context's onActivityResult.
     */
    public static void jumpApp(String data,String params) {
        Log.i("game__", "jumpiveApp: " + data);
        Log.i("game__", "jumpiveApp: " + params);
        Intent intent = new Intent();
        switch (data) {
            case "GoBack"://退出游戏
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                context.finish();
                break;
            case "Enshrine"://我的收藏
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context,CollectionActivity.class);
                intent.putExtra("viewType", 1);
                context.startActivity(intent);
                break;
            case "Course"://我的课程
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context, UserCourseActivity.class);
                context.startActivity(intent);
                break;
            case "Wallet"://我的钱包
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                try {
                    // Wallet opens only when params is non-empty and has a balance field, which is
                    // forwarded as the "balance" extra.
                    if (!TextUtils.isEmpty(params)){
                        org.json.JSONObject jsonObject = new org.json.JSONObject(params);
                        String balance = jsonObject.getString("balance");
                        intent.setClass(context, MyWalletActivity.class);
                        intent.putExtra("balance",""+balance);
                        context.startActivity(intent);
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Swich"://切换身份
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context, ReplaceIndentityActivity.class);
                intent.putExtra("viewType", 1);
                context.startActivity(intent);
                break;
            case "Setting"://个人信息详情（根据用户类型区分跳转）
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                // The screen depends on the cached user type: "1" opens PersonalInfoActivity and
                // "2" opens EditorPersonInfoActivity, both for a result with code 100; any other
                // value opens SettingActivity without expecting a result.
                String userType=Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
                if (userType.equals("1")){
                    intent.setClass(context, PersonalInfoActivity.class);
                    context.startActivityForResult(intent, 100);
                }else if (userType.equals("2")){
                    intent.setClass(context, EditorPersonInfoActivity.class);
                    context.startActivityForResult(intent, 100);
                }else {
                    intent.setClass(context, SettingActivity.class);
                    context.startActivity(intent);
                }
                break;
            case "Schedule"://课表安排
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context, UserScheduleActivity.class);
                context.startActivity(intent);
                break;
            case "Indent":  //我的订单（直接跳转订单列表）
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context,OrderListActivity.class);
                context.startActivityForResult(intent, 100);
                break;
            case "Attention"://我的关注
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context,AttentionActivity.class);
                intent.putExtra("viewType", 0);
                context.startActivityForResult(intent,100);
                break;
            case "Fans"://我的粉丝
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context,AttentionActivity.class);
                intent.putExtra("viewType", 1);
                context.startActivityForResult(intent, 100);
                break;
            case "Baby"://我的孩子
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context,MyBabyActivity.class);
                context.startActivity(intent);
                break;
            case "ManageCourse"://补课
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context,MakeUpLessonsActivity.class);
                context.startActivity(intent);
                break;
            case "ManageClass"://课程
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context, TeacherGoodesActivity.class);
                context.startActivity(intent);
                break;
            case "Main"://返回主页
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                // Unlike the other cases, this one builds its own Intent to pass viewType 0 to
                // FinishGameActivity; context is not finished here.
                Intent mainIntent = new Intent(context, FinishGameActivity.class);
                mainIntent.putExtra("viewType", 0);
                context.startActivity(mainIntent);
                break;

            case "MyProduct"://我的作品
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                intent.setClass(context,MyProductActivity.class);
                context.startActivity(intent);
                break;
            case "Commodity"://商品详情
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                try {
                    // commodityId and commodityType must both be present; jumpType then picks the
                    // details screen from the type.
                    org.json.JSONObject commdityData = new org.json.JSONObject(params);
                    String commdityId = commdityData.getString("commodityId");
                    String commdityType = commdityData.getString("commodityType");
                    jumpType(commdityType,commdityId);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            break;
            case "Dynamic"://用户动态列表
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                // The class is set before parsing, but startActivity runs only when sourceId and
                // sourceUserType both parse; the type extra is always "2" for this entry.
                intent.setClass(context,DynamicListActivity.class);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(params);
                    String sourceId = jsonObject.getString("sourceId");
                    String sourceUserType = jsonObject.getString("sourceUserType");
                    intent.putExtra("type","2");
                    intent.putExtra("userId",""+sourceId);
                    intent.putExtra("clientType",""+sourceUserType);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Share"://分享
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                try {
                    org.json.JSONObject sharejson = new org.json.JSONObject(params);
                    String dynamicId = sharejson.getString("dynamicId");
                    String url = sharejson.getString("url");
                    String image = sharejson.getString("image");
                    String title = sharejson.getString("title");
                    String content = sharejson.getString("content");
                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                    // The link is url with "?id=" and dynamicId appended, so url "share/page" and
                    // dynamicId "42" give "share/page?id=42".
                    shareInfoBean.setShareUrl(url+"?id="+dynamicId);
                    shareInfoBean.setShareName(title);
                    shareInfoBean.setImageUrl(image);
                    shareInfoBean.setShareContent(content);
                    Message msg = Message.obtain();
                    msg.obj = shareInfoBean;
                    msg.arg1 = 2;
                    // The dialog is not built here; the bean is posted with arg1 2, and
                    // handleMessage creates and shows the dialog on the handler's thread.
                    handler.sendMessage(msg);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "TeacherCourse"://老师的课程表
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                try {
                    // Only sourceId is read; the schedule screen opens once it parses, and no
                    // extras are added to the intent.
                    org.json.JSONObject teachjson = new org.json.JSONObject(params);
                    String sourceId = teachjson.getString("sourceId");
                    InstitutionAndTeacherScheduleBean sbean = new InstitutionAndTeacherScheduleBean();
                    sbean.setClazzCode(sourceId);
                    intent.setClass(context,UserScheduleActivity.class);
                    context.startActivity(intent);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "OneDynamic"://动态详情跳转
                if(ButtonFastpoint.isFastDoubleClick()){
                    return;
                }
                try {
                    // dynamicId is forwarded as the "dynamicId" extra to DetailsDynamicActivity.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(params);
                    String dynamicId = jsonObject.getString("dynamicId");
                    intent.putExtra("dynamicId",""+dynamicId);
                    intent.setClass(context,DetailsDynamicActivity.class);
                    context.startActivity(intent);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }

                break;
                default:
                    break;
        }
    }


    /**
     * Maps the type string in two steps, first to an index from 0 to 5 and then to a screen. "4",
     * "5" and "6" open OnLineGoodsDetailsActivity with extra goodsID, and "7" opens
     * DetailsColumnActivity with goodsId. "2" and "3" open DetailsOffLineActivity with offLineType
     * "2" or "3". Any other type leaves the index at -1, and nothing launches.
     */
    private static void jumpType(String type,String goodsId) {
         int commdityType = -1;
         switch (type) {
             case "4":
                 commdityType = 0 ;
                 break;
             case "5":
                 commdityType = 1 ;
                 break;
             case "6":
                 commdityType = 2 ;
                 break;
             case "7":
                 commdityType = 3 ;
                 break;
             case "2":
                 commdityType = 4 ;
                 break;
             case "3":
                 commdityType = 5 ;
                 break;
         }
         Intent intent;
         switch (commdityType) {
            case 0: //线上课
            case 1:
            case 2:
                intent = new Intent(context, OnLineGoodsDetailsActivity.class);
                intent.putExtra("goodsID", goodsId);
                context.startActivity(intent);
                break ;
            case 3: //专栏
                intent = new Intent(context, DetailsColumnActivity.class);
                intent.putExtra("goodsId", goodsId);
                context.startActivity(intent);
                break ;
            case 4: //线下课
                intent = new Intent(context,DetailsOffLineActivity.class);
                intent.putExtra("goodsID",goodsId);
                intent.putExtra("offLineType","2");
                context.startActivity(intent);
                break;
            case 5: //线下课
                intent = new Intent(context,DetailsOffLineActivity.class);
                // The id goes as goodsId here, while the index-4 branch sends it as goodsID.
                intent.putExtra("goodsId",goodsId);
                intent.putExtra("offLineType","3");
                context.startActivity(intent);
                break;
        }
    }

    /**
     * The message is posted to the handler; an empty or null one posts the fixed network-error
     * text instead.
     */
    public static void toastNet(String s){
        // arg1 1 routes this message to the toast branch of handleMessage, so the toast always
        // appears on the handler's thread, whatever thread calls this.
        Message msg = Message.obtain();
        msg.obj = TextUtils.isEmpty(s) ? "网络异常" : s;
        msg.arg1 = 1;
        handler.sendMessage(msg);
    }

    /**
     * Cutting the last three digits off the millisecond count is integer division by 1000: 5123456
     * ms becomes "5123", that is 5123 s. A count of three digits or fewer, meaning under one
     * second, gives 0.
     */
    private static long getSecondTimestamp() {
        String timestamp = String.valueOf(new Date(System.currentTimeMillis()).getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

}

/*
 * Sets up app-wide libraries once per process and keeps a static stack of activities with helpers
 * to query and finish them. onCreate initializes the map SDK, HTTP client, crash handling that
 * opens ErrorActivity, image loader, analytics and shared preferences, and publishes the
 * application context through base_context. Activities must add and remove themselves with
 * addActivityToStack and delActivityFromStack. The stack is null until onCreate runs, and the
 * helpers call it without checking for null.
 */
package com.lanvizo.artedu;

import activity.ErrorActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.SPUtils;
import com.lanvizo.artedu.utils.UserSp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.commonsdk.UMConfigure;

import crash.CustomActivityOnCrash;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import tools.AndroidLiteFactory;

public class YsbApplication extends MultiDexApplication {
    String Tag = "PrinterApplication";
    public static Context base_context;
    /**
     * Pushed and removed only through the static helpers below; the last element is treated as the
     * top.
     */
    public static Stack<Activity> stack;
    public static SPUtils base_sp;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        MultiDex.install(this);
        stack = new Stack<Activity>();
        OkHttpUtil.initClient(null);
        // getInstance returns null until this assignment has run.
        base_context = getApplicationContext();
        AndroidLiteFactory.newLiteFactory(this);

        CustomActivityOnCrash.install(this);

        CustomActivityOnCrash.setErrorActivityClass(ErrorActivity.class);

        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Shared preferences wrapper built on the application context, reachable anywhere through
        // this static field.
        base_sp = new SPUtils(base_context, UserSp.USER_SP_NAME, Context.MODE_APPEND);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public static Context getInstance() {
        return base_context;
    }

    public static Stack<Activity> getStack(){
        return stack;
    }

    //入栈
    public static void addActivityToStack(Activity activity){
        stack.add(activity);
    }
    //出栈
    public static void delActivityFromStack(Activity activity){
        stack.remove(activity);
    }


    // 判断activity是否存在
    public static boolean isActivityExist(Class<?> activityClass) {
        // Matches the exact runtime class, so an instance of a subclass of activityClass does not
        // count.
        boolean Exist = false;
        Iterator<Activity> activitys = stack.iterator();
        while(activitys.hasNext()){
            Activity activity = activitys.next();
            if(activity.getClass().equals(activityClass)){
                Exist = true;
                break;
            }
        }
        return Exist;
    }

    // 判断activity是否栈顶
    public static boolean isActivityTop(Class<?> activityClass) {
        if(stack.size()>0){
            // The top is the activity added most recently, e.g. after adding A then B, only B is
            // on top.
            return stack.get(stack.size()-1).getClass().equals(activityClass);
        }
        return false;
    }

    /**
     * 在栈中，获取指定类的所有activity
     */
    public static List<Activity> getActivity(Class<?> cls){
        List<Activity> activitys = new ArrayList<Activity>();
        Iterator<Activity> iterator = stack.iterator();
        while(iterator.hasNext()){
            Activity activity = iterator.next();
            if(activity.getClass().equals(cls)){
                activitys.add(activity);
            }
        }
        return activitys;
    }

    /**
     * 结束指定的所有activity
     */
    public static void finishActivities(Class<?> cls){
        // iterator.remove drops each match during the walk without a
        // ConcurrentModificationException, and the activity is removed before finish is called.
        Iterator<Activity> iterator = stack.iterator();
        while(iterator.hasNext()){
            Activity activity = iterator.next();
            if(activity.getClass().equals(cls)){
                iterator.remove();
                activity.finish();
            }
        }
    }

    // 获取手机屏幕宽度
    @SuppressWarnings("deprecation")
    public static int getPhoneWidth() {
        // Reads the default display through the application context; the width is in pixels.
        WindowManager wm = (WindowManager) YsbApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * 登出finish：结束除指定类之外的所有activity
     */
    public static void loginOutFinsh(Class<?> cls) {
        Iterator<Activity> iterator = stack.iterator();
        while(iterator.hasNext()){
            Activity activity = iterator.next();
            // Keeps only instances of cls. For example, with [Login, Main, Detail] and cls Login,
            // only Login remains.
            if(!activity.getClass().equals(cls)){
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**结束所有Activity*/
    public static void finishAllActivity() {
        if(stack!=null&!stack.isEmpty()){
            // Loops over a copy, so any change to stack while activities finish cannot disturb the
            // iteration.
            Stack<Activity> stackCopy = new Stack<>();
            stackCopy.addAll(stack);
            for(Activity activity:stackCopy){
                if(activity!=null){
                    activity.finish();
                }
            }
            // The stack is emptied in one step after every activity has been asked to finish.
            stack.clear();
        }
    }

    /**退出系统*/
    public static void AppExit() {
        // Any exception while finishing is printed and swallowed, so AppExit itself never throws.
        try {
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Shows the launch screen, asks the server whether an update is needed, and then either shows an
 * update dialog or continues into normal startup. onCreate builds the update dialog and calls
 * judgeUploade. A server status of "3" or "4" sends control through checkpermision to the dialog.
 * Any other answer, an empty answer or a failed request goes to initStart. initStart builds a
 * four-page welcome ViewPager on the first launch, and on later launches waits 2000 ms before
 * routing by the cached token and user type. When a permission is denied, a dialog offers the app
 * settings screen or closes the activity.
 */
package com.lanvizo.artedu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.SystemUtil;
import com.lanvizo.artedu.utils.UploadAPK;
import com.lanvizo.artedu.utils.flyn.Eyes;
import com.lanvizo.artedu.view.WellcomePager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * @function 启动页
 */

public class AppstartActivity extends YsbBaseActivity {

    private ViewPager viewPager;
    /**
     * Welcome pages in swipe order, filled by addWelcomPage before initView hands the same list to
     * ViewPagerAdapter.
     */
    public List<View> viewLists = new ArrayList<>();
    /**
     * ViewPager's private overscroll effects, read by reflection in initView. They stay null if
     * that fails, and then swiping past the last page never opens HomeActivity.
     */
    EdgeEffectCompat leftEdge;
    EdgeEffectCompat rightEdge;

    /**
     * Request code used by checkpermision and matched in onRequestPermissionsResult, where it
     * leads to the update dialog.
     */
    private final int GET_DEFAULT_PERMISSION = 101;


    /**
     * A result with this code sends the first-open data on grant and shows the settings dialog on
     * denial.
     */
    private final int GET_PHONEINFO_REQUEST = 1100;
    /**
     * Requested as a whole array, even when only one of the two is missing.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Collects the permissions that are not yet granted; only its size is used, to decide whether
     * a request is needed.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Set to true when any result of GET_DEFAULT_PERMISSION is denied; nothing in this class sets
     * it back to false.
     */
    private boolean hasPermissionDismiss = false;

    private ImageView appstart_img;
    private Dialog uplodaDialog;
    private String locationVersion = "1.0.0";
    private ProgressBar uploadProgress;
    private TextView uploadText;
    private TextView uplodaToast;
    /**
     * Download URL taken from the update check; it stays empty until the server returns update
     * data, and the download button passes it to UploadAPK.
     */
    private String dowonPth = "";
    private TextView uploadCancle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes
        // before any layout, dialog or update check is done.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();//退出app
            return;
        }
        setContentView(R.layout.appstartlayout);
        appstart_img = (ImageView) findViewById(R.id.appstart_img);
        Glide.with(this).load(R.mipmap.appstart).into(appstart_img);
        // The dialog must exist before judgeUploade, because the check's callback writes into
        // uplodaToast and uploadCancle, which are found here.
        initUploadDialog();
        judgeUploade();//检测是否有更新
    }


    /**
     * Starts location through GetLocaTionUtils, makes the status bar translucent, and then takes
     * either the first-launch welcome pager or the delayed routing branch.
     */
    private void initStart() {
        GetLocaTionUtils.getInstance(AppstartActivity.this).checkPermissionAndLocate();//地址
        Eyes.translucentStatusBar(AppstartActivity.this);//设置系统状态栏为透明
        // An empty "isfirstlogin" entry marks the first launch. Saving "false" right after the
        // pager is built sends every later launch to the delayed branch.
        if (Lite.tableCache.readString("isfirstlogin").isEmpty()) {
            addWelcomPage();
            initView();
            Lite.tableCache.saveString("isfirstlogin", "false");
        } else {
            // The 2000 ms delay keeps the splash image on screen before routing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Routing works like this: with a token and no user type, it opens
                    // ReplaceIndentityActivity with viewType 0; with a token and a user type, or
                    // with no token at all, it opens HomeActivity. Each branch finishes this
                    // activity.
                    if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                        if (TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE))) {//判断身份
                            Intent intent = new Intent(AppstartActivity.this, ReplaceIndentityActivity.class);
                            intent.putExtra("viewType", 0);
                            startActivity(intent);
                            finish();//退出app
                        } else {
                            Intent intent = new Intent(AppstartActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();//退出app
                        }
                    } else {
                        Intent intent = new Intent(AppstartActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();//退出app
                    }
                }
            }, 2000);
        }
    }

    /**
     * 检查设备权限
     */
    private void checkpermision() {
        // Runtime checks apply only on API 23 and above; older versions show the update dialog
        // straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                // Asks for the full array under GET_DEFAULT_PERMISSION; the answer arrives in
                // onRequestPermissionsResult, which shows the dialog only if nothing was denied.
                ActivityCompat.requestPermissions(this, permissions, GET_DEFAULT_PERMISSION);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                if (uplodaDialog != null && !uplodaDialog.isShowing()) {
                    uplodaDialog.show();
                }

            }
        } else if (uplodaDialog != null && !uplodaDialog.isShowing()) {
            uplodaDialog.show();
        }
    }

    /**
     * 申请设备权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are dispatched by request code: GET_PHONEINFO_REQUEST, 100 and
        // GET_DEFAULT_PERMISSION. Any other code is ignored.
        if (requestCode == GET_PHONEINFO_REQUEST) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendfirstopendata();
            } else {
                showExceptionDialog();
            }
        } else if (requestCode == 100) {
            // On grant, GetLocaTionUtils fetches the location; on denial, the settings prompt
            // appears.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetLocaTionUtils.getInstance(AppstartActivity.this).getLocation();
            } else {
                //禁止地位权限
                showExceptionDialog();
            }
        } else if (requestCode == GET_DEFAULT_PERMISSION) {
            // A single denied entry is enough to raise the flag. If grantResults is empty, as
            // Android delivers when the request is interrupted, the flag keeps its old value.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                showExceptionDialog();
            } else {
                //说明没有禁止
                if (uplodaDialog != null && !uplodaDialog.isShowing()) {
                    uplodaDialog.show();
                }
            }
        }
    }

    /**
     * 禁止权限，需要弹窗提醒打开权限
     */
    private void showExceptionDialog() {
        // The dialog cannot be cancelled, so the user must choose: 取消 finishes this activity, and
        // 确定 opens this app's system settings page.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("APP需要您的一些权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        AppstartActivity.this.finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                    }
                })
                .show();
    }

    /**
     * 启动当前应用设置页面
     */
    private void startAppSettings() {
        // Builds a "package:" URI from this app's package name so that the details screen for this
        // app opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 发送首次启动app的数据
     */
    public void sendfirstopendata() {
        // The parameters are the OS code "1", type "2", the IMEI, the system version and the
        // model. The server's message is shown only when it reports failure, and a network failure
        // is ignored.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("operat_sys", "1");//手机操作系统
        treeMap.put("type", "2");
        treeMap.put("imei", SystemUtil.getIMEI(AppstartActivity.this));
        treeMap.put("sys_version", SystemUtil.getSystemVersion());
        treeMap.put("sys_proname", SystemUtil.getSystemModel());
        OkHttpUtil.getInstance().init(AppstartActivity.this)
                .url(APIConfig.getHostUrl(APIConfig.RECORDUSERDOWNAPP))
                .params(treeMap).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils parseUtils = ParseUtils.ParseString(result);
                        if (!parseUtils.isSuccess()) {
                            Toast.makeText(AppstartActivity.this, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFaile(Exception ex) {

                    }
                });
    }

    /**
     * Creates the four welcome pages, each a WellcomePager with its own layout and background.
     * Only the fourth page's enter button opens HomeActivity and finishes this activity.
     */
    public void addWelcomPage() {
        View fristView = new WellcomePager(this, getResources().getLayout(R.layout.welcome_one));
        fristView.setBackgroundResource(R.mipmap.welcomebg_one);

        View secondview = new WellcomePager(this, getResources().getLayout(R.layout.welcome_two));
        secondview.setBackgroundResource(R.mipmap.welcomebg_two);

        View thirdview = new WellcomePager(this, getResources().getLayout(R.layout.welcome_three));
        thirdview.setBackgroundResource(R.mipmap.welcomebg_three);

        View fourView = new WellcomePager(this, getResources().getLayout(R.layout.welcome_four));
        fourView.setBackgroundResource(R.mipmap.welcomebg_four);

        Button entry = (Button) fourView.findViewById(R.id.welcome_enter);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppstartActivity.this, HomeActivity.class);
                AppstartActivity.this.startActivity(intent);
                AppstartActivity.this.finish();
            }
        });
        // The order in which pages are added is the order in which they are swiped.
        viewLists.add(fristView);
        viewLists.add(secondview);
        viewLists.add(thirdview);
        viewLists.add(fourView);
    }

    /**
     * Attaches the welcome pages to the ViewPager and hooks its right edge effect, so that swiping
     * past the last page also enters HomeActivity.
     */
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewLists);
        viewPager.setAdapter(adapter);
        try {
            // getDeclaredField throws NoSuchFieldException instead of returning null. That
            // exception, or a ClassCastException on the cast, lands in the catch block and leaves
            // both edges null.
            Field leftEdger = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdger = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdger != null && rightEdger != null) {
                leftEdger.setAccessible(true);
                rightEdger.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdger.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdger.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override

            public void onPageScrollStateChanged(int state) {
                // An unfinished right edge effect means the user is pulling past the last page, so
                // any scroll-state change at that moment opens HomeActivity.
                if (rightEdge != null && !rightEdge.isFinished()) {
                    Intent intent = new Intent(AppstartActivity.this, HomeActivity.class);
                    AppstartActivity.this.startActivity(intent);
                    AppstartActivity.this.finish();
                }
            }
        });
    }

    /**
     * Serves the pages in viewLists one by one, keeping each page's View as its own key object.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        public ViewPagerAdapter(List<View> viewLists) {
            // Assigns the outer field; initView passes in that same list, so the reference does
            // not change.
            AppstartActivity.this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        /**
         * Returns null only when the list is null; otherwise get throws for a position out of
         * range.
         */
        public View getView(int position) {
            if (viewLists == null) {
                return null;
            }
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance is reused for a position. Returning it as the key lets
            // isViewFromObject match by identity.
            View view = viewLists.get(position);
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Posts with no parameters to IS_UPLOAD. Every branch except status "3" or "4" ends in
     * initStart, so startup continues without the dialog.
     */
    private void judgeUploade() {
        OkHttpUtil.getInstance().init(AppstartActivity.this)
                .url(APIConfig.getJavaHostUrl(APIConfig.IS_UPLOAD))
                .paramsObject(null).build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ParseUtils parseUtils = ParseUtils.ParseString(result);
                        if (parseUtils.isSuccess()) {
                            // Empty data, or the literal string "null", means there is no update.
                            if (!TextUtils.isEmpty(parseUtils.getData()) && !parseUtils.getData().equals("null")) {
                                //不为空就是有需要更新的数据
                                JSONObject object = JSON.parseObject(parseUtils.getData());
                                String newUrl = object.getString("newUrl");//版本下载地址
                                String imprint = object.getString("imprint");//版本描述
                                String status = object.getString("status");
                                if (uplodaToast != null) {
                                    uplodaToast.setText(imprint);
                                }
                                dowonPth = newUrl;
                                // Status "3" hides the cancel button and "4" shows it; both then
                                // go through the permission check to the dialog. For example,
                                // {"status":"4",...} sets the imprint text, shows cancel and then
                                // calls checkpermision.
                                switch (status) {
                                    case "3":
                                        if (uplodaDialog != null && uploadCancle != null) {
                                            uploadCancle.setVisibility(View.GONE);
                                        }
                                        checkpermision();
                                        break;
                                    case "4":
                                        if (uplodaDialog != null && uploadCancle != null) {
                                            uploadCancle.setVisibility(View.VISIBLE);
                                        }
                                        checkpermision();
                                        break;
                                    default:
                                        initStart();
                                        break;
                                }
                            } else {
                                initStart();
                            }
                        } else {
                            initStart();
                        }
                    }

                    @Override
                    public void onFaile(Exception ex) {
                        initStart();
                    }
                });

    }


    /**
     * 创建apk升级弹窗
     */
    private void initUploadDialog() {
        // Builds the update dialog once; touching outside it does not close it.
        uplodaDialog = new Dialog(this, R.style.share_dialog);
        View dialog = LayoutInflater.from(this).inflate(R.layout.upload_layout, null);
        uploadProgress = (ProgressBar) dialog.findViewById(R.id.upload_progress);
        uploadText = (TextView) dialog.findViewById(R.id.upload_bt);
        uplodaToast = (TextView) dialog.findViewById(R.id.upload_toast);
        uploadCancle = (TextView) dialog.findViewById(R.id.cancle_bt);
        uplodaDialog.setCanceledOnTouchOutside(false);//点击事件不会消除
        uplodaDialog.setContentView(dialog);
        uploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button and swapping its background stop a second tap from starting
                // another download.
                uploadText.setEnabled(false);
                uploadText.setBackgroundResource(R.mipmap.setting_login_out);
                // UploadAPK receives the download URL, the progress bar and the dialog.
                new UploadAPK(AppstartActivity.this, dowonPth, uploadProgress, uplodaDialog);
            }
        });
        uploadCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and resumes the normal startup path.
                uplodaDialog.dismiss();
                initStart();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing, because one left attached when the activity is
        // destroyed leaks its window. The field is then cleared.
        if (uplodaDialog != null && uplodaDialog.isShowing()) {
            uplodaDialog.dismiss();
            uplodaDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent calls are made in onResume and onPause as a pair, so Umeng can record the
        // page session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

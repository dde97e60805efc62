/*
 * Singleton that checks the fine location permission through the latest caller's Activity and,
 * once it is granted, starts BaiduLocationUtils and copies each reported fix into its public
 * fields. checkPermissionAndLocate either locates at once or only requests the permission with
 * code 100, so a later grant needs a separate getLocation call before any fields fill. It also
 * offers a non-cancelable dialog that either finishes the Activity or opens this app's system
 * settings page.
 */
package com.lanvizo.artedu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class GetLocaTionUtils {

    /**
     * Request code sent with the permission request and handed back to the Activity's permission
     * result callback.
     */
    private int LOCATION_PERMISS = 100;
    private static GetLocaTionUtils instance;

    /**
     * These public fields hold the last reported fix. They stay at 0.0 or null until the first
     * callback, and each callback overwrites all six.
     */
    public double longitude;
    public double latitude;
    public String city;
    public String province;
    public String district;
    public String adCode;

    Activity context;

    private GetLocaTionUtils() {
    }

    /**
     * Each caller's Activity replaces the one kept, so permission requests, dialogs and finish()
     * go to the latest caller.
     */
    public static GetLocaTionUtils getInstance(Activity context) {
        if (instance == null) {
            instance = new GetLocaTionUtils();
        }
        instance.context = context;
        return instance;
    }

    public void checkPermissionAndLocate() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else {
            //直接请求权限
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISS);
        }
    }

    /**
     * 获取定位信息并保存到单例中
     */
    public void getLocation() {
        // Each call registers a new listener. Writes go to the shared instance, so any holder of
        // getInstance sees the latest values.
        BaiduLocationUtils.getInstance().init(context).setOnLocationListener(new BaiduLocationUtils.onClickLocationListener() {
            @Override
            public void location(double longitude, double latitude, String strAdCode, String strCity, String strProvince, String strDistrict) {
                instance.longitude = longitude;
                instance.latitude = latitude;
                instance.city = strCity;
                instance.province = strProvince;
                instance.district = strDistrict;
                instance.adCode = strAdCode;
            }

            // An error leaves the previous location values in place.
            @Override
            public void locationError() {

            }
        });
    }

    /**
     * With setCancelable(false) the user must pick a button. Cancel closes the dialog and finishes
     * the Activity, and OK opens the app's settings page.
     */
    public void showExceptionDialog(final boolean applyLoad) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("该相册需要赋予访问存储和拍照的权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Reads context at click time, so it finishes whichever Activity the
                        // latest getInstance call stored.
                        context.finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                        if (applyLoad) {
                        } else {
                        }
                    }
                }).show();
    }

    /**
     * 启动当前应用设置页面
     */
    private void startAppSettings() {
        // Opens the system details page for this package, where the user can grant permissions by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}

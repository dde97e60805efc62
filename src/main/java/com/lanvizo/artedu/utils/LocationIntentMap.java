/*
 * Sends the user to an installed third-party map app for a destination. init stores the context,
 * coordinates and address in the eager singleton, so it must run before any intent method, and
 * each call overwrites the previous target. intentMap shows a confirmation dialog; on confirm,
 * locationMapInfo tries GAODE_MAP, then BAIDU_MAP, and otherwise the TENXUN_MAP URI. The
 * intentBaiDuMap, intentGaoDeMap and intentTenXunMap methods skip the dialog and target one app
 * each, showing a toast when its package is absent.
 */
package com.lanvizo.artedu.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvizo.artedu.R;

public class LocationIntentMap {

    @SuppressLint("StaticFieldLeak")
    private static LocationIntentMap locationIntentMap = new LocationIntentMap();
    private Context context;
    private double latitude;
    private double longitude;
    private String toAddress;
    /**
     * Package names passed to isPackageInstalled to choose an app.
     */
    private String BAIDU_MAP = "com.baidu.BaiduMap";
    private String TENXUN_MAP = "com.tencent.map";
    private String GAODE_MAP = "com.autonavi.minimap";
    private Dialog locationDialog;

    public static LocationIntentMap getInstance() {
        return locationIntentMap;
    }

    /**
     * Returns this so intentMap can be chained. The context stays held by the singleton until the
     * next init.
     */
    public LocationIntentMap init(Context context, double latitude, double longitude, String toAddress) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.toAddress = toAddress;
        return this;
    }

    public void intentMap() {
        initLocationDialog();
    }

    /**
     * init and intentMap for coordinates that arrive as text. Without a latitude or a longitude
     * no map opens; any other text must parse as a number.
     */
    public void intentMap(Context context, String latitude, String longitude, String toAddress) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return;
        }
        init(context, Double.parseDouble(latitude), Double.parseDouble(longitude), toAddress).intentMap();
    }

    private void initLocationDialog() {
        // A new dialog is built on every call and replaces the field, so the click listeners
        // dismiss the most recently created dialog.
        locationDialog = new Dialog(context, R.style.share_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.system_dialog_layout, null);
        locationDialog.setContentView(view);
        TextView content = view.findViewById(R.id.system_content);
        content.setText("确定打开第三方地图?");
        TextView ok = view.findViewById(R.id.system_ok);
        ok.setText("确认");
        TextView no = view.findViewById(R.id.system_cancle);
        no.setText("取消");
        // The dialog is dismissed before launching, so it is not left open behind the map app.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDialog.dismiss();
                locationMapInfo();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationDialog.dismiss();
            }
        });
        locationDialog.show();
    }

    /**
     * GAODE_MAP and BAIDU_MAP are launched only after their install check. The last branch tries
     * the TENXUN_MAP URI without a check and turns ActivityNotFoundException into a toast.
     */
    private void locationMapInfo() {
        if (isPackageInstalled(context, GAODE_MAP)) {
            // Only the destination is filled in; the source coordinates are empty. The address is
            // URL-encoded, and the coordinates are joined with Double.toString, so 31.2 and 121.5
            // give "dlat=31.2&dlon=121.5".
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(toAddress) + "&dev=0&t=2"));
            context.startActivity(intent);
        } else if (isPackageInstalled(context, BAIDU_MAP)) {
            // This URI carries only "latitude,longitude"; toAddress is not sent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location=" + latitude + "," + longitude));
            context.startActivity(intent);
        } else {
            // The destination name is fixed text; toAddress is not sent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" + latitude + "," + longitude + "&policy=0&referer=appName"));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "您为安装腾讯地图", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void intentBaiDuMap() {
        if (!isPackageInstalled(context, BAIDU_MAP)) {
            Toast.makeText(context, "您为安装百度地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same geocoder URI as the BAIDU_MAP branch of locationMapInfo.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location=" + latitude + "," + longitude));
        context.startActivity(intent);
    }

    public void intentGaoDeMap() {
        if (!isPackageInstalled(context, GAODE_MAP)) {
            Toast.makeText(context, "您为安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same route URI as the GAODE_MAP branch of locationMapInfo.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(toAddress) + "&dev=0&t=2"));
        context.startActivity(intent);
    }

    public void intentTenXunMap() {
        if (!isPackageInstalled(context, TENXUN_MAP)) {
            Toast.makeText(context, "您为安装腾讯地图", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" + latitude + "," + longitude + "&policy=0&referer=appName"));
        context.startActivity(intent);
    }

    /**
     * Any failure counts as not installed. NameNotFoundException is printed, and any other
     * Throwable is dropped silently.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return false;
    }


}

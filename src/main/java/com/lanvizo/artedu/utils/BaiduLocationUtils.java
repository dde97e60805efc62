/*
 * Runs Baidu location updates through one shared instance. A caller registers a callback with
 * setOnLocationListener, then init replaces any running LocationClient with one set for
 * high-accuracy gcj02 fixes with address and POI details, reported every 3000 ms. Each fix reaches
 * the inner MyLocationListener, which checks the SDK's result type and passes either coordinates
 * and region names or an error to that callback. The callback and client fields are shared by
 * every user of the instance, and stop releases the client.
 */
package com.lanvizo.artedu.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanvizo.artedu.YsbApplication;

/**
 * 百度地图定位帮助类。单例模式。
 */
public class BaiduLocationUtils {
    public static BaiduLocationUtils getInstance() {
        return BaiduLocationUtils.InstanceHolder.instance;
    }

    /**
     * Each call stops the client started by the previous call, then builds and starts a new
     * LocationClient with a new listener. Set the listener before calling, since start begins
     * delivering results.
     */
    public BaiduLocationUtils init(Context context) {
        this.isLocation = isLocation;
        //声明LocationClient类
        stop();
        mLocationClient = new LocationClient(YsbApplication.base_context);
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        // 注册监听函数
        mLocationClient.registerLocationListener(new MyLocationListener());
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // gcj02 sets the coordinate system of every latitude and longitude passed to the callback;
        // getCoorType in the listener reports the same setting.
        option.setCoorType("gcj02");
        //可选，是否需要地址信息，默认为不需要，即参数为false
        option.setIsNeedAddress(true);
        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(false);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认(建议)不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要POI结果，可以在BDLocation对象中获取POI信息
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        //可选，设置是否使用gps
        option.setOpenGps(true);
        //可选，设置定位结果是否包含海拔信息
        option.setIsNeedAltitude(false);
        option.setOpenAutoNotifyMode(); //打开自动回调定位结果

        //3000是回调间隔，第二个参数1：表示 位置变化后按照间隔立即回调
        option.setOpenAutoNotifyMode(3000, 1, 1);
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
        return this;
    }

    /**
     * Stops the client of the last init. The screen that called init calls this when destroyed.
     */
    public void stop() {
        // The null check and the reset below let stop run before any init, or twice in a row,
        // without effect.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double Latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            float radius = location.getRadius();    //获取定位精度，默认值为0.0f
            String coorType = location.getCoorType();
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            int errorCode = location.getLocType();
            String adCode = location.getAdCode();
            String city = location.getCity();
            String province = location.getProvince();    //获取省份信息
            String district = location.getDistrict();    //获取区县信息
            // 61表示GPS定位结果，GPS定位成功。
            // 161 表示网络定位结果，网络定位成功。
            if (errorCode != 61 && errorCode != 161) {// 定位失败
                // Any result type other than the two above lands here, and no coordinates are
                // passed on.
                onLocationListener.locationError();
            } else {
                // Longitude comes first.
                onLocationListener.location(longitude, Latitude, adCode, city, province, district);
            }
        }
    }

    /**
     * One callback slot for the whole singleton: a later setOnLocationListener replaces the
     * earlier callback, so only the last registered caller receives fixes.
     */
    private onClickLocationListener onLocationListener;

    public void setOnLocationListener(BaiduLocationUtils.onClickLocationListener onLocationListener) {

        this.onLocationListener = onLocationListener;
    }

    public interface onClickLocationListener {
        /**
         * The code parameter receives location.getAdCode().
         */
        void location(double longitude, double Latitude, String code, String city, String province, String district);

        void locationError();
    }
    // 单例模式
    public BaiduLocationUtils() {
    }

    private boolean isLocation;
    /**
     * Null whenever no client is running; init sets it and stop clears it.
     */
    private LocationClient mLocationClient;
    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, so the instance
     * is created lazily and once, without explicit locking.
     */
    private static class InstanceHolder {
        /**
         * Suppresses Android lint's static-field-leak warning for the instance, which lives as
         * long as the process and holds the client until stop.
         */
        @SuppressLint("StaticFieldLeak")
        private static final BaiduLocationUtils instance = new BaiduLocationUtils();
    }

}

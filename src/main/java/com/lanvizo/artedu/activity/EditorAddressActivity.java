/*
 * Lets the user pick a place on a Baidu map and name it as an address, then either saves it to the
 * server or hands it back to the caller. The position comes from one of three sources, and each
 * overwrites the shared coordinate and area-name fields: the first location fix, a tap on the map,
 * or a city chosen in CityListActivity and found through a POI search. Taps and search hits are
 * reverse-geocoded to fill in the address text. The save button reads those fields and the two
 * text views, and location is stopped whenever a point is picked by hand, so a late fix cannot
 * replace it.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.bean.AddressBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.lanvizo.artedu.utils.UtilInputMethod;

import java.util.List;
import java.util.TreeMap;

/**
 * 编辑地址
 */
public class EditorAddressActivity extends YsbBaseActivity {

    private ImageView deleteIcon;
    private LinearLayout selectCity;
    private EditText mLoactionAddress;
    private TitleCommonLayout mtitle;
    private PoiSearch mPoiSearch;
    private LocationClient locationClient;
    private BitmapDescriptor baiduMapInditor;
    private MapView mapView;
    private TextView mDefaultCity,  mAddressText;
    /**
     * Coordinates are kept as strings because they go straight into request parameters and the
     * AddressBean; for example 39.915 becomes "39.915" by concatenating with "".
     */
    private String city, province, district, latitude, longitude, addressDetail;
    private String addressUrl;
    /**
     * With addressState 0 the add endpoint is used, and any other value uses the update endpoint.
     * With viewType 0 the address is saved through the server, and any other value returns it
     * directly with result code 111.
     */
    private int addressState, viewType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_address);
        initView();
        initListener();
    }

    private void initView() {
        viewType = getIntent().getIntExtra("viewType", 0);
        addressState = getIntent().getIntExtra("addressState", 0);
        addressDetail = getIntent().getStringExtra("addressDetail");
        if (addressState == 0){
            addressUrl = APIConfig.getJavaHostUrl(APIConfig.ADD_SITE);
        }else {
            addressUrl = APIConfig.getJavaHostUrl(APIConfig.UPDATE_SITE);
        }
        mtitle = findViewById(R.id.editor_address_title);
        mtitle.setCenterText(true,"编辑地址");
        mtitle.getTitleBarRightTv().setTextColor(Color.parseColor("#FF7E77"));
        mtitle.getTitleBarRightTv().setText("保存");
        deleteIcon = findViewById(R.id.editor_address_delete);
        selectCity = findViewById(R.id.editor_address_select_city);
        mLoactionAddress = findViewById(R.id.editor_address_localtion_address);
        mapView = findViewById(R.id.editor_map_address);
        mAddressText = findViewById(R.id.editor_address_text);
        mDefaultCity = findViewById(R.id.editor_address_city);
        // The city label starts from the shared location helper, before this screen's own location
        // client has reported anything.
        mDefaultCity.setText(GetLocaTionUtils.getInstance(this).city);
        if (!TextUtils.isEmpty(addressDetail)){
            mAddressText.setText(addressDetail);
        }
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);// 设置百度地图地图类型
        mapView.getMap().setMyLocationEnabled(true);
        baiduMapInditor = BitmapDescriptorFactory.fromResource(R.mipmap.address_icn);
        // Location starts here, so the first fix may arrive after the POI listener below is
        // registered; neither depends on the other.
        initMap();
        mPoiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // getAllPoi can be null or empty for an unknown city, and then nothing changes:
                // the coordinates stay as they were and the address field stays blank.
                List<PoiInfo> infoList = poiResult.getAllPoi();
                if (infoList != null && infoList.size() > 0){
                    // Only the first hit is used as the chosen point; the rest of the page is
                    // ignored.
                    LatLng position = infoList.get(0).location;
                    latitude = position.latitude + "";
                    longitude = position.longitude + "";
                    // The map is cleared first so that only one marker is ever shown.
                    mapView.getMap().clear();
                    setPosition2Center(mapView,position.latitude,position.longitude,true);
                    // Reverse geocoding fills in the address text and the province, city and
                    // district that match the new coordinates.
                    getLocationAddress(position);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener);
    }

    /**
     * Starts continuous location in bd09ll coordinates, matching the Baidu map and geocoder.
     * Requests repeat every 1000 ms until the first fix arrives, with auto notify after 3000 ms.
     */
    private void initMap() {
        // initMap runs again when the city list returns "refresh", so the old client is stopped
        // before a new one replaces it.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 是否打开GPS
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true); // 可选，是否需要地址信息，默认为不需要，即参数为false
        option.setNeedDeviceDirect(false); // 可选，设置是否需要设备方向结果
        option.setLocationNotify(true); // 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true); // 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
        option.setIsNeedLocationDescribe(true); // 可选，默认false，设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true); // 可选，默认false，设置是否需要POI结果
        option.SetIgnoreCacheException(false); // 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setOpenGps(true);//可选，默认false,设置是否开启Gps定位
        option.setIsNeedAltitude(false);
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000,1,
                LocationClientOption.LOC_SENSITIVITY_HIGHT);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The first fix sets the coordinates and area names, then location stops so a
                // point picked later by tapping or by city search is kept.
                locationClient.stop();
                latitude = bdLocation.getLatitude() + "";
                longitude = bdLocation.getLongitude() + "";
                city = bdLocation.getCity();
                province = bdLocation.getProvince();
                district = bdLocation.getDistrict();
                mapView.getMap().clear();
                setPosition2Center(mapView, bdLocation.getLatitude(), bdLocation.getLongitude(), true);
                // The fix's full address goes into the editable field, so the user can adjust it
                // before saving.
                mLoactionAddress.setText(bdLocation.getAddress().address);
            }
        });
        locationClient.start();
    }

    /**
     * The blue my-location dot is always moved to the given point. The marker and the zoom to
     * level 18 are added only when addMarker is true, which every caller in this class passes.
     */
    public void setPosition2Center(MapView mapView, double latitude, double longitude, Boolean addMarker) {
        MyLocationData locData = new MyLocationData.Builder().latitude(latitude).longitude(longitude).build();
        mapView.getMap().setMyLocationData(locData);
        if (addMarker == true) {
            LatLng latLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(baiduMapInditor);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(18.0f);
            mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            this.mapView.getMap().addOverlay(markerOptions);
        }
    }

    private void initListener() {
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This clears only the text. The coordinates and area names stay as they are and
                // are still saved.
                mLoactionAddress.setText("");
            }
        });
        selectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditorAddressActivity.this, CityListActivity.class);
                // Request code 100 is what onActivityResult checks for before it reads the chosen
                // city.
                startActivityForResult(intent, 100);
            }
        });
        mtitle.getTitleRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewType 0 saves through the server, and a success comes back with RESULT_OK.
                // Any other value skips the network and returns the bean at once.
                if (viewType == 0){
                    updateAddress();
                }else {
                    Intent intent = new Intent();
                    String address = mLoactionAddress.getText().toString();
                    String addressText = mAddressText.getText().toString();
                    AddressBean bean = new AddressBean();
                    // The two texts are joined with no separator, so "Main Rd 5" and "Room 3"
                    // become "Main Rd 5Room 3".
                    bean.setAddress(address + addressText);
                    bean.setProvinceName(province);
                    bean.setCityName(city);
                    bean.setAreaName(district);
                    bean.setLatitude(latitude);
                    bean.setLongitude(longitude);
                    intent.putExtra("addressBean",bean);
                    // Result code 111 is distinct from RESULT_OK, so the caller can tell a
                    // returned-only address from a saved one.
                    setResult(111,intent);
                    finish();
                }
            }
        });
        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Stopping location keeps a fix that is still pending from moving the map away
                // from the tapped point.
                locationClient.stop();
                mapView.getMap().clear();
                latitude = latLng.latitude + "";
                longitude = latLng.longitude + "";
                LatLng latLngStyle = new LatLng(latLng.latitude, latLng.longitude);
                MarkerOptions markerOptions = new MarkerOptions().position(latLngStyle).icon(baiduMapInditor);
                mapView.getMap().addOverlay(markerOptions);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLngStyle).zoom(18.0f);
                mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Until the geocoder answers, the coordinates are already updated but the address
                // text and area names still describe the previous point.
                getLocationAddress(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves taps on POI labels unhandled here.
                return false;
            }
        });
    }

    private void getLocationAddress(LatLng latLng) {
        final GeoCoder geocoder = GeoCoder.newInstance();
        ReverseGeoCodeOption locationOption = new ReverseGeoCodeOption();
        locationOption.location(latLng);
        geocoder.reverseGeoCode(locationOption);
        geocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On a null result or any error code, the address text and area names keep their
                // earlier values while the coordinates already point at the new spot.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    //获取逆地理编码
                    String address = result.getAddress();
                    mLoactionAddress.setText(address);
                    city = result.getAddressDetail().city;
                    province = result.getAddressDetail().province;
                    district = result.getAddressDetail().district;
                }
                // Each call creates its own GeoCoder and releases it after its single callback, so
                // overlapping taps each get their own instance.
                geocoder.destroy();
            }
        });
        geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city list, opened with request code 100, is handled.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                String name = data.getStringExtra("name");
                // The city list sends "refresh" to mean going back to the device's current
                // location. The label is reset and location restarts with a fresh client.
                if (name.equals("refresh")) {
                    mDefaultCity.setText(GetLocaTionUtils.getInstance(this).city);
                    initMap();
                } else {
                    // Location is stopped so that a pending fix does not override the searched
                    // city, and the address is blanked until the search result is geocoded.
                    locationClient.stop();
                    mLoactionAddress.setText("");
                    mDefaultCity.setText(name);
                    // The city name serves as both the search area and the keyword, and it
                    // requests the first page of at most 15 POIs; onGetPoiResult then centers on
                    // the first one.
                    mPoiSearch.searchInCity(new PoiCitySearchOption()
                            .city(name)
                            .keyword(name)
                            .pageCapacity(15)
                            .pageNum(0));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle forwarded to it. The same pairing appears in
        // onPause and onDestroy.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // When the screen is left, the keyboard is hidden only if it appears to be open.
        if (isSoftShowing()) {
            UtilInputMethod.hiddenInputMethod(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client, the POI search and the map are all released together when the
        // activity ends.
        locationClient.stop();
        mPoiSearch.destroy();
        mapView.onDestroy();
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height. With a height of 1920 the limit is 1280: a visible bottom of 1000 means open, while
     * 1800 (only a navigation bar) means closed.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
        //选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom;
    }

    private void updateAddress(){
        String address = mLoactionAddress.getText().toString();
        String addressText = mAddressText.getText().toString();
        // TreeMap keeps the parameters sorted by key. The value "type" is always "5", and "id" is
        // read from the launching intent's "addressId" extra.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("type","5");
        map.put("id", getIntent().getStringExtra("addressId"));
        map.put("provinceName",province);
        map.put("cityName",city);
        map.put("areaName",district);
        map.put("longitude",longitude);
        map.put("latitude",latitude);
        // The text is concatenated the same way as in the viewType path, so both paths store the
        // same address string.
        map.put("address",address + addressText);
        OkHttpUtil.getInstance().init(this)
                .url(addressUrl)
                .paramsObject(map)
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The result is set and the activity finishes only on a success response.
                        // If the response is a failure, or the request fails, the screen stays
                        // open and shows no message.
                        if (ParseUtils.ParseString(json).isSuccess()){
                            Intent intent = new Intent();
                            AddressBean bean = new AddressBean();
                            bean.setAddress(address + addressText);
                            bean.setProvinceName(province);
                            bean.setCityName(city);
                            bean.setAreaName(district);
                            bean.setLatitude(latitude);
                            bean.setLongitude(longitude);
                            intent.putExtra("addressBean",bean);
                            // RESULT_OK differs from the 111 returned when viewType is not 0, so
                            // callers must check the right code.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {

                    }
                });
    }
}

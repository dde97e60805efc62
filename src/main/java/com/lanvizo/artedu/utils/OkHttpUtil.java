/*
 * Sends signed JSON POST requests through one OkHttpClient held by a double-checked singleton. A
 * call runs as a chain. init may show a loading dialog. params or paramsObject stores the body
 * map, adds a timestamp and builds the signature headers. url sets the target. build enqueues the
 * request. execute registers the callback that results are posted to through Platform. Every
 * request shares the instance's url, body, header and callback fields.
 */
package com.lanvizo.artedu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import tools.Lite;

public class OkHttpUtil {


    /**
     * Media type of every request body built here.
     */
    public static final MediaType JSON_PARAMS = MediaType.parse("application/json; charset=utf-8");
    @SuppressLint("StaticFieldLeak")
    private volatile static OkHttpUtil mInstance;


    /**
     * Json - données
     **/
    private Map addParams = new HashMap<>();

    /**
     * addSystemInfo refills these on each signing; entries are overwritten, never removed, and
     * build copies all of them onto the request.
     */
    private HashMap<String, String> headerParams = new HashMap<>();
    private OkHttpClient mOkHttpClient;
    private static Platform mPlatform;
    private Request.Builder request;

    private SimpleInterceptor interceptor = new SimpleInterceptor();


    private OkHttpUtil(OkHttpClient.Builder okHttpClientBuilder) {
        mOkHttpClient = getOkhttpClientBuilder(okHttpClientBuilder).build();
        mPlatform = Platform.get();
    }


    public static OkHttpUtil getInstance() {
        return initClient(null);
    }

    private OkHttpClient getOkHttpClient() {
        return this.mOkHttpClient;
    }


    /**
     * Only the first call constructs the client, so a builder passed after that is ignored;
     * getInstance passes null, which yields a new builder.
     */
    public static OkHttpUtil initClient(OkHttpClient.Builder okHttpClientBuilder) {
        if (mInstance == null) {
            synchronized (OkHttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtil(okHttpClientBuilder);
                }
            }
        }
        return mInstance;
    }


    /**
     * Construire Okhttp l'objet
     */
    private OkHttpClient.Builder getOkhttpClientBuilder(OkHttpClient.Builder okHttpClientBuilder) {
        if (okHttpClientBuilder == null)
            okHttpClientBuilder = new OkHttpClient.Builder();

        // The 10-second connect, write and read timeouts are applied even to a builder the caller
        // supplies, replacing its own values.
        okHttpClientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        okHttpClientBuilder.addInterceptor(interceptor);
        return okHttpClientBuilder;
    }


    public OkHttpUtil init(Context context) {
        if (context != null) {
            initProgressDialog(context);
        }
        return this;
    }


    /**
     * Must come before build, because it replaces the body map and the signed headers; the
     * caller's map is changed in place.
     */
    public OkHttpUtil params(TreeMap<String, String> params) {
        encryptParams(params);

        return this;
    }


    public OkHttpUtil paramsObject(TreeMap<String, Object> params) {
        encryptParamsObject(params);

        return this;
    }

    private static final String TAG = "http";

    /**
     * Signature des paramètres
     */
    private void encryptParams(Map<String, String> parms) {
        // A null map becomes an empty TreeMap, so the signature covers only the timestamp.
        if (parms == null) {
            parms = new TreeMap<>();
        }
        // The same map object becomes the body, so the timestamp put next is signed but is later
        // removed by build before serializing.
        addParams = parms;
        long timestamp = getSecondTimestamp();
        parms.put("timestamp", timestamp + "");
        // The signed text is the sorted "k=v&" pairs followed by "key=" and urlKey. For {b=2, a=1}
        // it is "a=1&b=2&timestamp=T&key=" plus urlKey, then MD5.
        String httpParams = getSort(parms) + "key=" + urlKey;
        String sign = MD5Utils.MD5(httpParams);
        addSystemInfo(sign, timestamp);
    }

    /**
     * Builds the text to sign: keys are sorted in natural order and each pair is appended as
     * key=value&, with null values as empty text.
     */
    private String getSort(Map params) {
        Set keys = params.keySet();
        StringBuilder httpParams = new StringBuilder();
        Object[] keyobj = keys.toArray();
        Arrays.sort(keyobj);
        for (Object sortedKey : keyobj) {
            String Key = sortedKey + "";
            Object value = params.get(Key);
            value = value == null ? "" : value;
            // MessageFormat would print a number with grouping, such as 1,234, so it is turned
            // into plain text first.
            if (value instanceof Number) {
                value = String.valueOf(value);
            } else if (value instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) value;
                JSONArray sortedArray = new JSONArray();
                // Object elements are re-serialized with sorted keys. Other elements are kept as
                // they are.
                for (Object o : jsonArray) {
                    if (o instanceof JSONObject) {
                        // Parsing into a TreeMap sorts the keys, SortField keeps that order in the
                        // text, and OrderedField parses it back into a map that preserves it when
                        // the array is printed.
                        Map jsonObject = JSONObject.parseObject(((JSONObject) o).toJSONString(), TreeMap.class);
                        String s = JSON.toJSONString(jsonObject, SerializerFeature.SortField);
                        Map map = JSONObject.parseObject(s, Feature.OrderedField);
                        sortedArray.add(map);
                    } else {
                        sortedArray.add(o);
                    }
                }
                value = sortedArray;
            }
            // Key and value are arguments, not part of the pattern, so quotes or braces in them
            // print as they are; a JSONArray prints as its JSON text.
            httpParams.append(MessageFormat.format("{0}={1}&", sortedKey, value));
        }
        return httpParams.toString();
    }

    /**
     * Signature des paramètres
     */

    public HashMap<String, String> encryptParamsObject(Map<String, Object> parms) {
        // A null map becomes a HashMap here; order does not matter because getSort sorts the keys
        // itself.
        if (parms == null) {
            parms = new HashMap<>();
        }

        addParams = parms;
        long timestamp = getSecondTimestamp();
        parms.put("timestamp", timestamp + "");
        String sortParams = getSort(parms);
        StringBuilder httpParams = new StringBuilder();
        httpParams.append(sortParams);
        httpParams.append("key=");
        httpParams.append(urlKey);
        Log.i(TAG, "HttpStart++++++++++++++++++++++++++++++++++++++++++++++++++++");
        Log.i(TAG, "httpParams ==== " + sortParams);
        Log.e(TAG, sortParams + "");

        addSystemInfo(MD5Utils.MD5(httpParams.toString()), timestamp);
        // Returns a copy, so later signing does not change what the caller holds.
        return new HashMap<>(headerParams);
    }


    private static final String KEY_SIGN = "signature";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_DEVICE = "art-Device-Type";
    private static final String KEY_USERAGENT = "User-Agent";
    private static final String KEY_PHONEMODEL = "art-phone-model";
    private static final String KEY_VERSION = "art-version";
    private static final String KEY_CLIENTTYPE = "art-client-type";
    private static final String KEY_USERTOKEN = "art-user-token";

    /**
     * Takes the timestamp and signature from the caller, then adds a device type, the model as
     * User-Agent, the brand, a version, and the cached user type and token.
     */
    private void addSystemInfo(String sign, long timestamp) {
        headerParams.put(KEY_TIMESTAMP, timestamp + "");
        headerParams.put(KEY_SIGN, sign);
        headerParams.put(KEY_DEVICE, "android");
        headerParams.put(KEY_USERAGENT, UtilSystem.getModel() + "");
        headerParams.put(KEY_PHONEMODEL, UtilSystem.getPhoneBrand() + "");
        headerParams.put(KEY_VERSION, "1.0.0");

        // With no cached user type the client type falls back to "4"; a missing token is sent as
        // an empty header value.
        if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE))) {
            headerParams.put(KEY_CLIENTTYPE, Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        } else {
            headerParams.put(KEY_CLIENTTYPE, "4");
        }

        if (TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
            headerParams.put(KEY_USERTOKEN, "");
        } else {
            headerParams.put(KEY_USERTOKEN, Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN));
        }
        Log.i(TAG, "header====" + headerParams.keySet());
    }

    private String url;

    public OkHttpUtil url(String url) {
        this.url = url;
        return this;
    }


    public OkHttpUtil build() {
        if (TextUtils.isEmpty(url) && addParams == null) {
            return this;
        }
        // The timestamp is sent only as a header, so it leaves the body after being signed.
        addParams.remove(KEY_TIMESTAMP);

        // Kept in a field because the callbacks compare each response's tag with the current url
        // plus this body text.
        bodyJson = new JSONObject(addParams);
        RequestBody body = RequestBody.create(JSON_PARAMS, bodyJson.toString());
        request = new Request.Builder().url(url).tag(url + bodyJson).post(body).addHeader("Accept-Language", "UTF-8").addHeader("Content-Type", "application/json");
        if (headerParams != null) {
            for (String key : headerParams.keySet()) {
                String value = headerParams.get(key);
                request.addHeader(key, value);
            }
        }
        //回调  connection
        getOkHttpClient()
                .newCall(request.build())
                .enqueue(new Callback() {
                    // Carries the body text read on the OkHttp thread into the posted Runnable.
                    private String backJson;

                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        mPlatform.execute(new Runnable() {
                            @Override
                            public void run() {

                                // Like a response, a failure goes to the callback only while
                                // this is still the latest request built.
                                if (stringCallback != null && call.request().tag().equals(url + bodyJson)) {
                                    stringCallback.onFaile(e);
                                    dismissProgressDialog();
                                }
                            }
                        });

                    }

                    @Override
                    public void onResponse(@NonNull final Call call, @NonNull Response response) throws IOException {
                        // A non-2xx response is reported through the failure callback.
                        if (!response.isSuccessful()) {
                            // Closing the response releases it before the failure path runs.
                            response.close();
                            onFailure(call, new IOException("Unexpected code " + response.code()));
                            return;
                        }

                        try {
                            // string() reads the whole body and closes it, so it can be read only
                            // once.
                            backJson = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                            return;
                        }

                        mPlatform.execute(new Runnable() {
                            @Override
                            public void run() {


                                // stringCallback is read when the result is posted, not at build
                                // time, so execute works after build as long as it runs before
                                // delivery.
                                if (stringCallback != null) {
                                    // url and bodyJson are read when the response arrives. If a
                                    // later build changed them, this response is dropped.
                                    if (call.request().tag().equals(url + bodyJson)) {
                                        stringCallback.onSuccess(backJson);
                                        dismissProgressDialog();
                                    }
                                }
                            }
                        });

                    }
                });

        return this;
    }


    public void execute(StringCallback stringCallback) {
        // Replaces any earlier callback, which then receives nothing further.
        this.stringCallback = stringCallback;
    }

    private StringCallback stringCallback;

    public interface StringCallback {
        void onSuccess(String result);

        void onFaile(Exception e);
    }


    private String urlKey = "YOUR_URL_KEY";
    private JSONObject bodyJson;

    /**
     * Drops the last three digits of the millisecond count, so 12345678 ms becomes 12345 s; fewer
     * than four digits gives 0.
     */
    private long getSecondTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }


    /**
     * Afficher la progression
     */
    private void initProgressDialog(Context context) {
        // Shows a loading dialog with a fixed message; a delivered result closes it through
        // dismissProgressDialog.
        LoadingUtils.getInstance().loading(context, "\u6b63\u5728\u52a0\u8f7d...");
    }


    /**
     * Fermer la progression - fermer
     */
    private void dismissProgressDialog() {

        LoadingUtils.getInstance().dismsiDialog();
        LoadingUtils.getInstance().timer.cancel();

    }

}

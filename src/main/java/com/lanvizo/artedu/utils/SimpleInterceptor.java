package com.lanvizo.artedu.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's url and the response code; the request itself passes on unchanged.
 */
public class SimpleInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i("http", "request ==== " + request.url());
        Response response = chain.proceed(request);
        Log.i("http", "response ==== " + response.code() + " " + request.url());
        return response;
    }
}

package tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;
import android.util.Log;

import cache.DiskCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app-wide helpers. All fields are null until AndroidLiteFactory.newLiteFactory has run.
 */
public class Lite {
    public static TableCache tableCache;
    public static Logger logger;
    public static Tasks tasks;
    public static NetWork netWork;
    public static Http http;

    /**
     * Key-value store kept on disk, so its values outlive the process. Strings and Serializable
     * objects are written through the DiskCache; other objects are held in memory only and are
     * gone when the process ends.
     */
    public static class TableCache {
        private static final String TAG = "TableCache";
        private final DiskCache diskCache;
        private final Map<String, Object> objects = new HashMap<>();

        TableCache(DiskCache diskCache) {
            this.diskCache = diskCache;
        }

        /**
         * Returns "" when nothing is stored under the key.
         */
        public synchronized String readString(String key) {
            String value = diskCache.readString(key);
            return value == null ? "" : value;
        }

        /**
         * A null value leaves any earlier value in place.
         */
        public synchronized void saveString(String key, String value) {
            objects.remove(key);
            diskCache.saveString(key, value);
        }

        /**
         * Returns null when nothing is stored under the key.
         */
        public synchronized Object readObject(String key) {
            if (objects.containsKey(key)) {
                return objects.get(key);
            }
            String value = diskCache.readString(key);
            if (value == null || value.isEmpty()) {
                return null;
            }
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
                Object object = in.readObject();
                in.close();
                objects.put(key, object);
                return object;
            } catch (Exception e) {
                Log.w(TAG, "readObject " + key, e);
                return null;
            }
        }

        public synchronized void saveObject(String key, Object value) {
            objects.put(key, value);
            if (value instanceof Serializable) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bytes);
                    out.writeObject(value);
                    out.close();
                    diskCache.saveString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                    return;
                } catch (IOException e) {
                    // Something inside it is not Serializable: it stays in memory only.
                }
            }
            // No older value on disk may come back after a restart.
            diskCache.remove(key);
        }

        public synchronized void deleteValue(String key) {
            objects.remove(key);
            diskCache.remove(key);
        }
    }

    public static class Logger {
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }
    }

    /**
     * Runs each posted Runnable, in turn, on a background thread that has a Looper (the loading dialog
     * a task may open needs one); results go back to the main thread through the caller's own Handler.
     */
    public static class Tasks {
        private final Handler handler;

        public Tasks() {
            HandlerThread thread = new HandlerThread("Lite.tasks");
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public void postRunnable(Runnable runnable) {
            handler.post(runnable);
        }
    }

    public static class NetWork {
        private final Context context;

        NetWork(Context context) {
            this.context = context;
        }

        public boolean isNetworkAvailable() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }

    /**
     * Blocking HTTP, to be called off the main thread.
     */
    public static class Http {
        private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();

        /**
         * POSTs body as JSON and returns the response body.
         */
        public String post(String url, String body) throws IOException {
            return new String(post(url, body, null), "UTF-8");
        }

        /**
         * POSTs body as JSON with the given headers and returns the response bytes. A status
         * other than 2xx throws.
         */
        public byte[] post(String url, String body, Map<String, String> headers) throws IOException {
            Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(JSON, body));
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
            Response response = client.newCall(request.build()).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + url);
                }
                return response.body().bytes();
            } finally {
                response.close();
            }
        }
    }
}

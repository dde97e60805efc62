// Stands in for the app's backend server (and its Aliyun OSS bucket), which can't be had: it speaks the
// app's wire protocol (POST, JSON body, {"code","message","data"} envelope, 602 for a bad token) and
// keeps its data in memory, starting from stubs/server/seed.json.
package artedu.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The engine: a route table from a backend path (host prefix /php or /java included, lower case) to a
 * handler that turns the request's params and the current user (or null) into data or a refusal.
 * Area classes add their routes in the constructor. Anything outside /php and /java is the OSS bucket.
 */
public class BackendServer {

    /** One endpoint: params of the JSON body, the user of the art-user-token header or null. */
    public interface Handler {
        Object handle(JSONObject params, JSONObject user) throws Refused;
    }

    /** A refused request: answered with this code and message. */
    public static class Refused extends Exception {
        final String code;

        public Refused(String message) {
            this("601", message);
        }

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Data with a message other than the default one. */
    public static class Reply {
        final String message;
        final Object data;

        public Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    private final HttpServer http;
    private JSONObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> needUser = new HashSet<>();
    private final Map<String, Object[]> objects = new HashMap<>();
    private Headers current;

    private BackendServer(int port) throws IOException {
        reset();
        Account.register(this);
        Settings.register(this);
        Discovery.register(this);
        Orders.register(this);
        Classes.register(this);
        TeacherClasses.register(this);
        Demands.register(this);
        Institution.register(this);
        Wallet.register(this);
        Circles.register(this);
        Messages.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        System.out.println("backend stand-in listening on " + url());
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("artedu.port", 8090));
    }

    /** Starts a server with a fresh copy of the seed data; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** Puts the data back to the seed, so that each test starts from it. */
    public void reset() throws IOException {
        db = JSON.parseObject(new String(readAll(seed()), StandardCharsets.UTF_8));
        Account.hashPasswords(this);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The collection of that name (created empty when missing); tests may read and change it. */
    public synchronized JSONArray table(String name) {
        JSONArray rows = db.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            db.put(name, rows);
        }
        return rows;
    }

    /** The last SMS code made for that mobile, of any code type, or null. */
    public synchronized String smsCode(String mobile) {
        String code = null;
        for (JSONObject row : table("sms_codes").toJavaList(JSONObject.class)) {
            if (mobile.equals(row.getString("mobile"))) {
                code = row.getString("code");
            }
        }
        return code;
    }

    /** The bytes stored under an OSS object path (as PUT, e.g. /bucket/key), or null. */
    public synchronized byte[] object(String path) {
        Object[] o = findObject(path);
        return o == null ? null : (byte[]) o[0];
    }

    /** Adds an endpoint; needsUser makes it answer 602 without a valid art-user-token. */
    public void route(String path, boolean needsUser, Handler handler) {
        String key = key(path);
        if (routes.put(key, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
        if (needsUser) {
            needUser.add(key);
        }
    }

    /** A header of the request being answered (for handlers). */
    public String header(String name) {
        return current == null ? null : current.getFirst(name);
    }

    /** The first row of the table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    public int nextId(String table) {
        int max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            max = Math.max(max, table(table).getJSONObject(i).getIntValue("id"));
        }
        return max + 1;
    }

    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A param that must be present and not blank. */
    public static String need(JSONObject params, String name) throws Refused {
        String value = params.getString(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused("缺少参数 " + name);
        }
        return value.trim();
    }

    private static String key(String path) {
        return path.replaceAll("/{2,}", "/").toLowerCase();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // The raw request target: getPath() would read a leading "//x" as a host.
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "");
            String key = key(path);
            if (key.startsWith("/php/") || key.startsWith("/java/")) {
                api(ex, key);
            } else {
                oss(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String key) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject answer = new JSONObject(true);
        synchronized (this) {
            current = ex.getRequestHeaders();
            try {
                Handler handler = routes.get(key);
                if (handler == null) {
                    System.out.println("backend stand-in: no endpoint " + key);
                    throw new Refused("404", "no such endpoint: " + key);
                }
                JSONObject user = find("users", "artUserToken", header("art-user-token"));
                if (user == null || user.getString("artUserToken").isEmpty()) {
                    user = null;
                    if (needUser.contains(key)) {
                        throw new Refused("602", "登录已失效，请重新登录");
                    }
                }
                JSONObject params;
                try {
                    params = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
                } catch (JSONException e) {
                    throw new Refused("请求格式错误");
                }
                Object data = handler.handle(params == null ? new JSONObject() : params, user);
                Reply reply = data instanceof Reply ? (Reply) data : new Reply("操作成功", data);
                answer.put("code", "600");
                answer.put("message", reply.message);
                answer.put("data", reply.data == null ? new JSONObject() : reply.data);
            } catch (Refused r) {
                answer.put("code", r.code);
                answer.put("message", r.getMessage());
                answer.put("data", new JSONObject());
            } finally {
                current = null;
            }
        }
        send(ex, 200, "application/json;charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The OSS bucket: PUT stores the bytes under the path, GET serves them back. */
    private void oss(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] bytes = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                objects.put(path, new Object[]{bytes, type});
            }
            // A store across the network answers after a while; the app's UploadHelper relies on that,
            // setting its listener only after it has started the upload.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", token().toUpperCase());
            ex.sendResponseHeaders(200, -1);
            return;
        }
        Object[] o;
        synchronized (this) {
            o = findObject(path);
        }
        if (!"GET".equals(method) || o == null) {
            send(ex, "GET".equals(method) ? 404 : 405, "text/plain", new byte[0]);
            return;
        }
        String type = o[1] != null ? (String) o[1] : URLConnection.guessContentTypeFromName(path);
        send(ex, 200, type != null ? type : "application/octet-stream", (byte[]) o[0]);
    }

    /** The object PUT under this path, or under /<bucket> + this path (public URLs leave the bucket out). */
    private Object[] findObject(String path) {
        Object[] o = objects.get(path);
        for (Map.Entry<String, Object[]> e : objects.entrySet()) {
            String k = e.getKey();
            if (o == null && k.endsWith(path) && k.lastIndexOf('/', k.length() - path.length() - 1) == 0) {
                o = e.getValue();
            }
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** stubs/server/seed.json from the project root, else -Dartedu.seed, else seed.json on the class path. */
    private static InputStream seed() throws IOException {
        File file = new File("stubs/server/seed.json");
        if (!file.isFile() && System.getProperty("artedu.seed") != null) {
            file = new File(System.getProperty("artedu.seed"));
        }
        InputStream in = file.isFile() ? new FileInputStream(file) : BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new FileNotFoundException("stubs/server/seed.json: run from the project root or set -Dartedu.seed");
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream s = in) {
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

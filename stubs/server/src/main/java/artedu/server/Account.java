// Stands in for the app's backend server: the account endpoints (SMS code, login and registration,
// identity choice, WeChat login and binding, agreements, version check, install record).
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import artedu.server.BackendServer.Refused;
import artedu.server.BackendServer.Reply;

class Account {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Seed users hold a plain password; the app sends and the server keeps the salted hash. */
    static void hashPasswords(BackendServer s) {
        for (int i = 0; i < s.table("users").size(); i++) {
            JSONObject user = s.table("users").getJSONObject(i);
            String plain = (String) user.remove("password");
            if (plain != null) {
                user.put("passWord", salted(user.getString("mobile"), plain));
            }
        }
    }

    static void register(BackendServer s) {
        s.route("/java/user-center/user/getMobileCode", false, (p, u) -> {
            String mobile = BackendServer.need(p, "mobile");
            if (!mobile.matches("\\d{11}")) {
                throw new Refused("手机号格式不正确");
            }
            String type = p.getString("codeType") == null ? "1" : p.getString("codeType");
            JSONArray codes = s.table("sms_codes");
            codes.removeIf(o -> mobile.equals(((JSONObject) o).getString("mobile")) && type.equals(((JSONObject) o).getString("codeType")));
            JSONObject row = new JSONObject(true);
            row.put("mobile", mobile);
            row.put("codeType", type);
            row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.put("time", BackendServer.now());
            codes.add(row);
            System.out.println("[sms] code for " + mobile + " (type " + type + "): " + row.getString("code"));
            return new Reply("验证码已发送", new JSONObject());
        });

        s.route("/java/user-center/user/login", false, (p, u) -> {
            String mobile = BackendServer.need(p, "mobile");
            JSONObject user = s.find("users", "mobile", mobile);
            if ("1".equals(p.getString("type"))) {
                String password = BackendServer.need(p, "passWord");
                if (user == null || user.getString("passWord") == null || !password.equalsIgnoreCase(user.getString("passWord"))) {
                    throw new Refused("手机号或密码错误");
                }
            } else {
                takeCode(s, mobile, "1", BackendServer.need(p, "checkCode"));
                if (user == null) {
                    user = newUser(s, mobile);
                }
            }
            return signIn(user);
        });

        BackendServer.Handler changeIdentity = (p, u) -> {
            // The PHP-host caller sends no params: the identity it chose travels in art-client-type.
            String identity = p.getString("identity") != null ? p.getString("identity") : s.header("art-client-type");
            if (!"1".equals(identity) && !"2".equals(identity) && !"3".equals(identity)) {
                throw new Refused("请选择身份");
            }
            u.put("lastLoginSign", identity);
            return info(u);
        };
        s.route("/java/user-center/user/changeIdentity", true, changeIdentity);
        s.route("/php/user-center/user/changeIdentity", true, changeIdentity);

        s.route("/java/user-center/user/wxLogin", false, (p, u) -> {
            JSONObject account = s.find("wechat", "code", BackendServer.need(p, "code"));
            if (account == null) {
                throw new Refused("微信授权失败");
            }
            JSONObject user = s.find("users", "unionid", account.getString("unionid"));
            if (user == null) {
                JSONObject data = new JSONObject(true);
                data.put("isMobile", "0");
                data.put("unionid", account.getString("unionid"));
                return data;
            }
            JSONObject data = signIn(user);
            data.put("isMobile", "1");
            return data;
        });

        s.route("/java/user-center/user/wxBind", false, (p, u) -> {
            String mobile = BackendServer.need(p, "mobile");
            String unionid = BackendServer.need(p, "unionid");
            takeCode(s, mobile, "4", BackendServer.need(p, "checkCode"));
            JSONObject user = s.find("users", "mobile", mobile);
            JSONObject bound = s.find("users", "unionid", unionid);
            if (bound != null && bound != user) {
                throw new Refused("该微信已绑定其他手机号");
            }
            if (user == null) {
                user = newUser(s, mobile);
            }
            user.put("unionid", unionid);
            return signIn(user);
        });

        s.route("/java/user-center/dict/select", false, (p, u) -> {
            JSONArray rows = new JSONArray();
            for (int i = 0; i < s.table("dict").size(); i++) {
                JSONObject row = s.table("dict").getJSONObject(i);
                if (String.valueOf(p.getString("category")).equals(row.getString("category"))) {
                    rows.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("info", rows);
            return data;
        });

        s.route("/java/user-center/admin/versionList", false, (p, u) -> {
            // The client's version comes only in the art-version header; "" means no update.
            String version = s.header("art-version") == null ? "0" : s.header("art-version");
            JSONObject newest = null;
            boolean forced = false;
            for (int i = 0; i < s.table("app_versions").size(); i++) {
                JSONObject row = s.table("app_versions").getJSONObject(i);
                if (compare(row.getString("version"), version) > 0) {
                    forced |= "3".equals(row.getString("status"));
                    if (newest == null || compare(row.getString("version"), newest.getString("version")) > 0) {
                        newest = row;
                    }
                }
            }
            if (newest == null) {
                return "";
            }
            JSONObject data = new JSONObject(true);
            data.put("version", newest.getString("version"));
            data.put("newUrl", newest.getString("newUrl"));
            data.put("imprint", newest.getString("imprint"));
            data.put("status", forced ? "3" : "4");
            return data;
        });

        s.route("/php/art/login/recordUserDownApp", false, (p, u) -> {
            JSONObject row = new JSONObject(true);
            row.put("kind", "install");
            row.put("time", BackendServer.now());
            row.putAll(p);
            s.table("event_log").add(row);
            return new JSONObject();
        });
    }

    /** The login password as the app sends it: MD5(md5(mobile)[0:16] + pwd + md5(mobile)[16:]). */
    static String salted(String mobile, String password) {
        String m = md5(mobile);
        return md5(m.substring(0, 16) + password + m.substring(16));
    }

    private static String md5(String text) {
        return BackendServer.md5(text.getBytes(StandardCharsets.UTF_8)).toLowerCase();
    }

    /** Checks the code last sent to the mobile for that code type, and uses it up. */
    static void takeCode(BackendServer s, String mobile, String codeType, String code) throws Refused {
        JSONArray codes = s.table("sms_codes");
        for (int i = 0; i < codes.size(); i++) {
            JSONObject row = codes.getJSONObject(i);
            if (mobile.equals(row.getString("mobile")) && codeType.equals(row.getString("codeType")) && code.equals(row.getString("code"))) {
                codes.remove(i);
                return;
            }
        }
        throw new Refused("验证码错误");
    }

    /** A registered user with no password and no identity yet. */
    private static JSONObject newUser(BackendServer s, String mobile) {
        JSONObject user = new JSONObject(true);
        user.put("id", s.nextId("users"));
        user.put("mobile", mobile);
        user.put("createTime", BackendServer.now());
        user.put("lastLoginSign", "");
        s.table("users").add(user);
        return user;
    }

    /** Issues a new token (the old one stops working) and answers {info: user}. */
    private static JSONObject signIn(JSONObject user) {
        user.put("artUserToken", BackendServer.token());
        return info(user);
    }

    private static JSONObject info(JSONObject user) {
        JSONObject info = new JSONObject(true);
        info.put("artUserToken", user.getString("artUserToken"));
        info.put("mobile", user.getString("mobile"));
        info.put("createTime", user.getString("createTime"));
        info.put("lastLoginSign", user.getString("lastLoginSign") == null ? "" : user.getString("lastLoginSign"));
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return data;
    }

    /** Compares dotted version numbers part by part: 1.0.10 is after 1.0.9. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}

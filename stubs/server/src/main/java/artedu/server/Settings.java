// Stands in for the app's backend server: the profile and settings endpoints (my profile, profile
// edits, real-name certification and its result, login/pay passwords, bound phone, feedback, and the
// old PHP identity certification with its SMS code).
package artedu.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import artedu.server.BackendServer.Refused;
import artedu.server.BackendServer.Reply;

class Settings {

    /** The profile fields a user may change through user/edit. */
    private static final String[] EDITABLE = {"nickName", "sex", "selfIntroduction", "avatarUrl", "intro", "introduction",
            "expertise", "famous", "studentAge", "teacherVideo", "teacherImge", "institutionVideo", "imageUrl"};
    private static final String[] LISTS = {"teacherVideo", "teacherImge", "studentAge", "imageUrl", "institutionVideo"};
    /**
     * The fields that a teacher's or an institution's page reads from its teachers or institutions row
     * (field, name there): user/edit keeps them there, the one copy, and the rest in the users row.
     */
    private static final String[][] TEACHER = {{"introduction", "introduction"}, {"expertise", "expertise"}, {"famous", "famous"},
            {"sex", "sex"}, {"teacherImge", "teacherImge"}, {"teacherVideo", "teacherVideo"}};
    private static final String[][] INSTITUTION = {{"intro", "intro"}, {"studentAge", "student_age"}, {"imageUrl", "imageUrl"},
            {"institutionVideo", "institutionVideo"}};

    static void register(BackendServer s) {
        s.route("/java/user-center/user/userAppDetail", true, (p, u) -> {
            JSONObject info = new JSONObject(true);
            JSONObject own = own(s, u);
            for (String key : EDITABLE) {
                JSONObject row = row(own, u, key);
                Object value = row.get(row == u ? key : name(u, key));
                info.put(key, value != null ? value : "");
            }
            for (String key : LISTS) {
                info.put(key, info.get(key) instanceof java.util.List ? info.get(key) : new com.alibaba.fastjson.JSONArray());
            }
            info.put("mobile", u.getString("mobile"));
            info.put("insName", u.getString("nickName"));
            info.put("name", u.getString("realName"));
            info.put("cityName", u.getString("cityName"));
            // "1" = not set yet, so the app offers 设置.
            info.put("isPassWord", u.getString("passWord") == null ? "1" : "2");
            info.put("isPayPassWord", u.getString("payPassWord") == null ? "1" : "2");
            info.put("certifyStatus", or(u.getString("certifyStatus"), "1"));
            // The certification under review is the teacher's or the institution's, kept in its own row.
            info.put("auditStatus", own == null ? "1" : or(own.getString("auditStatus"), "1"));
            info.put("auditReason", own == null ? null : own.getString("auditReason"));
            JSONObject data = new JSONObject();
            data.put("userInfo", info);
            return data;
        });

        s.route("/java/user-center/user/edit", true, (p, u) -> {
            boolean changed = false;
            JSONObject own = own(s, u);
            for (String key : EDITABLE) {
                if (p.containsKey(key)) {
                    JSONObject row = row(own, u, key);
                    row.put(row == u ? key : name(u, key), p.get(key));
                    changed = true;
                }
            }
            if (!changed) {
                throw new Refused("没有要修改的内容");
            }
            return new Reply("修改成功", null);
        });

        s.route("/java/user-center/user/aliCertify", true, (p, u) -> {
            JSONObject row = new JSONObject(true);
            row.put("certifyId", BackendServer.token());
            row.put("userId", u.getString("id"));
            row.put("name", BackendServer.need(p, "name"));
            row.put("idCard", BackendServer.need(p, "idCard"));
            // The stand-in's face check passes when the ID number is well formed (GB 11643 check digit).
            row.put("passed", idCardValid(row.getString("idCard")) ? "2" : "3");
            s.table("certifications").add(row);
            JSONObject info = new JSONObject(true);
            info.put("requestUrl", s.url() + "/certify/" + row.getString("certifyId") + "?returnUrl=artedu://" + BackendServer.need(p, "returnUrl"));
            info.put("certifyId", row.getString("certifyId"));
            JSONObject data = new JSONObject();
            data.put("info", info.toJSONString());
            return data;
        });

        s.route("/java/user-center/user/getAliCertifyResult", true, (p, u) -> {
            JSONObject row = s.find("certifications", "certifyId", BackendServer.need(p, "certifyId"));
            if (row == null || !u.getString("id").equals(row.getString("userId"))) {
                throw new Refused("认证记录不存在");
            }
            u.put("certifyStatus", row.getString("passed"));
            if ("2".equals(row.getString("passed"))) {
                u.put("realName", row.getString("name"));
                u.put("idCard", row.getString("idCard"));
            }
            JSONObject data = new JSONObject();
            data.put("passed", row.getString("passed"));
            return data;
        });

        s.route("/java/user-center/user/setPassWord", true, (p, u) -> {
            String password = BackendServer.need(p, "passWord");
            if (!password.equals(p.getString("passWordAgin"))) {
                throw new Refused("两次输入的密码不一致");
            }
            u.put(passwordField(p), password);
            return new Reply("设置成功", null);
        });

        s.route("/java/user-center/user/updatePassWord", true, (p, u) -> {
            String mobile = BackendServer.need(p, "mobile");
            if (!mobile.equals(u.getString("mobile"))) {
                throw new Refused("手机号与当前账号不符");
            }
            Account.takeCode(s, mobile, "1".equals(p.getString("type")) ? "2" : "3", BackendServer.need(p, "messageCode"));
            u.put(passwordField(p), BackendServer.need(p, "password"));
            return new Reply("修改成功", null);
        });

        s.route("/java/user-center/user/isSetPassWordAndCertify", true, (p, u) -> {
            JSONObject info = new JSONObject(true);
            info.put("password", u.getString("passWord") == null ? "0" : "1");
            info.put("payPassword", u.getString("payPassWord") == null ? "0" : "1");
            info.put("certifyStatus", or(u.getString("certifyStatus"), "1"));
            info.put("teacherAuditStatus", Demands.teacher(s, u).getIntValue("auditStatus"));
            JSONObject ins = s.find("institutions", "user_id", u.getString("id"));
            info.put("insAuditStatus", ins == null ? "1" : or(ins.getString("auditStatus"), "1"));
            JSONObject data = new JSONObject();
            data.put("info", info);
            return data;
        });

        s.route("/java/user-center/user/updateMobile", true, (p, u) -> {
            String mobile = BackendServer.need(p, "mobile");
            String code = BackendServer.need(p, "checkCode");
            if ("1".equals(p.getString("num"))) {
                if (!mobile.equals(u.getString("mobile"))) {
                    throw new Refused("请输入当前绑定的手机号");
                }
                Account.takeCode(s, mobile, "5", code);
                u.put("mobileChecked", BackendServer.now());
                return new Reply("验证成功", null);
            }
            if (u.getString("mobileChecked") == null) {
                throw new Refused("请先验证原手机号");
            }
            if (s.find("users", "mobile", mobile) != null) {
                throw new Refused("该手机号已被绑定");
            }
            Account.takeCode(s, mobile, "5", code);
            if (u.getString("passWord") == null) {
                u.put("passWord", BackendServer.need(p, "password"));
            }
            u.remove("mobileChecked");
            u.put("mobile", mobile);
            // The app signs out after the change; the old session ends here too.
            u.put("artUserToken", "");
            return new Reply("手机号修改成功，请重新登录", null);
        });

        s.route("/java/user-center/user/suggestAdd", true, (p, u) -> {
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("feedback"));
            row.put("userId", u.getString("id"));
            row.put("content", BackendServer.need(p, "content"));
            row.put("avatarUrl", p.getString("avatarUrl"));
            row.put("userName", p.getString("userName"));
            row.put("time", BackendServer.now());
            s.table("feedback").add(row);
            return new Reply("感谢您的反馈", null);
        });

        // The old PHP identity certification: an SMS code, then name, ID number and email.
        s.route("/php/art/Usercenter/sendAuthCode", false, (p, u) -> {
            String mobile = BackendServer.need(p, "mobile");
            if (!mobile.matches("\\d{11}")) {
                throw new Refused("手机号格式不正确");
            }
            JSONObject row = new JSONObject(true);
            row.put("mobile", mobile);
            row.put("codeType", "auth");
            row.put("code", String.format("%06d", new SecureRandom().nextInt(1000000)));
            row.put("time", BackendServer.now());
            s.table("sms_codes").add(row);
            // The code is only printed to this server's console and no text message goes to the
            // phone, unlike the backend's endpoint, whose reply says the code has been sent by
            // SMS.
            System.out.println("[sms] code for " + mobile + " (certification): " + row.getString("code"));
            return new Reply("验证码已发送", null);
        });

        s.route("/php/art/Usercenter/userAuthentication", true, (p, u) -> {
            String idCard = BackendServer.need(p, "idcard");
            Account.takeCode(s, BackendServer.need(p, "mobile"), "auth", BackendServer.need(p, "code"));
            if (!idCardValid(idCard)) {
                throw new Refused("身份证号码有误");
            }
            JSONObject row = new JSONObject(true);
            row.put("certifyId", BackendServer.token());
            row.put("userId", u.getString("id"));
            row.put("name", BackendServer.need(p, "username"));
            row.put("idCard", idCard);
            row.put("email", BackendServer.need(p, "email"));
            row.put("passed", "2");
            s.table("certifications").add(row);
            u.put("certifyStatus", "2");
            u.put("realName", row.getString("name"));
            u.put("idCard", idCard);
            return new Reply("认证成功", null);
        });
    }

    private static String passwordField(JSONObject p) throws Refused {
        String type = BackendServer.need(p, "type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Refused("密码类型有误");
        }
        return "1".equals(type) ? "passWord" : "payPassWord";
    }

    /** The user's teachers or institutions row; none for a parent or before one is submitted. */
    private static JSONObject own(BackendServer s, JSONObject u) {
        String identity = u.getString("lastLoginSign");
        return "2".equals(identity) || "3".equals(identity)
                ? s.find("2".equals(identity) ? "teachers" : "institutions", "user_id", u.getString("id")) : null;
    }

    /** The row that keeps a profile field: the user's own row for a field that it holds, else the users row. */
    private static JSONObject row(JSONObject own, JSONObject u, String key) {
        return own != null && name(u, key) != null ? own : u;
    }

    /** The field's name in the user's teachers or institutions row, or null when that row doesn't keep it. */
    private static String name(JSONObject u, String key) {
        for (String[] field : "2".equals(u.getString("lastLoginSign")) ? TEACHER : INSTITUTION) {
            if (field[0].equals(key)) {
                return field[1];
            }
        }
        return null;
    }

    private static String or(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    /** An 18-character mainland ID number whose last character is its ISO 7064 MOD 11-2 check digit. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}

// Stands in for the app's backend server: the message centre (notices by type: 1 activity, 2 system,
// 3 mine), the message list of teachers and institutions (read, delete) and QR login on another device.
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import artedu.server.BackendServer.Refused;

class Messages {

    private static final int PAGE = 10;

    static void register(BackendServer s) {
        s.route("/php/api/UserMessage/getUserMessageIndex", true, (p, u) -> {
            JSONObject info = new JSONObject();
            String[][] kinds = {{"1", "activity_message"}, {"2", "system_message"}, {"3", "my_message"}};
            for (String[] kind : kinds) {
                List<JSONObject> rows = notices(s, u, kind[0]);
                if (!rows.isEmpty()) {
                    JSONObject last = rows.get(rows.size() - 1), one = new JSONObject();
                    one.put("title", last.get("title"));
                    one.put("sub_title", last.get("sub_title"));
                    one.put("send_time", last.get("send_time"));
                    one.put("count", String.valueOf(rows.stream().filter(m -> unread(m, u)).count()));
                    info.put(kind[1], one);
                }
            }
            return wrap(info);
        });
        s.route("/php/api/UserMessage/getUserMessageList", true, (p, u) -> {
            List<JSONObject> rows = notices(s, u, BackendServer.need(p, "type"));
            rows.forEach(m -> read(m, u));
            return wrap(new JSONArray(new ArrayList<>(rows)));
        });
        s.route("/php/cooperation/index/getUserMessagelist", true, (p, u) -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : s.table("messages").toJavaList(JSONObject.class)) {
                if (m.getString("message_type") != null && u.getString("id").equals(m.getString("to_user_id"))) {
                    mine.add(m);
                }
            }
            int page = Math.max(p.getIntValue("p"), 1);
            JSONArray list = new JSONArray();
            for (JSONObject m : mine.subList(Math.min((page - 1) * PAGE, mine.size()), Math.min(page * PAGE, mine.size()))) {
                JSONObject row = (JSONObject) m.clone();
                row.put("status", m.getBooleanValue("read") ? "1" : "0");
                m.put("read", true);
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("count", (mine.size() + PAGE - 1) / PAGE);
            return data;
        });
        s.route("/php/cooperation/index/delUserMessage", true, (p, u) -> {
            JSONObject m = s.find("messages", "id", BackendServer.need(p, "id"));
            if (m == null || !u.getString("id").equals(m.getString("to_user_id"))) {
                throw new Refused("消息不存在");
            }
            s.table("messages").remove(m);
            return new BackendServer.Reply("删除成功", new JSONObject());
        });
        // A QR code shown by the web sign-in page: the scan signs that page in as the scanning user.
        s.route("/java/user-center/user/qrCodeLogin", true, (p, u) -> {
            JSONObject code = s.find("qr_logins", "uuid", BackendServer.need(p, "uuid"));
            if (code == null || code.getString("user_id") != null) {
                throw new Refused("二维码已失效，请刷新后重新扫描");
            }
            code.put("user_id", u.getString("id"));
            code.put("login_time", BackendServer.now());
            return new BackendServer.Reply("登录成功", new JSONObject());
        });
    }

    /** Notices of a type the user may read: those sent to everyone and those sent to the user. */
    private static List<JSONObject> notices(BackendServer s, JSONObject u, String type) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : s.table("messages").toJavaList(JSONObject.class)) {
            String to = m.getString("to_user_id");
            if (type.equals(m.getString("type")) && (to == null || to.equals(u.getString("id")))) {
                rows.add(m);
            }
        }
        return rows;
    }

    private static boolean unread(JSONObject m, JSONObject u) {
        JSONArray readBy = m.getJSONArray("read_by");
        return m.getString("to_user_id") != null ? !m.getBooleanValue("read") : readBy == null || !readBy.contains(u.getString("id"));
    }

    private static void read(JSONObject m, JSONObject u) {
        if (m.getString("to_user_id") != null) {
            m.put("read", true);
        } else if (unread(m, u)) {
            if (m.getJSONArray("read_by") == null) {
                m.put("read_by", new JSONArray());
            }
            m.getJSONArray("read_by").add(u.getString("id"));
        }
    }

    private static JSONObject wrap(Object info) {
        JSONObject data = new JSONObject();
        data.put("info", info);
        return data;
    }
}

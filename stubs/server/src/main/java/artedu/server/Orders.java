// Stands in for the app's backend server: orders and payment, my collection, follows and fans,
// children, and the comments on bought items and H5 activities.
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import artedu.server.BackendServer.Refused;
import artedu.server.BackendServer.Reply;

/**
 * Tables: items (what can be bought: id, type, name, slogan, img_url, original_price, actual_price),
 * orders, students (children), relations (user_id, kind follow|collect, target_id, target_type),
 * comments; users carry their wallet balance in "balance"; dict category "hobby" is the hobby list.
 */
class Orders {

    /** Seconds an unpaid order waits for payment before it is cancelled. */
    static final long PAY_WINDOW = 30 * 60;
    private static final int PAGE = 10;

    static void register(BackendServer s) {
        s.route("/java/user-center/user/orderDetail", true, (p, u) -> {
            JSONObject item = item(s, BackendServer.need(p, "itemId"));
            JSONArray babies = new JSONArray();
            for (JSONObject baby : mine(s, "students", u)) {
                JSONObject row = baby(s, baby);
                // A child already holding a live order of this item can't be picked again.
                boolean taken = false;
                for (JSONObject o : mine(s, "orders", u)) {
                    taken |= baby.getString("id").equals(o.getString("student_id")) && item.getString("id").equals(o.getString("object_id"))
                            && !"0".equals(state(s, o).getString("status"));
                }
                row.put("status", taken ? "2" : "1");
                babies.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("remainAmount", balance(u).doubleValue());
            data.put("babyList", babies);
            return data;
        });

        s.route("/php/api/order/postOrder", true, (p, u) -> {
            JSONObject item = item(s, BackendServer.need(p, "id"));
            int count = Math.max(1, p.getIntValue("buy_count"));
            BigDecimal price = new BigDecimal(item.getString("actual_price")).multiply(BigDecimal.valueOf(count));
            JSONObject order = new JSONObject(true);
            order.putAll(p);
            order.remove("id");
            String student = p.getString("student_id");
            if (student != null && !student.isEmpty()) {
                JSONObject baby = s.find("students", "id", student);
                if (baby == null || !u.getString("id").equals(baby.getString("user_id"))) {
                    throw new Refused("请选择宝贝");
                }
                order.put("student_name", baby.getString("name"));
            }
            BigDecimal wallet = "1".equals(p.getString("use_wallet")) ? balance(u).min(price) : BigDecimal.ZERO;
            u.put("balance", balance(u).subtract(wallet).toPlainString());
            order.put("id", String.valueOf(s.nextId("orders")));
            order.put("user_id", u.getString("id"));
            order.put("object_id", item.getString("id"));
            order.put("item_type", item.getString("type"));
            order.put("name", item.getString("name"));
            order.put("slogan", item.getString("slogan"));
            order.put("img_url", item.getString("img_url"));
            order.put("original_price", price.toPlainString());
            order.put("wallet_price", wallet.toPlainString());
            order.put("actual_price", price.subtract(wallet).toPlainString());
            order.put("buy_count", String.valueOf(count));
            order.put("order_code", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getString("id"));
            order.put("created", BackendServer.now());
            order.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.put("comment_status", "0");
            order.put("deleted", "0");
            // Nothing left to pay: the wallet paid it all.
            boolean paid = price.subtract(wallet).signum() == 0;
            order.put("status", paid ? "2" : "1");
            order.put("pay_type", paid ? "3" : "");
            s.table("orders").add(order);
            JSONObject info = new JSONObject(true);
            info.put("id", order.getString("id"));
            info.put("status", order.getString("status"));
            return info("info", info);
        });

        s.route("/php/api/order/doPay", true, (p, u) -> {
            JSONObject order = state(s, order(s, u, p.getString("id")));
            if (!"1".equals(order.getString("status"))) {
                throw new Refused("订单不是待支付状态");
            }
            String type = BackendServer.need(p, "type");
            String nonce = BackendServer.token();
            // The pay request the payment app is handed; the answer comes back from the payment
            // service, not from here, so the order stays unpaid until one says otherwise.
            String trade;
            if ("1".equals(type)) {
                JSONObject req = new JSONObject(true);
                req.put("appid", "YOUR_WX_APP_ID");
                req.put("partnerid", "artedu-mch");
                // The prepay id is made here from a local token, while WeChat Pay issues a prepay
                // id only from its own unified order call.
                req.put("prepayid", "wx" + nonce);
                req.put("noncestr", nonce.substring(0, 16));
                req.put("timestamp", BackendServer.now());
                req.put("package", "Sign=WXPay");
                // The sign is an MD5 of the nonce and the order code alone, while WeChat Pay signs
                // an app pay request over all of its fields, sorted and joined with the merchant
                // key.
                req.put("sign", BackendServer.md5((nonce + order.getString("order_code")).getBytes()));
                trade = req.toJSONString();
            } else if ("2".equals(type)) {
                // Alipay's app pay order string carries the trade fields in a biz_content JSON and
                // is signed, while this string puts them as bare parameters with no signature.
                trade = "app_id=artedu&method=alipay.trade.app.pay&out_trade_no=" + order.getString("order_code")
                        + "&total_amount=" + order.getString("actual_price") + "&nonce=" + nonce;
            } else {
                throw new Refused("请选择支付方式");
            }
            order.put("trade_no", trade);
            JSONObject info = new JSONObject(true);
            info.put("trade_no", trade);
            return info("info", info.toJSONString());
        });

        s.route("/php/api/order/getOrderList", true, (p, u) -> {
            String status = p.getString("status") == null ? "0" : p.getString("status");
            JSONArray rows = new JSONArray();
            for (JSONObject o : mine(s, "orders", u)) {
                String st = state(s, o).getString("status");
                if ("0".equals(o.getString("deleted")) && ("0".equals(status) || "1".equals(status) && "1".equals(st)
                        || "2".equals(status) && "2".equals(st) || "3".equals(status) && "2".equals(st) && "0".equals(o.getString("comment_status")))) {
                    rows.add(0, o);
                }
            }
            return page(rows, p);
        });

        s.route("/php/api/order/getOrderInfo", true, (p, u) -> info("info", state(s, order(s, u, p.getString("id")))));

        s.route("/php/api/order/cancelOrder", true, (p, u) -> {
            JSONObject order = state(s, order(s, u, p.getString("id")));
            if ("1".equals(p.getString("type"))) {
                if (!"1".equals(order.getString("status"))) {
                    throw new Refused("订单不是待支付状态");
                }
                cancel(order, u);
                return new Reply("订单已取消", new JSONObject());
            }
            if ("1".equals(order.getString("status"))) {
                throw new Refused("待支付订单请先取消");
            }
            order.put("deleted", "1");
            return new Reply("订单已删除", new JSONObject());
        });

        s.route("/php/api/comment/add", true, (p, u) -> {
            String content = BackendServer.need(p, "content");
            JSONObject order = "1".equals(p.getString("type")) ? state(s, order(s, u, p.getString("order_id"))) : null;
            if (order != null && (!"2".equals(order.getString("status")) || !order.getString("object_id").equals(p.getString("source_id")))) {
                throw new Refused("订单未完成，不能评论");
            }
            comment(s, u, p.getString("type"), BackendServer.need(p, "source_id"), content).putAll(p);
            if (order != null) {
                order.put("comment_status", "1");
            }
            return new Reply("评论成功", new JSONObject());
        });

        s.route("/php/art/operate/postComment", true, (p, u) -> {
            JSONObject row = comment(s, u, "activity", BackendServer.need(p, "act_id"), BackendServer.need(p, "content"));
            row.put("image", p.getString("image"));
            return new Reply("评论成功", new JSONObject());
        });

        s.route("/php/api/userOperateRecord/getCollectList", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject r : mine(s, "relations", u)) {
                JSONObject item = "collect".equals(r.getString("kind")) ? s.find("items", "id", r.getString("target_id")) : null;
                if (item != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("source_id", item.getString("id"));
                    row.put("type", item.getString("type"));
                    for (String k : new String[]{"name", "img_url", "actual_price", "original_price"}) {
                        row.put(k, item.getString(k));
                    }
                    rows.add(0, row);
                }
            }
            return page(rows, p);
        });

        s.route("/php/api/userOperateRecord/getAttentionList", true, (p, u) -> people(s, u, p, true));
        s.route("/php/api/userOperateRecord/getFansList", true, (p, u) -> people(s, u, p, false));

        s.route("/php/api/userOperateRecord/postAttention", true, (p, u) -> {
            JSONObject other = s.find("users", "id", BackendServer.need(p, "source_id"));
            if (other == null || other == u) {
                throw new Refused("用户不存在");
            }
            JSONObject follow = follow(s, u.getString("id"), other.getString("id"));
            if (follow != null) {
                s.table("relations").remove(follow);
                return new Reply("取消关注成功", new JSONObject());
            }
            JSONObject row = new JSONObject(true);
            row.put("user_id", u.getString("id"));
            row.put("kind", "follow");
            row.put("target_id", other.getString("id"));
            row.put("target_type", other.getString("lastLoginSign"));
            row.put("time", BackendServer.now());
            s.table("relations").add(row);
            return new Reply("关注成功", new JSONObject());
        });

        s.route("/java/user-center/student/babyList", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject baby : mine(s, "students", u)) {
                rows.add(baby(s, baby));
            }
            return info("info", rows);
        });

        s.route("/java/user-center/student/babyDetail", true, (p, u) -> {
            JSONObject baby = p.getString("id") == null ? new JSONObject() : baby(s, u, p.getString("id"));
            JSONObject data = new JSONObject(true);
            for (String k : new String[]{"name", "sex", "birthday", "acquiescence"}) {
                data.put(k, baby.getString(k));
            }
            data.put("hobby", hobbies(s, baby));
            return data;
        });

        s.route("/java/user-center/student/babySave", true, (p, u) -> {
            JSONObject baby = p.getString("id") == null ? null : baby(s, u, p.getString("id"));
            if (baby == null) {
                baby = new JSONObject(true);
                baby.put("id", String.valueOf(s.nextId("students")));
                baby.put("user_id", u.getString("id"));
                s.table("students").add(baby);
            }
            baby.put("name", BackendServer.need(p, "name"));
            baby.put("sex", BackendServer.need(p, "sex"));
            baby.put("birthday", BackendServer.need(p, "birthday"));
            JSONArray codes = new JSONArray();
            for (Object h : p.getJSONArray("hobby") == null ? new JSONArray() : p.getJSONArray("hobby")) {
                codes.add(((JSONObject) h).getString("code"));
            }
            baby.put("hobby", codes);
            baby.put("acquiescence", "2");
            if ("1".equals(p.getString("acquiescence")) || mine(s, "students", u).size() == 1) {
                makeDefault(s, u, baby);
            }
            return new Reply(p.getString("id") == null ? "添加成功" : "修改成功", new JSONObject());
        });

        s.route("/java/user-center/student/babyDefault", true, (p, u) -> {
            makeDefault(s, u, baby(s, u, BackendServer.need(p, "id")));
            return new Reply("设置成功", new JSONObject());
        });

        s.route("/java/user-center/student/delete", true, (p, u) -> {
            s.table("students").remove(baby(s, u, BackendServer.need(p, "id")));
            return new Reply("删除成功", new JSONObject());
        });
    }

    /** The rows of a table that belong to the user. */
    static java.util.List<JSONObject> mine(BackendServer s, String table, JSONObject u) {
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (int i = 0; i < s.table(table).size(); i++) {
            if (u.getString("id").equals(s.table(table).getJSONObject(i).getString("user_id"))) {
                rows.add(s.table(table).getJSONObject(i));
            }
        }
        return rows;
    }

    private static JSONObject info(String key, Object value) {
        JSONObject data = new JSONObject(true);
        data.put(key, value);
        return data;
    }

    private static JSONObject page(JSONArray rows, JSONObject p) {
        int page = Math.max(1, p.getIntValue("page"));
        JSONObject data = new JSONObject(true);
        data.put("totalPageCount", Math.max(1, (rows.size() + PAGE - 1) / PAGE));
        data.put("info", new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE))));
        return data;
    }

    private static BigDecimal balance(JSONObject u) {
        return new BigDecimal(u.getString("balance") == null ? "0" : u.getString("balance"));
    }

    private static JSONObject item(BackendServer s, String id) throws Refused {
        JSONObject item = s.find("items", "id", id);
        if (item == null) {
            throw new Refused("商品不存在");
        }
        return item;
    }

    private static JSONObject order(BackendServer s, JSONObject u, String id) throws Refused {
        JSONObject order = id == null ? null : s.find("orders", "id", id);
        if (order == null || !u.getString("id").equals(order.getString("user_id")) || "1".equals(order.getString("deleted"))) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    /** The order with its seconds left to pay; an unpaid order past its window is cancelled. */
    private static JSONObject state(BackendServer s, JSONObject order) {
        if ("1".equals(order.getString("status"))) {
            long left = order.getLongValue("created") + PAY_WINDOW - Long.parseLong(BackendServer.now());
            if (left <= 0) {
                cancel(order, s.find("users", "id", order.getString("user_id")));
            }
            order.put("down_time", String.valueOf(Math.max(0, left)));
        }
        return order;
    }

    /** Cancels an unpaid order and gives back what the wallet paid. */
    private static void cancel(JSONObject order, JSONObject u) {
        order.put("status", "0");
        order.put("slogan", "订单已取消");
        order.put("down_time", "0");
        u.put("balance", balance(u).add(new BigDecimal(order.getString("wallet_price"))).toPlainString());
        order.put("wallet_price", "0");
    }

    private static JSONObject comment(BackendServer s, JSONObject u, String type, String source, String content) {
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(s.nextId("comments")));
        row.put("user_id", u.getString("id"));
        row.put("client_type", u.getString("lastLoginSign"));
        row.put("source_type", type);
        row.put("source_id", source);
        row.put("content", content);
        row.put("create_time", BackendServer.now());
        s.table("comments").add(row);
        return row;
    }

    private static JSONObject follow(BackendServer s, String from, String to) {
        for (int i = 0; i < s.table("relations").size(); i++) {
            JSONObject r = s.table("relations").getJSONObject(i);
            if ("follow".equals(r.getString("kind")) && from.equals(r.getString("user_id")) && to.equals(r.getString("target_id"))) {
                return r;
            }
        }
        return null;
    }

    /** Whom the user follows (with source_*), or who follows the user (with user_*). */
    private static JSONObject people(BackendServer s, JSONObject u, JSONObject p, boolean following) {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < s.table("relations").size(); i++) {
            JSONObject r = s.table("relations").getJSONObject(i);
            String other = following ? r.getString("user_id").equals(u.getString("id")) ? r.getString("target_id") : null
                    : r.getString("target_id").equals(u.getString("id")) ? r.getString("user_id") : null;
            JSONObject user = "follow".equals(r.getString("kind")) && other != null ? s.find("users", "id", other) : null;
            if (user != null) {
                JSONObject row = new JSONObject(true);
                row.put("id", String.valueOf(i + 1));
                row.put(following ? "source_id" : "user_id", user.getString("id"));
                row.put(following ? "source_user_type" : "user_type", user.getString("lastLoginSign"));
                row.put("nick_name", user.getString("nickName"));
                row.put("avatar_url", user.getString("avatarUrl"));
                row.put("is_like", follow(s, u.getString("id"), other) != null ? "1" : "0");
                rows.add(0, row);
            }
        }
        return page(rows, p);
    }

    private static JSONObject baby(BackendServer s, JSONObject u, String id) throws Refused {
        JSONObject baby = s.find("students", "id", id);
        if (baby == null || !u.getString("id").equals(baby.getString("user_id"))) {
            throw new Refused("宝宝不存在");
        }
        return baby;
    }

    /** A child as the lists show it: age in years from the birthday, hobbies chosen. */
    private static JSONObject baby(BackendServer s, JSONObject baby) {
        JSONObject row = new JSONObject(true);
        for (String k : new String[]{"id", "name", "sex", "acquiescence"}) {
            row.put(k, baby.getString(k));
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(baby.getLongValue("birthday") * 1000);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR) - (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
        row.put("age", Math.max(0, age) + "岁");
        row.put("status", "1");
        JSONArray hobby = hobbies(s, baby);
        hobby.removeIf(h -> !"2".equals(((JSONObject) h).getString("status")));
        row.put("hobby", hobby);
        return row;
    }

    /** The hobby list; status "2" marks the child's own. */
    private static JSONArray hobbies(BackendServer s, JSONObject baby) {
        JSONArray chosen = baby.getJSONArray("hobby") == null ? new JSONArray() : baby.getJSONArray("hobby");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < s.table("dict").size(); i++) {
            JSONObject d = s.table("dict").getJSONObject(i);
            if ("hobby".equals(d.getString("category"))) {
                JSONObject row = new JSONObject(true);
                row.put("code", d.getString("code"));
                row.put("status", chosen.contains(d.getString("code")) ? "2" : "1");
                row.put("value", d.getString("value"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static void makeDefault(BackendServer s, JSONObject u, JSONObject baby) {
        for (JSONObject b : mine(s, "students", u)) {
            b.put("acquiescence", b == baby ? "1" : "2");
        }
    }
}

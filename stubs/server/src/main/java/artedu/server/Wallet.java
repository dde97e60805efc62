// Stands in for the app's backend server: the wallet (withdrawals and their records) and a teacher's
// or institution's business figures (earnings, contacts won through shared products, statistics).
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import artedu.server.BackendServer.Refused;
import artedu.server.BackendServer.Reply;

/**
 * Tables: wallet_records (user_id, business_type 1 income / 2 withdrawal, change_amount, content,
 * create_time; income rows also level 1|2, status 1 frozen / 2 thawed, price paid, item_id) and
 * contacts (owner_id, user_id, typeid 1 new / 2 member, item_id, ctime: people won through the
 * owner's shared products). users carry "balance" and the partner "level".
 */
class Wallet {

    private static final int PAGE = 10;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(BackendServer s) {
        s.route("/php/cooperation/usercenter/doWithdraw", true, (p, u) -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(BackendServer.need(p, "amount"));
            } catch (NumberFormatException e) {
                throw new Refused("请输入正确的提现金额");
            }
            BigDecimal balance = new BigDecimal(u.getString("balance") == null ? "0" : u.getString("balance"));
            if (amount.signum() <= 0) {
                throw new Refused("提现金额必须大于0元");
            }
            if (amount.compareTo(balance) > 0) {
                throw new Refused("提现金额超出账户余额");
            }
            u.put("balance", balance.subtract(amount).toPlainString());
            JSONObject row = new JSONObject(true);
            row.put("user_id", u.getString("id"));
            row.put("business_type", "2");
            row.put("change_amount", amount.toPlainString());
            row.put("content", "提现");
            row.put("create_time", new SimpleDateFormat(TIME).format(new Date()));
            s.table("wallet_records").add(row);
            return new Reply("提现申请已提交", new JSONObject());
        });

        s.route("/php/api/userWalletRecord/getWalletRecordList", true, (p, u) -> {
            List<JSONObject> rows = mine(s, "wallet_records", "user_id", u);
            rows.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            int page = Math.max(1, p.getIntValue("page"));
            JSONObject data = new JSONObject(true);
            data.put("totalPageCount", (rows.size() + PAGE - 1) / PAGE);
            data.put("info", rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE)));
            return data;
        });

        s.route("/php/art/user/getBusiness", true, (p, u) -> {
            JSONObject info = new JSONObject(true);
            info.put("level", u.getString("level") == null ? "" : u.getString("level"));
            info.put("balance", u.getString("balance") == null ? "0.00" : u.getString("balance"));
            info.put("allthaw", income(s, u, null, "2", null).toPlainString());
            info.put("nothaw", income(s, u, null, "1", null).toPlainString());
            JSONArray seeds = new JSONArray();
            for (JSONObject item : s.table("items").toJavaList(JSONObject.class)) {
                if (u.getString("id").equals(item.getString("teacherId")) || u.getString("id").equals(item.getString("institutionId"))) {
                    JSONObject seed = new JSONObject(true);
                    seed.put("id", item.getString("id"));
                    seed.put("name", item.getString("name"));
                    // A shop item has only its actual price; the app reads a free item's price as "0.00".
                    String price = item.getString("price") == null ? item.getString("actual_price") : item.getString("price");
                    seed.put("price", new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    seed.put("image", item.getString("img_url"));
                    seed.put("share_type", "1");
                    seeds.add(seed);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("userinfo", info);
            data.put("seeds", seeds);
            return data;
        });

        s.route("/php/art/user/getBusinessStatis", true, (p, u) -> {
            // 1: the last 7 days, 2: the last 30 days, 3: the last 6 months.
            String type = BackendServer.need(p, "type");
            boolean months = "3".equals(type);
            int n = "1".equals(type) ? 7 : "2".equals(type) ? 30 : 6;
            SimpleDateFormat key = new SimpleDateFormat(months ? "yyyy-MM" : "yyyy-MM-dd");
            SimpleDateFormat label = new SimpleDateFormat(months ? "yyyy-M" : "M-d");
            Calendar c = Calendar.getInstance();
            c.add(months ? Calendar.MONTH : Calendar.DATE, 1 - n);
            List<String> keys = new ArrayList<>();
            JSONArray date = new JSONArray();
            for (int i = 0; i < n; i++, c.add(months ? Calendar.MONTH : Calendar.DATE, 1)) {
                keys.add(key.format(c.getTime()));
                date.add(label.format(c.getTime()));
            }
            int[] fresh = new int[n];
            int[] intention = new int[n];
            for (JSONObject row : mine(s, "contacts", "owner_id", u)) {
                int i = keys.indexOf(row.getString("ctime").substring(0, months ? 7 : 10));
                if (i >= 0) {
                    (("2".equals(row.getString("typeid"))) ? intention : fresh)[i]++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("date", date);
            data.put("newUser", fresh);
            data.put("intentionUser", intention);
            return data;
        });

        s.route("/php/art/user/getEarnings", true, (p, u) -> {
            // "2019-7" is one month; "全部" is every month.
            String month = BackendServer.need(p, "data");
            String prefix = null;
            if (!"全部".equals(month)) {
                try {
                    prefix = new SimpleDateFormat("yyyy-MM").format(new SimpleDateFormat("yyyy-M").parse(month));
                } catch (java.text.ParseException e) {
                    throw new Refused("日期格式错误");
                }
            }
            JSONArray info = new JSONArray();
            for (JSONObject r : mine(s, "wallet_records", "user_id", u)) {
                if ("1".equals(r.getString("business_type")) && (prefix == null || r.getString("create_time").startsWith(prefix))) {
                    JSONObject row = new JSONObject(true);
                    row.put("title", r.getString("content"));
                    row.put("type", r.getString("level"));
                    row.put("status", r.getString("status"));
                    row.put("price", r.getString("price"));
                    row.put("money", r.getString("change_amount"));
                    row.put("ctime", r.getString("create_time"));
                    info.add(0, row);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("date", month);
            data.put("allthaw", income(s, u, null, null, prefix).toPlainString());
            data.put("oneLevelIncome", income(s, u, "1", null, prefix).toPlainString());
            data.put("twoLevelIncome", income(s, u, "2", null, prefix).toPlainString());
            data.put("info", info);
            data.put("nowdate", new SimpleDateFormat("yyyy-M").format(new Date()));
            return data;
        });

        s.route("/php/cooperation/user/getstatistics", true, (p, u) -> {
            // Per shared product: how many scanned the share, how many of them became members.
            JSONArray rows = new JSONArray();
            for (JSONObject item : s.table("items").toJavaList(JSONObject.class)) {
                int scans = 0;
                int members = 0;
                String start = null;
                for (JSONObject c : mine(s, "contacts", "owner_id", u)) {
                    if (item.getString("id").equals(c.getString("item_id"))) {
                        scans++;
                        members += "2".equals(c.getString("typeid")) ? 1 : 0;
                        start = start == null || c.getString("ctime").compareTo(start) < 0 ? c.getString("ctime") : start;
                    }
                }
                if (scans > 0) {
                    JSONObject row = new JSONObject(true);
                    row.put("name", item.getString("name"));
                    row.put("pic", item.getString("img_url"));
                    row.put("share_count", String.valueOf(scans));
                    row.put("volume", String.valueOf(members));
                    row.put("starttime", start);
                    rows.add(row);
                }
            }
            return rows;
        });

        s.route("/php/cooperation/user/getContactsList", true, (p, u) -> {
            String typeid = BackendServer.need(p, "typeid");
            int fresh = 0;
            int intention = 0;
            JSONArray info = new JSONArray();
            for (JSONObject c : mine(s, "contacts", "owner_id", u)) {
                boolean member = "2".equals(c.getString("typeid"));
                fresh += member ? 0 : 1;
                intention += member ? 1 : 0;
                JSONObject who = s.find("users", "id", c.getString("user_id"));
                if (typeid.equals(c.getString("typeid")) && who != null) {
                    JSONObject item = s.find("items", "id", c.getString("item_id"));
                    JSONObject row = new JSONObject(true);
                    row.put("avatar", who.getString("avatarUrl"));
                    row.put("nickname", who.getString("nickName"));
                    row.put("ctime", c.getString("ctime"));
                    row.put("parent_release_time", c.getString("ctime"));
                    row.put("product_name", item == null ? "" : item.getString("name"));
                    JSONArray babies = new JSONArray();
                    for (JSONObject baby : mine(s, "students", "user_id", who)) {
                        JSONObject b = new JSONObject(true);
                        for (String f : new String[]{"id", "name", "sex", "age"}) {
                            b.put(f, baby.getString(f));
                        }
                        babies.add(b);
                    }
                    row.put("common_member_list", babies);
                    info.add(row);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("newCount", String.valueOf(fresh));
            data.put("intentionCount", String.valueOf(intention));
            data.put("info", info);
            return data;
        });
    }

    /** The rows of a table whose field holds this user's id. */
    private static List<JSONObject> mine(BackendServer s, String table, String field, JSONObject u) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : s.table(table).toJavaList(JSONObject.class)) {
            if (u.getString("id").equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's income of that level and status (null: any) in the month "yyyy-MM" (null: all). */
    static BigDecimal income(BackendServer s, JSONObject u, String level, String status, String month) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject r : mine(s, "wallet_records", "user_id", u)) {
            if ("1".equals(r.getString("business_type")) && (level == null || level.equals(r.getString("level")))
                    && (status == null || status.equals(r.getString("status"))) && (month == null || r.getString("create_time").startsWith(month))) {
                sum = sum.add(new BigDecimal(r.getString("change_amount")));
            }
        }
        return sum;
    }
}

// Stands in for the app's backend server: an institution's own work (its "mine" page, the entry
// application, teaching sites and addresses, the applications to its products, its schedule and
// classes, its resident teachers and its weekly timetable).
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import artedu.server.BackendServer.Refused;
import artedu.server.BackendServer.Reply;

class Institution {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** The students of a class of "clazzes" (CLS_STUDENTS_ALL for those codes). */
    static BackendServer.Handler students;
    /** The fields of a site or address the app may post. */
    private static final String[] SITE = {"type", "name", "address", "provinceName", "cityName", "areaName", "longitude", "latitude",
            "siteUrl", "facility", "containPeople", "protocolUrl", "area", "len", "wide", "height", "remark"};

    static void register(BackendServer s) {
        s.route("/java/user-center/house/detail", true, (p, u) -> {
            String id = u.getString("id");
            JSONObject ins = s.find("institutions", "user_id", id);
            int focus = 0, fans = 0, dynamics = 0;
            for (JSONObject r : rows(s, "relations")) {
                focus += "follow".equals(r.getString("kind")) && id.equals(r.getString("user_id")) ? 1 : 0;
                fans += "follow".equals(r.getString("kind")) && id.equals(r.getString("target_id")) ? 1 : 0;
            }
            for (JSONObject post : rows(s, "posts")) {
                dynamics += id.equals(post.getString("user_id")) ? 1 : 0;
            }
            JSONObject basic = new JSONObject();
            basic.put("name", ins != null ? ins.get("nick_name") : u.get("nickName"));
            basic.put("avatarUrl", ins != null ? ins.get("avatar_url") : u.get("avatarUrl"));
            basic.put("selfIntroduction", ins != null ? ins.get("intro") : u.get("selfIntroduction"));
            basic.put("auditStatus", ins == null || ins.get("auditStatus") == null ? "0" : ins.getString("auditStatus"));
            JSONObject data = new JSONObject();
            data.put("focusCount", focus);
            data.put("fansCount", fans);
            data.put("dynamicCount", dynamics);
            data.put("remainAmount", u.get("balance") == null ? "0" : u.getString("balance"));
            data.put("basic", basic);
            return data;
        });

        s.route("/java/user-center/institution/getInsDetailByUserId", true, (p, u) -> {
            JSONObject ins = s.find("institutions", "user_id", u.getString("id"));
            JSONObject d = new JSONObject();
            if (ins != null) {
                d.putAll(ins);
                d.put("id", ins.get("user_id"));
                d.put("name", ins.get("nick_name"));
                d.put("operationPeriod", ins.get("operation_period"));
                d.put("studentAge", ins.get("student_age"));
            }
            return d;
        });
        s.route("/java/user-center/institution/basicInfo", true, (p, u) -> {
            JSONObject ins = s.find("institutions", "user_id", u.getString("id"));
            if (ins == null) {
                ins = new JSONObject(true);
                ins.put("user_id", u.getIntValue("id"));
                s.table("institutions").add(ins);
            }
            ins.put("nick_name", BackendServer.need(p, "name"));
            ins.put("operation_period", p.getString("operationPeriod"));
            ins.put("student_age", p.getJSONArray("studentAge"));
            for (String k : new String[]{"type", "area", "studentNum", "businessLicense", "institutionVideo", "provinceName", "cityName", "areaName",
                    "longitude", "latitude", "address"}) {
                ins.put(k, p.get(k));
            }
            // A new or changed application waits for review again (4; 2 refused, 3 passed).
            ins.put("auditStatus", 4);
            ins.put("auditReason", "");
            return new Reply("提交成功,请等待审核", null);
        });

        s.route("/java/user-center/address/select", true, (p, u) -> {
            JSONArray info = new JSONArray();
            for (JSONObject a : rows(s, "sites")) {
                if (mine(a, u) && type(a).equals(p.getString("type"))) {
                    info.add(site(a));
                }
            }
            JSONObject data = new JSONObject();
            data.put("userId", u.get("id"));
            data.put("mobile", u.get("mobile"));
            data.put("info", info);
            return data;
        });
        s.route("/java/user-center/address/selectOne", true, (p, u) -> site(own(s, u, p.getString("id"))));
        s.route("/java/user-center/address/selectFacility", true, (p, u) -> {
            JSONObject a = s.find("sites", "id", p.getString("addressId"));
            JSONArray list = new JSONArray();
            for (JSONObject f : rows(s, "facilities")) {
                JSONObject row = (JSONObject) f.clone();
                boolean has = false;
                for (Object g : a == null || a.getJSONArray("facility") == null ? new JSONArray() : a.getJSONArray("facility")) {
                    has |= f.getString("code").equals(((JSONObject) g).getString("code"));
                }
                row.put("selectable", has ? "2" : "1");
                list.add(row);
            }
            return list;
        });
        s.route("/java/user-center/address/add", true, (p, u) -> {
            JSONObject a = new JSONObject(true);
            a.put("id", s.nextId("sites"));
            a.put("institutionId", u.getIntValue("id"));
            put(a, p);
            s.table("sites").add(a);
            return new Reply("添加成功", null);
        });
        s.route("/java/user-center/address/update", true, (p, u) -> {
            put(own(s, u, BackendServer.need(p, "id")), p);
            return new Reply("修改成功", null);
        });
        s.route("/java/user-center/address/delete", true, (p, u) -> {
            s.table("sites").remove(own(s, u, BackendServer.need(p, "addressId")));
            return new Reply("删除成功", null);
        });

        s.route("/java/item-center/item/applyRecord/check/select", true, (p, u) -> {
            String status = p.getString("status") == null ? "" : p.getString("status");
            JSONArray list = new JSONArray();
            for (JSONObject a : rows(s, "applications")) {
                if (a.getString("itemId").equals(p.getString("id")) && a.getString("userType").equals(p.getString("userType"))
                        && (status.isEmpty() || status.equals(a.getString("applyStatus")))) {
                    JSONObject row = new JSONObject();
                    row.put("id", a.get("id"));
                    row.put("status", a.get("applyStatus"));
                    row.put("userId", a.get("userId"));
                    JSONObject t = s.find("teachers", "user_id", a.get("userId"));
                    if ("1".equals(a.getString("userType")) && t != null) {
                        row.put("teacherName", t.get("nick_name"));
                        row.put("avatarUrl", t.get("avatar_url"));
                        row.put("seniority", t.get("seniority"));
                        row.put("studentNum", t.get("student_num"));
                        row.put("evaluateScore", t.get("evaluate_score"));
                        row.put("itemSign", t.get("item_sign"));
                        list.add(row);
                    }
                    // An institution's application offers sites: one row a site.
                    JSONObject ins = s.find("institutions", "user_id", a.get("userId"));
                    for (Object id : "2".equals(a.getString("userType")) && a.get("addressIdList") != null ? a.getJSONArray("addressIdList") : new JSONArray()) {
                        JSONObject site = s.find("sites", "id", id);
                        JSONObject one = (JSONObject) row.clone();
                        one.put("institutionId", a.get("userId"));
                        one.put("instituionName", ins == null ? null : ins.get("nick_name"));
                        one.put("insAvatarUrl", ins == null ? null : ins.get("avatar_url"));
                        one.put("addressId", id);
                        one.put("palceName", site.get("name"));
                        one.put("placeSiteUrl", site.get("siteUrl"));
                        one.put("address", site.get("address"));
                        one.put("area", site.get("area"));
                        one.put("containPeople", site.get("containPeople"));
                        one.put("facility", site.get("facility"));
                        list.add(one);
                    }
                }
            }
            return list;
        });
        s.route("/java/item-center/item/admin/applyRecord/update", true, (p, u) -> {
            JSONObject a = s.find("applications", "id", BackendServer.need(p, "id"));
            if (a == null || !a.getString("itemId").equals(p.getString("itemId"))) {
                throw new Refused("申请不存在");
            }
            int status = Integer.parseInt(BackendServer.need(p, "status"));
            if (status == 3 && p.getString("processNote") == null) {
                throw new Refused("请输入拒绝原因");
            }
            a.put("applyStatus", status);
            a.put("processNote", p.getString("processNote") == null ? "" : p.getString("processNote"));
            JSONObject t = s.find("teachers", "user_id", a.get("userId"));
            if (status == 2 && "1".equals(a.getString("userType")) && t != null && !t.getJSONArray("institutions").contains(u.getIntValue("id"))) {
                t.getJSONArray("institutions").add(u.getIntValue("id"));
            }
            return new Reply(status == 2 ? "已通过" : "已拒绝", null);
        });

        s.route("/java/clazz-center/institution/arrange/select", true, (p, u) -> {
            long from = Long.parseLong(BackendServer.need(p, "fromDate")), to = Classes.dayAfter(Long.parseLong(BackendServer.need(p, "toDate")));
            JSONArray list = new JSONArray();
            int over = 0, todo = 0;
            for (JSONObject c : rows(s, "clazzes")) {
                JSONObject item = s.find("items", "id", c.get("itemId"));
                if (item == null || !u.getString("id").equals(item.getString("institutionId"))) {
                    continue;
                }
                JSONObject site = s.find("sites", "id", c.get("addressId"));
                for (JSONObject l : lessons(s, c)) {
                    if (l.getLongValue("startDate") >= from && l.getLongValue("startDate") < to) {
                        JSONObject row = (JSONObject) c.clone();
                        row.putAll(l);
                        row.put("status", l.get("lessonStatus"));
                        row.put("clazzName", c.get("clazzCode"));
                        row.put("itemName", item.get("name"));
                        row.put("institutionId", item.get("institutionId"));
                        row.put("address", site == null ? null : site.get("address"));
                        list.add(row);
                        over += l.getIntValue("lessonStatus") == 3 ? 1 : 0;
                        todo += l.getIntValue("lessonStatus") == 1 ? 1 : 0;
                    }
                }
            }
            if (p.getIntValue("type") == 1) {
                return list;
            }
            JSONObject sum = new JSONObject();
            sum.put("overNum", over);
            sum.put("toDoNum", todo);
            sum.put("other", list.size() - over - todo);
            return sum;
        });
        s.route("/java/clazz-center/institution/clazzDetail/select", true, (p, u) -> {
            JSONObject c = s.find("clazzes", "clazzCode", BackendServer.need(p, "clazzCode"));
            if (c == null) {
                throw new Refused("班级不存在");
            }
            JSONObject d = (JSONObject) c.clone();
            List<JSONObject> lessons = lessons(s, c);
            d.put("clazzName", c.get("clazzCode"));
            d.put("clazzStatus", 2);
            d.put("subject", 1);
            d.put("whatDay", WEEK[c.getIntValue("whatDay") - 1]);
            d.put("firstTime", lessons.get(0).get("startDate"));
            d.put("endTime", lessons.get(lessons.size() - 1).get("startDate"));
            d.put("userTeacherMobile", s.find("users", "id", c.get("userTeacherId")).get("mobile"));
            d.put("lessonList", lessons);
            return d;
        });
        // Served by TeacherClasses, which hands over the codes of "clazzes" it does not keep.
        students = (p, u) -> {
            JSONObject c = s.find("clazzes", "clazzCode", BackendServer.need(p, "clazzCode"));
            JSONArray list = new JSONArray();
            for (Object id : c == null || c.get("students") == null ? new JSONArray() : c.getJSONArray("students")) {
                JSONObject st = s.find("students", "id", id);
                JSONObject parent = s.find("users", "id", st.get("user_id"));
                JSONObject row = new JSONObject();
                row.put("studentId", st.get("id"));
                row.put("studentName", st.get("name"));
                row.put("sex", st.get("sex"));
                row.put("userParentId", st.get("user_id"));
                row.put("userParentName", parent.get("nickName"));
                row.put("userParentMobile", parent.get("mobile"));
                row.put("clazzCode", c.get("clazzCode"));
                row.put("progress", c.get("progress"));
                row.put("studentLessonStatus", p.getIntValue("lessonStatus") == 3 ? 1 : 0);
                list.add(row);
            }
            return list;
        };

        s.route("/java/institution/queryTeacher", true, (p, u) -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : rows(s, "teachers")) {
                if (t.getJSONArray("institutions").contains(u.getIntValue("id"))) {
                    int live = 0, dead = 0;
                    for (JSONObject c : rows(s, "clazzes")) {
                        if (t.getString("user_id").equals(c.getString("userTeacherId"))) {
                            live += "1".equals(c.getString("status")) ? 1 : 0;
                            dead += "2".equals(c.getString("status")) ? 1 : 0;
                        }
                    }
                    JSONObject row = new JSONObject();
                    row.put("name", t.get("nick_name"));
                    row.put("avatarUrl", t.get("avatar_url"));
                    row.put("sex", t.get("sex"));
                    row.put("mobile", s.find("users", "id", t.get("user_id")).get("mobile"));
                    row.put("live", live);
                    row.put("dead", dead);
                    list.add(row);
                }
            }
            return list;
        });
        s.route("/java/timeArrangement/selectInsArrange", true, (p, u) -> {
            // Each weekday the institution's items teach: from the first period's start to the last one's end.
            String[][] days = new String[7][];
            for (JSONObject item : rows(s, "items")) {
                for (Object o : u.getString("id").equals(item.getString("institutionId")) && item.get("periods") != null ? item.getJSONArray("periods") : new JSONArray()) {
                    JSONObject period = (JSONObject) o;
                    String[] se = period.getString("lessonPeriod").split("-");
                    String[] d = days[period.getIntValue("whatDay") - 1];
                    days[period.getIntValue("whatDay") - 1] = d == null ? se
                            : new String[]{se[0].compareTo(d[0]) < 0 ? se[0] : d[0], se[1].compareTo(d[1]) > 0 ? se[1] : d[1]};
                }
            }
            JSONArray list = new JSONArray();
            for (int i = 0; i < 7; i++) {
                if (days[i] != null) {
                    JSONObject row = new JSONObject();
                    row.put("whatDay", WEEK[i]);
                    row.put("startTime", days[i][0]);
                    row.put("endTime", days[i][1]);
                    list.add(row);
                }
            }
            return list;
        });
    }

    /**
     * A class's lessons, one a week on its weekday: as many as its item has, placed so that the
     * number its progress counts as done lie before this week's.
     */
    private static List<JSONObject> lessons(BackendServer s, JSONObject c) {
        JSONObject item = s.find("items", "id", c.get("itemId"));
        String[] progress = c.getString("progress").split("/");
        String[] hm = c.getString("lessonPeriod").split("-")[0].split(":");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        day.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        day.set(Calendar.SECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, c.getIntValue("whatDay") - 1 - (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 - 7 * Integer.parseInt(progress[0]));
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> list = new ArrayList<>();
        for (int i = 1; i <= Integer.parseInt(progress[1]); i++, day.add(Calendar.DAY_OF_MONTH, 7)) {
            long start = day.getTimeInMillis() / 1000;
            JSONObject l = new JSONObject(true);
            l.put("serialNumber", String.valueOf(i));
            l.put("lessonArrangeCode", String.format("%s-%02d", c.getString("clazzCode"), i));
            l.put("startDate", start);
            l.put("currentTimestamp", now);
            l.put("whatDay", WEEK[c.getIntValue("whatDay") - 1]);
            l.put("lessonPeriod", c.get("lessonPeriod"));
            l.put("lessonStatus", start > now ? 1 : 3);
            list.add(l);
        }
        return list;
    }

    private static void put(JSONObject a, JSONObject p) {
        for (String k : SITE) {
            if (p.containsKey(k)) {
                a.put(k, p.get(k));
            }
        }
        a.put("addressName", a.get("name"));
    }

    private static boolean mine(JSONObject a, JSONObject u) {
        return u.getString("id").equals(a.getString("institutionId"));
    }

    /** Sites without a type are teaching sites (3); type 5 is an address. */
    private static String type(JSONObject a) {
        return a.getString("type") == null ? "3" : a.getString("type");
    }

    private static JSONObject own(BackendServer s, JSONObject u, String id) throws Refused {
        JSONObject a = s.find("sites", "id", id);
        if (a == null || !mine(a, u)) {
            throw new Refused("地址不存在");
        }
        return a;
    }

    private static JSONObject site(JSONObject a) {
        JSONObject row = (JSONObject) a.clone();
        row.put("name", a.get("name") != null ? a.get("name") : a.get("addressName"));
        return row;
    }

    private static List<JSONObject> rows(BackendServer s, String table) {
        return s.table(table).toJavaList(JSONObject.class);
    }
}

// Stands in for the app's backend server: classes, their lessons and each student's state in them
// (a parent's courses and schedule, leave, make-up, suspension, transfer, evaluations).
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import artedu.server.BackendServer.Refused;
import artedu.server.BackendServer.Reply;

/**
 * A class ("classes") has its item, teacher, institution and venue, a weekly day and period, and its
 * students (studentId, studentName, userId of the parent; clazzStatus 5 transferred / 6 stopped,
 * joinTime/leftTime). Its lessons ("lessons", lessonArrangeCode clazzCode-NN) are laid out weekly
 * from firstWeek (weeks from this one) when the server starts; each lesson keeps a record per
 * student under "students" (studentLessonStatus, make-up, both evaluations), made when first asked.
 */
class Classes {

    private static final String DAYS = "一二三四五六日";
    private static final long DAY = 86400;

    static void register(BackendServer s) {
        s.route("/java/clazz-center/student/clazz/select", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject c : rows(s, "classes")) {
                for (JSONObject st : mine(c, u)) {
                    rows.add(clazz(s, c, st));
                }
            }
            return page(rows, p);
        });

        s.route("/java/clazz-center/student/lesson/select", true, (p, u) -> {
            JSONObject c = clazz(s, BackendServer.need(p, "clazzCode"));
            JSONObject data = clazz(s, c, student(c, u, p.getString("studentId")));
            data.put("lessonList", lessons(s, c, data.getString("studentId")));
            return data;
        });

        BackendServer.Handler arrange = (p, u) -> {
            long from = p.getLongValue("fromDate"), to = dayAfter(p.getLongValue("toDate"));
            JSONArray rows = new JSONArray();
            int over = 0, plan = 0, leaved = 0;
            for (JSONObject c : rows(s, "classes")) {
                for (JSONObject st : mine(c, u)) {
                    for (JSONObject l : lessons(s, c, st.getString("studentId"))) {
                        int status = l.getIntValue("studentLessonStatus");
                        if (l.getLongValue("startDate") < from || l.getLongValue("startDate") >= to || status == 11 || status == 12) {
                            continue;
                        }
                        if (status >= 3 && status <= 6) {
                            leaved++;
                        } else if (status == 7 || status == 8) {
                            plan++;
                        } else {
                            over++;
                        }
                        JSONObject row = new JSONObject(true);
                        for (String k : new String[]{"clazzCode", "clazzType", "itemName", "subject", "address", "latitude", "longitude"}) {
                            row.put(k, c.get(k));
                        }
                        for (String k : new String[]{"serialNumber", "startDate", "whatDay", "lessonPeriod", "lessonArrangeCode"}) {
                            row.put(k, l.get(k));
                        }
                        row.put("status", status);
                        row.put("studentId", st.get("studentId"));
                        rows.add(row);
                    }
                }
            }
            rows.sort((a, b) -> Long.compare(((JSONObject) a).getLongValue("startDate"), ((JSONObject) b).getLongValue("startDate")));
            if (p.getIntValue("type") != 2) {
                return rows;
            }
            JSONObject sum = new JSONObject(true);
            sum.put("over", over);
            sum.put("plan", plan);
            sum.put("haveLeaved", leaved);
            return sum;
        };
        s.route("/java/clazz-center/student/arrange/select", true, arrange);
        s.route("/java/student/selectArrange", true, arrange);

        BackendServer.Handler apply = (p, u) -> {
            JSONObject c = clazz(s, BackendServer.need(p, "clazzCode"));
            JSONObject st = student(c, u, BackendServer.need(p, "studentId"));
            String type = BackendServer.need(p, "applyType");
            BackendServer.need(p, "applyReason");
            String message;
            if ("4".equals(type)) {
                JSONObject r = record(s, lesson(s, c, BackendServer.need(p, "lessonArrangeCode")), st.getString("studentId"));
                if (state(s, c, st, r) != 7) {
                    throw new Refused("该课时不能请假");
                }
                r.put("studentLessonStatus", 3);
                message = "请假申请已提交，请等待老师安排补课时间";
            } else if ("1".equals(type)) {
                if (st.get("clazzStatus") != null) {
                    throw new Refused("当前班级不能停课");
                }
                st.put("clazzStatus", 6);
                st.put("stopReason", p.getString("applyReason"));
                st.put("stopTime", System.currentTimeMillis() / 1000);
                message = "停课申请已提交";
            } else if ("2".equals(type)) {
                if (st.getIntValue("clazzStatus") != 6) {
                    throw new Refused("当前班级没有停课");
                }
                st.remove("clazzStatus");
                st.remove("stopReason");
                st.remove("stopTime");
                message = "复课申请已提交";
            } else if ("3".equals(type)) {
                JSONObject to = clazz(s, BackendServer.need(p, "newClazzCode"));
                if (contrast(s, c, to).getIntValue("flag") != 1 || st.get("clazzStatus") != null) {
                    throw new Refused("当前班级不可加入");
                }
                long now = System.currentTimeMillis() / 1000;
                st.put("clazzStatus", 5);
                st.put("leftTime", now);
                JSONObject joined = new JSONObject(true);
                joined.put("studentId", st.get("studentId"));
                joined.put("studentName", st.get("studentName"));
                joined.put("userId", st.get("userId"));
                joined.put("joinTime", now);
                to.getJSONArray("students").add(joined);
                message = "转班申请已提交";
            } else {
                throw new Refused("申请类型错误");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("applies"));
            row.putAll(p);
            row.put("userId", u.get("id"));
            row.put("createTime", BackendServer.now());
            s.table("applies").add(row);
            return new Reply(message, new JSONObject());
        };
        s.route("/java/clazz-center/studentApply/add", true, apply);
        s.route("/java/studentApply/add", true, apply);

        BackendServer.Handler cancelLeave = (p, u) -> {
            JSONObject r = ownRecord(s, p, u);
            if (r.getIntValue("studentLessonStatus") != 3 && r.getIntValue("studentLessonStatus") != 4) {
                throw new Refused("该课时没有请假");
            }
            r.remove("studentLessonStatus");
            r.remove("repeatClazzCode");
            r.remove("repeatLessonArrangeCode");
            return new Reply("已取消请假", new JSONObject());
        };
        s.route("/java/clazz-center/studentApply/cancelLeave", true, cancelLeave);
        s.route("/java/studentApply/cancelLeave", true, cancelLeave);

        BackendServer.Handler confirmTime = (p, u) -> {
            JSONObject r = ownRecord(s, p, u);
            if (r.getIntValue("studentLessonStatus") != 4) {
                throw new Refused("老师还未安排补课时间");
            }
            r.put("studentLessonStatus", 5);
            return new Reply("补课时间已确认", new JSONObject());
        };
        s.route("/java/clazz-center/studentApply/confirmTime", true, confirmTime);
        s.route("/java/studentApply/changeMissLesson/confirmTime", true, confirmTime);

        s.route("/java/user-center/address/getByItemId", false, (p, u) -> {
            // The venues where the item's classes are held, nearest first.
            JSONArray rows = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (JSONObject c : rows(s, "classes")) {
                if (c.getString("itemId").equals(p.getString("itemId")) && !seen.contains(c.getString("addressId"))) {
                    seen.add(c.getString("addressId"));
                    JSONObject row = new JSONObject(true);
                    for (String k : new String[]{"addressId", "addressName", "address", "latitude", "longitude", "area", "containPeople", "siteUrl"}) {
                        row.put(k, c.get(k));
                    }
                    row.put("institutionId", c.get("userInstitutionId"));
                    row.put("institutionName", c.get("userInstitutionName"));
                    row.put("distance", String.format("%.1f", km(p, c)));
                    row.put("imageList", c.get("siteUrl"));
                    row.put("isCheck", "0");
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Double.compare(((JSONObject) a).getDoubleValue("distance"), ((JSONObject) b).getDoubleValue("distance")));
            return page(rows, p);
        });

        BackendServer.Handler jumpList = (p, u) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject c : rows(s, "classes")) {
                if (c.getString("itemId").equals(p.getString("itemId")) && !c.getString("clazzCode").equals(p.getString("oldClazzCode"))
                        && (p.getString("addressId") == null || c.getString("addressId").equals(p.getString("addressId")))
                        && c.getIntValue("clazzStatus") <= 2) {
                    JSONObject row = new JSONObject(true);
                    row.put("code", c.get("clazzCode"));
                    for (String k : new String[]{"userInstitutionId", "userInstitutionName", "userTeacherName", "whatDay", "lessonPeriod"}) {
                        row.put(k, c.get(k));
                    }
                    row.put("progress", progress(s, c));
                    rows.add(row);
                }
            }
            return new Reply(rows.isEmpty() ? "该场地暂无可转入的班级" : "共有" + rows.size() + "个班级可转入", page(rows, p));
        };
        s.route("/java/clazz-center/clazz/getJumpClaList", true, jumpList);
        s.route("/java/clazz/getJumpClaList", true, jumpList);

        BackendServer.Handler contrast = (p, u) ->
                contrast(s, clazz(s, BackendServer.need(p, "oldClazzCode")), clazz(s, BackendServer.need(p, "clazzCode")));
        s.route("/java/clazz-center/clazz/contrast", true, contrast);
        s.route("/java/clazz/contrast", true, contrast);

        s.route("/java/clazz-center/studentRecord/update", true, (p, u) -> {
            // A parent rates the teacher by record id; a teacher rates a student by lesson and student.
            JSONObject r;
            if (p.getString("id") != null) {
                r = null;
                for (JSONObject l : rows(s, "lessons")) {
                    for (JSONObject x : l.getJSONArray("students").toJavaList(JSONObject.class)) {
                        r = p.getString("id").equals(x.getString("id")) ? x : r;
                    }
                }
                if (r == null) {
                    throw new Refused("没有这条上课记录");
                }
            } else {
                String code = BackendServer.need(p, "lessonArrangeCode");
                r = record(s, lesson(s, clazz(s, code.substring(0, code.lastIndexOf('-'))), code), BackendServer.need(p, "studentId"));
            }
            boolean byParent = p.containsKey("stuEvaluateTea");
            for (String k : p.keySet()) {
                if (k.startsWith("teacherScore") || k.startsWith("studentScore") || k.startsWith("gift")
                        || k.equals("stuEvaluateTea") || k.equals("teaEvaluateStu") || k.equals("kidWord") || k.equals("kidPhotoUrl")) {
                    r.put(k, p.get(k));
                }
            }
            r.put(byParent ? "stuEvaluateTime" : "teaEvaluateTime", BackendServer.now());
            r.put("studentLessonStatus", 10);
            return new Reply("评价成功", new JSONObject());
        });

        s.route("/java/clazz/selectClazz", true, (p, u) -> {
            JSONObject c = clazz(s, BackendServer.need(p, "clazzCode"));
            JSONArray info = new JSONArray();
            for (JSONObject st : c.getJSONArray("students").toJavaList(JSONObject.class)) {
                JSONObject row = clazz(s, c, st);
                row.put("lessonList", lessons(s, c, st.getString("studentId")));
                info.add(row);
            }
            return page(info, p);
        });

        s.route("/java/user-center/city-common/getCityList", false, (p, u) -> s.table("cities"));
    }

    /**
     * Lays out each class's lessons weekly from Monday of (this week + firstWeek), merged with the
     * seeded records; done on first use after the seed is (re)loaded.
     */
    private static void layOutLessons(BackendServer s) {
        JSONArray seeded = s.table("lessons");
        if (!seeded.isEmpty() && seeded.getJSONObject(0).containsKey("startDate")) {
            return;
        }
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        long base = monday.getTimeInMillis() / 1000;
        JSONArray all = new JSONArray();
        int id = 0;
        for (JSONObject c : rows(s, "classes")) {
            String[] hm = c.getString("lessonPeriod").split("-")[0].trim().split(":");
            long first = base + (c.getIntValue("firstWeek") * 7L + DAYS.indexOf(c.getString("whatDay").substring(1))) * DAY
                    + Integer.parseInt(hm[0]) * 3600 + Integer.parseInt(hm[1]) * 60;
            for (int i = 1; i <= c.getIntValue("lessonCount"); i++) {
                String code = String.format("%s-%02d", c.getString("clazzCode"), i);
                JSONObject l = new JSONObject(true);
                l.put("id", ++id);
                l.put("lessonArrangeCode", code);
                l.put("clazzCode", c.get("clazzCode"));
                l.put("serialNumber", String.valueOf(i));
                l.put("startDate", first + (i - 1) * 7 * DAY);
                l.put("whatDay", c.get("whatDay"));
                l.put("lessonPeriod", c.get("lessonPeriod"));
                l.put("students", new JSONArray());
                for (Object o : seeded) {
                    if (code.equals(((JSONObject) o).getString("lessonArrangeCode"))) {
                        l.put("students", ((JSONObject) o).getJSONArray("students"));
                    }
                }
                for (JSONObject r : l.getJSONArray("students").toJavaList(JSONObject.class)) {
                    r.put("id", l.getIntValue("id") * 100 + r.getIntValue("studentId"));
                    for (String k : new String[]{"teaEvaluateTime", "stuEvaluateTime"}) {
                        if ("-1".equals(r.getString(k))) {
                            r.put(k, l.getLongValue("startDate") + DAY);
                        }
                    }
                }
                all.add(l);
            }
        }
        seeded.clear();
        seeded.addAll(all);
    }

    static List<JSONObject> rows(BackendServer s, String table) {
        if (table.equals("lessons")) {
            layOutLessons(s);
        }
        return s.table(table).toJavaList(JSONObject.class);
    }

    static JSONObject clazz(BackendServer s, String code) throws Refused {
        JSONObject c = s.find("classes", "clazzCode", code);
        if (c == null) {
            throw new Refused("班级不存在");
        }
        return c;
    }

    static JSONObject lesson(BackendServer s, JSONObject c, String code) throws Refused {
        layOutLessons(s);
        JSONObject l = s.find("lessons", "lessonArrangeCode", code);
        if (l == null || !l.getString("clazzCode").equals(c.getString("clazzCode"))) {
            throw new Refused("课时不存在");
        }
        return l;
    }

    /** The user's children in the class. */
    private static List<JSONObject> mine(JSONObject c, JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject st : c.getJSONArray("students").toJavaList(JSONObject.class)) {
            if (st.getString("userId").equals(u.getString("id"))) {
                list.add(st);
            }
        }
        return list;
    }

    private static JSONObject student(JSONObject c, JSONObject u, String studentId) throws Refused {
        for (JSONObject st : mine(c, u)) {
            if (st.getString("studentId").equals(studentId)) {
                return st;
            }
        }
        throw new Refused("该学员不在此班级");
    }

    /** The lesson's record for the student, made when first needed. */
    static JSONObject record(BackendServer s, JSONObject l, String studentId) {
        for (JSONObject r : l.getJSONArray("students").toJavaList(JSONObject.class)) {
            if (r.getString("studentId").equals(studentId)) {
                return r;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("id", l.getIntValue("id") * 100 + Integer.parseInt(studentId));
        r.put("studentId", Integer.parseInt(studentId));
        l.getJSONArray("students").add(r);
        return r;
    }

    private static JSONObject ownRecord(BackendServer s, JSONObject p, JSONObject u) throws Refused {
        JSONObject c = clazz(s, BackendServer.need(p, "clazzCode"));
        JSONObject st = student(c, u, BackendServer.need(p, "studentId"));
        return record(s, lesson(s, c, BackendServer.need(p, "lessonArrangeCode")), st.getString("studentId"));
    }

    /** Lessons of the class the student belongs to (from joining to leaving), with the student's state. */
    private static List<JSONObject> lessons(BackendServer s, JSONObject c, String studentId) throws Refused {
        JSONObject st = null;
        for (JSONObject x : c.getJSONArray("students").toJavaList(JSONObject.class)) {
            st = x.getString("studentId").equals(studentId) ? x : st;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : rows(s, "lessons")) {
            long start = l.getLongValue("startDate");
            if (!l.getString("clazzCode").equals(c.getString("clazzCode")) || st == null
                    || st.containsKey("joinTime") && start < st.getLongValue("joinTime")
                    || st.containsKey("leftTime") && start >= st.getLongValue("leftTime")) {
                continue;
            }
            JSONObject r = record(s, l, studentId);
            JSONObject row = new JSONObject(true);
            row.putAll(l);
            row.remove("students");
            row.putAll(r);
            row.put("lessonStatus", now() < start ? 1 : now() < start + 5400 ? 2 : 3);
            row.put("studentLessonStatus", state(s, c, st, r));
            if (r.getIntValue("studentLessonStatus") == 0 && st.getIntValue("clazzStatus") == 6) {
                row.put("stopReason", st.get("stopReason"));
            }
            JSONObject repeat = s.find("lessons", "lessonArrangeCode", r.getString("repeatLessonArrangeCode"));
            if (repeat != null) {
                row.put("repeatStartDate", repeat.get("startDate"));
                row.put("repeatWhatDay", repeat.get("whatDay"));
                row.put("repeatLessonPeriod", repeat.get("lessonPeriod"));
            }
            list.add(row);
        }
        return list;
    }

    /** A kept state (leave, make-up, evaluated...) or the one the time gives: 7 to come, 8 not signed in, 9 ended; 11 when stopped. */
    static int state(BackendServer s, JSONObject c, JSONObject st, JSONObject r) {
        JSONObject l = null;
        for (JSONObject x : rows(s, "lessons")) {
            l = x.getJSONArray("students").contains(r) ? x : l;
        }
        long start = l.getLongValue("startDate");
        if (r.getIntValue("studentLessonStatus") != 0) {
            return r.getIntValue("studentLessonStatus");
        }
        if (st.getIntValue("clazzStatus") == 6 && start >= st.getLongValue("stopTime")) {
            return 11;
        }
        return now() < start ? 7 : now() < start + 5400 ? 8 : 9;
    }

    /** The class as one student sees it in "my courses". */
    private static JSONObject clazz(BackendServer s, JSONObject c, JSONObject st) throws Refused {
        JSONObject row = new JSONObject(true);
        row.putAll(c);
        row.remove("students");
        row.putAll(st);
        row.put("clazzStatus", st.get("clazzStatus") != null ? st.get("clazzStatus") : c.get("clazzStatus"));
        row.put("progress", progress(s, c));
        long first = 0, last = 0;
        String next = "";
        for (JSONObject l : rows(s, "lessons")) {
            if (l.getString("clazzCode").equals(c.getString("clazzCode"))) {
                first = first == 0 ? l.getLongValue("startDate") : first;
                last = l.getLongValue("startDate");
                next = next.isEmpty() && last > now() ? l.getString("serialNumber") : next;
            }
        }
        row.put("firstTime", first);
        row.put("endTime", last);
        row.put("serialNumber", next);
        row.put("studentProgress", progress(s, c));
        return row;
    }

    /** "done/total" lessons of the class. */
    static String progress(BackendServer s, JSONObject c) {
        int done = 0, total = 0;
        for (JSONObject l : rows(s, "lessons")) {
            if (l.getString("clazzCode").equals(c.getString("clazzCode"))) {
                total++;
                done += l.getLongValue("startDate") < now() ? 1 : 0;
            }
        }
        return done + "/" + total;
    }

    private static JSONObject contrast(BackendServer s, JSONObject from, JSONObject to) {
        JSONObject data = new JSONObject(true);
        int count = 0;
        for (Object o : to.getJSONArray("students")) {
            count += ((JSONObject) o).get("clazzStatus") == null ? 1 : 0;
        }
        boolean ok = count < to.getIntValue("maxCount") && to.getIntValue("clazzStatus") <= 2
                && to.getString("itemId").equals(from.getString("itemId"));
        data.put("flag", ok ? 1 : 0);
        data.put("message", ok ? "原班级进度" + progress(s, from) + "，新班级进度" + progress(s, to) + "，每" + to.getString("whatDay") + " " + to.getString("lessonPeriod") + "上课"
                : "该班级已满员（" + count + "/" + to.getIntValue("maxCount") + "），不可转入");
        return data;
    }

    static double km(JSONObject p, JSONObject c) {
        double dLat = Math.toRadians(c.getDoubleValue("latitude") - p.getDoubleValue("latitude"));
        double dLng = Math.toRadians(c.getDoubleValue("longitude") - p.getDoubleValue("longitude"))
                * Math.cos(Math.toRadians(c.getDoubleValue("latitude")));
        return 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The end of a range that ends with toDate's day (seconds): the midnight after that day. */
    static long dayAfter(long toDate) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(toDate * 1000);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, 1);
        return day.getTimeInMillis() / 1000;
    }

    static JSONObject page(JSONArray rows, JSONObject p) {
        int size = p.getIntValue("page_size") > 0 ? p.getIntValue("page_size") : 10;
        int page = Math.max(1, p.getIntValue("page"));
        JSONObject data = new JSONObject(true);
        data.put("totalCount", rows.size());
        data.put("totalPageCount", Math.max(1, (rows.size() + size - 1) / size));
        data.put("info", new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        return data;
    }
}

// Stands in for the app's backend server: the teacher's side of the classes kept by Classes (my
// classes and their lessons, attendance, leave/stop applies, make-up lessons, schedule), office
// hours at the teacher's venues, and the knowledge base.
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import artedu.server.BackendServer.Refused;
import artedu.server.BackendServer.Reply;

/**
 * A class is the user's when the user teaches it or is its institution. A lesson's teacher apply
 * (applyType 2 leave / 1 stop, applyStatus 1 waiting) is kept on the lesson. Office hours
 * ("office_hours": userTeacherId, whatDay, timeSlice, addressId, institutionId) sit on the
 * teacher's venues ("teacher_venues": userTeacherId, addressId).
 */
class TeacherClasses {

    private static final String[] SLICES = {"08:00-10:00", "10:00-12:00", "14:00-16:00", "16:00-18:00", "18:00-20:00"};
    private static final String DAYS = "一二三四五六日";

    static void register(BackendServer s) {
        s.route("/java/item-center/item/getByUserIdType", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (JSONObject c : mine(s, u)) {
                if (!seen.contains(c.getString("itemId"))) {
                    seen.add(c.getString("itemId"));
                    JSONObject item = s.find("items", "id", c.get("itemId"));
                    JSONObject row = new JSONObject(true);
                    row.put("id", c.getString("itemId"));
                    row.put("name", c.get("itemName"));
                    row.put("imageUrlList", item == null ? new JSONArray() : Arrays.asList(item.getString("img_url")));
                    rows.add(row);
                }
            }
            return Classes.page(rows, p);
        });

        s.route("/java/user-center/address/getAddressByUserTypeAndItemId", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (JSONObject c : mine(s, u)) {
                if (c.getString("itemId").equals(p.getString("itemId")) && !seen.contains(c.getString("addressId"))) {
                    seen.add(c.getString("addressId"));
                    rows.add(venue(c, p));
                }
            }
            return rows;
        });

        s.route("/java/clazz-center/clazz/getTeaOrInsClaList", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject c : mine(s, u)) {
                if (c.getString("itemId").equals(p.getString("itemId")) && c.getString("addressId").equals(p.getString("addressId"))) {
                    JSONObject row = new JSONObject(true);
                    for (String k : new String[]{"clazzCode", "clazzName", "itemName", "whatDay", "lessonPeriod", "maxCount"}) {
                        row.put(k, c.get(k));
                    }
                    row.put("status", c.get("clazzStatus"));
                    row.put("currentCount", count(c));
                    row.put("progress", Classes.progress(s, c));
                    row.put("serialNumber", Classes.progress(s, c).split("/")[0]);
                    rows.add(row);
                }
            }
            return rows;
        });

        s.route("/java/clazz-center/teacher/clazzDetail/select", true, (p, u) -> {
            JSONObject c = own(s, u, BackendServer.need(p, "clazzCode"));
            JSONObject data = new JSONObject(true);
            data.putAll(c);
            data.remove("students");
            data.put("progress", Classes.progress(s, c));
            JSONArray lessons = new JSONArray();
            for (JSONObject l : Classes.rows(s, "lessons")) {
                if (l.getString("clazzCode").equals(c.getString("clazzCode"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(l);
                    row.remove("students");
                    row.put("clazzType", c.get("clazzType"));
                    row.put("currentCount", count(c));
                    row.put("lessonStatus", time(l));
                    lessons.add(row);
                    data.put("firstTime", data.containsKey("firstTime") ? data.get("firstTime") : l.get("startDate"));
                    data.put("endTime", l.get("startDate"));
                }
            }
            data.put("lessonList", lessons);
            return data;
        });

        s.route("/java/clazz-center/clazzStudent/allStudents/select", true, (p, u) -> {
            if (s.find("classes", "clazzCode", p.getString("clazzCode")) == null) {
                return Institution.students.handle(p, u);
            }
            JSONObject c = Classes.clazz(s, BackendServer.need(p, "clazzCode"));
            JSONObject l = Classes.lesson(s, c, BackendServer.need(p, "lessonArrangeCode"));
            JSONArray rows = new JSONArray();
            for (JSONObject st : c.getJSONArray("students").toJavaList(JSONObject.class)) {
                long start = l.getLongValue("startDate");
                if (st.containsKey("joinTime") && start < st.getLongValue("joinTime") || st.containsKey("leftTime") && start >= st.getLongValue("leftTime")) {
                    continue;
                }
                JSONObject r = Classes.record(s, l, st.getString("studentId"));
                JSONObject parent = s.find("users", "id", st.get("userId"));
                JSONObject kid = s.find("students", "id", st.get("studentId"));
                JSONObject row = new JSONObject(true);
                row.putAll(r);
                row.putAll(st);
                row.put("studentLessonStatus", Classes.state(s, c, st, r));
                row.put("studentClazzStatus", st.getIntValue("clazzStatus") == 6 ? 3 : 1);
                row.put("clazzCode", c.get("clazzCode"));
                row.put("progress", Classes.progress(s, c));
                row.put("userParentId", st.get("userId"));
                row.put("userParentName", parent.getString("nickName") != null ? parent.get("nickName") : parent.get("mobile"));
                row.put("userParentMobile", parent.get("mobile"));
                if (kid != null) {
                    row.put("sex", kid.get("sex"));
                    row.put("birthday", kid.get("birthday"));
                }
                rows.add(row);
            }
            return rows;
        });

        s.route("/java/clazz-center/studentRecord/add", true, (p, u) -> {
            JSONObject c = own(s, u, BackendServer.need(p, "clazzCode"));
            JSONObject l = Classes.lesson(s, c, BackendServer.need(p, "lessonArrangeCode"));
            if (time(l) == 1) {
                throw new Refused("课程还未开始");
            }
            Classes.record(s, l, BackendServer.need(p, "studentId")).put("studentLessonStatus", 1);
            return new Reply("签到成功", new JSONObject());
        });

        s.route("/java/clazz-center/clazz/update", true, (p, u) -> {
            own(s, u, BackendServer.need(p, "code")).put("clazzName", BackendServer.need(p, "name"));
            return new Reply("修改成功", new JSONObject());
        });

        s.route("/java/clazz-center/teacher/apply/add", true, (p, u) -> {
            JSONObject c = own(s, u, BackendServer.need(p, "clazzCode"));
            JSONObject l = Classes.lesson(s, c, BackendServer.need(p, "lessonArrangeCode"));
            String type = BackendServer.need(p, "type");
            BackendServer.need(p, "applyReason");
            if (l.getIntValue("applyType") != 0 || time(l) == 3) {
                throw new Refused("该课时不能申请");
            }
            if ("2".equals(type) && l.getLongValue("startDate") - Classes.now() < 7 * 86400) {
                throw new Refused("请提前七天请假");
            }
            l.put("applyType", Integer.parseInt(type));
            l.put("applyStatus", 1);
            l.put("applyReason", p.getString("applyReason"));
            JSONObject row = new JSONObject(true);
            row.put("id", s.nextId("applies"));
            row.putAll(p);
            row.put("userTeacherId", u.get("id"));
            row.put("createTime", BackendServer.now());
            s.table("applies").add(row);
            return new Reply("2".equals(type) ? "请假申请已提交" : "停课申请已提交", new JSONObject());
        });

        s.route("/java/clazz-center/teacher/arrange/select", true, (p, u) -> {
            long from = p.getLongValue("fromDate"), to = Classes.dayAfter(p.getLongValue("toDate"));
            JSONArray rows = new JSONArray();
            int over = 0, todo = 0, other = 0;
            for (JSONObject c : mine(s, u)) {
                for (JSONObject l : Classes.rows(s, "lessons")) {
                    long start = l.getLongValue("startDate");
                    if (!l.getString("clazzCode").equals(c.getString("clazzCode")) || start < from || start >= to) {
                        continue;
                    }
                    if (l.getIntValue("applyType") != 0) {
                        other++;
                    } else if (time(l) == 3) {
                        over++;
                    } else {
                        todo++;
                    }
                    JSONObject row = new JSONObject(true);
                    for (String k : new String[]{"clazzCode", "clazzName", "clazzType", "itemId", "itemName", "subject", "address", "addressId",
                            "latitude", "longitude", "userTeacherId", "userTeacherName", "whatDay", "lessonPeriod", "clazzStatus"}) {
                        row.put(k, c.get(k));
                    }
                    for (String k : new String[]{"lessonArrangeCode", "serialNumber", "startDate"}) {
                        row.put(k, l.get(k));
                    }
                    row.put("institutionId", c.get("userInstitutionId"));
                    row.put("institutionName", c.get("userInstitutionName"));
                    row.put("currentCount", count(c));
                    row.put("status", time(l));
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(((JSONObject) a).getLongValue("startDate"), ((JSONObject) b).getLongValue("startDate")));
            if (p.getIntValue("type") != 2) {
                return rows;
            }
            JSONObject sum = new JSONObject(true);
            sum.put("overNum", over);
            sum.put("toDoNum", todo);
            sum.put("other", other);
            return sum;
        });

        s.route("/java/clazz-center/studentRecord/queryTeaMissLess", true, (p, u) -> {
            List<Integer> wanted = p.getJSONArray("statusArray") == null ? new ArrayList<>() : p.getJSONArray("statusArray").toJavaList(Integer.class);
            JSONArray rows = new JSONArray();
            for (JSONObject c : mine(s, u)) {
                for (JSONObject l : Classes.rows(s, "lessons")) {
                    if (!l.getString("clazzCode").equals(c.getString("clazzCode"))) {
                        continue;
                    }
                    for (JSONObject r : l.getJSONArray("students").toJavaList(JSONObject.class)) {
                        int status = r.getIntValue("studentLessonStatus");
                        JSONObject at = s.find("lessons", "lessonArrangeCode", r.getString("repeatLessonArrangeCode"));
                        status = status == 5 && (at != null ? at : r).getLongValue(at != null ? "startDate" : "repeatStartDate") + 5400 < Classes.now() ? 6 : status;
                        if (wanted.contains(status)) {
                            rows.add(missed(s, c, l, r, status));
                        }
                    }
                }
            }
            return Classes.page(rows, p);
        });

        s.route("/java/clazz-center/clazz/getMissClazz", true, (p, u) -> {
            String code = BackendServer.need(p, "lessonArrangeCode");
            JSONObject from = Classes.clazz(s, code.substring(0, code.lastIndexOf('-')));
            JSONArray rows = new JSONArray();
            for (JSONObject c : Classes.rows(s, "classes")) {
                JSONObject next = next(s, c, Classes.now());
                if (!c.getString("clazzCode").equals(from.getString("clazzCode")) && next != null && c.getString("itemId").equals(from.getString("itemId"))
                        && c.getString("userInstitutionId").equals(from.getString("userInstitutionId"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("code", c.get("clazzCode"));
                    for (String k : new String[]{"userTeacherName", "whatDay", "lessonPeriod", "maxCount"}) {
                        row.put(k, c.get(k));
                    }
                    row.put("firstTime", next.get("startDate"));
                    row.put("progress", Classes.progress(s, c));
                    row.put("currentCount", count(c));
                    rows.add(row);
                }
            }
            return rows;
        });

        BackendServer.Handler setTime = (p, u) -> {
            String code = BackendServer.need(p, "lessonArrangeCode");
            JSONObject c = own(s, u, code.substring(0, code.lastIndexOf('-')));
            JSONObject r = Classes.record(s, Classes.lesson(s, c, code), BackendServer.need(p, "studentId"));
            int status = r.getIntValue("studentLessonStatus");
            if (status != 3 && status != 4) {
                throw new Refused("该学员没有请假");
            }
            long day = Long.parseLong(BackendServer.need(p, "firstTime"));
            String period = BackendServer.need(p, "lessonPeriod");
            String[] hm = period.split("-")[0].trim().split(":");
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(day * 1000);
            at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            at.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            JSONObject repeat = c;
            r.remove("repeatLessonArrangeCode");
            if (p.getString("repeatClazzCode") != null) {
                repeat = Classes.clazz(s, p.getString("repeatClazzCode"));
                JSONObject l = next(s, repeat, day);
                if (l == null) {
                    throw new Refused("该班级没有可补的课时");
                }
                r.put("repeatLessonArrangeCode", l.get("lessonArrangeCode"));
                at.setTimeInMillis(l.getLongValue("startDate") * 1000);
                period = l.getString("lessonPeriod");
            }
            if (at.getTimeInMillis() <= System.currentTimeMillis()) {
                throw new Refused("补课时间应晚于当前时间");
            }
            r.put("studentLessonStatus", 4);
            r.put("repeatClazzCode", repeat.get("clazzCode"));
            r.put("repeatStartDate", at.getTimeInMillis() / 1000);
            r.put("repeatWhatDay", "周" + DAYS.charAt((at.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            r.put("repeatLessonPeriod", period);
            return new Reply(status == 3 ? "补课时间已设置，等待家长确认" : "补课时间已修改，等待家长确认", new JSONObject());
        };
        s.route("/java/clazz-center/studentApply/setTime", true, setTime);
        s.route("/java/clazz-center/studentApply/changeTime", true, setTime);

        s.route("/java/user-center/address/getByItemIdAndUserId", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject v : Classes.rows(s, "teacher_venues")) {
                if (v.getString("userTeacherId").equals(u.getString("id"))) {
                    rows.add(venue(site(s, v.getString("addressId")), p));
                }
            }
            return rows;
        });

        s.route("/java/clazz-center/timeArrangement/selectTeacherArrange", true, (p, u) -> {
            String here = BackendServer.need(p, "addressId");
            JSONArray cells = new JSONArray();
            for (String slice : SLICES) {
                for (int day = 1; day <= 7; day++) {
                    JSONObject cell = new JSONObject(true);
                    cell.put("id", cells.size() + 1);
                    cell.put("userTeacherId", u.get("id"));
                    cell.put("whatDay", day);
                    cell.put("timeSlice", slice);
                    cell.put("clazzCode", "0");
                    cell.put("institutionId", "0");
                    cell.put("status", "1");
                    for (JSONObject h : Classes.rows(s, "office_hours")) {
                        if (h.getString("userTeacherId").equals(u.getString("id")) && h.getIntValue("whatDay") == day && slice.equals(h.getString("timeSlice"))) {
                            cell.put("institutionId", h.get("institutionId"));
                            cell.put("status", here.equals(h.getString("addressId")) ? "2" : "3");
                        }
                    }
                    for (JSONObject c : mine(s, u)) {
                        String start = c.getString("lessonPeriod").substring(0, 5);
                        if (c.getString("whatDay").equals("周" + DAYS.charAt(day - 1)) && start.compareTo(slice.substring(0, 5)) >= 0 && start.compareTo(slice.substring(6)) < 0) {
                            cell.put("clazzCode", c.get("clazzCode"));
                            cell.put("status", "4");
                        }
                    }
                    cells.add(cell);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("canQuit", "1");
            data.put("dataList", cells);
            data.put("lessonPeriod", SLICES);
            return data;
        });

        s.route("/java/clazz-center/timeArrangement/update", true, (p, u) -> {
            JSONArray kept = s.table("office_hours");
            for (JSONObject cell : p.getJSONArray("dateList").toJavaList(JSONObject.class)) {
                kept.removeIf(o -> ((JSONObject) o).getString("userTeacherId").equals(u.getString("id"))
                        && ((JSONObject) o).getString("whatDay").equals(cell.getString("whatDay")) && ((JSONObject) o).getString("timeSlice").equals(cell.getString("timeSlice")));
                if ("2".equals(cell.getString("status"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("userTeacherId", u.get("id"));
                    row.putAll(cell);
                    kept.add(row);
                    if (s.find("teacher_venues", "addressId", cell.get("addressId")) == null) {
                        JSONObject v = new JSONObject(true);
                        v.put("userTeacherId", u.get("id"));
                        v.put("addressId", cell.get("addressId"));
                        s.table("teacher_venues").add(v);
                    }
                }
            }
            return new Reply("保存成功", new JSONObject());
        });

        s.route("/java/clazz-center/timeArrangement/teacher/quit", true, (p, u) -> {
            String addressId = BackendServer.need(p, "addressId");
            s.table("teacher_venues").removeIf(o -> ((JSONObject) o).getString("userTeacherId").equals(u.getString("id")) && ((JSONObject) o).getString("addressId").equals(addressId));
            s.table("office_hours").removeIf(o -> ((JSONObject) o).getString("userTeacherId").equals(u.getString("id")) && ((JSONObject) o).getString("addressId").equals(addressId));
            return new Reply("已退出该机构", new JSONObject());
        });

        s.route("/php/cooperation/user/getlibrarylist", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject k : Classes.rows(s, "knowledge")) {
                if (k.getJSONArray("levels").contains(p.getIntValue("level"))) {
                    rows.add(k);
                }
            }
            int size = 10, page = Math.max(1, p.getIntValue("p"));
            JSONObject data = new JSONObject(true);
            data.put("list", new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
            data.put("count", rows.size());
            data.put("page_size", size);
            return data;
        });
    }

    /**
     * A teacher's board on the home tab: the next lesson to give (or the one in progress), lessons to
     * come and given, income not yet thawed, and students on leave whose make-up is to be set.
     */
    static JSONArray kanban(BackendServer s, JSONObject u) {
        JSONObject row = new JSONObject(true), next = null, of = null;
        int future = 0, past = 0, leave = 0;
        for (JSONObject c : mine(s, u)) {
            for (JSONObject l : Classes.rows(s, "lessons")) {
                if (l.getString("clazzCode").equals(c.getString("clazzCode"))) {
                    past += time(l) == 3 ? 1 : 0;
                    future += time(l) == 3 ? 0 : 1;
                    if (time(l) != 3 && (next == null || l.getLongValue("startDate") < next.getLongValue("startDate"))) {
                        next = l;
                        of = c;
                    }
                    for (Object r : l.getJSONArray("students")) {
                        leave += ((JSONObject) r).getIntValue("studentLessonStatus") == 3 ? 1 : 0;
                    }
                }
            }
        }
        if (next != null) {
            row.put("status", String.valueOf(time(next)));
            row.put("code", of.get("clazzCode"));
            row.put("clazzName", of.get("clazzName"));
            row.put("institutionName", of.get("userInstitutionName"));
            row.put("itemName", of.get("itemName"));
            row.put("serialNumber", next.get("serialNumber"));
            row.put("lessonArrangeCode", next.get("lessonArrangeCode"));
            row.put("gapSecond", Math.max(0, next.getLongValue("startDate") - Classes.now()));
        }
        row.put("future", future);
        row.put("past", past);
        row.put("forecastIncome", Wallet.income(s, u, null, "1", null).toPlainString());
        row.put("awfullyCount", leave);
        JSONArray rows = new JSONArray();
        rows.add(row);
        return rows;
    }

    /** Classes the user teaches, or holds as their institution. */
    private static List<JSONObject> mine(BackendServer s, JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : Classes.rows(s, "classes")) {
            if (u.getString("id").equals(c.getString("userTeacherId")) || u.getString("id").equals(c.getString("userInstitutionId"))) {
                list.add(c);
            }
        }
        return list;
    }

    private static JSONObject own(BackendServer s, JSONObject u, String code) throws Refused {
        for (JSONObject c : mine(s, u)) {
            if (c.getString("clazzCode").equals(code)) {
                return s.find("classes", "clazzCode", code);
            }
        }
        throw new Refused("不是您的班级");
    }

    /** 1 to come, 2 in progress (90 minutes from the start), 3 ended. */
    private static int time(JSONObject l) {
        long start = l.getLongValue("startDate");
        return Classes.now() < start ? 1 : Classes.now() < start + 5400 ? 2 : 3;
    }

    private static int count(JSONObject c) {
        int n = 0;
        for (Object o : c.getJSONArray("students")) {
            n += ((JSONObject) o).get("clazzStatus") == null ? 1 : 0;
        }
        return n;
    }

    /** The class's first lesson that starts on or after the day (seconds). */
    private static JSONObject next(BackendServer s, JSONObject c, long day) {
        for (JSONObject l : Classes.rows(s, "lessons")) {
            if (l.getString("clazzCode").equals(c.getString("clazzCode")) && l.getLongValue("startDate") >= Math.max(day, Classes.now())) {
                return l;
            }
        }
        return null;
    }

    /** A class's venue, or a site, as an institution/venue row with its distance. */
    private static JSONObject venue(JSONObject c, JSONObject p) {
        JSONObject row = new JSONObject(true);
        for (String k : new String[]{"addressId", "addressName", "address", "latitude", "longitude", "area", "containPeople", "siteUrl"}) {
            row.put(k, c.get(k));
        }
        row.put("institutionId", c.get("userInstitutionId"));
        row.put("institutionName", c.get("userInstitutionName"));
        row.put("distance", String.format("%.1f", Classes.km(p, c)));
        return row;
    }

    private static JSONObject site(BackendServer s, String addressId) {
        for (JSONObject c : Classes.rows(s, "classes")) {
            if (c.getString("addressId").equals(addressId)) {
                return c;
            }
        }
        JSONObject site = s.find("sites", "id", addressId);
        JSONObject row = new JSONObject(true);
        row.putAll(site);
        row.put("addressId", addressId);
        row.put("userInstitutionId", site.get("institutionId"));
        row.put("userInstitutionName", s.find("users", "id", site.get("institutionId")).get("nickName"));
        return row;
    }

    /** A student's missed lesson as the teacher's make-up list shows it. */
    private static JSONObject missed(BackendServer s, JSONObject c, JSONObject l, JSONObject r, int status) {
        JSONObject row = new JSONObject(true);
        JSONObject st = null;
        for (JSONObject x : c.getJSONArray("students").toJavaList(JSONObject.class)) {
            st = x.getString("studentId").equals(r.getString("studentId")) ? x : st;
        }
        for (String k : new String[]{"clazzCode", "itemId", "itemName", "subject", "userTeacherId", "userTeacherName", "addressId", "latitude", "longitude"}) {
            row.put(k, c.get(k));
        }
        for (String k : new String[]{"lessonArrangeCode", "startDate", "serialNumber", "lessonPeriod"}) {
            row.put(k, l.get(k));
        }
        row.put("id", r.get("id"));
        row.put("studentId", r.get("studentId"));
        row.put("studentName", st.get("studentName"));
        row.put("institutionId", c.get("userInstitutionId"));
        row.put("institutionName", c.get("userInstitutionName"));
        row.put("oldAddress", c.get("address"));
        row.put("studentLessonStatus", String.valueOf(status));
        row.put("parentMobile", s.find("users", "id", st.get("userId")).get("mobile"));
        row.put("mobile", row.get("parentMobile"));
        if (r.get("repeatClazzCode") != null) {
            JSONObject to = s.find("classes", "clazzCode", r.get("repeatClazzCode"));
            JSONObject repeatLesson = s.find("lessons", "lessonArrangeCode", r.getString("repeatLessonArrangeCode"));
            JSONObject info = new JSONObject(true);
            info.put("address", to.get("address"));
            info.put("insLongitude", to.get("longitude"));
            info.put("insLatitude", to.get("latitude"));
            info.put("repeatClazzCode", to.get("clazzCode"));
            info.put("repeatStartDate", String.valueOf(repeatLesson != null ? repeatLesson.get("startDate") : r.get("repeatStartDate")));
            info.put("repeatWhatDay", repeatLesson != null ? repeatLesson.get("whatDay") : r.get("repeatWhatDay"));
            info.put("repeatLessonPeriod", repeatLesson != null ? repeatLesson.get("lessonPeriod") : r.get("repeatLessonPeriod"));
            row.put("repeatClaInfo", info);
        }
        return row;
    }
}

// Stands in for the app's backend server: demands (the need square), applications to teach on a demand
// or to offer sites for it, the teacher's certification profile, course categories and my products.
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import artedu.server.BackendServer.Refused;

/**
 * Kept: "demands" (products that recruit teachers and sites; checkStatus 1 review, 2 passed, 3 refused),
 * "applications" (applyStatus 1 review, 2 passed, 3 refused with processNote, 4 cancelled, 5-7 at work),
 * "teachers" (profile per user_id, shared; auditStatus 1 to fill in, 2 passed, 3 refused, 4 under review),
 * "sites" (an institution's sites, shared) and the "course_category" rows of "dict".
 */
class Demands {

    static void register(BackendServer s) {
        s.route("/java/user-center/teacher/getTeaCertificationInfo", true, (p, u) -> {
            JSONObject row = new JSONObject(true);
            row.putAll(teacher(s, u));
            row.put("id", u.getIntValue("id"));
            return row;
        });

        s.route("/java/item-center/item/admin/courseCategory/select", false, (p, u) -> categories(s));

        s.route("/java/user-center/teacher/basicInfo", true, (p, u) -> {
            JSONObject row = teacher(s, u);
            if (row.getIntValue("auditStatus") == 2) {
                throw new Refused("认证已通过,不可修改");
            }
            for (String k : new String[]{"college", "speciality", "seniority"}) {
                row.put(k, BackendServer.need(p, k));
            }
            row.put("diplomaImg", need(p, "diplomaImg"));
            row.put("ageGroup", need(p, "ageGroup"));
            JSONArray majors = new JSONArray();
            for (Object code : need(p, "professions")) {
                for (Object c : categories(s)) {
                    for (Object d : ((JSONObject) c).getJSONArray("eduDicts")) {
                        if (String.valueOf(code).equals(((JSONObject) d).getString("code"))) {
                            majors.add(((JSONObject) d).getString("value"));
                        }
                    }
                }
            }
            row.put("selectMajor", majors);
            row.put("auditStatus", 4);
            if (!s.table("teachers").contains(row)) {
                s.table("teachers").add(row);
            }
            return new BackendServer.Reply("提交成功,等待审核", new JSONObject());
        });

        s.route("/java/item-center/item/need/select", false, (p, u) -> {
            if (p.getString("id") != null) {
                JSONObject demand = s.find("demands", "id", p.getString("id"));
                if (demand == null) {
                    throw new Refused("需求不存在");
                }
                return withApplication(s, demand, u, p.getString("userType"));
            }
            JSONArray info = new JSONArray();
            for (Object o : s.table("demands")) {
                JSONObject d = (JSONObject) o;
                if ("2".equals(d.getString("checkStatus")) && d.getString("type").equals(p.getString("type"))) {
                    info.add(withApplication(s, d, u, p.getString("userType")));
                }
            }
            JSONObject data = new JSONObject();
            data.put("info", info);
            return data;
        });

        s.route("/java/item-center/item/applyRecord/add", true, (p, u) -> {
            String type = BackendServer.need(p, "type");
            JSONObject demand = s.find("demands", "id", BackendServer.need(p, "id"));
            if (demand == null) {
                throw new Refused("需求不存在");
            }
            JSONObject record = null;
            for (Object o : s.table("applications")) {
                JSONObject a = (JSONObject) o;
                String applyId = p.getString("applyId") == null ? "" : p.getString("applyId");
                if (u.getString("id").equals(a.getString("userId")) && (applyId.isEmpty()
                        ? demand.getString("id").equals(a.getString("itemId")) && type.equals(a.getString("userType")) : applyId.equals(a.getString("id")))) {
                    record = a;
                }
            }
            if ("2".equals(p.getString("applyType"))) {
                if (record == null || record.getIntValue("applyStatus") != 1) {
                    throw new Refused("该申请不可取消");
                }
                record.put("applyStatus", 4);
                return new JSONObject();
            }
            if ("2".equals(type) && p.get("addressIdList") == null) {
                return sites(s, u, record);
            }
            JSONObject ins = s.find("institutions", "user_id", u.getString("id"));
            if ("1".equals(type) ? teacher(s, u).getIntValue("auditStatus") != 2 : ins == null || ins.getIntValue("auditStatus") != 3) {
                throw new Refused("认证未通过,不能申请加入");
            }
            if (record == null) {
                record = new JSONObject(true);
                record.put("id", s.nextId("applications"));
                record.put("userId", u.getIntValue("id"));
                record.put("userType", type);
                record.put("itemId", demand.getIntValue("id"));
                s.table("applications").add(record);
            } else if (record.getIntValue("applyStatus") != 3 && record.getIntValue("applyStatus") != 4) {
                throw new Refused("已申请,请勿重复申请");
            }
            record.put("applyStatus", 1);
            record.put("processNote", "");
            record.put("addressIdList", p.getJSONArray("addressIdList"));
            record.put("time", BackendServer.now());
            return new JSONObject();
        });

        s.route("/java/item-center/item/applyRecord/select", true, (p, u) -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("applications")) {
                JSONObject a = (JSONObject) o;
                String status = p.getString("status") == null ? "" : p.getString("status");
                // Applications to an institution's own items (not demands) are not demand records.
                if (u.getString("id").equals(a.getString("userId")) && a.getString("userType").equals(p.getString("userType"))
                        && (status.isEmpty() || status.equals(a.getString("applyStatus"))) && s.find("demands", "id", a.getString("itemId")) != null) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(s.find("demands", "id", a.getString("itemId")));
                    row.put("applyId", a.getIntValue("id"));
                    row.put("applyStatus", a.getIntValue("applyStatus"));
                    row.put("processNote", a.getString("processNote"));
                    rows.add(0, row);
                }
            }
            return rows;
        });

        s.route("/java/item-center/item/applyRecord/delete", true, (p, u) -> {
            String applyId = BackendServer.need(p, "applyId");
            if (!s.table("applications").removeIf(o -> applyId.equals(((JSONObject) o).getString("id"))
                    && u.getString("id").equals(((JSONObject) o).getString("userId")))) {
                throw new Refused("记录不存在");
            }
            return new JSONObject();
        });

        s.route("/java/item-center/item/getByUser", true, (p, u) -> {
            String status = p.getString("status") == null ? "" : p.getString("status");
            JSONArray mine = new JSONArray();
            for (Object o : s.table("demands")) {
                JSONObject d = (JSONObject) o;
                boolean listed = "2".equals(d.getString("customerShelfStatus")) || "4".equals(d.getString("providerShelfStatus"));
                if (u.getString("id").equals(d.getString("userId")) && (p.getString("id") != null ? d.getString("id").equals(p.getString("id"))
                        : status.isEmpty() || ("4".equals(status) ? listed : status.equals(d.getString("checkStatus"))))) {
                    mine.add(d);
                }
            }
            int page = Math.max(1, p.getIntValue("page"));
            JSONObject data = new JSONObject(true);
            data.put("totalPageCount", (mine.size() + 9) / 10);
            data.put("info", new JSONArray(mine.subList(Math.min(mine.size(), page * 10 - 10), Math.min(mine.size(), page * 10))));
            return data;
        });
    }

    /**
     * The user's teacher profile row, or a fresh one to fill in (not kept until submitted). Settings'
     * isSetPassWordAndCertify answers its auditStatus as teacherAuditStatus for the apply check.
     */
    static JSONObject teacher(BackendServer s, JSONObject user) {
        JSONObject row = s.find("teachers", "user_id", user.getString("id"));
        if (row == null) {
            row = new JSONObject(true);
            row.put("user_id", user.getIntValue("id"));
        }
        if (row.getIntValue("auditStatus") == 0) {
            row.put("auditStatus", 1);
        }
        return row;
    }

    private static JSONArray categories(BackendServer s) {
        JSONArray rows = new JSONArray();
        for (Object o : s.table("dict")) {
            if ("course_category".equals(((JSONObject) o).getString("category"))) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static JSONArray need(JSONObject p, String name) throws Refused {
        JSONArray list = p.get(name) instanceof JSONArray ? p.getJSONArray(name) : null;
        if (list == null || list.isEmpty()) {
            throw new Refused("缺少参数 " + name);
        }
        return list;
    }

    /** The demand with the user's latest application to it (applyId and applyStatus 0 when none). */
    static JSONObject withApplication(BackendServer s, JSONObject demand, JSONObject user, String userType) {
        JSONObject row = new JSONObject(true);
        row.putAll(demand);
        row.put("applyId", 0);
        row.put("applyStatus", 0);
        for (Object o : s.table("applications")) {
            JSONObject a = (JSONObject) o;
            if (user != null && user.getString("id").equals(a.getString("userId")) && demand.getString("id").equals(a.getString("itemId"))
                    && a.getString("userType").equals(userType)) {
                row.put("applyId", a.getIntValue("id"));
                row.put("applyStatus", a.getIntValue("applyStatus"));
            }
        }
        return row;
    }

    /** The institution's sites for the demand; those its application already offers come ticked (fitSign 1). */
    private static JSONArray sites(BackendServer s, JSONObject user, JSONObject record) {
        JSONArray offered = record == null || record.getJSONArray("addressIdList") == null ? new JSONArray() : record.getJSONArray("addressIdList");
        JSONArray rows = new JSONArray();
        for (Object o : s.table("sites")) {
            JSONObject site = (JSONObject) o;
            if (user.getString("id").equals(site.getString("institutionId")) && !"5".equals(site.getString("type"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(site);
                row.put("addressId", site.getString("id"));
                row.put("name", site.getString("addressName"));
                row.put("fitSign", offered.contains(site.getString("id")) ? 1 : 2);
                rows.add(row);
            }
        }
        return rows;
    }
}

// Stands in for the app's backend server: home and discovery (home components and their "more" lists,
// shop-walk, PGC articles, flash sales, listening list, test papers, teacher and institution pages,
// item details with collecting and the pre-order step, the learning centre, the class and activity
// pickers of an offline item).
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.List;

import artedu.server.BackendServer.Refused;

class Discovery {

    private static final int PAGE = 10;

    static void register(BackendServer s) {
        s.route("/php/api/index/index", false, (p, u) -> {
            JSONArray info = new JSONArray();
            for (JSONObject c : rows(s, "home_components")) {
                if (c.getJSONArray("client_type").contains(p.getIntValue("client_type"))) {
                    JSONObject detail = copy(c);
                    detail.remove("rows");
                    detail.remove("client_type");
                    JSONObject one = new JSONObject();
                    one.put("detail", detail);
                    one.put("list", page(entries(s, c, null, u), 1, 6));
                    info.add(one);
                }
            }
            return wrap(info);
        });
        s.route("/php/api/index/getComponentDetails", false, (p, u) -> {
            JSONObject c = found(s.find("home_components", "id", BackendServer.need(p, "id")));
            String page = p.getString("more");
            return wrap(page(entries(s, c, p.getString("tag_name"), u), page == null ? 1 : Integer.parseInt(page), PAGE));
        });
        s.route("/php/api/index/getTeacherInsTag", false, (p, u) -> {
            JSONArray info = new JSONArray();
            for (JSONObject t : rows(s, "tags")) {
                if (t.getString("type").equals(p.getString("type"))) {
                    info.add(t);
                }
            }
            return wrap(info);
        });
        s.route("/php/cooperation/index/getUserMessage", true, (p, u) -> {
            for (JSONObject m : rows(s, "messages")) {
                if (u.getString("id").equals(m.getString("to_user_id")) && !m.getBooleanValue("read")) {
                    return "1";
                }
            }
            return "0";
        });
        s.route("/php/api/gang/ugcList", false, (p, u) -> {
            // Posts of the circles, as the circle lists show them; a profile page names its author
            // (user_id with that author's client_type).
            List<JSONObject> posts = Circles.posts(s);
            posts.removeIf(post -> p.getString("user_id") != null && !(post.getString("user_id").equals(p.getString("user_id"))
                    && post.getString("client_type").equals(p.getString("client_type"))));
            return wrap(Circles.page(s, u, posts, p));
        });

        s.route("/php/api/shoppingWalk/getBannerAdvList", false, (p, u) -> {
            JSONObject data = new JSONObject();
            data.put("type", s.table("walk_tabs"));
            JSONArray banner = new JSONArray(), adv = new JSONArray();
            for (JSONObject b : rows(s, "walk_banners")) {
                ("adv".equals(b.getString("kind")) ? adv : banner).add(b);
            }
            data.put("banner", banner);
            data.put("adv", adv);
            return data;
        });
        s.route("/php/api/shoppingWalk/getRecommendList", false, (p, u) -> {
            JSONArray list = new JSONArray();
            for (JSONObject item : rows(s, "items")) {
                if (item.getJSONArray("walk") != null && item.getJSONArray("walk").contains(p.getIntValue("id"))) {
                    JSONObject row = new JSONObject();
                    row.put("item_id", item.get("id"));
                    row.put("type", item.get("type"));
                    row.put("name", item.get("name"));
                    row.put("sub_title", item.get("subTitle"));
                    row.put("img_url", item.get("img_url"));
                    row.put("price", item.get("price"));
                    list.add(row);
                }
            }
            return paged(list, p.getIntValue("page"));
        });

        s.route("/php/api/pgc/details", false, (p, u) -> {
            JSONObject post = found(s.find("posts", "id", BackendServer.need(p, "id")));
            post.put("visit", post.getIntValue("visit") + 1);
            JSONObject info = copy(post);
            JSONObject author = author(s, post.getString("user_id"));
            info.put("nick_name", author.get("nick_name"));
            info.put("avatar_url", author.get("avatar_url"));
            info.put("user", author);
            info.put("praise", related(s, null, "praise", "3", post.getString("id")));
            info.put("create_time", Circles.date(post.getLongValue("create_time")));
            info.put("praise_status", u != null && related(s, u, "praise", "3", post.getString("id")) > 0 ? 1 : 0);
            info.put("user_follow_status", u != null && related(s, u, "follow", post.getString("client_type"), post.getString("user_id")) > 0 ? "1" : "0");
            JSONArray comments = new JSONArray();
            for (JSONObject c : rows(s, "comments")) {
                if ("3".equals(c.getString("type")) && post.getString("id").equals(c.getString("source_id"))
                        && Circles.empty(c.getString("parent_comment_id"))) {
                    comments.add(Circles.comment(s, u, c, post.getString("user_id")));
                }
            }
            JSONObject comment = new JSONObject();
            comment.put("info", comments);
            info.put("comment", comment);
            info.put("commentsCount", comments.size());
            return wrap(info);
        });
        s.route("/php/api/pgc/operation", true, (p, u) -> {
            String id = found(s.find("posts", "id", BackendServer.need(p, "id"))).getString("id");
            return toggle(s, u, "1".equals(BackendServer.need(p, "type")) ? "praise" : "report", "3", id);
        });
        s.route("/php/api/userOperateRecord/postCollect", true, (p, u) ->
                toggle(s, u, "collect", BackendServer.need(p, "type"), BackendServer.need(p, "source_id")));

        s.route("/php/api/marketTimeLimited/getMarketTimeLimitedList", false, (p, u) -> {
            JSONArray info = new JSONArray();
            for (JSONObject sale : rows(s, "flash_sales")) {
                if (sale.getString("component").equals(p.getString("id"))) {
                    JSONObject row = copy(sale);
                    row.remove("items");
                    info.add(row);
                }
            }
            return wrap(info);
        });
        s.route("/php/api/marketTimeLimited/getMarketTimeLimitedItemList", false, (p, u) -> {
            JSONObject sale = found(s.find("flash_sales", "id", BackendServer.need(p, "id")));
            JSONArray list = new JSONArray();
            for (JSONObject offer : sale.getJSONArray("items").toJavaList(JSONObject.class)) {
                JSONObject item = s.find("items", "id", offer.getString("item_id"));
                JSONObject row = copy(offer);
                row.put("id", item.get("id"));
                row.put("type", item.get("type"));
                row.put("name", item.get("name"));
                row.put("img_url", item.get("img_url"));
                row.put("price", item.get("price"));
                row.put("status", sale.get("status"));
                list.add(row);
            }
            return paged(list, p.getIntValue("page"));
        });

        s.route("/php/api/MarketListen/getMarketListenList", false, (p, u) -> {
            JSONObject album = copy(s.table("listen").getJSONObject(0));
            JSONObject data = paged(album.getJSONArray("tracks"), p.getIntValue("page"));
            album.remove("tracks");
            album.putAll(data);
            return album;
        });
        s.route("/php/api/MarketListen/postMarketListenItemPlayCount", false, (p, u) -> {
            for (JSONObject t : s.table("listen").getJSONObject(0).getJSONArray("tracks").toJavaList(JSONObject.class)) {
                if (t.getString("id").equals(p.getString("id"))) {
                    t.put("play_count", t.getIntValue("play_count") + 1);
                    return t;
                }
            }
            throw new Refused("曲目不存在");
        });
        s.route("/php/api/testPaper/getTestPaperList", false, (p, u) -> wrap(s.table("test_papers")));

        s.route("/java/user-center/teacher/getTeacherHomePage", false, (p, u) -> {
            JSONObject t = found(s.find("teachers", "user_id", BackendServer.need(p, "teacherId")));
            JSONObject info = copy(t);
            info.put("teacherName", t.get("nick_name"));
            info.put("avatarUrl", t.get("avatar_url"));
            info.put("studentNum", t.get("student_num"));
            info.put("evaluateScore", t.get("evaluate_score"));
            return info;
        });
        s.route("/java/item-center/item/getTeacherItemsByTeacherId", false, (p, u) ->
                items(s, "teacherId", BackendServer.need(p, "teacherId"), null));
        s.route("/java/user-center/institution/institutionInfoById", false, (p, u) -> {
            return institution(found(s.find("institutions", "user_id", BackendServer.need(p, "institutionId"))));
        });
        s.route("/java/clazz-center/clazz/clazzListByInsId", false, (p, u) ->
                items(s, "institutionId", BackendServer.need(p, "institutionId"), "2"));
        s.route("/java/item-center/item/getACtivityListByIns", false, (p, u) ->
                items(s, "institutionId", BackendServer.need(p, "institutionId"), "3"));
        s.route("/java/user-center/teacher/insIncludeTea", false, (p, u) -> {
            String ins = p.getString("institutionId") != null ? p.getString("institutionId") : u == null ? "" : u.getString("id");
            JSONArray list = new JSONArray();
            for (JSONObject t : rows(s, "teachers")) {
                if (t.getJSONArray("institutions").contains(Integer.parseInt("0" + ins))) {
                    JSONObject row = copy(t);
                    row.put("name", t.get("nick_name"));
                    row.put("avatarUrl", t.get("avatar_url"));
                    row.put("studentNum", t.get("student_num"));
                    row.put("userTeacherId", t.get("user_id"));
                    // A teacher who never filled in the certification is "1" (to fill in), as Demands keeps it.
                    row.put("auditStatus", t.getString("auditStatus") == null ? "1" : t.getString("auditStatus"));
                    list.add(row);
                }
            }
            return list;
        });

        s.route("/java/item-center/item/detail/user/select", false, (p, u) -> {
            JSONObject item = found(s.find("items", "id", BackendServer.need(p, "itemId")));
            JSONObject d = copy(item);
            d.put("imgUrl", urls(item.getString("img_url")));
            // The price of an item on a running flash sale (status 2) is the sale's, counting down.
            JSONObject price = new JSONObject();
            price.put("id", item.getString("id"));
            price.put("original_price", item.getString("original_price"));
            price.put("actual_price", item.getString("actual_price"));
            price.put("countdown", "0");
            for (JSONObject sale : rows(s, "flash_sales")) {
                for (JSONObject offer : sale.getJSONArray("items").toJavaList(JSONObject.class)) {
                    if (sale.getIntValue("status") == 2 && item.getString("id").equals(offer.getString("item_id"))) {
                        price.put("actual_price", offer.getString("discount_price"));
                        price.put("tag", "限时特价");
                        price.put("countdown", sale.getString("count_down"));
                    }
                }
            }
            d.put("product_details", price);
            d.put("collectSign", u != null && related(s, u, "collect", "1", item.getString("id")) > 0 ? 2 : 1);
            JSONObject order = null;
            for (JSONObject o : rows(s, "orders")) {
                // The user's latest order of the item, unless an earlier one is paid (status 2): bought.
                if (u != null && u.getString("id").equals(o.getString("user_id")) && item.getString("id").equals(o.getString("object_id"))
                        && (order == null || !"2".equals(order.getString("status")))) {
                    order = o;
                }
            }
            d.put("orderSign", order != null && "2".equals(order.getString("status")) ? 2 : 1);
            d.put("orderId", order == null ? null : order.getString("id"));
            d.put("orderStatus", order == null ? 0 : order.getIntValue("status"));
            JSONArray comments = new JSONArray();
            for (JSONObject c : rows(s, "comments")) {
                if ("1".equals(c.getString("type")) && item.getString("id").equals(c.getString("source_id"))) {
                    JSONObject row = copy(c);
                    row.put("user", author(s, c.getString("user_id")));
                    row.put("create_time", Circles.date(c.getLongValue("create_time")));
                    comments.add(row);
                }
            }
            JSONObject commentList = new JSONObject();
            commentList.put("totalCount", comments.size());
            commentList.put("info", comments);
            d.put("comment_list", commentList);
            JSONArray contents = new JSONArray();
            for (Object id : item.getJSONArray("contents") == null ? new JSONArray() : item.getJSONArray("contents")) {
                JSONObject c = copy(s.find("items", "id", id));
                c.put("imgUrl", urls(c.getString("img_url")));
                contents.add(c);
            }
            d.put("specialContentList", contents);
            d.put("realCount", count(s, null, item.getString("id")));
            // An offline item's teachers and venues (the institution of each of its sites), items of
            // its kind, and its seller's other items.
            JSONArray teachers = new JSONArray(), venues = new JSONArray(), kind = new JSONArray(), seller = new JSONArray();
            for (JSONObject t : rows(s, "teachers")) {
                if (list(item, "teachers").contains(t.getIntValue("user_id"))) {
                    teachers.add(teacher(t));
                }
            }
            for (Object id : list(item, "addresses")) {
                JSONObject site = s.find("sites", "id", id);
                JSONObject venue = institution(s.find("institutions", "user_id", site.get("institutionId")));
                venue.put("institutionId", venue.get("user_id"));
                venue.put("institutionName", venue.get("name"));
                venue.put("distance", distance(p, site));
                venues.add(venue);
            }
            for (JSONObject other : rows(s, "items")) {
                if (!other.getString("id").equals(item.getString("id"))) {
                    JSONObject row = new JSONObject();
                    row.put("name", other.get("name"));
                    row.put("type", other.get("type"));
                    row.put("price", other.get("actual_price"));
                    if (other.getString("type").equals(item.getString("type"))) {
                        row.put("imgUrl", other.get("img_url"));
                        kind.add(row);
                    }
                    String by = item.get("institutionId") != null ? "institutionId" : "teacherId";
                    if (item.get(by) != null && item.getString(by).equals(other.getString(by))) {
                        row = copy(row);
                        row.put("imgUrl", urls(other.getString("img_url")));
                        seller.add(row);
                    }
                }
            }
            d.put("teaRecommendList", teachers);
            d.put("insRecommendList", venues);
            d.put("itemRecommendList", kind);
            d.put("itemRecordList", seller);
            return d;
        });
        s.route("/php/api/order/getBuyOrderList", true, (p, u) -> {
            // type 1 courses, 2 activities.
            String type = "2".equals(p.getString("type")) ? "3" : "2";
            JSONArray list = new JSONArray();
            for (JSONObject o : rows(s, "orders")) {
                JSONObject item = s.find("items", "id", o.getString("object_id"));
                if (u.getString("id").equals(o.getString("user_id")) && item != null && type.equals(item.getString("type"))) {
                    JSONObject row = new JSONObject();
                    row.put("object_id", item.get("id"));
                    row.put("name", item.get("name"));
                    row.put("img_url", item.get("img_url"));
                    list.add(row);
                }
            }
            return paged(list, p.getIntValue("page"));
        });

        s.route("/java/item-center/item/address/select", false, (p, u) -> {
            JSONObject item = found(s.find("items", "id", BackendServer.need(p, "itemId")));
            JSONArray list = new JSONArray();
            for (Object id : item.getJSONArray("addresses")) {
                JSONObject a = s.find("sites", "id", id);
                if (p.getString("cityCode") == null || p.getString("cityCode").equals(a.getString("cityCode"))) {
                    JSONObject row = copy(a);
                    row.put("distance", distance(p, a));
                    row.put("institutionName", s.find("institutions", "user_id", a.get("institutionId")).get("nick_name"));
                    list.add(row);
                }
            }
            return list;
        });
        s.route("/java/item-center/item/teacher/select", false, (p, u) -> {
            JSONObject item = found(s.find("items", "id", BackendServer.need(p, "itemId")));
            JSONObject site = found(s.find("sites", "id", BackendServer.need(p, "addressId")));
            JSONArray list = new JSONArray();
            for (JSONObject t : rows(s, "teachers")) {
                if (item.getJSONArray("teachers").contains(t.getIntValue("user_id")) && t.getJSONArray("institutions").contains(site.getIntValue("institutionId"))) {
                    list.add(teacher(t));
                }
            }
            return list;
        });
        s.route("/java/item-center/item/timeSlice/select", false, (p, u) -> {
            // Days from startTime to endTime (seconds); the item's weekly periods make a future day
            // selectable (2), each period free (1) or held by a class with room to join (2).
            JSONObject item = found(s.find("items", "id", BackendServer.need(p, "itemId")));
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(Long.parseLong(BackendServer.need(p, "startTime")) * 1000);
            long end = Long.parseLong(BackendServer.need(p, "endTime")) * 1000;
            JSONArray days = new JSONArray();
            for (; day.getTimeInMillis() <= end; day.add(Calendar.DAY_OF_MONTH, 1)) {
                int whatDay = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                JSONArray periods = new JSONArray();
                for (JSONObject period : list(item, "periods").toJavaList(JSONObject.class)) {
                    if (period.getIntValue("whatDay") == whatDay && day.getTimeInMillis() > System.currentTimeMillis()) {
                        JSONObject info = new JSONObject();
                        info.put("lessonPeriod", period.get("lessonPeriod"));
                        info.put("selectable", 1);
                        for (JSONObject c : rows(s, "clazzes")) {
                            if (c.getString("itemId").equals(item.getString("id")) && c.getString("addressId").equals(p.getString("addressId"))
                                    && c.getString("userTeacherId").equals(p.getString("teacherId")) && c.getIntValue("whatDay") == whatDay
                                    && c.getString("lessonPeriod").equals(period.getString("lessonPeriod"))) {
                                info.put("clazzInfo", c);
                                info.put("selectable", c.getIntValue("currentCount") < c.getIntValue("maxCount") ? 2 : 3);
                            }
                        }
                        periods.add(info);
                    }
                }
                JSONObject row = new JSONObject();
                row.put("date", day.getTimeInMillis() / 1000);
                row.put("selectable", periods.isEmpty() ? 1 : 2);
                row.put("lessonPeriodInfos", periods);
                days.add(row);
            }
            return days;
        });
        s.route("/java/item-center/item/activity/select", false, (p, u) -> {
            JSONObject item = found(s.find("items", "id", BackendServer.need(p, "id")));
            JSONObject data = new JSONObject();
            data.put("cityCode", item.get("cityCode"));
            data.put("itemLessonArranges", item.get("sessions"));
            return data;
        });
    }

    /**
     * The entries of a home component: rows of the table it shows, those with the tag if one is given;
     * a teacher's board is worked out from the teacher's classes, and the demands are the approved ones
     * with the user's application to each.
     */
    private static JSONArray entries(BackendServer s, JSONObject component, String tag, JSONObject u) {
        if ("kanban".equals(component.getString("rows"))) {
            return u == null ? new JSONArray() : TeacherClasses.kanban(s, u);
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : rows(s, component.getString("rows"))) {
            Object only = component.get("only");
            boolean demand = "demands".equals(component.getString("rows"));
            if ((tag == null || row.getJSONArray("tags") != null && row.getJSONArray("tags").contains(tag))
                    && (only == null || ((JSONArray) only).contains(row.getIntValue("type"))) && (!demand || "2".equals(row.getString("checkStatus")))) {
                JSONObject entry = demand ? Demands.withApplication(s, row, u, u == null ? null : String.valueOf(u.getIntValue("lastLoginSign") - 1)) : copy(row);
                if ("posts".equals(component.getString("rows"))) {
                    entry.put("create_time", Circles.date(row.getLongValue("create_time")));
                }
                if ("items".equals(component.getString("rows"))) {
                    entry.put("item_id", row.get("id"));
                    // The seller: the institution of an item, else its teacher.
                    JSONObject seller = s.find("users", "id", row.get(row.get("institutionId") != null ? "institutionId" : "teacherId"));
                    JSONObject user = new JSONObject();
                    user.put("user_id", seller == null ? null : seller.get("id"));
                    user.put("user_name", seller == null ? null : seller.get("nickName"));
                    user.put("avatar_url", seller == null ? null : seller.get("avatarUrl"));
                    entry.put("user", user);
                    // Sold at its flash-sale price while on a sale, else at its own.
                    entry.put("discount_price", row.getString("actual_price") != null ? row.getString("actual_price") : row.getString("price"));
                    for (JSONObject sale : rows(s, "flash_sales")) {
                        for (JSONObject offer : sale.getJSONArray("items").toJavaList(JSONObject.class)) {
                            if (row.getString("id").equals(offer.getString("item_id"))) {
                                entry.put("discount_price", offer.getString("discount_price"));
                            }
                        }
                    }
                }
                if (row.get("address") instanceof String) {
                    JSONObject address = new JSONObject();
                    for (String k : new String[]{"address", "longitude", "latitude"}) {
                        address.put(k, row.getString(k));
                    }
                    // The home cards show city and district, and the distance in metres.
                    address.put("city_name", row.getString("cityName"));
                    address.put("area_name", row.getString("areaName"));
                    address.put("distance", Math.round(row.getDoubleValue("distance") * 1000));
                    entry.put("address", address);
                    entry.putIfAbsent("name", row.get("nick_name"));
                }
                list.add(entry);
            }
        }
        return list;
    }

    /** A teacher as the item pages list one. */
    private static JSONObject teacher(JSONObject t) {
        JSONObject row = copy(t);
        row.put("userId", t.get("user_id"));
        row.put("name", t.get("nick_name"));
        row.put("avatarUrl", t.get("avatar_url"));
        row.put("studentNum", t.get("student_num"));
        row.put("evaluateScore", t.get("evaluate_score"));
        return row;
    }

    /** An institution as its page shows it. */
    private static JSONObject institution(JSONObject ins) {
        JSONObject info = copy(ins);
        info.put("name", ins.get("nick_name"));
        info.put("avatarUrl", ins.get("avatar_url"));
        info.put("operationPeriod", ins.get("operation_period"));
        info.put("studentAge", ins.get("student_age"));
        return info;
    }

    /** A list field of a row, empty when missing. */
    private static JSONArray list(JSONObject row, String field) {
        return row.getJSONArray(field) == null ? new JSONArray() : row.getJSONArray(field);
    }

    private static JSONArray items(BackendServer s, String field, String value, String type) {
        JSONArray list = new JSONArray();
        for (JSONObject item : rows(s, "items")) {
            if (value.equals(item.getString(field)) && (type == null || type.equals(item.getString("type")))) {
                JSONObject row = copy(item);
                row.put("imgUrl", urls(item.getString("img_url")));
                list.add(row);
            }
        }
        return list;
    }

    /** Flips a relation of the user; answers the new state (1 on, 2 off). */
    private static JSONObject toggle(BackendServer s, JSONObject u, String kind, String type, String id) {
        JSONArray rel = s.table("relations");
        boolean on = !rel.removeIf(o -> same((JSONObject) o, u, kind, type, id));
        if (on) {
            JSONObject row = new JSONObject(true);
            row.put("user_id", u.getString("id"));
            row.put("kind", kind);
            row.put("target_type", type);
            row.put("target_id", id);
            row.put("time", BackendServer.now());
            rel.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("status", on ? 1 : 2);
        return data;
    }

    private static int related(BackendServer s, JSONObject u, String kind, String type, String id) {
        int n = 0;
        for (JSONObject r : rows(s, "relations")) {
            n += same(r, u, kind, type, id) ? 1 : 0;
        }
        return n;
    }

    private static boolean same(JSONObject r, JSONObject u, String kind, String type, String id) {
        return kind.equals(r.getString("kind")) && type.equals(r.getString("target_type")) && id.equals(r.getString("target_id"))
                && (u == null || u.getString("id").equals(r.getString("user_id")));
    }

    /** Comments of that type (any type when null) on the source. */
    private static int count(BackendServer s, String type, String id) {
        int n = 0;
        for (JSONObject c : rows(s, "comments")) {
            n += (type == null || type.equals(c.getString("type"))) && id.equals(c.getString("source_id")) ? 1 : 0;
        }
        return n;
    }

    private static JSONObject author(BackendServer s, String userId) {
        JSONObject user = s.find("users", "id", userId);
        JSONObject a = new JSONObject();
        a.put("nick_name", user == null ? null : user.get("nickName"));
        a.put("avatar_url", user == null ? null : user.get("avatarUrl"));
        return a;
    }

    private static JSONArray urls(String url) {
        JSONArray list = new JSONArray();
        JSONObject one = new JSONObject();
        one.put("url", url);
        list.add(one);
        return list;
    }

    private static String distance(JSONObject p, JSONObject place) {
        double lat = p.getDoubleValue("latitude"), lng = p.getDoubleValue("longitude");
        if (lat == 0 && lng == 0) {
            return "0";
        }
        double dLat = Math.toRadians(place.getDoubleValue("latitude") - lat), dLng = Math.toRadians(place.getDoubleValue("longitude") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.getDoubleValue("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format("%.1f", 6371 * 2 * Math.asin(Math.sqrt(a)));
    }

    private static JSONArray page(JSONArray list, int page, int size) {
        JSONArray out = new JSONArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < list.size() && out.size() < size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JSONObject paged(JSONArray list, int page) {
        JSONObject data = new JSONObject();
        data.put("totalCount", list.size());
        data.put("totalPageCount", (list.size() + PAGE - 1) / PAGE);
        data.put("info", page(list, page, PAGE));
        return data;
    }

    private static JSONObject wrap(Object info) {
        JSONObject data = new JSONObject();
        data.put("info", info);
        return data;
    }

    private static List<JSONObject> rows(BackendServer s, String table) {
        return s.table(table).toJavaList(JSONObject.class);
    }

    private static JSONObject copy(JSONObject row) {
        return (JSONObject) row.clone();
    }

    private static JSONObject found(JSONObject row) throws Refused {
        if (row == null) {
            throw new Refused("内容不存在");
        }
        return row;
    }
}

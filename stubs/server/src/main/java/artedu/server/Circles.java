// Stands in for the app's backend server: the circle ("gang") and post endpoints (circle lists and
// pages, join/leave/report, posts, likes, comment threads). The UGC feed, comments, collect and
// follow are served by the routes of Discovery and Orders, from and into the same tables.
package artedu.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import artedu.server.BackendServer.Refused;
import artedu.server.BackendServer.Reply;

class Circles {

    private static final int PAGE = 10;

    static void register(BackendServer s) {
        s.route("/php/api/gang/index", false, (p, u) -> {
            JSONArray hotGang = new JSONArray(), hotUser = new JSONArray();
            for (JSONObject g : rows(s, "gangs")) {
                if (g.getBooleanValue("hot")) {
                    hotGang.add(hot(g, user(s, g.getString("owner_id")), g.getString("description")));
                }
            }
            List<String> seen = new ArrayList<>();
            for (JSONObject post : posts(s)) {
                if (!seen.contains(post.getString("user_id")) && seen.size() < 8) {
                    seen.add(post.getString("user_id"));
                    JSONObject g = s.find("gangs", "id", post.getString("gang_id"));
                    hotUser.add(hot(g, user(s, post.getString("user_id")), g.getString("name")));
                }
            }
            JSONObject info = new JSONObject(true);
            info.put("hot_gang", hotGang);
            info.put("hot_gang_user", hotUser);
            return wrap(info);
        });

        s.route("/php/api/gang/getGangList", false, (p, u) -> {
            Map<String, JSONArray> byCategory = new LinkedHashMap<>();
            for (JSONObject g : rows(s, "gangs")) {
                JSONObject child = circle(g);
                child.put("follow_status", String.valueOf(joined(s, u, g) ? 1 : 0));
                byCategory.computeIfAbsent(g.getString("category"), k -> new JSONArray()).add(child);
            }
            JSONArray info = new JSONArray();
            for (Map.Entry<String, JSONArray> e : byCategory.entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("category_name", e.getKey());
                row.put("child", e.getValue());
                info.add(row);
            }
            return wrap(info);
        });

        s.route("/php/api/gang/myFollow", true, (p, u) -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject g : rows(s, "gangs")) {
                if (joined(s, u, g)) {
                    mine.add(circle(g));
                }
            }
            return wrap(page(mine, p, 100));
        });

        s.route("/Cooperation/group//getMyGroupList", true, (p, u) -> {
            JSONArray mine = new JSONArray();
            for (JSONObject g : rows(s, "gangs")) {
                if (joined(s, u, g)) {
                    JSONObject row = new JSONObject(true);
                    row.put("group_id", g.getString("id"));
                    row.put("group_name", g.getString("name"));
                    row.put("group_desc", g.getString("description"));
                    row.put("group_avater", g.getString("cover_url"));
                    mine.add(row);
                }
            }
            return mine;
        });

        s.route("/php/api/gang/detail", false, (p, u) -> {
            JSONObject g = gang(s, p);
            JSONObject owner = user(s, g.getString("owner_id"));
            JSONObject member = membership(s, u, g);
            List<JSONObject> inGang = postsOf(s, "gang_id", g.getString("id"));
            JSONObject info = new JSONObject(true);
            info.put("name", g.getString("name"));
            info.put("description", g.getString("description"));
            info.put("cover_url", g.getString("cover_url"));
            info.put("create_time", date(g.getLongValue("create_time")));
            info.put("master_user_name", owner.getString("nickName"));
            info.put("master_user_avatar_url", avatar(owner));
            info.put("article_count", inGang.size());
            info.put("follow_count", count(s, "join", "gang", g.getString("id")));
            info.put("follow_status", member == null ? 0 : 1);
            info.put("recent_updates", inGang.isEmpty() ? "暂无更新" : "最近更新 " + ago(inGang.get(0).getLongValue("create_time")));
            info.put("user_join_time", member == null ? "" : date(member.getLongValue("time")) + " 加入");
            info.put("gang_status", 1);
            info.put("gang_author_status", u != null && u.getString("id").equals(g.getString("owner_id")) ? 1 : 0);
            return wrap(info);
        });

        s.route("/php/api/gang/detailUgc", false, (p, u) -> page(s, u, postsOf(s, "gang_id", gang(s, p).getString("id")), p));

        s.route("/php/api/gang/operation", true, (p, u) -> {
            JSONObject g = gang(s, p);
            if ("1".equals(p.getString("type"))) {
                relate(s, u, "report", "gang", g.getString("id"), p.getString("content"));
                return new Reply("举报成功", new JSONObject());
            }
            if (u.getString("id").equals(g.getString("owner_id"))) {
                return new Reply("群主不能取消关注", new JSONObject());
            }
            boolean now = toggle(s, u, "join", "gang", g.getString("id"));
            return new Reply(now ? "加入成功" : "已退出圈子", new JSONObject());
        });

        s.route("/php/api/gang/postArticle", true, (p, u) -> {
            JSONObject g = gang(s, p);
            if (!joined(s, u, g)) {
                throw new Refused("请先加入圈子");
            }
            String type = p.getString("source_type") == null ? "0" : p.getString("source_type");
            String urls = p.getString("content_url") == null ? "" : p.getString("content_url").trim();
            if ((p.getString("content") == null || p.getString("content").trim().isEmpty()) && urls.isEmpty()) {
                throw new Refused("请输入内容");
            }
            JSONObject post = new JSONObject(true);
            post.put("id", s.nextId("posts"));
            post.put("type", "2");
            post.put("gang_id", g.getString("id"));
            post.put("gang_name", g.getString("name"));
            post.put("user_id", u.getString("id"));
            post.put("client_type", u.getString("lastLoginSign"));
            post.put("content", p.getString("content"));
            JSONArray list = new JSONArray();
            for (String url : urls.split(",")) {
                if (!url.trim().isEmpty()) {
                    list.add(url.trim());
                }
            }
            post.put("content_url", list);
            post.put("source_type", type);
            post.put("video_image_url", p.getString("video_image_url"));
            post.put("duration", p.getIntValue("duration"));
            post.put("voice_title", p.getString("voice_title"));
            post.put("create_time", Long.parseLong(BackendServer.now()));
            post.put("visit", 0);
            s.table("posts").add(post);
            return new Reply("发布成功", new JSONObject());
        });

        s.route("/php/api/gang_article/userList", false, (p, u) -> {
            String userId = "1".equals(p.getString("type")) && u != null ? u.getString("id") : p.getString("user_id");
            if (userId == null) {
                throw new Refused("602", "登录已失效，请重新登录");
            }
            return page(s, u, postsOf(s, "user_id", userId), p);
        });

        s.route("/php/api/gang_article/detail", false, (p, u) -> {
            JSONObject post = post(s, p.getString("id"));
            post.put("visit", post.getIntValue("visit") + 1);
            JSONObject d = item(s, u, post);
            d.put("source_type", post.getString("source_type"));
            d.put("create_time", post.getString("create_time"));
            JSONArray comments = new JSONArray();
            for (JSONObject c : rows(s, "comments")) {
                if ("2".equals(c.getString("type")) && post.getString("id").equals(c.getString("source_id"))
                        && empty(c.getString("parent_comment_id"))) {
                    comments.add(comment(s, u, c, post.getString("user_id")));
                }
            }
            JSONObject all = new JSONObject(true);
            all.put("info", comments);
            d.put("comment", all);
            return d;
        });

        s.route("/php/api/gang_article/articleOperation", true, (p, u) -> {
            JSONObject post = post(s, p.getString("id"));
            switch (String.valueOf(p.getString("type"))) {
                case "1":
                    relate(s, u, "report", "post", post.getString("id"), p.getString("content"));
                    return new Reply("举报成功", new JSONObject());
                case "2":
                    toggle(s, u, "praise", "post", post.getString("id"));
                    return new JSONObject();
                case "3":
                    if (!u.getString("id").equals(post.getString("user_id"))) {
                        throw new Refused("只能删除自己的动态");
                    }
                    s.table("posts").remove(post);
                    return new Reply("删除成功", new JSONObject());
                default:
                    throw new Refused("操作类型错误");
            }
        });


        s.route("/php/api/comment/replyList", false, (p, u) -> {
            JSONObject parent = s.find("comments", "id", BackendServer.need(p, "id"));
            if (parent == null) {
                throw new Refused("评论不存在");
            }
            JSONObject post = "2".equals(parent.getString("type")) ? s.find("posts", "id", parent.getString("source_id")) : null;
            JSONArray info = new JSONArray();
            for (JSONObject c : rows(s, "comments")) {
                if (parent.getString("id").equals(c.getString("parent_comment_id"))) {
                    info.add(comment(s, u, c, post == null ? null : post.getString("user_id")));
                }
            }
            return wrap(info);
        });

        s.route("/php/api/comment/praise", true, (p, u) -> {
            String id = BackendServer.need(p, "id");
            if (s.find("comments", "id", id) == null) {
                throw new Refused("评论不存在");
            }
            toggle(s, u, "praise", "comment", id);
            return new JSONObject();
        });


    }

    private static JSONObject wrap(Object info) {
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return data;
    }

    private static List<JSONObject> rows(BackendServer s, String table) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < s.table(table).size(); i++) {
            out.add(s.table(table).getJSONObject(i));
        }
        return out;
    }

    /** Posts, newest first. */
    static List<JSONObject> posts(BackendServer s) {
        List<JSONObject> all = rows(s, "posts");
        all.removeIf(post -> post.getString("gang_id") == null);
        all.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
        return all;
    }

    private static List<JSONObject> postsOf(BackendServer s, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject post : posts(s)) {
            if (String.valueOf(value).equals(post.getString(field))) {
                out.add(post);
            }
        }
        return out;
    }

    static JSONObject page(BackendServer s, JSONObject u, List<JSONObject> posts, JSONObject p) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject post : posts) {
            items.add(item(s, u, post));
        }
        return page(items, p, PAGE);
    }

    private static JSONObject page(List<JSONObject> items, JSONObject p, int size) {
        int page = Math.max(1, p.getIntValue("page"));
        JSONObject data = new JSONObject(true);
        data.put("totalCount", items.size());
        data.put("totalPageCount", Math.max(1, (items.size() + size - 1) / size));
        data.put("info", new JSONArray(new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size)))));
        return data;
    }

    /** A post as the lists show it, with the viewer's flags in "more". */
    private static JSONObject item(BackendServer s, JSONObject u, JSONObject post) {
        JSONObject g = s.find("gangs", "id", post.getString("gang_id"));
        JSONObject author = user(s, post.getString("user_id"));
        String id = post.getString("id");
        JSONObject item = new JSONObject(true);
        for (String k : new String[]{"id", "user_id", "client_type", "content", "content_url", "video_image_url", "duration", "voice_title", "visit"}) {
            item.put(k, post.get(k));
        }
        item.put("source_type", post.getIntValue("source_type"));
        item.put("gang_name", g.getString("name"));
        item.put("praise", count(s, "praise", "post", id));
        item.put("commentsCount", commentCount(s, id));
        item.put("distance_time", ago(post.getLongValue("create_time")));
        JSONObject more = new JSONObject(true);
        more.put("gang_name", g.getString("name"));
        more.put("gang_id", g.getString("id"));
        more.put("nick_name", author.getString("nickName"));
        more.put("avatar_url", avatar(author));
        more.put("gang_follow_status", String.valueOf(joined(s, u, g) ? 1 : 0));
        more.put("praise_status", has(s, u, "praise", "post", id) ? 1 : 0);
        more.put("user_follow_status", has(s, u, "follow", author.getString("lastLoginSign"), author.getString("id")) ? 1 : 0);
        more.put("collect_status", has(s, u, "collect", "2", id) ? 1 : 0);
        more.put("ugc_share_url", setting(s, "ugc_share_url"));
        more.put("is_author", u != null && u.getString("id").equals(author.getString("id")) ? 1 : 0);
        item.put("more", more);
        return item;
    }

    static JSONObject comment(BackendServer s, JSONObject u, JSONObject c, String postAuthor) {
        JSONObject author = user(s, c.getString("user_id"));
        String id = c.getString("id");
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("user_id", c.getString("user_id"));
        row.put("client_type", c.getString("client_type"));
        row.put("content", c.getString("content"));
        row.put("create_time", date(c.getLongValue("create_time")));
        row.put("praise_count", String.valueOf(count(s, "praise", "comment", id)));
        row.put("praise_status", has(s, u, "praise", "comment", id) ? 1 : 0);
        int replies = 0;
        for (JSONObject r : rows(s, "comments")) {
            replies += id.equals(r.getString("parent_comment_id")) ? 1 : 0;
        }
        row.put("reply_comment_count", String.valueOf(replies));
        row.put("is_author", u != null && u.getString("id").equals(c.getString("user_id")) ? 1 : 0);
        row.put("is_post_author", c.getString("user_id").equals(postAuthor) ? 1 : 0);
        row.put("user_follow_status", has(s, u, "follow", author.getString("lastLoginSign"), c.getString("user_id")) ? 1 : 0);
        JSONObject who = new JSONObject(true);
        who.put("nick_name", author.getString("nickName"));
        who.put("avatar_url", avatar(author));
        row.put("user", who);
        return row;
    }

    private static int commentCount(BackendServer s, String postId) {
        int n = 0;
        for (JSONObject c : rows(s, "comments")) {
            n += "2".equals(c.getString("type")) && postId.equals(c.getString("source_id")) ? 1 : 0;
        }
        return n;
    }

    private static JSONObject circle(JSONObject g) {
        JSONObject row = new JSONObject(true);
        row.put("gang_id", g.getString("id"));
        row.put("gang_name", g.getString("name"));
        row.put("description", g.getString("description"));
        row.put("gang_cover_url", g.getString("cover_url"));
        return row;
    }

    private static JSONObject hot(JSONObject g, JSONObject user, String description) {
        JSONObject gang = new JSONObject(true);
        gang.put("id", g.getIntValue("id"));
        gang.put("name", g.getString("name"));
        JSONObject who = new JSONObject(true);
        who.put("user_name", user.getString("nickName"));
        who.put("avatar_url", avatar(user));
        JSONObject row = new JSONObject(true);
        row.put("description", description);
        row.put("gang", gang);
        row.put("user", who);
        return row;
    }

    private static JSONObject gang(BackendServer s, JSONObject p) throws Refused {
        JSONObject g = s.find("gangs", "id", BackendServer.need(p, "gang_id"));
        if (g == null) {
            throw new Refused("圈子不存在");
        }
        return g;
    }

    private static JSONObject post(BackendServer s, String id) throws Refused {
        JSONObject post = id == null ? null : s.find("posts", "id", id);
        if (post == null) {
            throw new Refused("动态不存在或已删除");
        }
        return post;
    }

    private static JSONObject user(BackendServer s, String id) {
        JSONObject user = s.find("users", "id", id);
        return user != null ? user : new JSONObject();
    }

    private static String avatar(JSONObject user) {
        return user.getString("avatarUrl") == null ? "" : user.getString("avatarUrl");
    }

    private static String setting(BackendServer s, String category) {
        JSONObject row = s.find("dict", "category", category);
        return row == null ? "" : row.getString("value");
    }

    private static boolean joined(BackendServer s, JSONObject u, JSONObject g) {
        return membership(s, u, g) != null;
    }

    private static JSONObject membership(BackendServer s, JSONObject u, JSONObject g) {
        return find(s, u, "join", "gang", g.getString("id"));
    }

    private static boolean has(BackendServer s, JSONObject u, String kind, String type, String target) {
        return find(s, u, kind, type, target) != null;
    }

    /** The viewer's relation row of that kind to that target, or null (also for a guest). */
    private static JSONObject find(BackendServer s, JSONObject u, String kind, String type, String target) {
        for (JSONObject r : rows(s, "relations")) {
            if (u != null && u.getString("id").equals(r.getString("user_id")) && kind.equals(r.getString("kind"))
                    && type.equals(r.getString("target_type")) && target.equals(r.getString("target_id"))) {
                return r;
            }
        }
        return null;
    }

    private static int count(BackendServer s, String kind, String type, String target) {
        int n = 0;
        for (JSONObject r : rows(s, "relations")) {
            n += kind.equals(r.getString("kind")) && type.equals(r.getString("target_type")) && target.equals(r.getString("target_id")) ? 1 : 0;
        }
        return n;
    }

    private static void relate(BackendServer s, JSONObject u, String kind, String type, String target, String note) {
        JSONObject row = new JSONObject(true);
        row.put("user_id", u.getString("id"));
        row.put("kind", kind);
        row.put("target_type", type);
        row.put("target_id", target);
        row.put("time", BackendServer.now());
        if (note != null) {
            row.put("note", note);
        }
        s.table("relations").add(row);
    }

    /** Adds the relation when missing, removes it when present; answers whether it now exists. */
    private static boolean toggle(BackendServer s, JSONObject u, String kind, String type, String target) {
        JSONObject row = find(s, u, kind, type, target);
        if (row != null) {
            s.table("relations").remove(row);
            return false;
        }
        relate(s, u, kind, type, target, null);
        return true;
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty() || "0".equals(v.trim());
    }

    static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(seconds * 1000));
    }

    private static String ago(long seconds) {
        long d = Math.max(0, Long.parseLong(BackendServer.now()) - seconds);
        return d < 60 ? "刚刚" : d < 3600 ? d / 60 + "分钟前" : d < 86400 ? d / 3600 + "小时前" : d < 30 * 86400L ? d / 86400 + "天前" : date(seconds);
    }
}

// Part of the backend stand-in (see Backend.java): the community circle (posts, likes, comments, quick phrases).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class Zone {
    /** GG a merchant pays to pin a post. */
    static final int ISTOP_GG = 10;

    /** The posts, pinned first then newest first, with the distance from the given point. */
    static Object getZoneListNew(Request r) {
        JsonObject user = Db.userByToken(r.param("token"));
        JsonObject mine = user == null ? null : Db.find("mchs", "uid", user.get("id").getAsString());
        List<JsonObject> zones = new ArrayList<>(Db.table("zones"));
        zones.sort((a, b) -> a.get("is_top").getAsInt() != b.get("is_top").getAsInt()
                ? b.get("is_top").getAsInt() - a.get("is_top").getAsInt() : b.get("id").getAsInt() - a.get("id").getAsInt());
        double lat = Double.parseDouble(r.param("latitude", "0"));
        double lng = Double.parseDouble(r.param("longitude", "0"));
        JsonArray list = new JsonArray();
        for (JsonObject zone : Db.page(zones, r.intParam("page", 1), r.intParam("per", 10))) {
            JsonObject row = post(zone, user);
            row.addProperty("comment_num", String.valueOf(comments(zone).size()));
            row.addProperty("is_top", zone.get("is_top").getAsInt());
            JsonObject mch = Db.find("mchs", "id", zone.get("mch_id").getAsString());
            row.addProperty("latitude", mch == null ? 0 : mch.get("latitude").getAsDouble());
            row.addProperty("longitude", mch == null ? 0 : mch.get("longitude").getAsDouble());
            row.addProperty("distance", mch == null ? "" : String.format("%.1fkm",
                    km(lat, lng, mch.get("latitude").getAsDouble(), mch.get("longitude").getAsDouble())));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("my_mch_id", mine == null ? 0 : mine.get("id").getAsInt());
        data.addProperty("istop_GG", String.valueOf(ISTOP_GG));
        data.add("list", list);
        return Backend.ok(data);
    }

    /** One post with a page of its comments (newest first). */
    static Object getZoneGiveList(Request r) {
        JsonObject zone = zone(r, "zoneid");
        JsonObject data = post(zone, Db.userByToken(r.param("token")));
        List<JsonObject> all = comments(zone);
        JsonArray list = new JsonArray();
        for (JsonObject comment : Db.page(all, r.intParam("page", 1), r.intParam("per", 10))) {
            JsonObject author = Db.find("users", "id", comment.get("uid").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("id", comment.get("id").getAsString());
            row.add("uid", comment.get("uid"));
            row.add("user_avatar", author.get("avatar"));
            row.add("nickname", author.get("nickname"));
            row.add("createtime", comment.get("createtime"));
            row.add("mark", comment.get("mark"));
            list.add(row);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("count", String.valueOf(all.size()));
        comment.add("list", list);
        data.add("comment", comment);
        return Backend.ok(data);
    }

    static Object giveLike(Request r) {
        JsonObject user = r.user();
        JsonObject zone = zone(r, "zoneid");
        if (liked(zone, user)) {
            return Backend.fail(1, "您已点过赞");
        }
        JsonObject like = new JsonObject();
        like.add("zoneid", zone.get("id"));
        like.add("uid", user.get("id"));
        Db.table("zone_likes").add(like);
        TaskModule.done(user, 4);
        return Backend.ok("点赞成功", null);
    }

    static Object giveLikeCancel(Request r) {
        JsonObject user = r.user();
        JsonObject zone = zone(r, "zoneid");
        if (!Db.table("zone_likes").removeIf(like -> same(like, zone, user))) {
            return Backend.fail(1, "尚未点赞");
        }
        return Backend.ok("取消点赞成功", null);
    }

    static Object zoneDel(Request r) {
        JsonObject zone = own(r);
        Db.table("zones").remove(zone);
        Db.table("zone_comments").removeIf(c -> c.get("zoneid").getAsInt() == zone.get("id").getAsInt());
        Db.table("zone_likes").removeIf(l -> l.get("zoneid").getAsInt() == zone.get("id").getAsInt());
        return Backend.ok("删除成功", null);
    }

    /** Pins one's own post for ISTOP_GG of the user's GG. */
    static Object zoneIstop(Request r) {
        JsonObject zone = own(r);
        JsonObject user = r.user();
        double gg = Double.parseDouble(user.get("gg").getAsString());
        if (gg < ISTOP_GG) {
            return Backend.fail(1, "GG不足");
        }
        user.addProperty("gg", new DecimalFormat("0.##").format(gg - ISTOP_GG));
        zone.addProperty("is_top", 1);
        return Backend.ok("置顶成功", null);
    }

    static Object delZoneComment(Request r) {
        JsonObject user = r.user();
        JsonObject comment = Db.find("zone_comments", "id", r.require("id", "评论不存在"));
        if (comment == null) {
            return Backend.fail(1, "评论不存在");
        }
        if (comment.get("uid").getAsInt() != user.get("id").getAsInt()) {
            return Backend.fail(1, "只能删除自己的评论");
        }
        Db.table("zone_comments").remove(comment);
        return Backend.ok("删除成功", null);
    }

    /** The quick phrases of the comment screen. */
    static Object commentlist(Request r) {
        r.user();
        return Backend.ok(Db.table("comment_phrases"));
    }

    static Object commentZone(Request r) {
        JsonObject user = r.user();
        JsonObject zone = zone(r, "zoneid");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", Db.nextId("zone_comments"));
        comment.add("zoneid", zone.get("id"));
        comment.add("uid", user.get("id"));
        comment.addProperty("mark", r.require("content", "请输入评论内容"));
        comment.addProperty("createtime", Db.now());
        Db.table("zone_comments").add(comment);
        TaskModule.done(user, 3);
        return Backend.ok("评论成功", null);
    }

    /** The fields a post shows in the list and in its detail. */
    private static JsonObject post(JsonObject zone, JsonObject user) {
        JsonObject mch = Db.find("mchs", "id", zone.get("mch_id").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("id", zone.get("id").getAsString());
        row.add("mch_id", zone.get("mch_id"));
        row.addProperty("name", mch == null ? "" : mch.get("name").getAsString());
        row.addProperty("avatar", mch == null ? "" : mch.get("avatar").getAsString());
        row.add("createtime", zone.get("createtime"));
        row.add("copy_content", zone.get("copy_content"));
        row.add("item_pic", zone.get("item_pic"));
        row.add("itemid", zone.get("itemid"));
        row.addProperty("givenum", Db.table("zone_likes").stream().filter(l -> l.get("zoneid").getAsInt() == zone.get("id").getAsInt()).count());
        row.addProperty("is_givelike", user != null && liked(zone, user) ? 1 : 0);
        return row;
    }

    private static List<JsonObject> comments(JsonObject zone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : Db.table("zone_comments")) {
            if (comment.get("zoneid").getAsInt() == zone.get("id").getAsInt()) {
                list.add(0, comment);
            }
        }
        return list;
    }

    private static boolean liked(JsonObject zone, JsonObject user) {
        return Db.table("zone_likes").stream().anyMatch(like -> same(like, zone, user));
    }

    private static boolean same(JsonObject like, JsonObject zone, JsonObject user) {
        return like.get("zoneid").getAsInt() == zone.get("id").getAsInt() && like.get("uid").getAsInt() == user.get("id").getAsInt();
    }

    private static JsonObject zone(Request r, String param) {
        JsonObject zone = Db.find("zones", "id", r.require(param, "商友圈不存在"));
        if (zone == null) {
            throw new Backend.Fail(1, "商友圈不存在");
        }
        return zone;
    }

    /** The post named by "id", which must belong to the user's merchant. */
    private static JsonObject own(Request r) {
        JsonObject user = r.user();
        JsonObject zone = zone(r, "id");
        JsonObject mch = Db.find("mchs", "uid", user.get("id").getAsString());
        if (mch == null || mch.get("id").getAsInt() != zone.get("mch_id").getAsInt()) {
            throw new Backend.Fail(1, "只能操作自己的商友圈");
        }
        return zone;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

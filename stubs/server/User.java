// Part of the backend stand-in (see Backend.java): the signed-in user's account.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class User {
    static Object getUserMsg(Request r) {
        JsonObject user = r.user();
        JsonObject detail = new JsonObject();
        detail.add("user_id", user.get("id"));
        detail.add("avatar", user.get("avatar"));
        detail.add("nickname", user.get("nickname"));
        JsonObject msg = new JsonObject();
        msg.add("uid", user.get("id"));
        for (String field : new String[]{"group_id", "is_forever", "phone", "auth_code", "alipay_account",
                "activity", "sc", "ck", "gg", "gw", "sq"}) {
            msg.add(field, user.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("user_detail", detail);
        data.add("user_msg", msg);
        return Backend.ok(data);
    }

    /** The user's cloud-store income, newest first, 10 a page. */
    static Object cloud_store(Request r) {
        String uid = r.user().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject income : Db.table("cloud_incomes")) {
            if (income.get("uid").getAsString().equals(uid)) {
                rows.add(income);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("pay_time").getAsString()).reversed());
        JsonObject data = new JsonObject();
        data.add("list", Backend.GSON.toJsonTree(Db.page(rows, r.intParam("page", 1), 10)));
        data.addProperty("count", String.valueOf(rows.size()));
        return Backend.ok(data);
    }

    static Object editUserAvatar(Request r) {
        JsonObject user = r.user();
        if (r.files.isEmpty()) {
            return Backend.fail(1, "请选择图片");
        }
        user.addProperty("avatar", Db.saveUpload(r.files.get(0)));
        return Backend.ok("修改成功", null);
    }

    /**
     * The member's level and the way to the next one: the level's requirements (user_groups), the users the
     * member referred (direct) and those they referred (indirect), each effective once active, paid bills,
     * and the income so far (cloud-store income and pusher commissions).
     */
    static Object userStatus(Request r) {
        JsonObject user = r.user();
        String uid = user.get("id").getAsString();
        JsonObject group = Db.find("user_groups", "id", user.get("group_id").getAsString());
        List<JsonObject> direct = referred(uid);
        List<JsonObject> indirect = new ArrayList<>();
        for (JsonObject child : direct) {
            indirect.addAll(referred(child.get("id").getAsString()));
        }
        int purchases = 0;
        for (JsonObject bill : Db.table("bills")) {
            purchases += bill.get("uid").getAsString().equals(uid) && bill.get("status").getAsInt() == 1 ? 1 : 0;
        }
        double income = Double.parseDouble(PushHand.sum(PushHand.commissions(uid, null)));
        for (JsonObject row : Db.table("cloud_incomes")) {
            income += row.get("uid").getAsString().equals(uid) ? row.get("money").getAsDouble() : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("role", user.get("group_id").getAsInt());
        data.add("avatar", user.get("avatar"));
        data.addProperty("direct_push", direct.size());
        data.addProperty("indirect", indirect.size());
        data.addProperty("direct_push_effective", effective(direct));
        data.addProperty("between_push_effective", effective(indirect));
        data.addProperty("purchase_count", purchases);
        data.addProperty("total_money", Math.round(income * 100) / 100.0);
        for (String field : new String[]{"require_count", "direct_push_require_count", "total_require_count", "total_require_purchase", "baoji"}) {
            data.add(field, group.get(field));
        }
        return Backend.ok(data);
    }

    private static List<JsonObject> referred(String uid) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : Db.table("users")) {
            if (user.get("referrer_id").getAsString().equals(uid)) {
                users.add(user);
            }
        }
        return users;
    }

    /** Users with any activity count as effective. */
    private static int effective(List<JsonObject> users) {
        int count = 0;
        for (JsonObject user : users) {
            count += user.has("activity") && Double.parseDouble(user.get("activity").getAsString()) > 0 ? 1 : 0;
        }
        return count;
    }

    /** Whether the user has bound a Taobao account: is_binding Y or N. */
    static Object whetherBindingTaobao(Request r) {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        data.addProperty("is_binding", user.has("tb_uid") ? "Y" : "N");
        return Backend.ok(data);
    }

    /** Binds the Taobao account (the key the app makes from its user id) to the user. */
    static Object bindingTaobao(Request r) {
        JsonObject user = r.user();
        user.addProperty("tb_uid", r.require("tb_uid", "绑定淘宝账号失败"));
        return Backend.ok("绑定成功", null);
    }

    /** Signs out: the token's session ends. */
    static Object loginout(Request r) {
        r.user();
        Db.table("sessions").remove(Db.find("sessions", "token", r.param("token")));
        return Backend.ok("退出成功", null);
    }

    /** Whether the user has bound a Taobao account: data.is_binding "Y" or "N". */
    static Object whetherBindingTbRid(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("is_binding", Db.find("tb_bindings", "uid", r.user().get("id").getAsString()) == null ? "N" : "Y");
        return Backend.ok(data);
    }

    /** Speed-up videos a day, and the locked GW each one releases. */
    static final int VIDEO_CAP = 12;
    static final BigDecimal VIDEO_RELEASE_GW = new BigDecimal("0.5");

    /** The new-user tasks: each one's share value and whether it is done. */
    static Object NewTask(Request r) {
        JsonObject user = r.user();
        String uid = user.get("id").getAsString();
        JsonObject data = Db.table("new_tasks").get(0).deepCopy();
        data.addProperty("is_realname", RealName.status(uid) == 1 ? 1 : 0);
        JsonElement alipay = user.get("alipay_account");
        data.addProperty("is_b_alipay", alipay == null || alipay.isJsonNull() || alipay.getAsString().isEmpty() ? 0 : 1);
        data.addProperty("is_auth", user.has("is_auth") ? user.get("is_auth").getAsInt() : 0);
        data.addProperty("is_share", referred(uid).isEmpty() ? 0 : 1);
        return Backend.ok(data);
    }

    /** A watched speed-up video releases locked GW into the user's GW, up to VIDEO_CAP videos a day. */
    static Object watchVideo(Request r) {
        JsonObject user = r.user();
        JsonObject row = TaskModule.taskUser(user);
        int watched = row.get("video_watched").getAsInt();
        if (watched >= VIDEO_CAP) {
            return Backend.fail(1, "今日加速已达到上限");
        }
        row.addProperty("video_watched", watched + 1);
        BigDecimal locked = lockedGw(user);
        BigDecimal release = locked.min(VIDEO_RELEASE_GW);
        user.addProperty("lock_gw", locked.subtract(release).stripTrailingZeros().toPlainString());
        UserBalanceRecord.change(user, 5, release, "视频加速释放");
        return Backend.ok("加速成功", null);
    }

    static Object watchVideoCount(Request r) {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        data.addProperty("count", TaskModule.taskUser(user).get("video_watched").getAsString());
        data.addProperty("lock_gw", lockedGw(user));
        return Backend.ok(data);
    }

    /** The user's maker level with its figures, and what each level asks for. */
    static Object CK(Request r) {
        JsonObject user = r.user();
        JsonObject info = new JsonObject();
        info.addProperty("start_id", startId(user));
        info.addProperty("referrer_count", String.valueOf(referred(user.get("id").getAsString()).size()));
        info.addProperty("activity", activity(user).toPlainString());
        info.addProperty("d_activity", teamActivity(user.get("id").getAsString()).toPlainString());
        JsonArray levels = new JsonArray();
        Db.table("maker_levels").forEach(levels::add);
        JsonObject data = new JsonObject();
        data.add("userinfo", info);
        data.add("list", levels);
        return Backend.ok(data);
    }

    /** The user's figures and those of the team: direct members (team1) and theirs (team2). */
    static Object getTeamInfo(Request r) {
        JsonObject user = r.user();
        String uid = user.get("id").getAsString();
        List<JsonObject> team1 = referred(uid);
        List<JsonObject> team2 = team2(uid);
        List<JsonObject> all = new ArrayList<>(team1);
        all.addAll(team2);
        String today = Db.now().substring(0, 10);
        String yesterday = LocalDate.parse(today).minusDays(1).toString();
        String month = today.substring(0, 7);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"avatar", "phone", "auth_code"}) {
            data.add(field, user.get(field));
        }
        data.addProperty("start_id", startId(user));
        data.add("username", user.get("nickname"));
        data.addProperty("referrer_num", team1.size());
        data.addProperty("team1_num", team1.size());
        data.addProperty("team2_num", team2.size());
        data.addProperty("today_count", joined(all, today, false));
        data.addProperty("yesterday_count", joined(all, yesterday, false));
        data.addProperty("today_effective_count", String.valueOf(joined(all, today, true)));
        data.addProperty("mouth_count", String.valueOf(joined(all, month, false)));
        data.addProperty("mouth_effective_count", String.valueOf(joined(all, month, true)));
        data.addProperty("effective_num", String.valueOf(joined(all, "", true)));
        data.addProperty("effective_team1_num", String.valueOf(joined(team1, "", true)));
        data.addProperty("effective_team2_num", String.valueOf(joined(team2, "", true)));
        data.addProperty("activity", activity(user).toPlainString());
        data.addProperty("d_activity", teamActivity(uid).toPlainString());
        return Backend.ok(data);
    }

    /** A page (10) of the direct (type 1) or indirect (type 2) members in the order they joined, with their figures. */
    static Object getTeamList(Request r) {
        String uid = r.user().get("id").getAsString();
        List<JsonObject> members = "2".equals(r.param("type")) ? team2(uid) : referred(uid);
        members.sort(Comparator.comparingInt(member -> member.get("id").getAsInt()));
        String today = Db.now().substring(0, 10);
        String month = today.substring(0, 7);
        String lastMonth = LocalDate.parse(today).minusMonths(1).toString().substring(0, 7);
        JsonArray list = new JsonArray();
        for (JsonObject member : Db.page(members, r.intParam("page", 1), 10)) {
            String id = member.get("id").getAsString();
            JsonObject row = new JsonObject();
            row.add("avatar", member.get("avatar"));
            row.add("referrer_name", Db.find("users", "id", member.get("referrer_id").getAsString()).get("nickname"));
            row.add("name", member.get("nickname"));
            row.add("phone", member.get("phone"));
            row.addProperty("register_time", registerTime(member));
            int orders = 0;
            for (JsonObject order : Db.table("orders")) {
                orders += order.get("seller_id").getAsString().equals(id) ? 1 : 0;
            }
            row.addProperty("order_count", String.valueOf(orders));
            row.addProperty("team_count", String.valueOf(referred(id).size()));
            row.addProperty("today_predict", earned(id, today).toPlainString());
            row.addProperty("month_predict", earned(id, month).toPlainString());
            row.addProperty("last_month_predict", earned(id, lastMonth).toPlainString());
            row.add("group_id", member.get("group_id"));
            row.addProperty("activity", activity(member).toPlainString());
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("count", members.size());
        return Backend.ok(data);
    }

    /** The users the given one's members invited. */
    static List<JsonObject> team2(String uid) {
        List<JsonObject> members = new ArrayList<>();
        referred(uid).forEach(member -> members.addAll(referred(member.get("id").getAsString())));
        return members;
    }

    /** How many of the members joined in a period ("" any time, "yyyy-MM", "yyyy-MM-dd"), only effective ones (activity above 0) if asked. */
    private static int joined(List<JsonObject> members, String period, boolean effective) {
        int count = 0;
        for (JsonObject member : members) {
            if (registerTime(member).startsWith(period) && (!effective || activity(member).signum() > 0)) {
                count++;
            }
        }
        return count;
    }

    /** When the user joined (a seed row may give it as days_ago). */
    private static String registerTime(JsonObject user) {
        return user.has("register_time") ? user.get("register_time").getAsString()
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Statistics.time(user, "register_time").getTime());
    }

    private static BigDecimal activity(JsonObject user) {
        return UserBalanceRecord.balance(user, 7);
    }

    /** The activity of the team (direct and indirect members). */
    private static BigDecimal teamActivity(String uid) {
        List<JsonObject> members = referred(uid);
        members.addAll(team2(uid));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject member : members) {
            sum = sum.add(activity(member));
        }
        return sum;
    }

    /** The user's maker level: 0 where the user has none. */
    private static int startId(JsonObject user) {
        return user.has("start_id") ? user.get("start_id").getAsInt() : 0;
    }

    private static BigDecimal lockedGw(JsonObject user) {
        return user.has("lock_gw") ? user.get("lock_gw").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The CK a user gained in a period. */
    private static BigDecimal earned(String uid, String period) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject record : Db.table("balance_records")) {
            if (record.get("uid").getAsString().equals(uid) && record.get("type").getAsInt() == 2
                    && "add".equals(record.get("action").getAsString()) && record.get("create_time").getAsString().startsWith(period)) {
                sum = sum.add(record.get("money").getAsBigDecimal());
            }
        }
        return sum;
    }
}

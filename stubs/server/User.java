// Part of the backend stand-in (see Backend.java): the signed-in user's account.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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
}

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
}

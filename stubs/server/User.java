// Part of the backend stand-in (see Backend.java): the signed-in user's account.
package server;

import com.google.gson.JsonObject;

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

    /** Whether the user has bound a Taobao account: data.is_binding "Y" or "N". */
    static Object whetherBindingTbRid(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("is_binding", Db.find("tb_bindings", "uid", r.user().get("id").getAsString()) == null ? "N" : "Y");
        return Backend.ok(data);
    }
}

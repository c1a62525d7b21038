// Part of the backend stand-in (see Backend.java): the pusher centre, its commissions and recommended merchants.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PushHand {
    /** The pusher's commissions, newest first, `size` a page, with the balance and the income so far. */
    static Object info(Request r) {
        String uid = r.user().get("id").getAsString();
        JsonObject pusher = Db.find("push_hands", "uid", uid);
        if (pusher == null) {
            return Backend.fail(1, "您还不是推手");
        }
        List<JsonObject> rows = commissions(uid, null);
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("create_time").getAsString()).reversed());
        JsonObject list = new JsonObject();
        list.add("list", Backend.GSON.toJsonTree(Db.page(rows, r.intParam("page", 1), r.intParam("size", 10))));
        list.add("balance", pusher.get("balance"));
        list.addProperty("income", sum(rows));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("count", rows.size());
        return Backend.ok(data);
    }

    /** The merchants that settled with the user's invite code, newest first, 10 a page, with the commission each brought. */
    static Object mchList(Request r) {
        JsonObject user = r.user();
        List<JsonObject> mchs = new ArrayList<>();
        for (JsonObject mch : Db.table("mchs")) {
            if (mch.has("agent_id") && mch.get("agent_id").getAsString().equals(user.get("auth_code").getAsString())) {
                mchs.add(mch);
            }
        }
        mchs.sort(Comparator.comparing((JsonObject mch) -> mch.get("createtime").getAsString()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mch : Db.page(mchs, r.intParam("page", 1), 10)) {
            JsonObject row = new JsonObject();
            row.add("head_portrait", mch.get("avatar"));
            row.add("name", mch.get("name"));
            row.add("createtime", mch.get("createtime"));
            row.addProperty("return_total_money", sum(commissions(user.get("id").getAsString(), mch.get("id").getAsString())));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", Backend.GSON.toJsonTree(rows));
        data.addProperty("count", String.valueOf(mchs.size()));
        return Backend.ok(data);
    }

    /** A user's commissions, all or those from one merchant. */
    static List<JsonObject> commissions(String uid, String mchId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : Db.table("push_commissions")) {
            if (row.get("uid").getAsString().equals(uid) && (mchId == null || row.get("mch_id").getAsString().equals(mchId))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static String sum(List<JsonObject> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            total = total.add(new BigDecimal(row.get("money").getAsString()));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

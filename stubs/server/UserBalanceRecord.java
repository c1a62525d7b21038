// Part of the backend stand-in (see Backend.java): the member's balances and reward records (seed table
// reward_records: type city_a_bonus / node_a_bonus / ts_jiedian / N_Y_FEE, of a centre typem is_market / is_city).
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class UserBalanceRecord {
    /** The member's balances. */
    static Object statistics2(Request r) {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        for (String field : new String[]{"ck", "gw", "gg", "sq", "sc"}) {
            data.add(field, user.get(field));
        }
        return Backend.ok(data);
    }

    /** The member's reward records of a type in a centre, newest first. */
    static List<JsonObject> rewards(Request r, String type, String typem) {
        String uid = r.user().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : Db.table("reward_records")) {
            if (row.get("uid").getAsString().equals(uid) && row.get("type").getAsString().equals(type)
                    && row.get("typem").getAsString().equals(typem)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> Statistics.time(row, "pay_time")).reversed());
        return rows;
    }

    /** One page (10) of the member's reward records of a type; count is the total. */
    static Object otherRecordList(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reward : rewards(r, r.param("type", ""), r.param("typem", ""))) {
            JsonObject row = new JsonObject();
            row.add("money", reward.get("money"));
            row.add("remark", reward.get("remark"));
            row.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Statistics.time(reward, "pay_time").getTime()));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", Backend.GSON.toJsonTree(Db.page(rows, r.intParam("page", 1), 10)));
        data.addProperty("count", String.valueOf(rows.size()));
        return Backend.ok(data);
    }
}

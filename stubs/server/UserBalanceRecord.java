// Part of the backend stand-in (see Backend.java): the member's balances and reward records (seed table
// reward_records: type city_a_bonus / node_a_bonus / ts_jiedian / N_Y_FEE, of a centre typem is_market / is_city),
// and the records of every change of a balance (table balance_records).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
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

    /** Record type of each balance: 2 CK, 3 SQ, 4 GG, 5 GW, 7 activity, 8 social value (sc). */
    static final String[] FIELDS = {null, null, "ck", "sq", "gg", "gw", null, "activity", "sc"};

    /** One page (10) of the user's records of a type, newest first. */
    static Object getBalanceRecord(Request r) {
        String uid = r.user().get("id").getAsString();
        String type = r.param("type", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : Db.table("balance_records")) {
            if (record.get("uid").getAsString().equals(uid) && record.get("type").getAsString().equals(type)) {
                mine.add(0, record);
            }
        }
        JsonArray list = new JsonArray();
        Db.page(mine, r.intParam("page", 1), 10).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.ok(data);
    }

    /** The user's balance of a type (0 when the user has none). */
    static BigDecimal balance(JsonObject user, int type) {
        String field = FIELDS[type];
        return user.has(field) && !user.get(field).isJsonNull() ? new BigDecimal(user.get(field).getAsString()) : BigDecimal.ZERO;
    }

    /** Changes a balance of the user by the amount (negative: spent) and records the change. */
    static void change(JsonObject user, int type, BigDecimal amount, String remark) {
        if (amount.signum() == 0) {
            return;
        }
        BigDecimal all = balance(user, type).add(amount);
        user.addProperty(FIELDS[type], all.stripTrailingZeros().toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("id", Db.nextId("balance_records"));
        record.add("uid", user.get("id"));
        record.addProperty("type", type);
        record.addProperty("action", amount.signum() > 0 ? "add" : "del");
        record.addProperty("money", amount.abs().stripTrailingZeros().toPlainString());
        record.addProperty("remark", remark);
        record.addProperty("create_time", Db.now());
        record.addProperty("all_money", all.stripTrailingZeros().toPlainString());
        Db.table("balance_records").add(record);
    }
}

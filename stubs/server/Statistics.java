// Part of the backend stand-in (see Backend.java): the figures of a node service centre (type is_market: the
// member's team, everyone below in the referral tree) and of a city operation centre (is_city: the users of the
// member's city), by period; a row's time is its days_ago (seed) or its time field.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class Statistics {
    private static final String[] PERIODS = {"all", "today", "yesterday", "seven_days", "last_month", "the_month"};

    /** The users the centre counts. */
    private static List<String> scope(Request r) {
        JsonObject user = r.user();
        List<String> ids = new ArrayList<>();
        if ("is_market".equals(r.param("type"))) {
            ids.add(user.get("id").getAsString());
            for (int i = 0; i < ids.size(); i++) {
                for (JsonObject member : Db.table("users")) {
                    String id = member.get("id").getAsString();
                    if (member.get("referrer_id").getAsString().equals(ids.get(i)) && !ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
            ids.remove(0);
        } else {
            for (JsonObject member : Db.table("users")) {
                if (city(member).equals(city(user))) {
                    ids.add(member.get("id").getAsString());
                }
            }
        }
        return ids;
    }

    /** The adcode of the user's city: the first four digits of the user's adcode, then 00. */
    private static String city(JsonObject user) {
        String adcode = user.has("adcode") && !user.get("adcode").isJsonNull() ? user.get("adcode").getAsString() : "";
        return adcode.length() < 4 ? "" : adcode.substring(0, 4) + "00";
    }

    /** The rows of a table whose uid is in the scope (and whose field has the value, when given). */
    private static List<JsonObject> rows(String table, List<String> scope, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : Db.table(table)) {
            if (scope.contains(row.get("uid").getAsString()) && (field == null || row.get(field).getAsString().equals(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A row's day, or null when it has no time. */
    static Calendar time(JsonObject row, String field) {
        Calendar time = Calendar.getInstance();
        if (row.has("days_ago")) {
            time.add(Calendar.DAY_OF_MONTH, -row.get("days_ago").getAsInt());
            return time;
        }
        try {
            time.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(row.get(field).getAsString()));
            return time;
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    private static boolean in(String period, Calendar time) {
        if ("all".equals(period)) {
            return true;
        }
        if (time == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        if (period.endsWith("month")) {
            now.add(Calendar.MONTH, "last_month".equals(period) ? -1 : 0);
            return now.get(Calendar.YEAR) == time.get(Calendar.YEAR) && now.get(Calendar.MONTH) == time.get(Calendar.MONTH);
        }
        int days = daysAgo(time);
        return "today".equals(period) ? days == 0 : "yesterday".equals(period) ? days == 1 : days >= 0;
    }

    /** How many days ago the day was, within the last seven days; -1 when longer ago. */
    private static int daysAgo(Calendar time) {
        Calendar day = Calendar.getInstance();
        for (int days = 0; days < 7; days++) {
            if (day.get(Calendar.YEAR) == time.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
                return days;
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return -1;
    }

    /** {period: {count}} of the rows. */
    private static JsonObject counts(List<JsonObject> rows, String field) {
        JsonObject data = new JsonObject();
        for (String period : PERIODS) {
            int count = 0;
            for (JsonObject row : rows) {
                count += in(period, time(row, field)) ? 1 : 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("count", count);
            data.add(period, item);
        }
        return data;
    }

    /** {period: the money of the rows, period_order: how many} (with orders) by period. */
    private static JsonObject sums(List<JsonObject> rows, String field, String money, boolean orders) {
        JsonObject data = new JsonObject();
        for (String period : PERIODS) {
            BigDecimal sum = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject row : rows) {
                if (in(period, time(row, field))) {
                    sum = sum.add(row.get(money).getAsBigDecimal());
                    count++;
                }
            }
            data.addProperty(period, sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            if (orders) {
                data.addProperty(period + "_order", String.valueOf(count));
            }
        }
        return data;
    }

    /** The users of the scope by registration, and their total activity. */
    static Object TeamStatistics(Request r) {
        List<JsonObject> users = new ArrayList<>();
        double activity = 0;
        for (String id : scope(r)) {
            JsonObject user = Db.find("users", "id", id);
            users.add(user);
            activity += user.has("activity") ? user.get("activity").getAsDouble() : 0;
        }
        JsonObject data = counts(users, "register_time");
        data.addProperty("zonghuoyuedu", new BigDecimal(activity).stripTrailingZeros().toPlainString());
        return Backend.ok(data);
    }

    /** The pushers of the scope. */
    static Object TsStatistics(Request r) {
        return Backend.ok(counts(rows("push_hands", scope(r), null, null), "createtime"));
    }

    /** The cloud stores of the scope (approved applications of type 7). */
    static Object YunStatistics(Request r) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject application : rows("applications", scope(r), "type", "7")) {
            if ("1".equals(application.get("status").getAsString())) {
                stores.add(application);
            }
        }
        return Backend.ok(counts(stores, "createtime"));
    }

    /** The paid bills of the scope: amount and number of orders by period. */
    static Object onlineStatistics(Request r) {
        return Backend.ok(sums(rows("bills", scope(r), "status", "1"), "createtime", "price", true));
    }

    /** The name of the member's city, at the top level of the answer. */
    static Object getCityadCode(Request r) {
        JsonObject region = Db.find("regions", "adcode", city(r.user()));
        if (region == null) {
            return Backend.fail(1, "未找到所在城市");
        }
        JsonObject answer = Backend.ok(null);
        answer.add("city", region.get("city"));
        return answer;
    }

    /** The member's pusher rewards of the centre by period. */
    static Object TsStatisticsLog(Request r) {
        return Backend.ok(sums(UserBalanceRecord.rewards(r, "ts_jiedian", r.param("type", "")), "pay_time", "money", false));
    }

    /** The member's cloud-store rewards of the centre by period. */
    static Object YunStatisticsLog(Request r) {
        return Backend.ok(sums(UserBalanceRecord.rewards(r, "N_Y_FEE", r.param("type", "")), "pay_time", "money", false));
    }
}

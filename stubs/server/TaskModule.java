// Part of the backend stand-in (see Backend.java): daily tasks and task volumes (bought with CK / GW / social
// value, each yields its reward over its cycle of days).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class TaskModule {
    /** The daily tasks by taskNew type: 1 browse goods, 2 watch a video, 3 comment, 4 like. */
    static final String[] DAILY = {null, "browse", "video", "share", "support"};

    /** The user's task-centre counters of today (made on first use, from 0 again on a new day). */
    static JsonObject taskUser(JsonObject user) {
        JsonObject row = Db.find("task_users", "uid", user.get("id").getAsString());
        if (row == null) {
            row = new JsonObject();
            row.add("uid", user.get("id"));
            Db.table("task_users").add(row);
        }
        if (row.has("days_ago")) {
            // a seed row: the counters of that many days ago
            row.addProperty("day", LocalDate.now().minusDays(row.remove("days_ago").getAsInt()).toString());
        }
        String today = LocalDate.now().toString();
        if (!row.has("day") || !today.equals(row.get("day").getAsString())) {
            for (int type = 1; type < DAILY.length; type++) {
                row.addProperty(DAILY[type] + "_count", 0);
            }
            row.addProperty("video_watched", 0);
            row.addProperty("day", today);
        }
        return row;
    }

    /** Counts one completion of a daily task (a taskNew type) for the user. */
    static void done(JsonObject user, int type) {
        JsonObject row = taskUser(user);
        String field = DAILY[type] + "_count";
        row.addProperty(field, row.get(field).getAsInt() + 1);
    }

    /** Today's count of each daily task and whether it is done (done once it was done at least once). */
    static Object everydayTaskInfo(Request r) {
        JsonObject row = taskUser(r.user());
        JsonObject data = new JsonObject();
        for (int type = 1; type < DAILY.length; type++) {
            int count = row.get(DAILY[type] + "_count").getAsInt();
            data.addProperty(DAILY[type] + "_count", String.valueOf(count));
            data.addProperty("is_" + DAILY[type], count > 0 ? 1 : 0);
        }
        return Backend.ok(data);
    }

    /** Opening a goods' details is the signed-in user's browse task (a guest's opening counts for nobody). */
    static void browsed(Request r) {
        JsonObject user = Db.userByToken(r.param("token"));
        if (user != null) {
            done(user, 1);
        }
    }

    /** Records one completion of a daily task. */
    static Object taskNew(Request r) {
        JsonObject user = r.user();
        int type = r.intParam("type", 0);
        if (type < 1 || type >= DAILY.length) {
            return Backend.fail(1, "任务类型错误");
        }
        done(user, type);
        return Backend.ok("任务完成", null);
    }

    /** Every task volume, with whether the user holds one of it that is not finished. */
    static Object taskList(Request r) {
        String uid = r.user().get("id").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject volume : Db.table("task_volumes")) {
            JsonObject row = volume.deepCopy();
            int held = 0;
            int running = 0;
            for (JsonObject task : exchanged(uid, volume.get("num").getAsString())) {
                held++;
                running += "0".equals(task.get("is_finish").getAsString()) ? 1 : 0;
            }
            row.addProperty("is_exchange", running > 0 ? 1 : 0);
            row.addProperty("count_msg", "已领取" + held + "/" + volume.get("limit").getAsString() + "张");
            list.add(row);
        }
        return Backend.ok(list);
    }

    /** Buys a task volume with its CK, GW and social value. */
    static Object receiveTask(Request r) {
        JsonObject user = r.user();
        String uid = user.get("id").getAsString();
        JsonObject volume = Db.find("task_volumes", "num", r.param("num", ""));
        if (volume == null) {
            return Backend.fail(1, "任务卷不存在");
        }
        List<JsonObject> held = exchanged(uid, volume.get("num").getAsString());
        for (JsonObject task : held) {
            if ("0".equals(task.get("is_finish").getAsString())) {
                return Backend.fail(1, "已领取该任务卷");
            }
        }
        if (held.size() >= volume.get("limit").getAsInt()) {
            return Backend.fail(1, "已达到领取上限");
        }
        BigDecimal ck = volume.get("condition_ck").getAsBigDecimal();
        BigDecimal gw = volume.get("condition_gw").getAsBigDecimal();
        BigDecimal sc = volume.get("condition_sc").getAsBigDecimal();
        if (UserBalanceRecord.balance(user, 2).compareTo(ck) < 0 || UserBalanceRecord.balance(user, 5).compareTo(gw) < 0
                || UserBalanceRecord.balance(user, 8).compareTo(sc) < 0) {
            return Backend.fail(1, "余额不足，无法领取");
        }
        String remark = "领取" + volume.get("title").getAsString();
        UserBalanceRecord.change(user, 2, ck.negate(), remark);
        UserBalanceRecord.change(user, 5, gw.negate(), remark);
        UserBalanceRecord.change(user, 8, sc.negate(), remark);
        JsonObject task = new JsonObject();
        task.addProperty("id", Db.nextId("exchanged_tasks"));
        task.addProperty("uid", Integer.parseInt(uid));
        task.add("num", volume.get("num"));
        task.addProperty("is_finish", "0");
        task.addProperty("finish_count", 0);
        task.addProperty("start_time", Db.now());
        Db.table("exchanged_tasks").add(task);
        return Backend.ok("领取成功", null);
    }

    /** A page of the user's task volumes, running (status 0) or finished (1), newest first. */
    static Object exchangeTaskList(Request r) {
        String uid = r.user().get("id").getAsString();
        String status = r.param("status", "0");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject task : exchanged(uid, null)) {
            if (task.get("is_finish").getAsString().equals(status)) {
                mine.add(0, task);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject task : Db.page(mine, r.intParam("page", 1), r.intParam("size", 10))) {
            JsonObject volume = Db.find("task_volumes", "num", task.get("num").getAsString());
            JsonObject row = task.deepCopy();
            for (String field : new String[]{"title", "condition_ck", "condition_gw", "condition_sc", "reward_ck", "reward_gw"}) {
                row.addProperty(field, volume.get(field).getAsString());
            }
            int days = task.get("finish_count").getAsInt();
            row.addProperty("cycle", volume.get("cycle").getAsInt());
            row.addProperty("ck_output", volume.get("ck_daily_output").getAsBigDecimal().multiply(new BigDecimal(days)));
            row.addProperty("gw_output", volume.get("gw_daily_output").getAsBigDecimal().multiply(new BigDecimal(days)));
            list.add(row);
        }
        return Backend.ok(list);
    }

    /** The user's task volumes (of one number, or all when num is null), oldest first. */
    private static List<JsonObject> exchanged(String uid, String num) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject task : Db.table("exchanged_tasks")) {
            if (task.get("uid").getAsString().equals(uid) && (num == null || task.get("num").getAsString().equals(num))) {
                mine.add(task);
            }
        }
        return mine;
    }
}

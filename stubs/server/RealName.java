// Part of the backend stand-in (see Backend.java): real-name verification. index opens a verification of a name
// and ID number and gives its page; opening the page (verify) is the face check; getResult settles it.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.UUID;

class RealName {
    /** -1 never applied, 0 waiting for the result, 1 verified, 2 failed. */
    static int status(String uid) {
        JsonObject record = Db.find("realnames", "uid", uid);
        return record == null ? -1 : record.get("status").getAsInt();
    }

    static Object status(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status(r.user().get("id").getAsString()));
        return Backend.ok(data);
    }

    static Object index(Request r) {
        JsonObject user = r.user();
        String uid = user.get("id").getAsString();
        String name = r.require("cert_name", "请输入真实姓名");
        String number = r.require("cert_no", "请输入真实身份证号码");
        if (status(uid) == 1) {
            return Backend.fail(1, "已实名认证");
        }
        if (!number.matches("\\d{17}[\\dXx]")) {
            return Backend.fail(1, "身份证号码格式不正确");
        }
        Db.table("realnames").remove(Db.find("realnames", "uid", uid));
        JsonObject record = new JsonObject();
        record.addProperty("uid", Integer.parseInt(uid));
        record.addProperty("cert_name", name);
        record.addProperty("cert_no", number);
        record.addProperty("certify_id", UUID.randomUUID().toString().replace("-", ""));
        record.addProperty("status", 0);
        record.addProperty("verified", false);
        Db.table("realnames").add(record);
        String page = "https://shop.app.example/app.php?c=RealName&a=verify&certify_id=" + record.get("certify_id").getAsString();
        JsonObject data = new JsonObject();
        data.add("certify_id", record.get("certify_id"));
        data.addProperty("content", page);
        data.addProperty("return_url", "");
        return Backend.ok(data);
    }

    /** The verification page: the face check is done once it is opened. */
    static Object verify(Request r) {
        JsonObject record = Db.find("realnames", "certify_id", r.param("certify_id", ""));
        if (record == null || record.get("status").getAsInt() != 0) {
            return Backend.fail(1, "认证已失效");
        }
        record.addProperty("verified", true);
        return Backend.ok("人脸验证完成，请返回应用", null);
    }

    /** Settles the waiting verification: verified, the user gets the real-name task's share value; else failed. */
    static Object getResult(Request r) {
        JsonObject user = r.user();
        JsonObject record = Db.find("realnames", "uid", user.get("id").getAsString());
        if (record == null || record.get("status").getAsInt() != 0) {
            return Backend.fail(1, "没有待查询的认证");
        }
        if (!record.get("verified").getAsBoolean()) {
            record.addProperty("status", 2);
            return Backend.fail(1, "认证未通过");
        }
        record.addProperty("status", 1);
        int reward = Db.table("new_tasks").get(0).get("realname").getAsInt();
        UserBalanceRecord.change(user, 8, new BigDecimal(reward), "实名认证奖励");
        return Backend.ok("认证成功", null);
    }
}

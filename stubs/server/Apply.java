// Part of the backend stand-in (see Backend.java): applications for rights and roles.
package server;

import com.google.gson.JsonObject;

class Apply {
    /** The user's application of a type: data null when there is none. */
    static Object ApplyStatus(Request r) {
        String uid = r.user().get("id").getAsString();
        String type = r.param("type", "");
        JsonObject found = null;
        for (JsonObject application : Db.table("applications")) {
            if (application.get("uid").getAsString().equals(uid) && application.get("type").getAsString().equals(type)) {
                found = application;
            }
        }
        if (found == null) {
            return Backend.ok(null);
        }
        JsonObject data = new JsonObject();
        data.add("status", found.get("status"));
        data.add("remark", found.get("remark"));
        return Backend.ok(data);
    }

    /** Applies for a type: a new application waits for review; a refused one may be sent again. */
    static Object ApplyRole(Request r) {
        String uid = r.user().get("id").getAsString();
        String type = r.param("type", "");
        for (JsonObject application : Db.table("applications")) {
            if (application.get("uid").getAsString().equals(uid) && application.get("type").getAsString().equals(type)) {
                String status = application.get("status").getAsString();
                if (!"2".equals(status)) {
                    return Backend.fail(1, "1".equals(status) ? "已通过审核" : "已提交申请，请等待审核");
                }
                application.addProperty("status", "0");
                application.addProperty("remark", "");
                return Backend.ok("申请成功", null);
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("id", Db.nextId("applications"));
        application.addProperty("uid", Integer.parseInt(uid));
        application.addProperty("type", type);
        application.addProperty("status", "0");
        application.addProperty("remark", "");
        Db.table("applications").add(application);
        return Backend.ok("申请成功", null);
    }
}

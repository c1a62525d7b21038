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
}

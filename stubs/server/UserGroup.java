// Part of the backend stand-in (see Backend.java): the member levels (seed table user_groups).
package server;

import com.google.gson.JsonObject;

class UserGroup {
    static Object getGroupList(Request r) {
        JsonObject data = new JsonObject();
        data.add("list", Backend.GSON.toJsonTree(Db.table("user_groups")));
        return Backend.ok(data);
    }
}

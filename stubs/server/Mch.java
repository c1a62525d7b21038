// Part of the backend stand-in (see Backend.java): merchants.
package server;

import com.google.gson.JsonObject;

class Mch {
    /** The user's merchant: mch_id 0 when there is none. */
    static Object MchStatus(Request r) {
        JsonObject mch = Db.find("mchs", "uid", r.user().get("id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("mch_id", mch == null ? 0 : mch.get("id").getAsInt());
        data.addProperty("review_status", mch == null ? 0 : mch.get("review_status").getAsInt());
        return Backend.ok(data);
    }

    /** The banners of a category, as a list. */
    static Object Banner(Request r) {
        return Backend.ok(Banner.of(r.param("cat_id", "")));
    }
}

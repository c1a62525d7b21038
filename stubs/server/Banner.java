// Part of the backend stand-in (see Backend.java): banners by category.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Banner {
    static JsonArray of(String catId) {
        JsonArray list = new JsonArray();
        for (JsonObject banner : Db.table("banners")) {
            if (banner.get("cat_id").getAsString().equals(catId)) {
                list.add(banner);
            }
        }
        return list;
    }

    static Object getBannerList(Request r) {
        JsonObject data = new JsonObject();
        data.add("list", of(r.param("cat_id", "")));
        return Backend.ok(data);
    }
}

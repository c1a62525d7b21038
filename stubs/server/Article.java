// Part of the backend stand-in (see Backend.java): articles (seed table articles), such as the system messages.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Article {
    /** The articles of a category, newest first, page p of per. */
    static Object getArticleList(Request r) {
        String category = r.param("cat_id", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : Db.table("articles")) {
            if (article.get("cat_id").getAsString().equals(category)) {
                rows.add(article);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("create_time").getAsString()).reversed());
        JsonObject data = new JsonObject();
        data.add("list", Backend.GSON.toJsonTree(Db.page(rows, r.intParam("p", 1), r.intParam("per", 10))));
        data.addProperty("count", rows.size());
        return Backend.ok(data);
    }
}

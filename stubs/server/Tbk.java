// Part of the backend stand-in (see Backend.java): Taobao affiliate goods (details, share tokens, daily hot picks).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Tbk {
    /** The details of an affiliate goods; other ids are not affiliate goods. */
    static Object getGoodsMsg(Request r) {
        JsonObject goods = Db.find("tbk_goods", "goods_id", r.require("num_iid", "非淘宝客商品"));
        if (goods == null) {
            return Backend.fail(1, "非淘宝客商品");
        }
        TaskModule.browsed(r);
        JsonObject images = new JsonObject();
        images.add("small_images", goods.get("small_images"));
        double price = goods.get("zk_final_price").getAsDouble() - goods.get("coupon_amount").getAsDouble();
        JsonObject data = new JsonObject();
        data.add("small_images", images);
        data.add("pict_url", goods.get("pict_url"));
        data.add("title", goods.get("title"));
        data.add("coupon_click_url_r", goods.get("coupon_click_url_r"));
        data.add("coupon_click_url", goods.get("coupon_click_url"));
        data.addProperty("zk_final_price", goods.get("zk_final_price").getAsString());
        data.addProperty("coupon_amount", goods.get("coupon_amount").getAsString());
        data.addProperty("commission", String.format("%.2f", price * goods.get("commission_rate").getAsDouble() / 100));
        data.add("item_description", goods.get("description"));
        return Backend.ok(data);
    }

    /** A Taobao token for a link: the same link always gives the same token. */
    static Object createTpwd(Request r) {
        String url = r.require("url", "链接不能为空");
        r.require("text", "标题不能为空");
        return Backend.ok("￥" + Integer.toString(url.hashCode() & 0x7fffffff, 36).toUpperCase() + "￥");
    }

    /** 每日爆款: a page of the daily hot picks. */
    static Object getBkList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject goods : Db.page(Db.table("tbk_goods"), r.intParam("page", 1), r.intParam("per", 10))) {
            JsonObject item = new JsonObject();
            item.add("goods_id", goods.get("goods_id"));
            item.add("goods_name", goods.get("title"));
            for (String field : new String[]{"create_time", "volume", "zk_final_price", "coupon_amount",
                    "commission_rate", "description", "small_images", "pict_url"}) {
                item.add(field, goods.get(field));
            }
            list.add(item);
        }
        return Backend.ok(list);
    }
}

// Part of the backend stand-in (see Backend.java): the exchange area's goods, their upload rights and the sellers' orders.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Exchange {
    private static final int PER = 6;

    /** The application type that gives upload rights for each goods type (1 ck/gw, 2 gg/sq, 3 flea market). */
    private static String rightsOf(String goodsType) {
        return "1".equals(goodsType) ? "4" : "2".equals(goodsType) ? "6" : "3".equals(goodsType) ? "3" : "";
    }

    private static JsonObject page(List<JsonObject> list, Request r) {
        JsonObject data = new JsonObject();
        data.add("data", Backend.GSON.toJsonTree(Db.page(list, r.intParam("page", 1), PER)));
        return data;
    }

    /** Goods of a type, newest first: is_all=1 the approved goods of everyone, else the user's own in every review state. */
    static Object goodlist(Request r) {
        boolean all = "1".equals(r.param("is_all", "0"));
        String uid = all ? null : r.user().get("id").getAsString();
        String type = r.param("type", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject goods : Db.table("goods")) {
            if (goods.get("type").getAsString().equals(type)
                    && (all ? "1".equals(goods.get("status").getAsString()) : goods.get("uid").getAsString().equals(uid))) {
                list.add(0, goods);
            }
        }
        return Backend.ok(page(list, r));
    }

    static Object goodsDetails(Request r) {
        JsonObject goods = Db.find("goods", "id", r.param("id", ""));
        if (goods == null) {
            return Backend.fail(1, "商品不存在");
        }
        TaskModule.browsed(r);
        return Backend.ok(goods);
    }

    /** A new goods of the user's, waiting for review; needs the upload rights of its type and both pictures. */
    static Object uploadGoods(Request r) {
        JsonObject user = r.user();
        String type = r.param("type", "");
        boolean allowed = false;
        for (JsonObject application : Db.table("applications")) {
            allowed |= application.get("uid").getAsString().equals(user.get("id").getAsString())
                    && application.get("type").getAsString().equals(rightsOf(type)) && "1".equals(application.get("status").getAsString());
        }
        if (!allowed) {
            return Backend.fail(1, "暂无上传权限");
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("id", Db.nextId("goods"));
        goods.add("uid", user.get("id"));
        goods.addProperty("type", type);
        goods.addProperty("status", "0");
        goods.addProperty("name", r.require("name", "请输入商品名称"));
        if (!r.namedFiles.containsKey("img") || !r.namedFiles.containsKey("details")) {
            return Backend.fail(1, "请上传商品图片");
        }
        fill(goods, r);
        Db.table("goods").add(goods);
        return Backend.ok("上传成功", null);
    }

    /** Sets the fields and pictures the request carries; a picture not sent stays as it was. */
    private static void fill(JsonObject goods, Request r) {
        for (String field : new String[]{"name", "money", "ck", "gg", "sq", "fare", "stock"}) {
            if (r.param(field) != null) {
                goods.addProperty(field, r.param(field));
            }
        }
        for (String picture : new String[]{"img", "details"}) {
            if (r.namedFiles.containsKey(picture)) {
                goods.addProperty(picture, Db.saveUpload(r.namedFiles.get(picture)));
            }
        }
    }

    /** The user's own goods, or "商品不存在". */
    private static JsonObject own(Request r) {
        JsonObject goods = Db.find("goods", "id", r.param("id", ""));
        if (goods == null || !goods.get("uid").getAsString().equals(r.user().get("id").getAsString())) {
            throw new Backend.Fail(1, "商品不存在");
        }
        return goods;
    }

    static Object editGoods(Request r) {
        fill(own(r), r);
        return Backend.ok("保存成功", null);
    }

    static Object delGoods(Request r) {
        Db.table("goods").remove(own(r));
        return Backend.ok("删除成功", null);
    }

    /** The user's orders as seller, newest first, of a goods type and a status (0: every status). */
    static Object orderList(Request r) {
        String uid = r.user().get("id").getAsString();
        String status = r.param("status", "0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : Db.table("orders")) {
            if (order.get("seller_id").getAsString().equals(uid) && order.get("type").getAsString().equals(r.param("type", ""))
                    && ("0".equals(status) || order.get("status").getAsString().equals(status))) {
                list.add(0, order);
            }
        }
        return Backend.ok(page(list, r));
    }

    /** The seller ships an order: its carrier and tracking number. */
    static Object logistics(Request r) {
        JsonObject order = Db.find("orders", "order_num", r.param("order_num", ""));
        if (order == null || !order.get("seller_id").getAsString().equals(r.user().get("id").getAsString())) {
            return Backend.fail(1, "订单不存在");
        }
        order.addProperty("logistics", r.require("logistics", "请输入物流公司"));
        order.addProperty("express_number", r.require("express_number", "请输入物流号"));
        order.addProperty("status", "2");
        return Backend.ok("提交成功", null);
    }
}

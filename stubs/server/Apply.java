// Part of the backend stand-in (see Backend.java): applications for rights and roles.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.UUID;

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

    /** The explanation of an application type (seed table apply_explains): its text, price and CK cost. */
    static Object applyExplain(Request r) {
        JsonObject explain = Db.find("apply_explains", "type", r.param("type", ""));
        return explain == null ? Backend.fail(1, "暂无说明") : Backend.ok(explain);
    }

    /** Applies for a node / city operation centre / maker provider (types 1, 2, 7), paying the type's CK. */
    static Object ApplyCity(Request r) {
        JsonObject user = r.user();
        String type = r.require("type", "请选择申请类型");
        checkCity(r);
        JsonObject application = null;
        for (JsonObject row : Db.table("applications")) {
            if (row.get("uid").getAsString().equals(user.get("id").getAsString()) && row.get("type").getAsString().equals(type)) {
                application = row;
            }
        }
        if (application != null && !"2".equals(application.get("status").getAsString())) {
            return Backend.fail(1, "1".equals(application.get("status").getAsString()) ? "已通过审核" : "已提交申请，请等待审核");
        }
        JsonObject explain = Db.find("apply_explains", "type", "7".equals(type) ? "8" : type);
        double ck = explain == null ? 0 : explain.get("ck").getAsDouble();
        if (user.get("ck").getAsDouble() < ck) {
            return Backend.fail(1, "CK不足");
        }
        user.addProperty("ck", new BigDecimal(user.get("ck").getAsString()).subtract(BigDecimal.valueOf(ck)).stripTrailingZeros().toPlainString());
        if (application == null) {
            application = new JsonObject();
            application.addProperty("id", Db.nextId("applications"));
            application.add("uid", user.get("id"));
            application.addProperty("type", type);
            Db.table("applications").add(application);
        }
        fillCity(application, r);
        return Backend.ok("申请成功", null);
    }

    /** Changes an application of ApplyCity that is not approved yet; it waits for review again. */
    static Object ApplyCityEdit(Request r) {
        String uid = r.user().get("id").getAsString();
        JsonObject application = Db.find("applications", "id", r.param("id", ""));
        if (application == null || !application.get("uid").getAsString().equals(uid)) {
            return Backend.fail(1, "申请不存在");
        }
        if ("1".equals(application.get("status").getAsString())) {
            return Backend.fail(1, "已通过审核");
        }
        checkCity(r);
        fillCity(application, r);
        return Backend.ok("申请成功", null);
    }

    /** Fails on the first fault of a city / node form. */
    private static void checkCity(Request r) {
        r.require("name", "请输入姓名");
        r.require("city", "请输入申请城市");
        r.require("mobile", "请输入手机号");
        String referrer = r.param("referrer_mobile", "");
        if (!referrer.isEmpty() && Db.find("users", "phone", referrer) == null) {
            throw new Backend.Fail(1, "推荐人不存在");
        }
    }

    private static void fillCity(JsonObject application, Request r) {
        for (String field : new String[]{"name", "referrer_mobile", "city", "address", "company_count", "mobile", "tel", "citycode", "is_area"}) {
            application.addProperty(field, r.param(field, ""));
        }
        application.addProperty("status", "0");
        application.addProperty("remark", "");
        application.addProperty("createtime", Db.now());
    }

    /** The pusher's rules (seed table push_hand_info). */
    static Object push_hand_info(Request r) {
        return Backend.ok(Db.table("push_hand_info").get(0));
    }

    /** Applies as a pusher: an unpaid order for the price of type 5, paid with Alipay or WeChat. */
    static Object push_hand_pay(Request r) {
        JsonObject user = r.user();
        if (Db.find("push_hands", "uid", user.get("id").getAsString()) != null) {
            return Backend.fail(1, "您已是推手");
        }
        String code = r.require("auth_code", "请输入邀请码");
        if (Db.find("users", "auth_code", code) == null) {
            return Backend.fail(1, "邀请码不存在");
        }
        String method = r.require("pay_method", "请选择支付方式");
        String money = Db.find("apply_explains", "type", "5").get("money").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("id", Db.nextId("push_hand_orders"));
        order.add("uid", user.get("id"));
        order.addProperty("auth_code", code);
        order.addProperty("address_id", r.param("address_id", ""));
        order.addProperty("pay_method", method);
        order.addProperty("money", money);
        order.addProperty("order_sn", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("status", 0);
        order.addProperty("createtime", Db.now());
        Db.table("push_hand_orders").add(order);
        String sn = order.get("order_sn").getAsString();
        JsonObject data = new JsonObject();
        if ("wxpay".equals(method)) {
            // WeChat Pay gets prepayid from its own order API and signs these fields with the
            // merchant key. Here prepayid, noncestr and sign are all cut from the order number and
            // partnerid is a fixed value, so no request goes to WeChat.
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", "wx" + sn);
            wx.addProperty("noncestr", sn.substring(0, 16));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", sn.substring(16).toUpperCase());
            data.addProperty("pay_parameters", wx.toString());
        } else {
            // Alipay's app-pay order string carries a sign parameter over its fields. This one has
            // no sign, and app_id is a fixed value, so no request goes to Alipay.
            data.addProperty("pay_parameters", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + money + "\",\"subject\":\"申请推手\"}");
        }
        return Backend.ok(data);
    }
}

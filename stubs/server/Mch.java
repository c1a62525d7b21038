// Part of the backend stand-in (see Backend.java): merchants.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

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

    /** Approved merchants nearest the given point first (of one category when cat_id is given), 10 a page. */
    static Object mchlist(Request r) {
        double lat = Double.parseDouble(r.require("latitude", "请先定位"));
        double lng = Double.parseDouble(r.require("longitude", "请先定位"));
        String catId = r.param("cat_id", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject mch : Db.table("mchs")) {
            if (mch.get("review_status").getAsInt() == 1 && (catId.isEmpty() || catId.equals(mch.get("cat_id").getAsString()))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", mch.get("id").getAsString());
                item.add("name", mch.get("name"));
                item.add("head_portrait", mch.get("avatar"));
                item.add("address", mch.get("address"));
                item.addProperty("distance", String.format(Locale.US, "%.2f",
                        km(lat, lng, mch.get("latitude").getAsDouble(), mch.get("longitude").getAsDouble())));
                found.add(item);
            }
        }
        found.sort(Comparator.comparingDouble(item -> item.get("distance").getAsDouble()));
        return Backend.ok(page(found, r, String.valueOf(found.size())));
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** {list: one page (10 a page) of the rows, count: the total}. */
    private static JsonObject page(List<JsonObject> rows, Request r, Object count) {
        JsonObject data = new JsonObject();
        data.add("list", Backend.GSON.toJsonTree(Db.page(rows, r.intParam("page", 1), 10)));
        data.add("count", Backend.GSON.toJsonTree(count));
        return data;
    }

    static Object catlist(Request r) {
        return Backend.ok(Db.table("mch_cats"));
    }

    /** The signed-in user's merchant, or a failure. */
    private static JsonObject ownMch(Request r) {
        JsonObject mch = Db.find("mchs", "uid", r.user().get("id").getAsString());
        if (mch == null || mch.get("review_status").getAsInt() != 1) {
            throw new Backend.Fail(1, "您还不是商家");
        }
        return mch;
    }

    /** An account entry's time: seed rows give days before today. */
    private static Calendar time(JsonObject entry) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, -entry.get("days_ago").getAsInt());
        return time;
    }

    /** The merchant's income (positive account entries) summed over periods. */
    static Object turnover(Request r) {
        JsonObject mch = ownMch(r);
        Calendar now = Calendar.getInstance();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        double all = 0, today = 0, yesterday = 0, seven = 0, theMonth = 0, previousMonth = 0;
        for (JsonObject entry : Db.table("mch_accounts")) {
            double money = entry.get("money").getAsDouble();
            if (entry.get("mch_id").getAsInt() != mch.get("id").getAsInt() || money <= 0) {
                continue;
            }
            int days = entry.get("days_ago").getAsInt();
            Calendar time = time(entry);
            all += money;
            today += days == 0 ? money : 0;
            yesterday += days == 1 ? money : 0;
            seven += days < 7 ? money : 0;
            theMonth += sameMonth(time, now) ? money : 0;
            previousMonth += sameMonth(time, lastMonth) ? money : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_count", money(all));
        data.addProperty("today", money(today));
        data.addProperty("yesterday", money(yesterday));
        data.addProperty("seven", money(seven));
        data.addProperty("the_mouth", money(theMonth));
        data.addProperty("last_month", money(previousMonth));
        return Backend.ok(data);
    }

    private static boolean sameMonth(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The entries of the user's own merchant, newest first. */
    static Object mchAccountList(Request r) {
        JsonObject mch = ownMch(r);
        if (!mch.get("id").getAsString().equals(r.param("mch_id"))) {
            return Backend.fail(1, "商家不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : Db.table("mch_accounts")) {
            if (entry.get("mch_id").getAsInt() == mch.get("id").getAsInt()) {
                JsonObject row = new JsonObject();
                row.add("money", entry.get("money"));
                row.add("desc", entry.get("desc"));
                row.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time(entry).getTime()));
                row.add("days_ago", entry.get("days_ago"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt(row -> row.get("days_ago").getAsInt()));
        return Backend.ok(page(rows, r, rows.size()));
    }

    /** The user's withdrawals, newest first. */
    static Object drawList(Request r) {
        String uid = r.user().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject draw : Db.table("draws")) {
            if (draw.get("uid").getAsString().equals(uid)) {
                JsonObject row = draw.deepCopy();
                row.add("pay_time", draw.get("createtime"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("createtime").getAsString()).reversed());
        return Backend.ok(page(rows, r, String.valueOf(rows.size())));
    }

    private static JsonObject mch(Request r) {
        JsonObject mch = Db.find("mchs", "id", r.require("mch_id", "商家不存在"));
        if (mch == null || mch.get("review_status").getAsInt() != 1) {
            throw new Backend.Fail(1, "商家不存在");
        }
        return mch;
    }

    /**
     * A bill at a merchant: of the part that takes discounts (price less discount_price), the merchant lets
     * deduct_rate be paid with CK (1 CK = 10 yuan, no more than the user holds) and returns return_rate.
     */
    static Object BillCompute(Request r) {
        JsonObject mch = mch(r);
        double price = Double.parseDouble(r.require("price", "请输入正确订单金额"));
        double discountPrice = Double.parseDouble(r.param("discount_price", "0"));
        if (price <= 0) {
            return Backend.fail(1, "请输入正确订单金额");
        }
        if (discountPrice > price) {
            return Backend.fail(1, "不参与优惠金额不能大于消费总额");
        }
        double discountable = price - discountPrice;
        double ck = Math.floor(Math.min(r.user().get("ck").getAsDouble(), discountable * mch.get("deduct_rate").getAsDouble() / 10) * 100) / 100;
        JsonObject data = new JsonObject();
        data.addProperty("ck_deductible", ck);
        data.addProperty("price_deductible", ck * 10);
        data.addProperty("pay_price", price - ck * 10);
        data.addProperty("returnPrice", Math.floor(discountable * mch.get("return_rate").getAsDouble() * 100) / 100);
        return Backend.ok(data);
    }

    /** Places an unpaid bill and gives the payment order for the chosen method. */
    static Object Bill(Request r) {
        JsonObject user = r.user();
        JsonObject mch = mch(r);
        double price = Double.parseDouble(r.require("price", "请输入正确订单金额"));
        double ck = Double.parseDouble(r.param("ck_deductible", "0"));
        String method = r.require("pay_method", "请选择支付方式");
        if (ck > user.get("ck").getAsDouble()) {
            return Backend.fail(1, "CK不足");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("id", Db.nextId("bills"));
        bill.add("uid", user.get("id"));
        bill.add("mch_id", mch.get("id"));
        bill.addProperty("price", price);
        bill.addProperty("discount_price", r.param("discount_price", "0"));
        bill.addProperty("ck_deductible", ck);
        bill.addProperty("returnPrice", r.param("returnPrice", "0"));
        bill.addProperty("pay_method", method);
        bill.addProperty("order_sn", UUID.randomUUID().toString().replace("-", ""));
        bill.addProperty("status", 0);
        bill.addProperty("createtime", Db.now());
        Db.table("bills").add(bill);
        JsonObject data = new JsonObject();
        data.addProperty("pay_parameters", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                + "&biz_content={\"out_trade_no\":\"" + bill.get("order_sn").getAsString() + "\",\"total_amount\":\""
                + money(price) + "\",\"subject\":\"" + mch.get("name").getAsString() + "\"}");
        return Backend.ok(data);
    }

    /** An application to settle as a merchant, with the shop's picture; it waits for review (review_status 0). */
    static Object ApplySettled(Request r) {
        JsonObject user = r.user();
        JsonObject mch = Db.find("mchs", "uid", user.get("id").getAsString());
        if (mch != null && mch.get("review_status").getAsInt() != 2) {
            return Backend.fail(1, mch.get("review_status").getAsInt() == 0 ? "正在审核中" : "您已是商家");
        }
        String name = r.require("name", "请输入店铺名称");
        String agent = r.require("agent_id", "请输入入驻邀请码");
        if (Db.find("users", "auth_code", agent) == null) {
            return Backend.fail(1, "邀请码不存在");
        }
        if (Db.find("mch_cats", "id", r.param("mch_cat_id", "")) == null) {
            return Backend.fail(1, "请选择类别");
        }
        if (r.files.isEmpty()) {
            return Backend.fail(1, "请选择店铺头像");
        }
        if (mch == null) {
            mch = new JsonObject();
            mch.addProperty("id", Db.nextId("mchs"));
            mch.add("uid", user.get("id"));
            Db.table("mchs").add(mch);
        }
        mch.addProperty("name", name);
        mch.addProperty("avatar", Db.saveUpload(r.files.get(0)));
        mch.addProperty("cat_id", r.param("mch_cat_id"));
        mch.addProperty("review_status", 0);
        mch.addProperty("latitude", Double.parseDouble(r.require("latitude", "请选择详细地址")));
        mch.addProperty("longitude", Double.parseDouble(r.require("longitude", "请选择详细地址")));
        for (String field : new String[]{"realname", "tel", "mobile", "address", "province", "city", "area"}) {
            mch.addProperty(field, r.param(field, ""));
        }
        mch.addProperty("agent_id", agent);
        mch.addProperty("createtime", Db.now());
        mch.addProperty("deduct_rate", 0.1);
        mch.addProperty("return_rate", 0.05);
        return Backend.ok("申请成功", null);
    }
}

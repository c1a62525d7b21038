/*
 * The outer class only groups BKItem, a public-field product record with ids, names, prices,
 * coupon and commission values as strings, and small_images as a list of strings.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：爆款商品（BkAdapter、BkNewAdapter）
 */
public class BkBean {

    public static class BKItem {

        public String goods_id;
        public String goods_name;
        public String create_time;
        public String volume;
        public String zk_final_price;
        public String coupon_amount;
        public String commission_rate;
        public String description;
        public List<String> small_images;
        public String pict_url;
    }
}

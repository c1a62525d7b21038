/*
 * The outer class only groups ListBean, a read-only merchant product row holding image, name,
 * return money, price and virtual_volume. All values are strings, so showing or comparing them as
 * numbers needs parsing first.
 */
package com.ixtara.app.bean;

/**
 * Description：商家商品（BusinessCommodityAdapter）
 */
public class BusinessCommodityBean {

    public static class ListBean {

        private String img;
        private String goods_name;
        private String return_money;
        private String price;
        private String virtual_volume;

        public String getImg() {
            return img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getReturn_money() {
            return return_money;
        }

        public String getPrice() {
            return price;
        }

        public String getVirtual_volume() {
            return virtual_volume;
        }
    }
}

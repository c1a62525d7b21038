/*
 * Read-only product detail record: picture URL, title, two coupon click URLs, final price, coupon
 * amount, commission and description, all strings, plus a nested small_images holder. Prices and
 * amounts need parsing before any arithmetic.
 */
package com.ixtara.app.bean;

/**
 * Description：商品详情 c=Tbk&a=getGoodsMsg
 */
public class PromotionDetailsBean {

    private SmallImagesBean small_images;
    private String pict_url;
    private String title;
    private String coupon_click_url_r;
    private String coupon_click_url;
    private String zk_final_price;
    private String coupon_amount;
    private String commission;
    private String item_description;

    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_click_url_r() {
        return coupon_click_url_r;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCommission() {
        return commission;
    }

    public String getItem_description() {
        return item_description;
    }

    public static class SmallImagesBean {

        /**
         * Typed as Object, so it holds whatever shape it was given; check its type with instanceof
         * before casting.
         */
        private Object small_images;

        public Object getSmall_images() {
            return small_images;
        }
    }
}

/*
 * Public-field product record with picture, titles, shop type, final price, coupon money and
 * tkmoney, all strings.
 */
package com.ixtara.app.bean;

/**
 * Description：好单库商品（TodayHighlightsChildAdapter3）
 */
public class HaoDanBean {

    public String itempic;
    public String itemtitle;
    public String shoptype;
    public String itemshorttitle;
    public String itemendprice;
    public String couponmoney;
    public String tkmoney;
}

/*
 * Read-only detail record for one exchange product: image, details, name, fare, stock, money and
 * the ck, sq and gg values. Every field is a string, so stock checks or price sums need parsing,
 * and a field that is never filled stays null.
 */
package com.ixtara.app.bean;

/**
 * Description：兑换商品详情 c=Exchange&a=goodsDetails
 */
public class ExchangGoodsDetailBean {

    private String img;
    private String details;
    private String name;
    private String fare;
    private String stock;
    private String money;
    private String ck;
    private String sq;
    private String gg;

    public String getImg() {
        return img;
    }

    public String getDetails() {
        return details;
    }

    public String getName() {
        return name;
    }

    public String getFare() {
        return fare;
    }

    public String getStock() {
        return stock;
    }

    public String getMoney() {
        return money;
    }

    public String getCk() {
        return ck;
    }

    public String getSq() {
        return sq;
    }

    public String getGg() {
        return gg;
    }
}

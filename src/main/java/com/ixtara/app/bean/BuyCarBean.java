/*
 * Read-only cart row holding image, name, quantity, current price and old price as strings, plus a
 * list of Selectbean options.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：购物车商品（BuyGoodsAdapter）
 */
public class BuyCarBean {

    private String img;
    private String goods_name;
    private String num;
    private String price;
    private String old_price;
    /**
     * Stays null until populated, so callers that iterate the options should check it first.
     */
    private List<Selectbean> selectbeans;

    public String getImg() {
        return img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getOld_price() {
        return old_price;
    }

    public List<Selectbean> getSelectbeans() {
        return selectbeans;
    }
}

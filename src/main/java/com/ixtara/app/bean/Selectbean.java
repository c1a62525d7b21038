/*
 * Holds one selected value string, exposed read-only through its getter.
 */
package com.ixtara.app.bean;

/**
 * Description：已选规格（BuyCarBean.selectbeans）
 */
public class Selectbean {

    private String value;

    public String getValue() {
        return value;
    }
}

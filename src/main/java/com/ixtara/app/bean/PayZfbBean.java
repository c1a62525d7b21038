/*
 * Holds a single pay_parameters value as one string.
 */
package com.ixtara.app.bean;

/**
 * Description：买单支付 c=Mch&a=Bill
 */
public class PayZfbBean {

    private String pay_parameters;

    public String getPay_parameters() {
        return pay_parameters;
    }
}

/*
 * Wraps one String, pay_parameters, which is returned exactly as stored and is null until set.
 */
package com.ixtara.app.bean;

public class PushHandPayBean {

    private String pay_parameters;

    public String getPay_parameters() {
        return pay_parameters;
    }

    public void setPay_parameters(String pay_parameters) {
        this.pay_parameters = pay_parameters;
    }
}

/*
 * Carries a single is_register value as a String, which stays null until the setter is called.
 */
package com.ixtara.app.bean;

public class CheckPhoneBean {

    private String is_register;


    public String getIs_register() {
        return is_register;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }
}

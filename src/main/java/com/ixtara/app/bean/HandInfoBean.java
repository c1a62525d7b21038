/*
 * Holds one read-only message string.
 */
package com.ixtara.app.bean;

/**
 * Description：推手说明 c=Apply&a=push_hand_info
 */
public class HandInfoBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}

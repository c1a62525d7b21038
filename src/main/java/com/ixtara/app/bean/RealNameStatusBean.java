/*
 * Wraps one integer status, which reads 0 if never set.
 */
package com.ixtara.app.bean;

/**
 * Description：实名认证状态 c=RealName&a=status
 */
public class RealNameStatusBean {

    private int status;

    public int getStatus() {
        return status;
    }
}

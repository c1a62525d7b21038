/*
 * Holds count as a String and lock_gw as a double, each stored and returned unchanged; unset, they
 * read null and 0.0.
 */
package com.ixtara.app.bean;

public class WatchVideoCountBean {

    private String count;
    private double lock_gw;

    public double getLock_gw() {
        return lock_gw;
    }

    public void setLock_gw(double lock_gw) {
        this.lock_gw = lock_gw;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}

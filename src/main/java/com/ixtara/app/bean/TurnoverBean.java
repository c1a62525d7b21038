/*
 * Holds six period totals, all_count, today, yesterday, seven, last_month and the_mouth, each as a
 * String with plain accessors and no conversion or cross-checking.
 */
package com.ixtara.app.bean;

public class TurnoverBean {

    /**
     * Because the totals are text, adding them needs parsing first, e.g. new
     * BigDecimal("12.50").add(new BigDecimal("3")) gives 15.50, and an unset total is null and
     * must be guarded.
     */
    private String all_count;
    private String today;
    private String yesterday;
    private String seven;
    private String last_month;
    private String the_mouth;

    public String getAll_count() {
        return all_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getSeven() {
        return seven;
    }

    public void setSeven(String seven) {
        this.seven = seven;
    }

    public String getLast_month() {
        return last_month;
    }

    public void setLast_month(String last_month) {
        this.last_month = last_month;
    }

    public String getThe_mouth() {
        return the_mouth;
    }

    public void setThe_mouth(String the_mouth) {
        this.the_mouth = the_mouth;
    }
}

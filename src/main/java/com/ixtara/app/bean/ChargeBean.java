/*
 * Holds an id and four commission values, all as Strings, through plain getters and setters that
 * do no checking or conversion.
 */
package com.ixtara.app.bean;

public class ChargeBean {
    private String id;
    /**
     * ck_commission, gw_commission, sq_commission and gg_commission read null until set, so a
     * caller parsing one as a number must handle null first, since Double.parseDouble(null) throws
     * NullPointerException.
     */
    private String ck_commission;
    private String gw_commission;
    private String sq_commission;
    private String gg_commission;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCk_commission() {
        return ck_commission;
    }

    public void setCk_commission(String ck_commission) {
        this.ck_commission = ck_commission;
    }

    public String getGw_commission() {
        return gw_commission;
    }

    public void setGw_commission(String gw_commission) {
        this.gw_commission = gw_commission;
    }

    public String getSq_commission() {
        return sq_commission;
    }

    public void setSq_commission(String sq_commission) {
        this.sq_commission = sq_commission;
    }

    public String getGg_commission() {
        return gg_commission;
    }

    public void setGg_commission(String gg_commission) {
        this.gg_commission = gg_commission;
    }
}

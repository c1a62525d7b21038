/*
 * Holds four pairs of int values, one is_ field and one plain field each for realname, b_alipay,
 * auth and share, with getters and setters that store and return each int unchanged.
 */
package com.ixtara.app.bean;

public class NewTaskBean {

    /**
     * The two fields of a pair are set independently and all eight default to 0, so an unfilled
     * instance reports 0 for every entry, and nothing here keeps a pair in step.
     */
    private int is_realname;
    private int realname;

    private int is_b_alipay;
    private int b_alipay;

    private int is_auth;
    private int auth;

    private int is_share;
    private int share;

    public int getIs_realname() {
        return is_realname;
    }

    public void setIs_realname(int is_realname) {
        this.is_realname = is_realname;
    }

    public int getRealname() {
        return realname;
    }

    public void setRealname(int realname) {
        this.realname = realname;
    }

    public int getIs_b_alipay() {
        return is_b_alipay;
    }

    public void setIs_b_alipay(int is_b_alipay) {
        this.is_b_alipay = is_b_alipay;
    }

    public int getB_alipay() {
        return b_alipay;
    }

    public void setB_alipay(int b_alipay) {
        this.b_alipay = b_alipay;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }
}

/*
 * Holds three ints, is_mch, mch_id and is_push_hand, each stored and returned unchanged; an unset
 * field reads as 0, which cannot be told apart from an explicit 0.
 */
package com.ixtara.app.bean;

public class UserIdentityBean {

    private int is_mch;

    private int mch_id;
    private int is_push_hand;

    public int getIs_mch() {
        return is_mch;
    }

    public void setIs_mch(int is_mch) {
        this.is_mch = is_mch;
    }

    public int getMch_id() {
        return mch_id;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public int getIs_push_hand() {
        return is_push_hand;
    }

    public void setIs_push_hand(int is_push_hand) {
        this.is_push_hand = is_push_hand;
    }
}

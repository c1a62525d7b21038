/*
 * Read-only merchant id and review status, both ints that default to 0 when not populated.
 */
package com.ixtara.app.bean;

/**
 * Description：商家状态 c=Mch&a=MchStatus
 */
public class MchStatusBean {

    private int mch_id;
    private int review_status;

    public int getMch_id() {
        return mch_id;
    }

    public int getReview_status() {
        return review_status;
    }
}

/*
 * Read-only id and image pair for one merchant banner entry.
 */
package com.ixtara.app.bean;

/**
 * Description：商家轮播图 c=Mch&a=Banner
 */
public class BusinessesBanner {

    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}

/*
 * Serves as both the banner response and each banner in it. The list holds nested BannerBean items
 * with id and img, so one class covers both levels.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：轮播图 c=Banner&a=getBannerList
 */
public class BannerBean {

    private List<BannerBean> list;
    private String id;
    private String img;

    public List<BannerBean> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}

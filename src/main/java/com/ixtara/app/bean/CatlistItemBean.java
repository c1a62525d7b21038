/*
 * Read-only merchant category entry holding an id, a display name and an icon reference, all
 * strings.
 */
package com.ixtara.app.bean;

/**
 * Description：商家分类 c=Mch&a=catlist
 */
public class CatlistItemBean {

    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}

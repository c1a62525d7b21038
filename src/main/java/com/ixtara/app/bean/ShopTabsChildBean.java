/*
 * Read-only name and icon strings; nothing in the class sets them.
 */
package com.ixtara.app.bean;

/**
 * Description：商城分类（DouKindAdapter）
 */
public class ShopTabsChildBean {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}

/*
 * Empty outer class whose nested Item exposes public icon and name fields.
 */
package com.ixtara.app.bean;

/**
 * Description：首页图标（HomeIconAdapter）
 */
public class SetBean {

    public static class Item {

        public String icon;
        public String name;
    }
}

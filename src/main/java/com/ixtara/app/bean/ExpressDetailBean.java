/*
 * The nested Item.Child is a public-field record of one tracking step, holding a time string and a
 * remark.
 */
package com.ixtara.app.bean;

/**
 * Description：物流详情（ExpressDetailAdapter），也是只看 code、msg 的接口的返回类型
 */
public class ExpressDetailBean {

    public static class Item {

        public static class Child {

            public String datetime;
            public String remark;
        }
    }
}

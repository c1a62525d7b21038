/*
 * Response holder for merchant account entries: a list of money, desc and createtime strings, plus
 * an int count that stays 0 if never populated.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：商家账户明细 c=Mch&a=mchAccountList
 */
public class MchAccountListBean {

    private List<ListBean> list;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean {

        /**
         * Money is text here, so adding entries together needs each one parsed first.
         */
        private String money;
        private String desc;
        private String createtime;

        public String getMoney() {
            return money;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}

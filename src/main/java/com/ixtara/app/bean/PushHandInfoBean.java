/*
 * Response holder with two levels. list is a ListBeanX carrying the balance, the income and an
 * inner list of records, each with remark, create_time and money strings. count sits at the outer
 * level as an int. Reading a record therefore goes through getList().getList().
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：推手中心 c=PushHand&a=info
 */
public class PushHandInfoBean {

    private ListBeanX list;
    private int count;

    public ListBeanX getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBeanX {

        /**
         * Stays null until populated, so check both getList() results before iterating.
         */
        private List<ListBean> list;
        private String balance;
        private String income;

        public List<ListBean> getList() {
            return list;
        }

        public String getBalance() {
            return balance;
        }

        public String getIncome() {
            return income;
        }

        public static class ListBean {

            private String remark;
            private String create_time;
            private String money;

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}

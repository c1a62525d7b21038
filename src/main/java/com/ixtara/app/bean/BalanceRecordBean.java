/*
 * Response holder for balance records: a list of entries, each with action, money, remark,
 * creation time and all_money, all strings. There are no setters, so nothing here changes the
 * values after they are filled.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：余额记录 c=UserBalanceRecord&a=getBalanceRecord
 */
public class BalanceRecordBean {

    /**
     * Stays null unless populated, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String action;
        private String money;
        private String remark;
        private String create_time;
        private String all_money;

        public String getAction() {
            return action;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAll_money() {
            return all_money;
        }
    }
}

/*
 * The outer class only groups the nested row type. Each row carries an action code, its display
 * text and sign symbol, the amount, the payment time and all_money, all strings.
 */
package com.ixtara.app.bean;

/**
 * Description：余额记录列表（BalanceRecordAdapter）
 */
public class BalanceRecordListBean {

    public static class BalanceRecordListChildBean {

        private String action;
        private String action_zh;
        private String action_symbol;
        /**
         * The amount is a string, so formatting it with a numeric helper needs parsing first.
         */
        private String money;
        private String pay_time;
        private String all_money;

        public String getAction() {
            return action;
        }

        public String getAction_zh() {
            return action_zh;
        }

        public String getAction_symbol() {
            return action_symbol;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getAll_money() {
            return all_money;
        }
    }
}

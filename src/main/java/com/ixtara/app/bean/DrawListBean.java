/*
 * Response holder for withdrawal records: a list of entries and a count, both read-only. Each
 * entry keeps money, status, remark, creation time, a review flag, the review result and the
 * application time. All are strings, so status and is_check tests must compare string values.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：提现记录 c=Mch&a=drawList
 */
public class DrawListBean {

    private List<ListBean> list;
    private String count;

    public List<ListBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    public static class ListBean {

        private String money;
        private String status;
        private String remark;
        private String createtime;
        /**
         * This flag is a String, so test its value with equals and not ==.
         */
        private String is_check;
        private String check_result;
        private String apply_time;

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getIs_check() {
            return is_check;
        }

        public String getCheck_result() {
            return check_result;
        }

        public String getApply_time() {
            return apply_time;
        }
    }
}

/*
 * Shared shape for several record lists: entries with money, remark and pay_time, plus a count.
 * Here count is a string, unlike holders that declare it as int.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：云仓及提现记录 c=User&a=cloud_store、c=Mch&a=drawList、c=UserBalanceRecord&a=otherRecordList
 */
public class CloudStoreBean {

    private List<Bean> list;
    private String count;

    public List<Bean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    public static class Bean {

        private String money;
        private String remark;
        private String pay_time;

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}

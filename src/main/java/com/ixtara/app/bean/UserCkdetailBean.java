/*
 * Parsed reply in two parts. userinfo is a single summary record: start_id, a referrer count and
 * two activity figures. list holds rows that repeat both activity figures, together with a direct
 * push count and an introduce text. Only getters exist, so values are read exactly as delivered.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：创客信息 c=User&a=CK
 */
public class UserCkdetailBean {

    private UserinfoBean userinfo;
    private List<ListBean> list;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class UserinfoBean {

        /**
         * This is the only numeric field here; the counts and activity values are Strings and must
         * be parsed before any arithmetic.
         */
        private int start_id;
        private String referrer_count;
        private String activity;
        private String d_activity;

        public int getStart_id() {
            return start_id;
        }

        public String getReferrer_count() {
            return referrer_count;
        }

        public String getActivity() {
            return activity;
        }

        public String getD_activity() {
            return d_activity;
        }
    }

    public static class ListBean {

        private String direct_push_count;
        private String activity;
        private String d_activity;
        private String introduce;

        public String getDirect_push_count() {
            return direct_push_count;
        }

        public String getActivity() {
            return activity;
        }

        public String getD_activity() {
            return d_activity;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}

/*
 * Response holder for a team listing: a list of members plus a total count declared as int. Each
 * member carries avatar, referrer name, own name, phone, registration time, order and team counts,
 * predicted figures for today, this month and last month, group id and activity. All of these are
 * read-only strings. count is an int and defaults to 0 when not populated.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：团队列表 c=User&a=getTeamList
 */
public class GetTeamListBean {

    private List<ListBean> list;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean {

        private String avatar;
        private String referrer_name;
        private String name;
        private String phone;
        private String register_time;
        /**
         * A number stored as text: compared as strings, "10" sorts before "9", so parse it before
         * sorting or summing.
         */
        private String order_count;
        private String team_count;
        /**
         * The predicted figures are strings too, so totals across members need parsing first.
         */
        private String today_predict;
        private String month_predict;
        private String last_month_predict;
        private String group_id;
        private String activity;

        public String getAvatar() {
            return avatar;
        }

        public String getReferrer_name() {
            return referrer_name;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegister_time() {
            return register_time;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getTeam_count() {
            return team_count;
        }

        public String getToday_predict() {
            return today_predict;
        }

        public String getMonth_predict() {
            return month_predict;
        }

        public String getLast_month_predict() {
            return last_month_predict;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getActivity() {
            return activity;
        }
    }
}

/*
 * Response holder for merchant listings: entries with id, name, head portrait, address and
 * distance, plus a count. All values are strings, count included.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：商家列表 c=Mch&a=mchlist
 */
public class MchlistBean {

    private List<ListBean> list;
    private String count;

    public List<ListBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String head_portrait;
        private String address;
        /**
         * This is text, not a number: compared as strings, "12" sorts before "9", so parse it
         * before ordering by distance.
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }
    }
}

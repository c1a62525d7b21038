/*
 * Response holder for the exchange product list. data holds DataBean entries, each a read-only
 * record with id, image, name, type, money, fare, status and the ck, gg and sq values. All are
 * strings and there are no setters, so the values stay as they were populated.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：兑换商品列表 c=Exchange&a=goodlist
 */
public class ExchangeGoodlistBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String img;
        private String name;
        /**
         * type is a string, so any branch on it must compare string values.
         */
        private String type;
        private String money;
        private String ck;
        private String gg;
        private String sq;
        private String fare;
        /**
         * status is also a string; compare it with equals.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getCk() {
            return ck;
        }

        public String getGg() {
            return gg;
        }

        public String getSq() {
            return sq;
        }

        public String getFare() {
            return fare;
        }

        public String getStatus() {
            return status;
        }
    }
}

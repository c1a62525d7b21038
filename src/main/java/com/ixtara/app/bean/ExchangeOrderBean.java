package com.ixtara.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description：兑换订单 c=Exchange&a=orderList
 */
public class ExchangeOrderBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String img;
        private String good_name;
        private String price;

        public String getImg() {
            return img;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getPrice() {
            return price;
        }
    }
}

/*
 * Response holder for exchange orders. data lists DataBean orders with order number, image, goods
 * name, price, express number and logistics. Only DataBean is Serializable, so a single order can
 * be put in an Intent extra but the outer holder cannot.
 */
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

        private String order_num;
        private String img;
        private String good_name;
        private String price;
        private String express_number;
        private String logistics;

        public String getOrder_num() {
            return order_num;
        }

        public String getImg() {
            return img;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getPrice() {
            return price;
        }

        public String getExpress_number() {
            return express_number;
        }

        public String getLogistics() {
            return logistics;
        }
    }
}

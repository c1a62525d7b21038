/*
 * The outer class only groups Bean, a read-only set of payment parameters: partner id, prepay id,
 * nonce string, timestamp and sign. All are strings, so the timestamp is kept exactly as received
 * rather than parsed.
 */
package com.ixtara.app.bean;

/**
 * Description：微信支付参数（push_hand_pay 的 pay_parameters）
 */
public class ParametersBean {

    public static class Bean {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

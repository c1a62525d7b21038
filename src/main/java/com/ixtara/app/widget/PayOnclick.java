package com.ixtara.app.widget;

/**
 * Description：支付方式选择回调，1 支付宝，2 微信
 */
public interface PayOnclick {
    void onPayClick(int type);
}

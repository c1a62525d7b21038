/*
 * Title-only screen: passes the fixed title "我的订单" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的兑换订单（此版本不含其内容）
 */
public class MyExchangeOrderActivity extends BaseTitleActivity {
    public MyExchangeOrderActivity() {
        super("我的订单");
    }
}

/*
 * Title-only screen: passes the fixed title "我的订单" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：商城订单（本版本只有标题栏）
 */
public class MyShopMallOrderActivity extends BaseTitleActivity {
    public MyShopMallOrderActivity() {
        super("我的订单");
    }
}

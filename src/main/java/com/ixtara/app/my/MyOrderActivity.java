/*
 * Screen that passes the title 我的订单 to BaseTitleActivity, adding nothing else.
 */
package com.ixtara.app.my;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的订单（本版本只有标题栏）
 */
public class MyOrderActivity extends BaseTitleActivity {
    public MyOrderActivity() {
        super("我的订单");
    }
}

/*
 * Title-only screen: passes the fixed title "我的市场" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的市场（本版本只有标题栏）
 */
public class MyMarketActivity extends BaseTitleActivity {
    public MyMarketActivity() {
        super("我的市场");
    }
}

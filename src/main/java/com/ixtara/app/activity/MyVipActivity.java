/*
 * Title-only screen: passes the fixed title "我的会员" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的会员（本版本只有标题栏）
 */
public class MyVipActivity extends BaseTitleActivity {
    public MyVipActivity() {
        super("我的会员");
    }
}

/*
 * Title-only screen: passes the fixed title "我的通证" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的通证（此版本只有标题栏）
 */
public class MyPassActivity extends BaseTitleActivity {
    public MyPassActivity() {
        super("我的通证");
    }
}

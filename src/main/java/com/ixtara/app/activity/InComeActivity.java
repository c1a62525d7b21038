/*
 * Title-only screen: passes the fixed title "我的收益" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的收益（本版本只有标题栏）
 */
public class InComeActivity extends BaseTitleActivity {
    public InComeActivity() {
        super("我的收益");
    }
}

/*
 * Title-only screen: passes the fixed title "绑定支付宝" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：绑定支付宝账号（本版本只有标题栏）
 */
public class BindActivity extends BaseTitleActivity {
    public BindActivity() {
        super("绑定支付宝");
    }
}

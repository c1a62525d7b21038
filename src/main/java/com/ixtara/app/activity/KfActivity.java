/*
 * Title-only screen: passes the fixed title "联系客服" to BaseTitleActivity, nothing more.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：联系客服（本版本只有标题栏）
 */
public class KfActivity extends BaseTitleActivity {
    public KfActivity() {
        super("联系客服");
    }
}

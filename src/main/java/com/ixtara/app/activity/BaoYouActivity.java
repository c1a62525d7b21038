/*
 * Title-only screen: passes the fixed title "包邮专区" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：包邮专区（本版本只有标题栏）
 */
public class BaoYouActivity extends BaseTitleActivity {
    public BaoYouActivity() {
        super("包邮专区");
    }
}

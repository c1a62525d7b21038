/*
 * Title-only screen: passes the fixed title "新手课堂" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：新手课堂（本版本只有标题栏）
 */
public class NewClassActivity extends BaseTitleActivity {
    public NewClassActivity() {
        super("新手课堂");
    }
}

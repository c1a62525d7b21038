/*
 * A screen that only passes its title to BaseTitleActivity.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：设置（本版本只有标题栏）
 */
public class SetActivity extends BaseTitleActivity {
    public SetActivity() {
        super("设置");
    }
}

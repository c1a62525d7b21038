/*
 * A screen whose only own code passes its title to BaseTitleActivity.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：分享值（此版本只有标题栏）
 */
public class SharedValueActivity extends BaseTitleActivity {
    public SharedValueActivity() {
        super("分享值");
    }
}

/*
 * Supplies a fixed title to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：市场收益（本版本只有标题栏）
 */
public class TeamIncomeNewActivity extends BaseTitleActivity {
    public TeamIncomeNewActivity() {
        super("市场收益");
    }
}

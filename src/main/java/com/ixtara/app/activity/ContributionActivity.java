/*
 * Title-only screen: passes the fixed title "贡献值" to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：贡献值（此版本只有标题栏）
 */
public class ContributionActivity extends BaseTitleActivity {
    public ContributionActivity() {
        super("贡献值");
    }
}

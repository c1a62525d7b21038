/*
 * Screen that passes the title 提现 to BaseTitleActivity; the pusher centre's btn2 opens it.
 */
package com.ixtara.app.my;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：推手余额提现（本版本只有标题栏）
 */
public class PutForwardActivity extends BaseTitleActivity {
    public PutForwardActivity() {
        super("提现");
    }
}

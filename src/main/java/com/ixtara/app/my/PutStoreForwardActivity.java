/*
 * Screen that passes the title 商户提现 to BaseTitleActivity and adds nothing more.
 */
package com.ixtara.app.my;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：商户余额提现（本版本只有标题栏）
 */
public class PutStoreForwardActivity extends BaseTitleActivity {
    public PutStoreForwardActivity() {
        super("商户提现");
    }
}

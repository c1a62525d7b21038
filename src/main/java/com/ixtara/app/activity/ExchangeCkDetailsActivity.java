package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：兑换商品详情（此版本不含其内容）
 */
public class ExchangeCkDetailsActivity extends BaseTitleActivity {
    public ExchangeCkDetailsActivity() {
        super("商品详情");
    }
}

package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：商品详情（此版本只有标题栏）
 */
public class PromotionDetailsActivity extends BaseTitleActivity {
    public PromotionDetailsActivity() {
        super("商品详情");
    }
}

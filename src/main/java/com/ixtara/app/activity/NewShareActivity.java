package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：分享商品（此版本只有标题栏）
 */
public class NewShareActivity extends BaseTitleActivity {
    public NewShareActivity() {
        super("分享");
    }
}

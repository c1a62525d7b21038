package com.ixtara.app.my;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的分享链接（此版本只有标题栏）
 */
public class MyShareUrlActivity extends BaseTitleActivity {
    public MyShareUrlActivity() {
        super("我的分享");
    }
}

/*
 * Screen that passes the title 邀请好友 to BaseTitleActivity; the member centre's btn1 opens it.
 */
package com.ixtara.app.my;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：邀请好友（本版本只有标题栏）
 */
public class MyShareUrlActivity extends BaseTitleActivity {
    public MyShareUrlActivity() {
        super("邀请好友");
    }
}

/*
 * Screen that passes the title 我的消息 to BaseTitleActivity and adds nothing more.
 */
package com.ixtara.app.my;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的消息（本版本只有标题栏）
 */
public class MyMessageActivity extends BaseTitleActivity {
    public MyMessageActivity() {
        super("我的消息");
    }
}

/*
 * Screen that passes the title 个人资料 to BaseTitleActivity and adds nothing more.
 */
package com.ixtara.app.my;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：个人资料（本版本只有标题栏）
 */
public class MyInformationActivity extends BaseTitleActivity {
    public MyInformationActivity() {
        super("个人资料");
    }
}

/*
 * Screen that passes the title 我的收藏 to BaseTitleActivity and adds nothing more.
 */
package com.ixtara.app.my;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：我的收藏（本版本只有标题栏）
 */
public class CollectionActivity extends BaseTitleActivity {
    public CollectionActivity() {
        super("我的收藏");
    }
}

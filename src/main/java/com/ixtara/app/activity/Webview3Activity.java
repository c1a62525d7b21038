/*
 * Supplies a fixed title to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：会员权益（本版本只有标题栏）
 */
public class Webview3Activity extends BaseTitleActivity {
    public Webview3Activity() {
        super("权益");
    }
}

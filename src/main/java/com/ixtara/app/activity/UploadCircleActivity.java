/*
 * Supplies a fixed title to BaseTitleActivity and adds nothing else.
 */
package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：发布商友圈（此版本只有标题栏）
 */
public class UploadCircleActivity extends BaseTitleActivity {
    public UploadCircleActivity() {
        super("发布商友圈");
    }
}

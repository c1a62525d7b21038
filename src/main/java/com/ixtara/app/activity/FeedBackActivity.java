package com.ixtara.app.activity;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：意见反馈与商务合作（本版本只有标题栏）
 */
public class FeedBackActivity extends BaseTitleActivity {
    public FeedBackActivity() {
        super("意见反馈");
    }
}

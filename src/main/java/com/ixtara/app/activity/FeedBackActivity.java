/*
 * Title-only screen shared by feedback and business cooperation: a "type" extra of 2 switches the
 * title, and any other or missing value keeps "意见反馈".
 */
package com.ixtara.app.activity;

import android.widget.TextView;

import com.ixtara.app.R;
import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：意见反馈与商务合作（本版本只有标题栏），"type" 1 意见反馈，2 商务合作
 */
public class FeedBackActivity extends BaseTitleActivity {
    public FeedBackActivity() {
        super("意见反馈");
    }

    @Override
    protected void initUI() {
        super.initUI();
        if (getIntent().getIntExtra("type", 1) == 2) {
            ((TextView) findViewById(R.id.tv_title)).setText("商务合作");
        }
    }
}

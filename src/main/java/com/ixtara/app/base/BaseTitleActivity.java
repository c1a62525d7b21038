package com.ixtara.app.base;

import android.widget.TextView;

import com.ixtara.app.R;

/**
 * Description：只有标题栏（标题与返回）的页面
 */
public abstract class BaseTitleActivity extends BaseActivity {
    private final String title;

    protected BaseTitleActivity(String title) {
        this.title = title;
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}

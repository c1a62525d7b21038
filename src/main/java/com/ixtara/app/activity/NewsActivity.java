/*
 * Plain page whose header shows the "title" extra; the back view finishes it.
 */
package com.ixtara.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;

/**
 * Description：文章页（协议、关于我们等），显示传入的标题
 */
public class NewsActivity extends BaseActivity {

    /**
     * Packs id and title as extras and starts the page from the given context.
     */
    public static void actionStart(Context context, String id, String title) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // The back handler is set here, so initListener stays empty.
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}

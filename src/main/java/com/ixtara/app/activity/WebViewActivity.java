/*
 * Shows a web page, all within initUI: the title comes from the "title" extra and the WebView
 * loads the "url" extra. The left title button closes the screen. No WebView settings or client
 * are changed here, so the WebView keeps its defaults.
 */
package com.ixtara.app.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;

/**
 * Description：网页，标题取 extra "title"，打开 extra "url"
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }
}

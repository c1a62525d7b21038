/*
 * Displays a web page titled by the "title" extra and loads the "url" extra into a WebView
 * configured in initData, with the left title button closing the screen.
 */
package com.ixtara.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;

/**
 * Description：网页，显示传入的 "title"，在页面内打开传入的 "url"
 */
public class WebViewActivity7 extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        // Enables JavaScript, so scripts on the loaded pages can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }
}

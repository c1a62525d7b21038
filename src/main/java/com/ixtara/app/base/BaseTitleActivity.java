/*
 * Gives simple pages a fixed layout: a title bar whose title comes from the subclass constructor
 * and whose left control finishes the activity. addText and addImage append rows to ll_content in
 * call order. They must run after initUI has set the content view.
 */
package com.ixtara.app.base;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;

/**
 * Description：只有标题栏（标题与返回）的页面；子类可在标题栏下逐行加入文字与图片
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

    /**
     * 在标题栏下加一行文字
     */
    protected void addText(String text) {
        ViewGroup content = findViewById(R.id.ll_content);
        TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_plain_text, content, false);
        view.setText(text);
        content.addView(view);
    }

    /**
     * 在标题栏下加一张图片
     */
    protected void addImage(String url) {
        ViewGroup content = findViewById(R.id.ll_content);
        ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.item_plain_image, content, false);
        content.addView(view);
        // The view is added before Glide loads, so the row takes its place at once and shows the
        // placeholder until the image arrives.
        Glide.with(this).load(url).placeholder(R.drawable.no_banner).dontAnimate().into(view);
    }
}

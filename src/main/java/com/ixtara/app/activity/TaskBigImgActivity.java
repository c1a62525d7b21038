/*
 * Full-screen image viewer that pages through a list of image addresses with a ViewPager, starting
 * at a chosen index. The title comes from the intent. Each page is a new ImageView that Glide
 * fills; the pager removes it again when the page is destroyed.
 */
package com.ixtara.app.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;

import java.util.ArrayList;

/**
 * Description：查看大图，左右滑动；extras "paths"（图片地址）、"position"（先显示第几张）、"title"
 */
public class TaskBigImgActivity extends BaseActivity {
    private ArrayList<String> paths;
    private ViewPager viewPager;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_task_big_img);
        viewPager = findViewById(R.id.vp_img);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        paths = getIntent().getStringArrayListExtra("paths");
        // A missing paths extra becomes an empty list, so getCount returns 0 and the pager shows
        // no pages.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so a view belongs to a page only when it
                // is that very object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // No view is reused: every call creates an ImageView, adds it to the container and
                // returns it as the page's key.
                ImageView imageView = new ImageView(TaskBigImgActivity.this);
                Glide.with(TaskBigImgActivity.this).load(paths.get(position)).dontAnimate().into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Applied after the adapter is set, so the index refers to the loaded pages. With three
        // paths and position 2, the third image shows first. ViewPager clamps an out-of-range
        // position to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }
}

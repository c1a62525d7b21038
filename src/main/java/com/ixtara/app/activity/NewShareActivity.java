/*
 * Builds a share card purely from intent extras, with no request. It passes the main image, name,
 * prices, estimated earnings and share code to the base addImage and addText, and adds the link
 * only when one was passed. A missing labeled extra shows as "null" after its label, because of
 * string concatenation.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ixtara.app.base.BaseTitleActivity;

/**
 * Description：分享商品：显示传入的主图、名称、原价、券后价、收益、淘口令与链接
 */
public class NewShareActivity extends BaseTitleActivity {
    public NewShareActivity() {
        super("分享");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        addImage(intent.getStringExtra("mainUrl"));
        addText(intent.getStringExtra("name"));
        addText("原价：￥" + intent.getStringExtra("price"));
        addText("券后价：￥" + intent.getStringExtra("after_price"));
        addText("预估收益：￥" + intent.getStringExtra("shouyi"));
        addText("淘口令：" + intent.getStringExtra("kouling"));
        if (!TextUtils.isEmpty(intent.getStringExtra("link"))) {
            addText(intent.getStringExtra("link"));
        }
    }
}

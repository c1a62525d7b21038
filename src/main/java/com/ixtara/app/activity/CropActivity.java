/*
 * Loads the image at the "url" path given by the caller and shows it. On confirm it cuts the
 * largest centered square from the image and writes it as a JPEG in the cache directory. The new
 * file's path goes back under "url" with RESULT_OK; an unreadable image or a write error shows a
 * toast and keeps the screen open. An optional "title" extra replaces the default heading.
 */
package com.ixtara.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description：图片裁剪，传入 "url"（本地路径），裁成居中的正方形后以 "url" 返回新图片的路径
 */
public class CropActivity extends BaseActivity {
    /**
     * Null when the path is absent or cannot be decoded; crop checks for this before cutting.
     */
    private Bitmap bitmap;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_crop);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "图片裁剪" : title);
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("url"));
        ((ImageView) findViewById(R.id.img_crop)).setImageBitmap(bitmap);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> crop());
    }

    private void crop() {
        if (bitmap == null) {
            showToast("图片读取失败");
            return;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets center the square on the longer side: a 400x300 image gives size 300 and a
        // crop starting at x 50, y 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The timestamp puts each crop in a new file, and mkdirs creates the images folder on
        // first use.
        File file = new File(getCacheDir(), "images/crop_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("url", file.getPath()));
        finish();
    }
}

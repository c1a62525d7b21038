/*
 * Reads the screen size in pixels from the context's display metrics, and renders a view's current
 * drawing into a new ARGB_8888 bitmap of the view's size.
 */
package com.ixtara.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Description：屏幕尺寸与视图截图
 */
public class BitmapUtils {

    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 把视图按当前的样子画成图片
     */
    public static Bitmap createViewBitmap(View view, Context context) {
        // Each side is raised to at least 1 because Bitmap.createBitmap rejects a zero size, so a
        // view not yet laid out yields a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

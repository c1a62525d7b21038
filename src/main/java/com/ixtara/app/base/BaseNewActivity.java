/*
 * Adds to BaseActivity a toast shown at the centre of the screen, with the text exactly as given.
 */
package com.ixtara.app.base;

import android.view.Gravity;
import android.widget.Toast;

/**
 * Description：新页面的基类，与 BaseActivity 相同，另有居中的提示
 */
public abstract class BaseNewActivity extends BaseActivity {

    /**
     * 屏幕中间显示的提示
     */
    public void showText1(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

/*
 * Click listener base that forwards a click to OnNoDoubleClick only when more than one second has
 * passed since the last forwarded one.
 */
package com.ixtara.app.widget;

import android.view.View;

/**
 * Description：防重复点击，一秒内的再次点击不处理
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starts at 0, so the first click always passes; the time is kept per listener instance.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Dropped clicks do not move the timer: clicks at t, t+500 and t+1001 run the first and
        // the third.
        if (now - lastClickTime > MIN_INTERVAL) {
            lastClickTime = now;
            OnNoDoubleClick(v);
        }
    }

    public abstract void OnNoDoubleClick(View v);
}

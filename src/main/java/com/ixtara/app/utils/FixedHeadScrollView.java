/*
 * ScrollView subclass with the two standard constructors plus a nested callback interface,
 * FixedHeadScrollViewListener, whose sendDistanceY method carries a vertical distance.
 */
package com.ixtara.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Description：页面的滚动容器；FixedHeadScrollViewListener 接收滚动的纵向距离
 */
public class FixedHeadScrollView extends ScrollView {

    public FixedHeadScrollView(Context context) {
        super(context);
    }

    public FixedHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface FixedHeadScrollViewListener {
        void sendDistanceY(int distanceY);
    }
}

// Stand-in for youth Banner 1.x: only the members this app calls, written from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts the image named by path (whatever the caller gave to Banner.update) into imageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

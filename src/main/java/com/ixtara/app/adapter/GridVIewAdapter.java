/*
 * Shows a list of image URLs in grid cells. With type 0 an image is loaded straight into the icon
 * view. With any other type it is decoded as a bitmap and passed to setImageViewMathParent, which
 * sizes the view to fit the screen while keeping the image's aspect ratio. Full URLs load as
 * given, while other strings are cleaned and have the fixed shop host put in front.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixtara.app.R;
import com.ixtara.app.utils.BitmapUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class GridVIewAdapter extends CommonAdapter<String> {


    /**
     * 0 means plain loading into the cell's fixed size, and any other value means bitmap loading
     * with resizing.
     */
    private int type = 0;

    public GridVIewAdapter(Context mContext, int layoutResId, List<String> mData, int type) {
        super(mContext, layoutResId, mData);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final String url, int position) {
        // Strings that start with http count as absolute, and everything else is treated as a path
        // on the host.
        if (url.startsWith("http")) {
            if (type == 0) {
                Glide.with(mContext).load(url)
                        .dontAnimate()
                        .into((ImageView) viewHolder.getView(R.id.service_icon));
            } else {
                // The target gets the decoded bitmap, so the view can be resized before the bitmap
                // is set. It is tied to the view, so a recycled row's earlier load is cancelled.
                Glide.with(mContext).load(url).asBitmap().into(new BitmapImageViewTarget(viewHolder.getView(R.id.service_icon)) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        setImageViewMathParent(mContext, viewHolder.getView(R.id.service_icon), bitmap);
                    }
                });
            }
        } else {
            // relative paths may carry JSON quotes and escape backslashes
            String urls = url.replace("\"", "").replace("\\", "");
            if (type == 0) {
                Glide.with(mContext).load("http://shop.mall.example" + urls)
                        .dontAnimate()
                        .into((ImageView) viewHolder.getView(R.id.service_icon));
            } else {
                Glide.with(mContext).load("http://shop.mall.example" + urls).asBitmap().into(new BitmapImageViewTarget(viewHolder.getView(R.id.service_icon)) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        setImageViewMathParent(mContext, viewHolder.getView(R.id.service_icon), bitmap);
                    }
                });
            }

        }

    }

    /**
     * Sizes the view from the bitmap's aspect ratio and then sets the bitmap; a null bitmap
     * returns before anything changes.
     */
    public static void setImageViewMathParent(Context ctx, ImageView iv_item_image, Bitmap resource) {
        ViewGroup.LayoutParams para = iv_item_image.getLayoutParams();
        if (resource == null) {
            return;
        }
        float imgw = resource.getWidth();//获取图片宽度；
        float imgh = resource.getHeight();//获取图片高度；
        // landscape images fit 3/5 of the screen width, portrait ones 1/3 of the screen height
        float maxWidth = BitmapUtils.getScreenWith(ctx) * 3 / 5;
        float maxHeight = BitmapUtils.getScreenHeight(ctx) * 1 / 3;
        // Ratio is width over height. On a 1080 by 1920 screen, an 800 by 400 image has ratio 2
        // and becomes 648 wide by 324 high, while a 400 by 800 image has ratio 0.5 and becomes 320
        // wide by 640 high.
        float whrw = imgw / imgh;

        // Square images take the landscape branch and fill the width limit.
        if (imgw >= imgh){
            para.width = (int) (maxWidth);
            para.height = (int) (maxWidth/whrw);
        }else{
            para.width = (int) (maxHeight*whrw);
            para.height = (int) maxHeight;
        }

        // FIT_XY stretches the image to the computed bounds, which already match its ratio, so the
        // image keeps its shape apart from int rounding.
        iv_item_image.setScaleType(ImageView.ScaleType.FIT_XY);

        iv_item_image.setAdjustViewBounds(true);
        iv_item_image.setLayoutParams(para);

        iv_item_image.setImageBitmap(resource);

    }
}

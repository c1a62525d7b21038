/*
 * Binds a list of image path strings to grid cells. The entry "0" stands for the add-image tile,
 * and every other entry is loaded by Glide as an image source. Each cell's delete button reports
 * its position through the onDelete callback, and the caller changes its own list and refreshes.
 * The static setImageViewMathParent sizes an ImageView to a bitmap's aspect ratio within a share
 * of the screen.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;
import com.ixtara.app.utils.BitmapUtils;
import com.ixtara.app.widget.OnNoDoubleClickListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class GridUploadImgAdapter extends CommonAdapter<String> {
    private int type = 0;
    private List<String> datas;
    private GridUploadImgAdapter.onDelete onDelete;
    public GridUploadImgAdapter(Context context, int layoutId, List<String> datas, int type, GridUploadImgAdapter.onDelete onDelete) {
        super(context, layoutId, datas);
        this.type = type;
        this.datas = datas;
        this.onDelete=onDelete;
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        // The "0" cell shows the upload icon and hides the delete button, so the add tile cannot
        // be removed. The item must be non-null, because equals is called on it.
        if (item.equals("0")) {
            //是否有本地图片
            Glide.with(mContext).load(R.mipmap.img_upload).into((ImageView) holder.getView(R.id.service_icon));
            holder.setVisible(R.id.btn_delete, false);

        } else {
            Glide.with(mContext).load(item).into((ImageView) holder.getView(R.id.service_icon));

            holder.setVisible(R.id.btn_delete, true);
        }
        // The position is stored on the button and read back when it is clicked, so a recycled
        // button reports the row it was last bound to.
        holder.getView(R.id.btn_delete).setTag(position);
        holder.getView(R.id.btn_delete).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View v) {
                int position = (int) v.getTag();
                onDelete.delete(position);
            }
        });
    }
    public interface onDelete { // 创建回调 用于删除 更新数据
        void delete(int position);
    }
    /**
     * A wide or square image takes 3/5 of the screen width and gets its height from the aspect
     * ratio. A tall image takes 1/3 of the screen height and gets its width from the ratio. With
     * screenW 648, an 800x400 bitmap has scale 2 and becomes 648x324. With screenH 640, a 300x600
     * bitmap has scale 0.5 and becomes 320x640. A null bitmap returns and leaves the view
     * unchanged.
     */
    public static void setImageViewMathParent(Context context, ImageView imageView, Bitmap sourceBitmap) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (sourceBitmap == null) {
            return;
        }
        float imgW = sourceBitmap.getWidth();
        float imgH = sourceBitmap.getHeight();
        float screenW = (BitmapUtils.getScreenWith(context) * 3) / 5;
        float screenH = (BitmapUtils.getScreenHeight(context) * 1) / 3;
        if (imgW >= imgH) {
            float scale = imgW / imgH;
            layoutParams.width = (int) screenW;
            layoutParams.height = (int) (screenW / scale);
        } else {
            float scale = imgW / imgH;
            layoutParams.width = (int) (screenH * scale);
            layoutParams.height = (int) screenH;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(sourceBitmap);
    }

}

/*
 * Writes a bitmap as a PNG into the app's external pictures directory, then asks the media scanner
 * to index it, reporting success as a boolean.
 */
package com.ixtara.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description：图片保存到相册
 */
public class ImgUtils {

    /**
     * 存为 PNG 并通知相册，成功返回 true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Fails without writing when the bitmap is null, external storage is unavailable or the
        // directory cannot be created.
        if (bitmap == null || dir == null || (!dir.exists() && !dir.mkdirs())) {
            return false;
        }
        // Named by the current millisecond, so two saves in the same millisecond write to the same
        // file.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // Reached only after compress succeeded and the stream has been closed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}

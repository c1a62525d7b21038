/*
 * Encodes text as a 300×300 black-and-white QR code bitmap, returning null when encoding fails.
 */
package com.ixtara.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Description：生成二维码图片
 */
public class ZxingUtils {
    private static final int SIZE = 300;

    /**
     * 内容编成二维码，失败时返回 null
     */
    public static Bitmap createBitmap(String content) {
        BitMatrix matrix;
        try {
            // The same SIZE is requested in both directions, so the matrix matches the pixel array
            // filled below.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major indexing: the module at x 5, y 2 lands at index 2×300+5 = 605; set
                // modules are black, all others white.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}

/*
 * Each value is written as UTF-8 to a file named after the key's hashCode. put overwrites that
 * file, or deletes it when the value is null. getAsString reads the whole file back; it returns
 * null when the file is absent, or when an IOException occurs, which is logged. get builds a fresh
 * instance on every call, so instances share data only through the files.
 */
package com.ixtara.app.common;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Description：文件缓存，每个 key 存为缓存目录下的一个文件
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result of mkdirs is ignored; after the first use the folder already exists and
        // mkdirs returns false.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (value == null) {
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e("ACache", e.toString());
        }
    }

    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized from the current file length, and readFully throws if fewer
            // bytes arrive.
            byte[] data = new byte[(int) file.length()];
            in.readFully(data);
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("ACache", e.toString());
            return null;
        }
    }
}

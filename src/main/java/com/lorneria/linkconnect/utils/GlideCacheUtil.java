/*
 * Measures the folder Glide keeps its disk cache in, under the app's cache directory, and formats
 * the size for display. The size is the sum of every file found by walking subfolders recursively;
 * the class holds no state, so one shared instance serves all callers.
 */
package com.lorneria.linkconnect.utils;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size of Glide's picture cache on disk.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** The size of Glide's disk cache, for example "0.0Byte", "12.50KB" or "3.10MB". */
    public String getCacheSize(Context context) {
        File dir = new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
        return formatSize(sizeOf(dir));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a missing or unreadable folder, so a cache that was never
        // created counts as 0 bytes.
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + ".0Byte";
        String[] units = {"KB", "MB", "GB", "TB"};
        // Example: 1,572,864 bytes is 1536.0 KB, one more division gives 1.5, printed as "1.50MB".
        double size = bytes / 1024d;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return BigDecimal.valueOf(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}

/*
 * Empties the internal cache directory and, only while external storage is mounted, the external
 * one too. It recurses into subfolders, and the two cache directories themselves are kept.
 */
package com.valnerix.wj.cjxwptxin.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** 清除缓存. */
public class CacheUtils {

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            // Children are emptied first because File.delete fails on a directory that still has
            // entries.
            deleteContents(file);
            file.delete();
        }
    }
}

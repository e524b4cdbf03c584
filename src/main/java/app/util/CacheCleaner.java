/*
 * Walks both the internal and the external cache folders recursively. getCacheSize sums the file
 * lengths, and clearAppCache deletes everything inside while keeping the folders themselves.
 */
package app.util;

import android.app.Application;

import java.io.File;
import java.util.Locale;

/**
 * Measures and empties the app's cache folders.
 */
public class CacheCleaner {

    /**
     * The size of the cache, in megabytes: "0M" when empty, else such as "1.25M".
     */
    public static String getCacheSize(Application app) {
        // getExternalCacheDir can be null when external storage is unavailable; folderSize counts
        // that as 0.
        long size = folderSize(app.getCacheDir()) + folderSize(app.getExternalCacheDir());
        if (size == 0) {
            return "0M";
        }
        // Converts bytes to megabytes by dividing by 1024 twice. 1310720 bytes gives 1.25M, while
        // 2048 bytes prints as 0.00M.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearAppCache(Application app) {
        deleteContents(app.getCacheDir());
        deleteContents(app.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because File.delete fails on a non-empty directory. A
            // file that cannot be deleted stays and is counted by the next getCacheSize.
            child.delete();
        }
    }
}

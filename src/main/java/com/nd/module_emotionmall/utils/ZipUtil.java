/*
 * Unpacks a zip file entry by entry into a target folder and refuses entries that resolve outside
 * it. Success is reported as a boolean instead of by throwing.
 */
package com.nd.module_emotionmall.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压工具
 */
public final class ZipUtil {
    private static final String TAG = "ZipUtil";

    private ZipUtil() {
    }

    /**
     * 把 zip 文件解压到目标目录；条目路径不能跳出目标目录
     *
     * @return 是否解压成功
     */
    public static boolean ectract(String zipPath, String destDir) {
        File dest = new File(destDir);
        try (InputStream in = new FileInputStream(zipPath); ZipInputStream zip = new ZipInputStream(in)) {
            // The trailing separator keeps a sibling folder such as destX from passing the prefix
            // check for dest.
            String root = dest.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File target = new File(dest, entry.getName());
                // An entry like "../x" resolves outside root and ends the whole extraction with
                // false; files already written stay in place.
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created for each file because a zip need not list its
                // directory entries.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // read returns -1 at the end of the current entry, which stops the copy; the
                    // buffer is reused across entries.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "ectract: ", e);
            return false;
        }
    }
}

/*
 * Deletes directory trees and extracts file extensions; both treat an empty or null path as
 * nothing to do.
 */
package com.nd.module_emotionmall.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 删除文件夹及其中的所有文件
     */
    public static void delFolder(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return;
        }
        delete(new File(folderPath));
    }

    private static void delete(File file) {
        // Children are removed first because a directory must be empty before it can be deleted;
        // listFiles gives null for a plain file, which is then deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 文件扩展名（不含点），没有时返回空串
     */
    public static String getFileExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // Only the last path part is searched, so "a.b/c" gives "", "img/x.tar.gz" gives "gz" and
        // "x." gives "".
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}

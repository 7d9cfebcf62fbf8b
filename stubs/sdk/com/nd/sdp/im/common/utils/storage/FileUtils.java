// Stand-in for the IM common utils library: file checks.
package com.nd.sdp.im.common.utils.storage;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** the file at the path, or null for an empty path */
    public static File getFileByPath(String path) {
        return path == null || path.isEmpty() ? null : new File(path);
    }

    public static boolean isFileExist(File file) {
        return file != null && file.isFile();
    }
}

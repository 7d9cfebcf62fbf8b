package nd.sdp.android.im.core.im.imUtils;

import android.content.Context;

import java.io.File;

/**
 * Where the IM SDK keeps downloaded files: the cache folder for temporary copies, the app's files
 * folder for files the user keeps.
 */
public final class FilePathManager {
    private FilePathManager() {
    }

    /** the file of the name in the download folder (cache: the temporary one); the folder is created */
    public static File getDownloadFile(Context context, String fileName, boolean cache) {
        File dir = new File(cache ? context.getCacheDir() : context.getFilesDir(), cache ? "im_download_cache" : "im_download");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}

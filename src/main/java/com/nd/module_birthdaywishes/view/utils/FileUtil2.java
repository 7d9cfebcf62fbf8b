/*
 * File helpers for the module: a lazily chosen root directory with Video, Photo and Tape
 * subfolders, a content-service download URL for an item id, byte copying from assets or between
 * files, a size query and an extension parser. getBirthdayDir uses shared external storage when it
 * is mounted and otherwise a folder in the app cache. That choice is cached for the process, so
 * the subfolder getters build on whatever the first call decided. The copy and size helpers log
 * I/O errors instead of throwing them.
 */
package com.nd.module_birthdaywishes.view.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.utils.RangeDownUrlBuild;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil2 {


    /**
     * Cached after the first call, so a later change in storage state does not move it.
     */
    private static File birthdayDir;

    public FileUtil2() {
    }

    /**
     * synchronized so that concurrent first calls settle on one directory.
     */
    public static synchronized File getBirthdayDir() {
        if (birthdayDir == null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                birthdayDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Birthdaywishes");
                if (!birthdayDir.exists()) {
                    birthdayDir.mkdirs();
                }
            } else {
                // Unlike the external path, this cache folder is not created here; it is created
                // on demand when a subfolder getter calls mkdirs.
                birthdayDir = new File(AppFactory.instance().getApplicationContext().getCacheDir(), "_");
            }
        }

        return birthdayDir;
    }

    public static String getDownloadUrl(String id) {
        RangeDownUrlBuild rangeDownUrlBuild = new RangeDownUrlBuild();
        // Only the dentry id is set on the builder before the URL is built.
        rangeDownUrlBuild.setDentryId(id);
        return CsManager.getDownCsUrlByRange(rangeDownUrlBuild);
    }

    public static void copyAssetFile(Context context, String fileName, String desPath) {
        // Empty names return silently; an existing file at desPath is overwritten, and a missing
        // parent folder ends in a logged FileNotFoundException.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(desPath)) {
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(fileName);
            fos = new FileOutputStream(new File(desPath));
            // Copies 1 KB at a time: a 2500-byte asset takes writes of 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // 循环从输入流读取 buffer字节
            while ((byteCount = is.read(buffer)) != -1) {
                // 将读取的输入流写入到输出流
                fos.write(buffer, 0, byteCount);
            }
            // 刷新
            fos.flush();

        } catch (FileNotFoundException e) {
            Log.e("FileUtil", "copyFilesFromAssets: ", e);
        } catch (IOException e) {
            Log.e("FileUtil", "copyFilesFromAssets: ", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("FileUtil", "copyFilesFromAssets: ", e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("FileUtil", "copyFilesFromAssets: ", e);
                }
            }
        }
    }

    public static boolean copyFile(File srcFile, File tagFile, Boolean flag) {
        // Returns false only for a missing, non-file or unreadable source; past this check the
        // method returns true, and copy errors below are logged rather than reported.
        if (!srcFile.exists() || !srcFile.isFile() || !srcFile.canRead()) {
            return false;
        } else {
            // tagFile needs a parent path, since getParentFile gives null for a bare file name.
            if (!tagFile.getParentFile().exists()) {
                tagFile.getParentFile().mkdirs();
            }
            // With flag false an existing target is not deleted, but opening the output stream
            // still truncates and overwrites it.
            if (tagFile.exists() && flag) {
                tagFile.delete();
            }
            FileInputStream ioe = null;
            FileOutputStream fos = null;
            try {
                ioe = new FileInputStream(srcFile);
                fos = new FileOutputStream(tagFile);

                byte[] buffer = new byte[1024];
                int byteCount;
                // With a non-empty buffer, read returns -1 at end of stream and never 0, so > 0
                // stops the loop at the same point as != -1.
                while ((byteCount = ioe.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
            } catch (Exception e) {
                L.e(e.toString());
            } finally {
                if (ioe != null) {
                    try {
                        ioe.close();
                    } catch (IOException e) {
                        L.e(e.toString());
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        L.e(e.toString());
                    }
                }
            }

            return true;
        }
    }

    public static int getFileSize(String filePath) {
        FileInputStream fis = null;
        int size = 0;
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            if (f.exists()) {
                try {
                    fis = new FileInputStream(f);
                    // available on a freshly opened FileInputStream gives the bytes left to read,
                    // which is the whole length as an int; an empty or missing path gives 0.
                    size = fis.available();
                } catch (FileNotFoundException e) {
                    Log.e("FileUtil", "getFileSize: ", e);
                } catch (IOException e) {
                    Log.e("FileUtil", "getFileSize: ", e);
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            Log.e("FileUtil", "getFileSize: ", e);

                        }
                    }

                }
            }
        }

        return size;
    }

    public static File getVideoDir() {
        // Each subfolder getter creates its folder, and any missing parents such as the cache
        // fallback root, on demand.
        File savePath = new File(FileUtil2.getBirthdayDir().toString() + "/Video");
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        return savePath;
    }

    public static File getPhotoDir() {
        File savePath = new File(FileUtil2.getBirthdayDir().toString() + "/Photo");
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        return savePath;
    }

    public static String getFileExtension(String fileName) {
        String extension = null;
        // Uses the last dot: archive.tar.gz gives gz, a name ending in a dot gives an empty string
        // and a name with no dot gives null; fileName must not be null.
        int i = fileName.lastIndexOf(".");
        if (i < 0) {
            return extension;
        } else {
            extension = fileName.substring(i + 1);
            return extension;
        }

    }

    public static File getTapeDir() {
        File savePath = new File(FileUtil2.getBirthdayDir().toString() + "/Tape");
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        return savePath;
    }

}

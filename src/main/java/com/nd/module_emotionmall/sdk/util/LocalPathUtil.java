/*
 * Builds and creates the emotion storage folders under the app's files directory, per current user
 * and an optional environment name. Paths are recomputed on every call from the current env and
 * user id, and each getter also creates any missing folders and a .nomedia marker in the user
 * folder. Layout: files/emotion[/env]/uid, with download and installed/packageId beneath it.
 */
package com.nd.module_emotionmall.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.IOException;

public final class LocalPathUtil {
    private static final String TAG = "LocalPathUtil";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private volatile static LocalPathUtil sInstance;
    /**
     * Optional path segment between "emotion" and the user id; null or empty leaves it out.
     * Changing it redirects later paths without moving files already written.
     */
    private String env;

    private LocalPathUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static LocalPathUtil getInstance() {
        if (null == sInstance) {
            sInstance = new LocalPathUtil();
        }
        return sInstance;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getEnv() {
        return this.env;
    }

    public String getEmotionDownloadFolder() {
        String dir = getEmotionFolder();
        String downloadDir = dir + File.separator + "download";
        createFolderIfNecessary(downloadDir);
        return downloadDir;
    }

    public String getEmotionInstallFolderByPkgId(String packageId) {
        // A null or empty package id returns null and creates nothing.
        if (TextUtils.isEmpty(packageId)) {
            return null;
        }
        String installDir = getEmotionInstallFolder();
        String packageDir = installDir + File.separator + packageId;
        createFolderIfNecessary(packageDir);
        return packageDir;
    }

    private String getEmotionInstallFolder() {
        String dir = getEmotionFolder();
        String dir2 = dir + File.separator + "installed";
        createFolderIfNecessary(dir2);
        return dir2;
    }

    private final String getEmotionFolder() {
        // data/data/packagename/files/emotion/uid
        String dir = "";
        if (TextUtils.isEmpty(env)) {
            dir = AppContextUtils.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + "emotion" + File.separator
                    + ImUtil.getCurrentUid();
        } else {
            dir = AppContextUtils.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + "emotion" + File.separator + env
                    + File.separator + ImUtil.getCurrentUid();
        }
        createFolderIfNecessary(dir);
        // An empty .nomedia file makes Android's media scanner skip this folder's images; it is
        // created when missing, and a failure to create it is only logged.
        File noMediaFlagFile = new File(dir + "/.nomedia");
        if (!noMediaFlagFile.exists() || noMediaFlagFile.isDirectory()) {
            try {
                noMediaFlagFile.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "getEmotionFolder: ", e);
            }
        }
        return dir;
    }

    private static void createFolderIfNecessary(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return;
        }
        File folder = new File(folderPath);
        // mkdirs also creates missing parents, e.g. the emotion, env and uid levels on first use;
        // its result is not checked, so callers receive the path either way.
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }

    }

}

/*
 * Static helpers that tie an emotion package's download, install check, descriptor parsing and
 * removal together. The download URL built from the package id is the key that downloadEmotion,
 * cancelEmotionDownload and findEmotionDownloadTaskRecord use to reach the same DownloadManager
 * task. A package counts as installed only when the installed-emotion DAO has a record for it and
 * that record's directory is non-empty and holds smiley.xml. Stale records are deleted during that
 * check. parserSimpleInstallEmotion turns that smiley.xml into a PackageWrap, and
 * deleteInstalledEmotion removes the record, broadcasts the change and, when no other record still
 * needs them, the files.
 */
package com.nd.module_emotionmall.sdk.operators;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.download.DownloadInfo;
import com.nd.module_emotionmall.download.DownloadManager;
import com.nd.module_emotionmall.sdk.bean.PackageLanguage;
import com.nd.module_emotionmall.sdk.bean.PackageWrap;
import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.http.EmotionMallConfig;
import com.nd.module_emotionmall.sdk.model.mall_record.EmotionDownloadRecord;
import com.nd.module_emotionmall.sdk.model.mall_record.InstalledEmotionRecord;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.utils.FileUtil;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public final class EmotionDownloadInstallOperator {

    /**
     * Descriptor expected at the root of each installed package directory; its presence is what
     * makes a directory count as installed and what the parser reads.
     */
    private static final String CONFIG_FILE_SMILEY = "smiley.xml";

    private static final String LOG_TAG = "EmotionDownloadInstall";

    private EmotionDownloadInstallOperator() {
        // no instance
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Not read-only: when a record exists but its path is empty or fails
     * hasEmotionInstalledPathAvailable, the record is deleted for this package, user and
     * environment. A later call then finds no record and also returns false.
     */
    public static final boolean hasEmotionInstalled(Context context, String pkgID, long uid, String env) {
        boolean hasInstalled = false;

        InstalledEmotionRecord installedEmotion = InstalledEmotionDao.getInstalledEmotion(context, pkgID, uid, env);
        if (installedEmotion != null) {
            if (!TextUtils.isEmpty(installedEmotion.path) && hasEmotionInstalledPathAvailable(installedEmotion.path)) {
                hasInstalled = true;
            } else {
                InstalledEmotionDao.deleteInstalledEmotion(context, pkgID, uid, env);
            }
        }

        return hasInstalled;
    }

    /**
     * Returns true only for an existing, non-empty directory that contains smiley.xml at its root.
     * A plain file, a missing path or an empty directory gives false. Only the descriptor's
     * existence is tested, not whether it is readable or well formed.
     */
    public static final boolean hasEmotionInstalledPathAvailable(String installedPath) {
        boolean hasAvailablePath = false;
        File dir = new File(installedPath);
        if (dir.exists() && dir.isDirectory() && (dir.list() != null && dir.list().length > 0)) {
            hasAvailablePath = true;
        }

        boolean hasAvailableConfigFile = false;
        if (hasAvailablePath) {
            String configFilePath = dir.getAbsolutePath() + File.separator + CONFIG_FILE_SMILEY;
            File configFile = new File(configFilePath);
            if (configFile.exists()) {
                hasAvailableConfigFile = true;
            }
        }

        return hasAvailableConfigFile;
    }

    /**
     * For example "abc" gives "abc.zip"; a null or empty id gives null. The same name is used when
     * queueing the download and when deleting the zip in deleteInstalledEmotion.
     */
    public static final String getEmotionDownloadFileNameByPkgid(String pkgID) {
        String fileName = null;

        if (!TextUtils.isEmpty(pkgID)) {
            fileName = pkgID + ".zip";
        }

        return fileName;
    }

    /**
     * For pkgID "p1" and base URL B the result is B + "/packages/p1/files/zip?platform=ANDROID".
     * Callers in this class check the id for emptiness first, since replaceAll throws on a null
     * replacement.
     */
    public static final String getEmotionDownloadUrlByPkgid(String pkgID) {
        String baseUrl = EmotionMallConfig.INSTANCE.getBaseUrl();
        String downloadUrl = baseUrl;

        // only the path template is filled in, the base url stays untouched
        downloadUrl += "/packages/_pkgId_/files/_file_?platform=ANDROID"
                .replaceAll("_pkgId_", pkgID)
                .replaceAll("_file_", "zip");

        return downloadUrl;
    }

    /**
     * A null or empty id queues nothing. The URL, folder and file name are computed inside
     * build(), so they are taken when the manager builds the task. The extra map marks the task as
     * an emotion download and carries the package id and environment it belongs to.
     */
    public static final void downloadEmotion(final String pkgID) {
        if (!TextUtils.isEmpty(pkgID)) {
            DownloadManager downloadManager = DownloadManager.getInstance();

            downloadManager.addDownloadTask(new DownloadManager.DownloadInfoBuilder() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public DownloadInfo build() {
                    // Must equal the URL used by cancelEmotionDownload and
                    // findEmotionDownloadTaskRecord, because both look the task up by this URL.
                    String url = getEmotionDownloadUrlByPkgid(pkgID);
                    String path = LocalPathUtil.getInstance().getEmotionDownloadFolder();
                    String fileName = getEmotionDownloadFileNameByPkgid(pkgID);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("type", "type_emotion");
                    map.put("emotion_pkg_id", pkgID);
                    map.put("emotion_evn", LocalPathUtil.getInstance().getEnv());
                    DownloadInfo downloadInfo = new DownloadInfo(url, path, fileName);
                    downloadInfo.setAdditionInfo(map);

                    return downloadInfo;
                }
            });
        }
    }

    /**
     * Finds the task only through the URL derived from the id, so it matches what downloadEmotion
     * queued as long as the base URL is unchanged.
     */
    public static final void cancelEmotionDownload(String pkgID) {
        if (!TextUtils.isEmpty(pkgID)) {
            DownloadManager downloadManager = DownloadManager.getInstance();

            String downloadUrl = getEmotionDownloadUrlByPkgid(pkgID);
            downloadManager.cancelDownloadTaskByDownloadUrl(downloadUrl);
        }
    }

    /**
     * Returns null for an empty id. Otherwise the install check runs first, and it may delete a
     * stale record. An installed package reports progress 1.0 and state 4. Failing that, an
     * existing download task supplies the URL and progress with its state mapped. With no task at
     * all, the record shows progress 0 and state 1.
     */
    public static final EmotionDownloadRecord findEmotionDownloadTaskRecord(Context context, String pkgID, long uid, String env) {
        EmotionDownloadRecord downloadRecord = null;

        if (!TextUtils.isEmpty(pkgID)) {
            DownloadManager manager = DownloadManager.getInstance();

            String downloadUrl = getEmotionDownloadUrlByPkgid(pkgID);

            boolean hasInstalled = hasEmotionInstalled(context, pkgID, uid, env);
            if (hasInstalled) {
                downloadRecord = new EmotionDownloadRecord();
                downloadRecord.id = pkgID;
                downloadRecord.url = downloadUrl;
                downloadRecord.downloadProgress = 1.0F;
                downloadRecord.state = 4;
            } else {
                DownloadInfo downloadInfo = manager.getDownloadTask(downloadUrl);
                if (downloadInfo != null) {
                    downloadRecord = new EmotionDownloadRecord();
                    downloadRecord.id = pkgID;
                    downloadRecord.url = downloadInfo.getDownloadURL();
                    downloadRecord.downloadProgress = downloadInfo.getDownloadProgress();
                    // map the download task state onto the record state
                    switch (downloadInfo.getState()) {
                        case 0:

                            downloadRecord.state = 0;

                            break;
                        case 1:

                            downloadRecord.state = 1;

                            break;
                        case 2:

                            downloadRecord.state = 2;

                            break;
                        case 3:

                            downloadRecord.state = 3;

                            break;
                        case 4:

                            downloadRecord.state = 1;

                            break;
                    }
                } else {
                    // With no install and no task, the record gets the same state 1 that a task in
                    // state 4 maps to.
                    downloadRecord = new EmotionDownloadRecord();
                    downloadRecord.id = pkgID;
                    downloadRecord.url = getEmotionDownloadUrlByPkgid(pkgID);
                    downloadRecord.downloadProgress = 0.0F;
                    downloadRecord.state = 1;
                }
            }
        }

        return downloadRecord;
    }

    /**
     * Returns null when the directory check fails. Otherwise it returns a PackageWrap even if
     * parsing stops on an error, keeping whatever fields were set before it. The pull events are
     * walked once, from start to END_DOCUMENT.
     */
    public static PackageWrap parserSimpleInstallEmotion(String sDir) {
        PackageWrap pack = null;
        if (hasEmotionInstalledPathAvailable(sDir)) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(sDir + File.separator + CONFIG_FILE_SMILEY);
                pack = new PackageWrap();
                XmlPullParser xrp = Xml.newPullParser();
                xrp.setInput(fileInputStream, "UTF-8");
                int evtType = xrp.getEventType();
                PackageLanguage packageLanguage = null;
                List<PackageLanguage> listLanguages = null;

                //对标签有效性跟踪检查
                HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
                while (evtType != XmlPullParser.END_DOCUMENT) {
                    switch (evtType) {
                        case XmlPullParser.START_TAG:
                            String tagStart = xrp.getName();

                            //标签有效性跟踪
                            hashMap.put(tagStart, true);

                            if (tagStart.equalsIgnoreCase("group")) {
                                String id = xrp.getAttributeValue(null, "id");
                                String name = xrp.getAttributeValue(null, "name");
                                String type = xrp.getAttributeValue(null, "type");
                                String version = xrp.getAttributeValue(null, "version");
                                String intro = xrp.getAttributeValue(null, "intro");
                                String label = xrp.getAttributeValue(null, "label");
                                String banner = xrp.getAttributeValue(null, "banner");
                                String cover = xrp.getAttributeValue(null, "cover");
                                String category_id = xrp.getAttributeValue(null, "category_id");
                                // A missing or empty category_id is stored as "0".
                                if (TextUtils.isEmpty(category_id)) {
                                    category_id = "0";
                                }
                                String pay_type = xrp.getAttributeValue(null, "pay_type");
                                String price = xrp.getAttributeValue(null, "price");

                                pack.setPkgId(id);
                                pack.setPkgName(name);
                                pack.setType(type);
                                // A missing version makes Integer.valueOf(null) throw
                                // NumberFormatException, like non-numeric text; either way the
                                // error is logged and the version is left unset.
                                try {
                                    pack.setVersion(Integer.valueOf(version));
                                } catch (NumberFormatException e) {
                                    Log.e(LOG_TAG, "parserSimpleInstallEmotion: ", e);
                                }
                                pack.setIntro(intro);
                                pack.setLabel(label);
                                pack.setBanner(banner);
                                pack.setCover(cover);
                                pack.setCategoryId(category_id);
                                pack.setPayType(pay_type);
                                // Float.valueOf(null) throws NullPointerException rather than
                                // NumberFormatException, which is why both are caught for a
                                // missing price.
                                try {
                                    pack.setPrice(Float.valueOf(price));
                                } catch (NullPointerException | NumberFormatException e) {
                                    Log.e(LOG_TAG, "parserSimpleInstallEmotion: ", e);
                                }
                            } else if (tagStart.equalsIgnoreCase("smiley")) {
                                // smiley entries are not needed here
                            } else if (tagStart.equalsIgnoreCase("i18n")) {
                                // Each i18n start replaces the list, so if the file has several
                                // i18n blocks only the languages of the last one are kept.
                                listLanguages = new ArrayList<PackageLanguage>();
                            } else if (tagStart.equalsIgnoreCase("def") || tagStart.equalsIgnoreCase("cn") || tagStart.equalsIgnoreCase("tw") ||
                                    tagStart.equalsIgnoreCase("en") || tagStart.equalsIgnoreCase("th") || tagStart.equalsIgnoreCase("in")) {
                                // A recognized language tag outside an open i18n element, or
                                // before any i18n start, is ignored.
                                if (hashMap.containsKey("i18n")) {
                                    Boolean isContain = hashMap.get("i18n");
                                    if (isContain) {
                                        if (listLanguages != null) {
                                            // This becomes the target for the following message
                                            // tags until the next language tag replaces it.
                                            packageLanguage = new PackageLanguage();
                                            packageLanguage.setLanguage(tagStart);
                                            listLanguages.add(packageLanguage);
                                        }
                                    }
                                }
                            } else if (tagStart.equalsIgnoreCase("message")) {
                                // packageLanguage is never cleared on end tags, so a message after
                                // a language element closes still fills that last language. Only
                                // the ids name, intro and label are used. nextText moves the
                                // parser to the message's end tag, and the next() below steps past
                                // it, so that end tag never reaches the switch.
                                if (packageLanguage != null) {
                                    String messageId = xrp.getAttributeValue(null, "id");
                                    if (!TextUtils.isEmpty(messageId)) {
                                        if ("name".equalsIgnoreCase(messageId)) {
                                            String textValue = xrp.nextText();
                                            packageLanguage.setName(textValue);
                                        } else if ("intro".equalsIgnoreCase(messageId)) {
                                            String textValue = xrp.nextText();
                                            packageLanguage.setIntro(textValue);
                                        } else if ("label".equalsIgnoreCase(messageId)) {
                                            String textValue = xrp.nextText();
                                            packageLanguage.setLabel(textValue);
                                        }
                                    }
                                }
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            String tagEnd = xrp.getName();

                            //标签有效性跟踪
                            hashMap.put(tagEnd, false);
                            break;
                    }
                    evtType = xrp.next();
                }
                // Languages are set only if an i18n start was seen; an i18n block with no
                // recognized language tags yields an empty list.
                if (listLanguages != null) {
                    pack.setLanguages(listLanguages);
                }
            } catch (XmlPullParserException e) {
                // After a parse or read error the partially filled pack is still returned, not
                // null.
                Log.e(LOG_TAG, "parserInstallEmName error -->", e);
            } catch (IOException e) {
                Log.e(LOG_TAG, "parserInstallEmName error -->", e);
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        Log.e(LOG_TAG, "parserInstallEmName error -->", e);
                    }
                }
            }
        }
        return pack;
    }

    /**
     * Does nothing for a null wrap or empty id. The environment comes from LocalPathUtil, not from
     * the caller. The record is deleted first and a broadcast goes out only if the DAO reports
     * success. Files are then removed when the path is per-user or no related records remain.
     */
    public static final void deleteInstalledEmotion(Context context, PackageWrap packageWrap, long uid) {
        if (packageWrap != null && !TextUtils.isEmpty(packageWrap.getPkgId())) {
            String env = LocalPathUtil.getInstance().getEnv();
            String pkgId = packageWrap.getPkgId();
            boolean deleteSuccess = InstalledEmotionDao.deleteInstalledEmotion(context, pkgId, uid, env);
            if (deleteSuccess) {
                //表情被删除时发送广播
                Intent intent = new Intent("com.nd.social.emotionmall.updated");
                intent.putExtra("emotion_pkg_id", pkgId);
                context.sendBroadcast(intent);
            }

            // True when the stored path contains the current user's uid as text, meaning the files
            // are this user's own copy.
            boolean flag = verifyIndividualPkgPath(packageWrap);
            //删除文件
            if (flag || InstalledEmotionDao.getEmotionRelevanceCountByPkgId(context, pkgId, env) == 0) {
                FileUtil.delFolder(packageWrap.getPath());

                SmileyManager.getInstance().remove(context, pkgId, uid, env);

                //删除emotion下载的压缩包
                try {
                    File zipFile = new File(LocalPathUtil.getInstance().getEmotionDownloadFolder(),
                            getEmotionDownloadFileNameByPkgid(pkgId));
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                }catch(NullPointerException e){
                    Log.e(LOG_TAG,"delete emotion zip exception",e);
                }
            }
        }

    }

    /**
     * False for a null wrap or empty path. Otherwise it is a plain substring test, so the uid
     * digits appearing anywhere in the path count as a match.
     */
    private static boolean verifyIndividualPkgPath(PackageWrap packageWrap) {
        if (packageWrap != null && !TextUtils.isEmpty(packageWrap.getPath())) {
            return packageWrap.getPath().contains(String.valueOf(ImUtil.getCurrentUid()));
        }
        return false;
    }
}

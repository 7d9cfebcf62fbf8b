package com.nd.module_emotion.smiley.sdk.manager.process;

import android.text.TextUtils;

import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionImgs;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionLanguage;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionPackage;
import com.nd.module_emotion.smiley.sdk.manager.bean.smiley.Smiley;
import com.nd.module_emotion.smiley.sdk.manager.dispatcher.EmotionMallHostDispatcher;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmileyHelper {

    /**
     * Subfolder names under the package root: full-size smiley files live under res, thumbnails
     * under thumbnail_res.
     */
    private static final String RES = "res";
    private static final String THUMBNAIL_RES = "thumbnail_res";

    private SmileyHelper() {
        // The print never runs because Boolean.FALSE unboxes to false; it only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Get the resource path of specified smiley.
     */
    public static String getSmileyPath(EmotionPackage emotionPkg, String smileyId) {
        // Returns the empty string when the package is null, the id is empty or no smiley matches;
        // the path is built without checking that the file exists. With path /p, filename a and
        // extension png the result is /p/res/a.png.
        String smileyResPath = "";
        if (emotionPkg != null && !TextUtils.isEmpty(smileyId)) {
            Smiley smiley = findSmiley(emotionPkg, smileyId);
            if (smiley != null && !TextUtils.isEmpty(smiley.getId())) {
                smileyResPath = emotionPkg.getPath()
                        + File.separator
                        + RES
                        + File.separator
                        + smiley.getFilename()
                        + "."
                        + emotionPkg.getSmileyExt();
            }
        }

        return smileyResPath;
    }

    /**
     * Get the resource path of specified smiley_thumbnail.
     */
    public static String getSmileyThumbnailPath(EmotionPackage emotionPkg, String smileyId) {
        // Same rules as getSmileyPath, but uses thumbnail_res, the smiley's thumbnail name and the
        // package's thumbnail extension; with path /p, thumbnail a_t and extension png it gives
        // /p/thumbnail_res/a_t.png.
        String smileyResPath = "";
        if (emotionPkg != null && !TextUtils.isEmpty(smileyId)) {
            Smiley smiley = findSmiley(emotionPkg, smileyId);
            if (smiley != null && !TextUtils.isEmpty(smiley.getId())) {
                smileyResPath = emotionPkg.getPath()
                        + File.separator
                        + THUMBNAIL_RES
                        + File.separator
                        + smiley.getThumbnail()
                        + "."
                        + emotionPkg.getThumbExt();
            }
        }

        return smileyResPath;
    }

    /**
     * Get the resource path list of specified smiley.
     */
    public static String getSmileyResourcePath(EmotionPackage emotionPkg, String smileyId, String env) {

        String smileyPath = "";
        if (emotionPkg !=null && !TextUtils.isEmpty(smileyId)) {
            Smiley smiley= findSmiley(emotionPkg, smileyId);
            // An unknown smiley returns the empty string before any URL is built.
            if (smiley == null || TextUtils.isEmpty(smiley.getId())) {
                return smileyPath;
            }

            String smRes = emotionPkg.getPath()
                    + File.separator
                    + RES
                    + File.separator
                    + smiley.getFilename()
                    + "."
                    + emotionPkg.getSmileyExt();

            String smThumbRes = emotionPkg.getPath()
                    + File.separator
                    + THUMBNAIL_RES
                    + File.separator
                    + smiley.getThumbnail()
                    + "."
                    + emotionPkg.getThumbExt();

            JSONObject urlPair = getNetworkSmileyResourcePath(emotionPkg.getPkgId(), smileyId, env);
            if (isFileExists(smRes)) {
                try {
                    urlPair.put("smiley", "file://" + smRes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (isFileExists(smThumbRes)) {
                try {
                    urlPair.put("thumbnail", "file://" + smThumbRes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            smileyPath = urlPair.toString();
        }
        return smileyPath;
    }

    /**
     * Get the network resource path of specified smiley.
     */
    public static JSONObject getNetworkSmileyResourcePath(String emotionId, String smileyId,String env) {
        // The code wraps both ids in brackets separated by a colon, e.g. emotionId p1 and smileyId
        // s2 give [p1:s2].
        String codeId = "[" + emotionId + ":" + smileyId + "]";
        String baseUrl = EmotionMallHostDispatcher.getBaseUrl(env);
        String REMOTE_RESOURCE_PATH = baseUrl + "/emot?code=_codeId_&platform=ANDROID";
        String url = REMOTE_RESOURCE_PATH.replaceAll("_codeId_", codeId);
        String smRes = url;
        String smThumbRes = smRes + "&thumb=1";

        JSONObject urlPair = new JSONObject();
        try {
            urlPair.put("smiley", smRes);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            urlPair.put("thumbnail", smThumbRes);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return urlPair;
    }

    /**
     * Get the describe of specified emotion package.
     * {"name", "intro", "label"}
     */
    public static String getEmotionDescribe(EmotionPackage emotionPkg, String language) {
        // Returns an empty string only for a null package; otherwise name, intro and label come
        // together from the matching language entry, or all three from the package's own fields
        // when no entry matches.
        if (emotionPkg == null) {
            return "";
        }

        EmotionLanguage emotionLanguage = getEmotionLanguage(emotionPkg, language);
        String pkgName;
        String pkgIntro;
        String pkgLabel;
        if (emotionLanguage !=null) {
            pkgName = emotionLanguage.getName();
            pkgIntro = emotionLanguage.getIntro();
            pkgLabel = emotionLanguage.getLabel();
        } else {
            pkgName = emotionPkg.getPkgName();
            pkgIntro = emotionPkg.getIntro();
            pkgLabel = emotionPkg.getLabel();
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("name", pkgName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("intro", pkgIntro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("label", pkgLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * Get the image resource path of specified emotion package.
     * {"normal_img", "selected_img", "banner","cover"}
     */
    public static String getEmotionImageResourcePath(EmotionPackage emotionPkg) {
        if (emotionPkg == null) {
            return "";
        }

        // Each key is always written; a key stays an empty string when the package has no imgs
        // object or that image name is empty, otherwise it is the image name appended to the
        // package root.
        String normal_img = "";
        String selected_img = "";
        String banner = "";
        String cover = "";

        EmotionImgs imgs = emotionPkg.getImgs();
        if (imgs != null) {
            String pkgRoot = emotionPkg.getPath();
            if (!TextUtils.isEmpty(imgs.getNormalImg())) {
                normal_img = pkgRoot + File.separator + imgs.getNormalImg();
            }

            if (!TextUtils.isEmpty(imgs.getSelectedImg())) {
                selected_img = pkgRoot + File.separator + imgs.getSelectedImg();
            }

            if (!TextUtils.isEmpty(imgs.getBanner())) {
                banner = pkgRoot + File.separator + imgs.getBanner();
            }

            if (!TextUtils.isEmpty(imgs.getCover())) {
                cover = pkgRoot + File.separator + imgs.getCover();
            }
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("normal_img", normal_img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("selected_img", selected_img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("banner", banner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("cover", cover);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

/**
     * Get the real language describe of specified emotion package.
     * Compare the language with emotionLanguage.language, return the same language type,
     * otherwise return default language.
     */
    public static EmotionLanguage getEmotionLanguage(EmotionPackage emotionPackage, String infoLanguage) {
        EmotionLanguage info = null;
        EmotionLanguage defInfo = null;
        EmotionLanguage otherInfo = null;

        // A null package or an empty language list yields null.
        if (null == emotionPackage) {
            return otherInfo;
        }

        if (null == emotionPackage.getLanguages() || emotionPackage.getLanguages().isEmpty()) {
            return otherInfo;
        }

        // Entries with an empty language are skipped. A def entry is remembered as fallback, and
        // the first case-insensitive match for infoLanguage ends the loop; for entries [def, en,
        // zh], ZH returns zh while fr returns def, and without a def entry fr returns null.
        for (EmotionLanguage emotionLanguage : emotionPackage.getLanguages()) {
            if (TextUtils.isEmpty(emotionLanguage.getLanguage())) {
                continue;
            }

            // If several entries are def, the last one seen before a match is kept.
            if (emotionLanguage.getLanguage().equalsIgnoreCase("def")) {
                defInfo = emotionLanguage;
            }

            if (emotionLanguage.getLanguage().equalsIgnoreCase(infoLanguage)) {
                info = emotionLanguage;
                break;
            }
        }

        if (info == null) {
            info = defInfo;
        }

        return info;
    }

    /**
     * Find smiley by smiley_id
     */
    public static Smiley findSmiley(EmotionPackage emotionPkg, String smileyId) {
        // Returns the first smiley whose id equals smileyId exactly, comparing case-sensitively;
        // null smileys and those with empty ids are skipped, and null is returned for a null
        // package, empty id, empty list or no match.
        Smiley smiley = null;
        if (emotionPkg == null || TextUtils.isEmpty(smileyId)) {
            return smiley;
        }

        List<Smiley> smileys = emotionPkg.getSmileys();
        if (smileys == null || smileys.isEmpty()) {
            return smiley;
        }

        for (Smiley sy : smileys) {
            if (null != sy && !TextUtils.isEmpty(sy.getId())) {
                if (sy.getId().equals(smileyId)) {
                    smiley = sy;
                    break;
                }
            }
        }

        return smiley;
    }

    /**
     * Is file exist
     */
    private static boolean isFileExists(String filePath) {
        // An empty or null path counts as missing without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        return f.exists();
    }
}

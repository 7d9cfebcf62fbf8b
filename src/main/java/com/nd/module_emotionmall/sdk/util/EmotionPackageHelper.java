/*
 * Picks the localized entry of an emotion package for a language code and derives a display name
 * from it, falling back to a default entry and then to the package's own name.
 */
package com.nd.module_emotionmall.sdk.util;

import android.text.TextUtils;

import com.nd.module_emotionmall.sdk.bean.PackageLanguage;
import com.nd.module_emotionmall.sdk.bean.PackageWrap;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Iterator;

public final class EmotionPackageHelper {

    private EmotionPackageHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Name order: the matched entry's name if non-empty, else the package name, else ""; a null
     * package gives "".
     */
    public static final String getEmotionNameByLanguage(PackageWrap pkg, String language) {
        if (pkg == null) {
            return "";
        }
        PackageLanguage pkgLan = matchEmotionLanguage(pkg, language);
        String name = "";
        if (pkgLan == null || TextUtils.isEmpty(pkgLan.getName())) {
            if (TextUtils.isEmpty(pkg.getPkgName())) {
                name = "";
            } else {
                name = pkg.getPkgName();
            }
        } else {
            name = pkgLan.getName();
        }
        return name;
    }

    public static PackageLanguage matchEmotionLanguage(PackageWrap pkg, String language) {
        // A null package or a null or empty language list returns null before any matching.
        if (pkg == null || null == pkg.getLanguages() || pkg.getLanguages().isEmpty()) {
            return null;
        }
        PackageLanguage ret = null;
        PackageLanguage languageDef = null;
        // Language codes map to entry keys ignoring case: "zh" to "cn", "zh-tw" to "tw", and
        // anything else, including null, to "en".
        String targetLanguage = "en";
        if ("zh".equalsIgnoreCase(language)) {
            targetLanguage = "cn";
        } else if ("zh-tw".equalsIgnoreCase(language)) {
            targetLanguage = "tw";
        }
        Iterator<PackageLanguage> it = pkg.getLanguages().iterator();
        // Stops at the first entry with the target key, otherwise falls back to the last "def"
        // entry; e.g. entries [def, cn] give cn for "zh" and def for "fr". Each entry's language
        // must be non-null, since equals is called on it.
        while (it.hasNext()) {
            PackageLanguage pkgLan = it.next();
            if (pkgLan.getLanguage().equals("def")) {
                languageDef = pkgLan;
            }
            if (pkgLan.getLanguage().equals(targetLanguage)) {
                ret = pkgLan;
                break;
            }
        }
        if (ret == null) {
            ret = languageDef;
        }
        return ret;
    }
}

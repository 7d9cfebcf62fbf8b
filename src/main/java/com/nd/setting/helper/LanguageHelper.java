/*
 * Maps language codes to display strings and icon resource ids for the settings language picker. A
 * single lazily created instance copies the app's supported-language JSON once into a map keyed by
 * language code. getTranslateStrWithType and getDrawableIdWithType build a resource name by
 * prefixing the code. The literal type "default" goes to fixed resources, or for the icon to the
 * language enabled for the default type, with English as the fallback.
 */
package com.nd.setting.helper;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.sdp.nd.social.settingui.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class LanguageHelper {
    public static final String DEFAULT_TYPE = "default";

    private static final String TRANSLATE_PREFIX = "setting_lang_translate_";

    private static final String DRAWABLE_PREFIX =
            "setting_language_icon_";

    /**
     * Supported language codes, each mapped to its JSON value as a string; filled only in the
     * constructor, so the list is read once per process.
     */
    private HashMap<String, String> mLanguageTypes = new HashMap<String, String>();

    private Context mContext;

    private LanguageHelper() {
        mContext = AppFactory.instance().getApplicationContext();
        JSONObject json = AppFactory.instance().getAppSupportedLanguages();
        if (json != null) {
            // Each JSON key becomes a map key; a null JSON leaves the map empty, and isExist is
            // then false for every type.
            Iterator<String> item = json.keys();
            while (item.hasNext()) {
                String key = item.next();
                String value = json.optString(key);
                mLanguageTypes.put(key, value);
            }
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static LanguageHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null for an empty type or when no matching string exists: getIdentifier yields 0 for
     * an unknown name, getString(0) throws, and the catch keeps null.
     */
    public String getTranslateStrWithType(String type) {
        String returnStr = null;

        if(!TextUtils.isEmpty(type)) {
            if (type.equals(DEFAULT_TYPE)) {
                returnStr = getDefaultTypeTranslateStr();
            } else {
                try {
                    // Resource names allow only lowercase and underscores, so "en-HK" becomes
                    // "en_hk" and the lookup name is setting_lang_translate_en_hk.
                    type = type.toLowerCase();
                    type = type.replace("-","_");
                    //SP存储中支持-，但不能获取相应的值所以简单替换
                    returnStr = mContext.getResources().getString(
                            mContext.getResources().getIdentifier(TRANSLATE_PREFIX + type,
                                    "string",
                                    mContext.getPackageName()));
                } catch (Exception e) {
                    //do nothing
                }
            }
        }

        return returnStr;
    }

    /**
     * Uses the same name mapping as getTranslateStrWithType but with the icon prefix, and returns
     * 0 instead of throwing when the type is empty or no drawable matches, so callers must check
     * for 0.
     */
    public int getDrawableIdWithType(String type) {
        int returnId = 0;
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(DEFAULT_TYPE)) {
                returnId = getDefaultTypeDrawableId();
            } else {
                try {
                    type = type.toLowerCase();
                    type = type.replace("-","_");
                    //sp中使用的是en-HK ；资源ID中无法使用-
                    returnId = mContext.getResources().getIdentifier(DRAWABLE_PREFIX + type,
                            "drawable", mContext.getPackageName());
                } catch (Exception e) {
                    //do nothing
                }
            }
        }
        return returnId;
    }

    public String getDefaultTypeDes() {
        return mContext.getResources().getString(R.string.setting_lang_description_default);
    }

    public String getDefaultTypeTranslateStr() {
        return mContext.getResources().getString(R.string.setting_lang_translate_default);
    }

    /**
     * If the language enabled for the default type is empty or not in the supported map, "en" is
     * used, giving the id of setting_language_icon_en.
     */
    public int getDefaultTypeDrawableId() {
        String type = getSystemDefaultLanguage();
        if (!isExist(type)) {
            type = "en";
        }
        return getDrawableIdWithType(type);
    }

    /**
     * 获取默认类型对应的已启用语言
     */
    private String getSystemDefaultLanguage() {
        return ConfigUtils.getEnableLanguageName(DEFAULT_TYPE);
    }

    private String getSystemCurLanguage() {
        Locale locale;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale = LocaleList.getDefault().get(0);
        }else{
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        StringBuilder sb = new StringBuilder(language);
        if (!TextUtils.isEmpty(country)){
            sb.append("-").append(country);
        }
        return sb.toString();
    }

    private boolean isExist(String type) {
        // True only for a non-empty code that is a key of the supported-language map.
        return !(TextUtils.isEmpty(type) || !mLanguageTypes.containsKey(type));
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * builds it once even with concurrent callers.
     */
    private static class SingletonHolder {
        public static final LanguageHelper INSTANCE = new LanguageHelper();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}

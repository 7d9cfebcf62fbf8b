// Stand-in for the App Factory framework's configuration helper: which supported language a
// language type stands for ("default" follows the device locale when the app supports it, else
// the first supported language).
package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static String getEnableLanguageName(String type) {
        JSONObject languages = AppFactory.instance().getAppSupportedLanguages();
        if (languages.has(type) && !"default".equals(type)) {
            return type;
        }
        Locale locale = Locale.getDefault();
        String full = locale.getLanguage() + "-" + locale.getCountry();
        if (languages.has(full)) {
            return full;
        }
        if (languages.has(locale.getLanguage())) {
            return locale.getLanguage();
        }
        Iterator<String> keys = languages.keys();
        return keys.hasNext() ? keys.next() : "";
    }
}

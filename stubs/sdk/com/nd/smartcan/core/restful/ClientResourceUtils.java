// Stand-in for the maker's REST client helpers: JSON text to an object through Jackson; the
// Accept-Language the client sends (the app's chosen language, else the device's).
package com.nd.smartcan.core.restful;

import java.io.IOException;

public final class ClientResourceUtils {
    private ClientResourceUtils() {
    }

    public static String getMafAcceptLanguage() {
        String type = com.nd.smartcan.appfactory.AppFactory.instance().getAppLanguageType();
        return type == null || type.isEmpty() ? java.util.Locale.getDefault().toLanguageTag() : type;
    }

    public static <T> T stringToObj(String text, Class<T> type) throws ResourceException {
        try {
            return ClientResource.MAPPER.readValue(text, type);
        } catch (IOException e) {
            throw new ResourceException(new Status(0), e.getMessage(), null);
        }
    }
}

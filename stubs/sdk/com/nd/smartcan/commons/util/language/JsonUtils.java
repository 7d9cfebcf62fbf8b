// Stand-in for the maker's commons library JSON helper (Jackson underneath; unknown keys ignored).
package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public final class JsonUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtils() {
    }

    public static <T> T json2pojo(String json, Class<T> type) throws IOException {
        if (json == null || json.trim().isEmpty()) {
            throw new IOException("no JSON content");
        }
        return MAPPER.readValue(json, type);
    }
}

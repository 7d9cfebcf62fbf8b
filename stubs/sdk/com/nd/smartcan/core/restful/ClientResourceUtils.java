// Stand-in for the maker's REST client: JSON text to an object, through the client's Jackson mapper.
package com.nd.smartcan.core.restful;

import java.io.IOException;

public final class ClientResourceUtils {
    private ClientResourceUtils() {
    }

    public static Object stringToObj(String json, Class<?> type) throws ResourceException {
        try {
            return ClientResource.MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new ResourceException(new Status(0), e.getMessage(), null);
        }
    }
}

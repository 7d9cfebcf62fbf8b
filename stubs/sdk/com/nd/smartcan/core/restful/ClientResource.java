// Stand-in for the maker's REST client: real HTTP through OkHttp, JSON bodies through Jackson.
// A non-2xx answer throws ResourceException with the server's {"code", "message"} body.
package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ClientResource {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String url;

    public ClientResource(String url) {
        this.url = url;
    }

    public <T> T get(Class<T> type) throws ResourceException {
        return call(new Request.Builder().url(url).get().build(), type);
    }

    public <T> T post(Class<T> type) throws ResourceException {
        return post(null, type);
    }

    public <T> T post(Object body, Class<T> type) throws ResourceException {
        return call(new Request.Builder().url(url).post(bodyOf(body)).build(), type);
    }

    private static RequestBody bodyOf(Object body) throws ResourceException {
        try {
            return RequestBody.create(JSON, body == null ? "{}" : body instanceof String ? (String) body : MAPPER.writeValueAsString(body));
        } catch (IOException e) {
            throw new ResourceException(new Status(0), e.getMessage(), null);
        }
    }

    private static <T> T call(Request request, Class<T> type) throws ResourceException {
        try (Response response = HTTP.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                ExtraErrorInfo info = null;
                try {
                    info = MAPPER.readValue(text, ExtraErrorInfo.class);
                } catch (IOException ignored) {
                    // not a JSON error body
                }
                throw new ResourceException(new Status(response.code()), info != null && info.getMessage() != null ? info.getMessage() : text, info);
            }
            if (type == null || type == Void.class || text.isEmpty()) {
                return null;
            }
            if (type == String.class) {
                return type.cast(text);
            }
            return MAPPER.readValue(text, type);
        } catch (IOException e) {
            throw new ResourceException(e instanceof java.net.SocketTimeoutException ? Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT
                    : Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED, e.getMessage(), null);
        }
    }
}

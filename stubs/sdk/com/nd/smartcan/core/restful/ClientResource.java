// Stand-in for the maker's REST client: real HTTP through OkHttp, JSON bodies through Jackson.
// A non-2xx answer throws ResourceException with the server's {"code", "message"} body.
package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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
    /** the request body set with addField (a JSON text or an object Jackson writes), sent by post and patch */
    private Object field;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int connectionTimeout;

    public ClientResource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCustomRequestHead(String name, String value) {
        headers.put(name, value);
    }

    /** retries are not rebuilt: a failed call fails at once */
    public void setRetryDelay(int millis) {
    }

    public void setRetryAttempts(int attempts) {
    }

    public void setConnectionTimeout(int millis) {
        connectionTimeout = millis;
    }

    public <T> T get(Class<T> type) throws ResourceException {
        return call(request().get().build(), type);
    }

    public void addField(String body) {
        field = body;
    }

    public void addField(Object body) {
        field = body;
    }

    public String post() throws ResourceException {
        return post(field, String.class);
    }

    public <T> T post(Class<T> type) throws ResourceException {
        return post(field, type);
    }

    public <T> T patch(Class<T> type) throws ResourceException {
        return call(request().patch(bodyOf(field)).build(), type);
    }

    public <T> T put(Object body, Class<T> type) throws ResourceException {
        return call(request().put(bodyOf(body)).build(), type);
    }

    public <T> T delete(Class<T> type) throws ResourceException {
        return call(request().delete().build(), type);
    }

    public <T> T post(Object body, Class<T> type) throws ResourceException {
        return call(request().post(bodyOf(body)).build(), type);
    }

    private Request.Builder request() {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        return builder;
    }

    private static RequestBody bodyOf(Object body) throws ResourceException {
        try {
            return RequestBody.create(JSON, body == null ? "{}" : body instanceof String ? (String) body : MAPPER.writeValueAsString(body));
        } catch (IOException e) {
            throw new ResourceException(new Status(0), e.getMessage(), null);
        }
    }

    private <T> T call(Request request, Class<T> type) throws ResourceException {
        OkHttpClient http = connectionTimeout <= 0 ? HTTP
                : HTTP.newBuilder().connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS).build();
        try (Response response = http.newCall(request).execute()) {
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

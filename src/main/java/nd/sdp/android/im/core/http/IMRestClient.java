/*
 * Wraps the IM server's REST calls so that each takes a path relative to the configured base url
 * and returns a JSONObject. Every call builds a fresh ClientResource, receives the body as text
 * and parses it; getBaseUrl throws IllegalStateException when the setting is missing.
 */
package nd.sdp.android.im.core.http;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * JSON calls to the IM server, whose address comes from the service settings.
 */
public final class IMRestClient {
    private IMRestClient() {
    }

    private static ClientResource resource(String path) {
        return new ClientResource(IMSDKGlobalVariable.getBaseUrl() + path);
    }

    private static JSONObject parse(String text) throws ResourceException {
        try {
            // A null or empty body becomes an empty object, so callers' opt lookups return their
            // defaults instead of failing.
            return text == null || text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            // Unparseable text becomes a ResourceException, so callers handle a single exception
            // type for both transport and format errors.
            throw new ResourceException(null, "bad answer: " + e.getMessage(), null);
        }
    }

    public static JSONObject get(String path) throws ResourceException {
        return parse(resource(path).get(String.class));
    }

    public static JSONObject post(String path, Object body) throws ResourceException {
        return parse(resource(path).post(body == null ? null : body.toString(), String.class));
    }

    public static JSONObject delete(String path) throws ResourceException {
        return parse(resource(path).delete(String.class));
    }
}

package nd.sdp.android.im.core.im.messageImpl;

import org.json.JSONException;
import org.json.JSONObject;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;

/**
 * A system message: a JSON body whose "command" names the processor that handles it.
 */
public class SystemMessageImpl extends SDPMessageImpl {
    public SystemMessageImpl() {
        super(ContentType.SYSTEM);
    }

    /** the body as JSON, empty when it is not JSON */
    public JSONObject getMessageObject() {
        try {
            return new JSONObject(getRawMessage() == null ? "{}" : getRawMessage());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getCommand() {
        return getMessageObject().optString("command");
    }
}

/*
 * Calls the no-disturb endpoints under the IM base URL as the current user. The query posts a list
 * of conversation ids and maps the answer onto NoDisturbSimpleList. The setter posts one
 * conversation's policy. The two handle failure differently: the query swallows it and returns
 * null, while the setter lets it propagate.
 */
package nd.sdp.android.im.core.policy.noDisturb;

import android.util.Log;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * No-disturb REST calls.
 */
public final class NoDisturbCom {
    private NoDisturbCom() {
    }

    /** the settings of the conversations, or null when the server cannot be asked */
    public static NoDisturbSimpleList queryNoDisturbInfo(List<String> conversationIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("uid", IMSDKGlobalVariable.getCurrentUri());
        // The list is sent as it is given; an empty list still makes the request.
        body.put("conv_ids", conversationIds);
        try {
            // The path is appended to the base URL with nothing in between.
            return new ClientResource(IMSDKGlobalVariable.getBaseUrl() + "nodisturb/query").post(body, NoDisturbSimpleList.class);
        } catch (ResourceException e) {
            Log.w("NoDisturbCom", "query failed: " + e.getMessage());
            // Callers have to tell null (no answer) apart from a list with no entries.
            return null;
        }
    }

    /** sets a conversation's no-disturb policy on the server */
    public static void setNoDisturb(String conversationId, boolean noDisturb) throws ResourceException {
        Map<String, Object> body = new HashMap<>();
        body.put("uid", IMSDKGlobalVariable.getCurrentUri());
        body.put("conv_id", conversationId);
        // Encoded as 1 for no disturb and 0 for normal, the same values NoDisturbSimple.policy
        // reads back.
        body.put("policy", noDisturb ? 1 : 0);
        // Any ResourceException goes to the caller; the answer body is read as a String and
        // discarded.
        new ClientResource(IMSDKGlobalVariable.getBaseUrl() + "nodisturb").post(body, String.class);
    }
}

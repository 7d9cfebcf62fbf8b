package nd.sdp.android.im.sdk.friend;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONObject;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.http.IMRestClient;

/**
 * The signed-in user's friends on the IM server.
 */
public class ImFriendSDK {
    private static final ImFriendSDK INSTANCE = new ImFriendSDK();

    public static ImFriendSDK getInstance() {
        return INSTANCE;
    }

    private static String me() {
        return IMSDKGlobalVariable.getCurrentUri();
    }

    /**
     * The friend with the uid, or null when they are not friends. (fromServer and withRemark are
     * accepted for the callers: the server is always asked and answers the remark.)
     */
    public Friend checkFriendShip(String uid, boolean fromServer, boolean withRemark) throws ResourceException {
        try {
            String text = new ClientResource(IMSDKGlobalVariable.getBaseUrl() + "friends/" + uid + "?uid=" + me()).get(String.class);
            return ClientResourceUtils.stringToObj(text, Friend.class);
        } catch (ResourceException e) {
            if (e.getStatus() != null && e.getStatus().getCode() == 404) {
                return null;
            }
            throw e;
        }
    }

    public Friend addFriend(String uid, String remark) throws Exception {
        JSONObject body = new JSONObject().put("uid", me()).put("friend_uid", uid).put("remark", remark == null ? "" : remark);
        return ClientResourceUtils.stringToObj(IMRestClient.post("friends", body).toString(), Friend.class);
    }

    public void deleteFriend(String uid) throws ResourceException {
        IMRestClient.delete("friends/" + uid + "?uid=" + me());
    }
}

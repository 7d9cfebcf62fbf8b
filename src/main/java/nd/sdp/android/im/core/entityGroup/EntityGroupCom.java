package nd.sdp.android.im.core.entityGroup;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * REST calls on entity groups.
 */
public final class EntityGroupCom {
    private EntityGroupCom() {
    }

    /** posts the messages of a multi-forward message; the answer names the stored list */
    public static ForwardMessageResource createMultiForwardMessageResource(ForwardMessageBeanList list) throws ResourceException {
        return new ClientResource(IMSDKGlobalVariable.getBaseUrl() + "forward_messages")
                .post(list, ForwardMessageResource.class);
    }
}

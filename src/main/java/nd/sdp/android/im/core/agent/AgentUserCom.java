/*
 * Builds agent paths and fetches agents. The avatar path is relative, while getAgentUser sends a
 * GET to the base url plus agents/ and the uri and maps the answer to AgentUser.
 */
package nd.sdp.android.im.core.agent;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * Agent REST calls and paths.
 */
public final class AgentUserCom {
    private AgentUserCom() {
    }

    /** content-service path of an agent's avatar */
    public static String getAgentAvatarPath(String agentId) {
        return "/agent/" + agentId + "/avatar.jpg";
    }

    public static AgentUser getAgentUser(String uri) throws ResourceException {
        return new ClientResource(IMSDKGlobalVariable.getBaseUrl() + "agents/" + uri).get(AgentUser.class);
    }
}

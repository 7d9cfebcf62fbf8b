/*
 * Posts token request params to the conversation's tokens address under the IM base URL and reads
 * the answer as a TokenInfo.
 */
package nd.sdp.android.im.common.transmit.request.normal.dao;

import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.common.token.rest.TokenRequestParams;

/**
 * The IM token REST of a conversation: POST conversations/{id}/tokens.
 */
public class GetTokenDao {
    private final String conversationId;

    public GetTokenDao(String conversationId) {
        this.conversationId = conversationId;
    }

    public TokenInfo post(TokenRequestParams params) throws DaoException {
        try {
            return new ClientResource(IMSDKGlobalVariable.getBaseUrl() + "conversations/" + conversationId + "/tokens")
                    .post(params, TokenInfo.class);
        } catch (ResourceException e) {
            // Rethrows a ResourceException as a DaoException with its status, message and extra
            // error info, so callers catch DaoException instead.
            throw new DaoException(e.getStatus(), e.getMessage(), e.getExtraErrorInfo());
        }
    }
}

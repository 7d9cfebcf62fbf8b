/*
 * Answers token requests for a conversation's files by posting a TokenRequestParams to that
 * conversation's token REST through GetTokenDao. The token type goes in by its enum name, and the
 * file type id set at construction goes in as the biz field.
 */
package nd.sdp.android.im.common.transmit.request.normal;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.common.transmit.request.normal.dao.GetTokenDao;
import nd.sdp.android.im.core.common.token.rest.TokenRequestParams;

/**
 * Tokens for the files of a conversation, from the IM token REST.
 */
public class GetTokenImpl implements IGetToken {
    private final String conversationId;
    private final int fileType;

    public GetTokenImpl(String conversationId, int fileType) {
        this.conversationId = conversationId;
        this.fileType = fileType;
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {
        TokenRequestParams request = new TokenRequestParams();
        request.mType = tokenType.name();
        // Sent as text, so an image (type 1 in TransmitFileType) sends "1".
        request.mBiz = String.valueOf(fileType);
        // The dentry id names the target when it is given; otherwise the path does, as for a file
        // that has no dentry yet.
        request.mId = dentryId != null ? dentryId : path;
        request.mParams = params;
        return new GetTokenDao(conversationId).post(request);
    }
}

/*
 * Answers token requests for a group's files through GroupTokenGetter, with the group id parsed to
 * a long, and blocks the calling thread until the first token arrives.
 */
package nd.sdp.android.im.common.transmit.request.groupFile;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.core.common.token.GroupTokenGetter;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * Tokens for group files, from the group-share component's token provider.
 */
public class GetGroupFileTokenImpl implements IGetToken {
    /**
     * Kept as text and parsed by StringUtils.getLong on every request.
     */
    private final String groupId;

    public GetGroupFileTokenImpl(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {
        // toBlocking().first() waits on the caller's thread and throws if the stream fails or ends
        // without a token.
        return new GroupTokenGetter(StringUtils.getLong(groupId), tokenType.name(), path, params, dentryId)
                .getToken().toBlocking().first();
    }
}

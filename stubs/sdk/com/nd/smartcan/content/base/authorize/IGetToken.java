// Stand-in for the content-service SDK's token source: gives the token for an upload or a download.
package com.nd.smartcan.content.base.authorize;

public interface IGetToken {
    enum TokenType {
        UPLOAD_NORMAL, UPLOAD_DIRECT, DOWNLOAD_ID, DOWNLOAD_PATH
    }

    /** the token for a transfer: a path or a dentry id, with extra request parameters ("k=v&...") */
    TokenInfo getToken(TokenType type, String path, String dentryId, String params) throws Exception;
}

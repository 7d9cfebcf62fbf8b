// Stand-in for the content-service SDK's authorisation: the caller's source of tokens, asked for
// one before each upload or download of a protected file.
package com.nd.smartcan.content.base.authorize;

public interface IGetToken {
    enum TokenType {
        UPLOAD_NORMAL, UPLOAD_ID, DOWNLOAD_ID, DOWNLOAD_PATH, DELETE_ID
    }

    /** a token for the operation on the file at path or with dentryId; params are pre-signed url parameters */
    TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception;
}

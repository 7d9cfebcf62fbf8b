/*
 * Parses a token JSON string into a TokenInfo with ClientResourceUtils and returns null instead of
 * throwing when parsing fails.
 */
package nd.sdp.android.im.core.common.token;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * 将token json字符串转换为TokenInfo，解析失败时返回null
 */
public final class TokenConverter {
    /**
     * The private constructor prevents instances, since the class has only a static helper.
     */
    private TokenConverter(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    public static TokenInfo jsonToTokenInfo(String tokenJson){
         TokenInfo tokenInfo = null;
        try {
            // A ResourceException is logged and swallowed, so callers must check for null, as
            // GroupTokenGetter does.
            tokenInfo = ClientResourceUtils.stringToObj(tokenJson, TokenInfo.class);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        return  tokenInfo;
    }
}

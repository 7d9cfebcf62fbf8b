/*
 * Hands the token back as an Observable, so callers subscribe to get it.
 */
package nd.sdp.android.im.core.common.token;

import com.nd.smartcan.content.base.authorize.TokenInfo;

import rx.Observable;

/**
 * Fetches a content-service token.
 */
public interface ITokenGetter {
    Observable<TokenInfo> getToken();
}

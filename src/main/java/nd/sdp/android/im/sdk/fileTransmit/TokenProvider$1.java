package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.core.common.token.ITokenGetter;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps a token getter to the token stream it fetches. The getter is never null here, because the
 * source signals an error instead.
 */
class TokenProvider$1 implements Func1<ITokenGetter, Observable<TokenInfo>> {
    final /* synthetic */ TokenProvider this$0;

    TokenProvider$1(final TokenProvider this$0) {
        this.this$0 = this$0;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<TokenInfo> call(ITokenGetter tokenGetter) {
        return tokenGetter.getToken();
    }
}

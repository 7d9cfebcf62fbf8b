package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * Looks up the token with the request JSON as key. Emits exactly one TokenInfo or one
 * TokenException.
 */
class GroupTokenGetter$1$1 implements Observable.OnSubscribe<TokenInfo> {
	final  GroupTokenGetter$1 this$1;

	final  String val$tokenString;

	GroupTokenGetter$1$1(final  GroupTokenGetter$1 this$1, final  String val$tokenString) {
		this.this$1 = this$1;
		this.val$tokenString = val$tokenString;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public  void call(Subscriber<? super TokenInfo> subscriber) {
		String kvString = this.this$1.this$0.getKvString(val$tokenString);
		// An empty lookup, an unparseable string and a parsed token with an empty token field all
		// end in TokenException.
		if (TextUtils.isEmpty(kvString)) {
			subscriber.onError(new TokenException("group share token string empty"));
		} else {
			TokenInfo tokenInfo = TokenConverter.jsonToTokenInfo(kvString);
			if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.token)) {
				subscriber.onError(new TokenException("group share token null or filed empty"));
				return;
			}
			subscriber.onNext(tokenInfo);

			subscriber.onCompleted();
		}
	}

}

package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.core.common.token.rest.TokenRequestParams;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits one TokenInfo, or TokenException when the response has no token. A DaoException is passed
 * on as the error.
 */
class PersonTokenGetter$1$1 implements Observable.OnSubscribe<TokenInfo> {
	final  PersonTokenGetter$1 this$1;

	final  TokenRequestParams val$tokenRequestParams;

	PersonTokenGetter$1$1(final  PersonTokenGetter$1 this$1, final  TokenRequestParams val$tokenRequestParams) {
		this.this$1 = this$1;
		this.val$tokenRequestParams = val$tokenRequestParams;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public  void call(Subscriber<? super TokenInfo> subscriber) {
		// Only DaoException is caught. Other exceptions leave this method.
		try {
			TokenInfo tokenInfo = this.this$1.this$0.fetchToken(val$tokenRequestParams);
			if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.token)) {
				subscriber.onError(new TokenException(
						"get conversation token null or field empty"));
			} else {
				subscriber.onNext(tokenInfo);
				subscriber.onCompleted();
			}
		} catch (DaoException e) {
			e.printStackTrace();
			subscriber.onError(e);
		}
	}

}

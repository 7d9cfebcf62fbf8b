package nd.sdp.android.im.core.common.token;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.core.common.token.rest.TokenRequestParams;

import rx.Observable;
import rx.functions.Func1;

/**
 * Second step of getToken: maps the built parameters to the token request, which starts only on
 * subscription.
 */
class PersonTokenGetter$1 implements Func1<TokenRequestParams, Observable<TokenInfo>> {
	final  PersonTokenGetter this$0;

	PersonTokenGetter$1(final  PersonTokenGetter this$0) {
		this.this$0 = this$0;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public  Observable<TokenInfo> call(final  TokenRequestParams tokenRequestParams) {
		return  Observable.create(new PersonTokenGetter$1$1(this, tokenRequestParams));
	}

}

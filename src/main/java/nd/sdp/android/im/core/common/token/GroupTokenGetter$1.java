package nd.sdp.android.im.core.common.token;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import rx.Observable;
import rx.functions.Func1;

/**
 * Second step of getToken: maps the request JSON to the lookup, which starts only on subscription.
 */
class GroupTokenGetter$1 implements Func1<String, Observable<TokenInfo>> {
	final  GroupTokenGetter this$0;

	GroupTokenGetter$1(final  GroupTokenGetter this$0) {
		this.this$0 = this$0;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public  Observable<TokenInfo> call(final  String tokenString) {
		return  Observable.create(new GroupTokenGetter$1$1(this, tokenString));
	}

}

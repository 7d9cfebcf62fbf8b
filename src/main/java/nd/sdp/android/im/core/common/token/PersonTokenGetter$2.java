package nd.sdp.android.im.core.common.token;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.common.token.rest.TokenRequestParams;

import rx.Observable;
import rx.Subscriber;

/**
 * First step of getToken: emits the request parameters once. Building them throws nothing checked.
 */
class PersonTokenGetter$2 implements Observable.OnSubscribe<TokenRequestParams> {
	final  PersonTokenGetter this$0;

	PersonTokenGetter$2(final  PersonTokenGetter this$0) {
		this.this$0 = this$0;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public  void call(Subscriber<? super TokenRequestParams> subscriber) {
		subscriber.onNext(this.this$0.buildRequestParams());
		subscriber.onCompleted();
	}

}

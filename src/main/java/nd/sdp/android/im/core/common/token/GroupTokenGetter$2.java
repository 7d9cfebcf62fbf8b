package nd.sdp.android.im.core.common.token;

import com.nd.sdp.imapp.fix.Hack;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * First step of getToken: emits the request JSON once, or passes the JSONException on as the
 * error.
 */
class GroupTokenGetter$2 implements Observable.OnSubscribe<String> {
	final  GroupTokenGetter this$0;

	GroupTokenGetter$2(final  GroupTokenGetter this$0) {
		this.this$0 = this$0;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public  void call(Subscriber<? super String> subscriber) {
		try {
			String string = this.this$0.buildRequestJson();
			subscriber.onNext(string);
			subscriber.onCompleted();
		} catch (JSONException e) {
			e.printStackTrace();
			subscriber.onError(e);
		}
	}

}

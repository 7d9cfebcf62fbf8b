package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.core.common.token.TokenException;

import rx.Observable;
import rx.Subscriber;

/**
 * Builds the getter at subscription time, so conversation and group lookups reflect the state at
 * that moment.
 */
class TokenProvider$2 implements Observable.OnSubscribe<ITokenGetter> {
    final /* synthetic */ String val$conversationId;
    final /* synthetic */ String val$dentryId;
    final /* synthetic */ TransmitFileType val$fileType;
    final /* synthetic */ TokenProvider this$0;

    TokenProvider$2(final TokenProvider this$0, final String val$conversationId, final String val$dentryId, final TransmitFileType val$fileType) {
        this.this$0 = this$0;
        this.val$conversationId = val$conversationId;
        this.val$dentryId = val$dentryId;
        this.val$fileType = val$fileType;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super ITokenGetter> subscriber) {
        ITokenGetter tokenGetter = this.this$0.createTokenGetter(this.val$conversationId, this.val$dentryId, this.val$fileType);
        // A null getter becomes a TokenException, so nothing is emitted before the error.
        if (tokenGetter == null) {
            subscriber.onError(new TokenException("token getter is null"));
            return;
        }
        // Emits exactly one getter, then completes.
        subscriber.onNext(tokenGetter);
        subscriber.onCompleted();
    }
}

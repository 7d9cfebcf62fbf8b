/*
 * Builds RxJava streams that yield a download token for a file in a conversation.
 * getTokenByConversationId checks its arguments at call time and returns a deferred Observable. On
 * each subscription, CreateTokenGetterOnSubscribe asks createTokenGetter for a getter, and
 * ToTokenStream flat-maps that getter into the stream from its getToken. createTokenGetter uses a
 * group token getter only for FILE transfers in group conversations with a positive gid, and a
 * person token getter otherwise. The enum singleton holds no mutable state.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.common.transmit.request.normal.TransmitConfig;
import nd.sdp.android.im.core.common.token.GroupTokenGetter;
import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.core.common.token.PersonTokenGetter;
import nd.sdp.android.im.core.common.token.TokenException;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public enum TokenProvider {
    INSTANCE;

    private TokenProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null when the conversation is unknown, or when it is a group whose gid cannot be
     * resolved to a positive value.
     */
    final ITokenGetter createTokenGetter(String uidOrGroupId, String dentryId, TransmitFileType type) {
        ITokenGetter tokenGetter = null;
        IConversation conversation = _IMManager.instance.getConversation(uidOrGroupId);
        if (conversation != null) {
            // Any non-group conversation, and any type other than FILE even in a group, takes the
            // person-token path.
            if (conversation.getEntityGroupTypeValue() != EntityGroupType.GROUP.getValue() || TransmitFileType.FILE != type) {
                // The service name is passed as a ready-made "serviceName=..." string rather than
                // as a bare value.
                String serviceName = "serviceName=" + TransmitConfig.getServiceName();
                // The numeric file type is converted to a string with + "".
                tokenGetter = new PersonTokenGetter(uidOrGroupId, "DOWNLOAD_ID", type.getType() + "", dentryId, serviceName);
            } else {
                // The -1 default keeps gid non-positive when the group is not found, so no getter
                // is created.
                long gid = -1;
                Group group = MyGroups.getInstance().getGroupByConversationId(uidOrGroupId);
                if (group != null) {
                    gid = group.getGid();
                }
                if (gid > 0) {
                    tokenGetter = new GroupTokenGetter(gid, "DOWNLOAD_ID", "", "", dentryId);
                }
            }
        }
        return tokenGetter;
    }

    public Observable<TokenInfo> getTokenByConversationId(final String uidOrGroupId, final String dentryId, final TransmitFileType type) {
        // Invalid arguments throw immediately to the caller instead of arriving as an onError in
        // the stream.
        if (TextUtils.isEmpty(uidOrGroupId)) {
            throw new IllegalArgumentException("conversationId empty");
        } else if (TextUtils.isEmpty(dentryId)) {
            throw new IllegalArgumentException("dentryId empty");
        } else {
            // Nothing is looked up until subscription, and each new subscriber repeats the
            // conversation and group lookup.
            return Observable.create(new CreateTokenGetterOnSubscribe(this, uidOrGroupId, dentryId, type)).flatMap(new ToTokenStream(this));
        }
    }

    private static class CreateTokenGetterOnSubscribe implements Observable.OnSubscribe<ITokenGetter> {
        final String conversationId;
        final String dentryId;
        final TransmitFileType fileType;
        final TokenProvider provider;

        CreateTokenGetterOnSubscribe(final TokenProvider provider, final String conversationId, final String dentryId, final TransmitFileType fileType) {
            this.provider = provider;
            this.conversationId = conversationId;
            this.dentryId = dentryId;
            this.fileType = fileType;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void call(Subscriber<? super ITokenGetter> subscriber) {
            ITokenGetter tokenGetter = this.provider.createTokenGetter(this.conversationId, this.dentryId, this.fileType);
            // A missing getter becomes a TokenException error instead of a null onNext, so
            // ToTokenStream never receives null.
            if (tokenGetter == null) {
                subscriber.onError(new TokenException("token getter is null"));
                return;
            }
            subscriber.onNext(tokenGetter);
            subscriber.onCompleted();
        }
    }

    private static class ToTokenStream implements Func1<ITokenGetter, Observable<TokenInfo>> {
        final TokenProvider provider;

        ToTokenStream(final TokenProvider provider) {
            this.provider = provider;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public Observable<TokenInfo> call(ITokenGetter tokenGetter) {
            // The resulting stream emits exactly what the getter's own token Observable emits,
            // including its errors.
            return tokenGetter.getToken();
        }
    }
}

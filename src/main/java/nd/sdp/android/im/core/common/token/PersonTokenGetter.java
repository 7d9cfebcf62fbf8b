/*
 * Gets a token for a one-to-one conversation file through GetTokenDao. getToken chains two lazy
 * stages. The first emits a TokenRequestParams filled from the constructor fields. The second,
 * through flatMap, posts those params with a DAO built for the conversation id and emits the
 * returned TokenInfo. Nothing runs until subscription, and a DAO failure or a reply without a
 * token reaches the subscriber as onError.
 */
package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.common.transmit.request.normal.dao.GetTokenDao;
import nd.sdp.android.im.core.common.token.rest.TokenRequestParams;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 单聊文件或媒体实体信息及token值获取接口
 */

public class PersonTokenGetter implements ITokenGetter{
    private String conversationId;
    private String type;
    private String fileType;
    private String dentryId;
    private String params;

    /**
     * 单聊会话token获取
     *
     * @param conversationId 会话id
     * @param type     token类型
     * @param fileType       文件类型
     * @param dentryId 文件实体id
     * @param params   预签名url参数
     */
    public PersonTokenGetter(String conversationId, String type, String fileType, String dentryId, String params){
        // The four identifiers are all required, while params may be null or empty and is passed
        // on unchanged.
        if(TextUtils.isEmpty(fileType)){
            throw  new IllegalArgumentException("fileType empty");
        }
        if(TextUtils.isEmpty(conversationId)){
            throw  new IllegalArgumentException("conversationId empty");
        }
        if(TextUtils.isEmpty(type)){
            throw  new IllegalArgumentException("type empty");
        }
        if(TextUtils.isEmpty(dentryId)){
            throw  new IllegalArgumentException("dentryId empty");
        }
        this.conversationId = conversationId;
        this.type = type;
        this.fileType = fileType;
        this.dentryId = dentryId;
        this.params = params ;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<TokenInfo> getToken() {
        return Observable.create(new RequestParamsOnSubscribe(this)).flatMap(new ToTokenRequest(this));
    }

    /**
     * For example, type "download", fileType "image" and dentryId "abc" give mType "download",
     * mBiz "image" and mId "abc". conversationId is not put into the params; it selects the DAO in
     * fetchToken instead.
     */
    final TokenRequestParams buildRequestParams() {
        TokenRequestParams tokenRequestParams = new TokenRequestParams();
        tokenRequestParams.mType = this.type;
        tokenRequestParams.mBiz = this.fileType;
        tokenRequestParams.mId = this.dentryId;
        tokenRequestParams.mParams = this.params;
        return tokenRequestParams;
    }

    /**
     * Builds a new DAO for each call, scoped to this conversation, and posts synchronously on the
     * subscribing thread. A failure is thrown as DaoException.
     */
    final TokenInfo fetchToken(TokenRequestParams params) throws DaoException {
        GetTokenDao dao = new GetTokenDao(this.conversationId);
        return dao.post(params);
    }

    /**
     * Emits exactly one params object and then completes, because building the params cannot fail.
     */
    private static class RequestParamsOnSubscribe implements Observable.OnSubscribe<TokenRequestParams> {
        final  PersonTokenGetter getter;

        RequestParamsOnSubscribe(final  PersonTokenGetter getter) {
            this.getter = getter;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public  void call(Subscriber<? super TokenRequestParams> subscriber) {
            subscriber.onNext(this.getter.buildRequestParams());
            subscriber.onCompleted();
        }

    }

    /**
     * Defers the post into a new Observable so the request runs only when flatMap subscribes to
     * it.
     */
    private static class ToTokenRequest implements Func1<TokenRequestParams, Observable<TokenInfo>> {
        final  PersonTokenGetter getter;

        ToTokenRequest(final  PersonTokenGetter getter) {
            this.getter = getter;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public  Observable<TokenInfo> call(final  TokenRequestParams tokenRequestParams) {
            return  Observable.create(new TokenRequest(this, tokenRequestParams));
        }

    }

    private static class TokenRequest implements Observable.OnSubscribe<TokenInfo> {
        final  ToTokenRequest mapper;

        final  TokenRequestParams tokenRequestParams;

        TokenRequest(final  ToTokenRequest mapper, final  TokenRequestParams tokenRequestParams) {
            this.mapper = mapper;
            this.tokenRequestParams = tokenRequestParams;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public  void call(Subscriber<? super TokenInfo> subscriber) {
            try {
                TokenInfo tokenInfo = this.mapper.getter.fetchToken(tokenRequestParams);
                // A null reply or an empty token string becomes a TokenException, so subscribers
                // never receive an unusable TokenInfo.
                if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.token)) {
                    subscriber.onError(new TokenException(
                            "get conversation token null or field empty"));
                } else {
                    subscriber.onNext(tokenInfo);
                    subscriber.onCompleted();
                }
            } catch (DaoException e) {
                // Only DaoException is caught here and forwarded to onError after it is logged.
                e.printStackTrace();
                subscriber.onError(e);
            }
        }

    }


}

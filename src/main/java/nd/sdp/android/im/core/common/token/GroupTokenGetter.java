/*
 * Gets a group file token from the group share component's key-value provider instead of from a
 * request. getToken returns a lazy Observable that does nothing until it is subscribed, and each
 * subscription repeats the whole chain. The chain first emits a JSON string built from the
 * constructor fields. flatMap then uses that string as the lookup key, reads the stored value and
 * parses it into a TokenInfo. A JSON build failure, an empty stored value, an unparsable value or
 * a missing token reaches the subscriber as onError.
 */
package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 群文件token值获取接口
 */

public class GroupTokenGetter implements ITokenGetter {
    private long gid;
    private String type;
    private String path;
    private String params;
    private String dentryId;

    /**
     * group token获取
     *
     * @param gid     群id，必填
     * @param type    token类型，必填
     * @param path    预签名url路径
     * @param params  预签名url参数
     * @param dentryId 文件实体id
     */
    public GroupTokenGetter(long gid, String type, String path, String params,String dentryId) {
        // gid must be positive and type must be non-empty, while path, params and dentryId may be
        // null or empty.
        if(gid<=0){
            throw  new IllegalArgumentException("gid <= 0");
        }
        if(TextUtils.isEmpty(type)){
            throw  new IllegalArgumentException("type empty");
        }
        this.gid = gid;
        this.type = type;
        this.path = path;
        this.params = params;
        this.dentryId = dentryId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<TokenInfo> getToken() {
        return  Observable.create(new RequestJsonOnSubscribe(this))
                .flatMap(new ToTokenLookup(this));
    }

    /**
     * Returns "" when no provider is registered under that id, so the caller needs only an
     * emptiness check, which also covers a null result from the provider.
     */
    final String getKvString(String tokenString) {
        Log.e("gshare","getGroupShareToken");
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.TokenTaker");
        String kvString = "";
        if (provider != null) {
            kvString = provider.getString(tokenString);
        }
        return  kvString;
    }

    /**
     * For example, gid 12, type "upload", dentryId "d1" and an empty path and params give
     * {"gid":12,"type":"upload","dentry_id":"d1"}, and the whole string becomes the lookup key.
     */
    final String buildRequestJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gid", gid);
        jsonObject.put("type", type);
        jsonObject.put("dentry_id", dentryId);
        // path and params are added only when non-empty, so differently filled getters produce
        // different keys.
        if(!TextUtils.isEmpty(path)){
            jsonObject.put("path", path);
        }
        if(!TextUtils.isEmpty(params)){
            jsonObject.put("params", params);
        }
        String string = jsonObject.toString();
        return  string;
    }

    private static class RequestJsonOnSubscribe implements Observable.OnSubscribe<String> {
        final  GroupTokenGetter getter;

        RequestJsonOnSubscribe(final  GroupTokenGetter getter) {
            this.getter = getter;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public  void call(Subscriber<? super String> subscriber) {
            // If building fails, the stream ends in onError without emitting, so the lookup stage
            // never runs.
            try {
                String string = this.getter.buildRequestJson();
                subscriber.onNext(string);
                subscriber.onCompleted();
            } catch (JSONException e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }

    }

    /**
     * Wraps each request string in a new Observable so the key-value read happens only when
     * flatMap subscribes.
     */
    private static class ToTokenLookup implements Func1<String, Observable<TokenInfo>> {
        final  GroupTokenGetter getter;

        ToTokenLookup(final  GroupTokenGetter getter) {
            this.getter = getter;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public  Observable<TokenInfo> call(final  String tokenString) {
            return  Observable.create(new TokenLookup(this, tokenString));
        }

    }

    private static class TokenLookup implements Observable.OnSubscribe<TokenInfo> {
        final  ToTokenLookup mapper;

        final  String tokenString;

        TokenLookup(final  ToTokenLookup mapper, final  String tokenString) {
            this.mapper = mapper;
            this.tokenString = tokenString;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public  void call(Subscriber<? super TokenInfo> subscriber) {
            String kvString = this.mapper.getter.getKvString(tokenString);
            // An empty stored value is reported as a TokenException before any parsing is
            // attempted.
            if (TextUtils.isEmpty(kvString)) {
                subscriber.onError(new TokenException("group share token string empty"));
            } else {
                TokenInfo tokenInfo = TokenConverter.jsonToTokenInfo(kvString);
                // TokenConverter returns null on a parse failure, and that case is treated the
                // same as a parsed TokenInfo with an empty token.
                if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.token)) {
                    subscriber.onError(new TokenException("group share token null or filed empty"));
                    // Returning here keeps onNext and onCompleted from following onError.
                    return;
                }
                subscriber.onNext(tokenInfo);

                subscriber.onCompleted();
            }
        }

    }


}

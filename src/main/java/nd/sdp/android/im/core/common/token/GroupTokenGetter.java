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
        // gid must be positive and type non-empty. path, params and dentryId are optional.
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

    /**
     * Builds the request JSON, then uses that string as the key for the token lookup. Neither step
     * runs until subscription.
     */
    @Override
    public Observable<TokenInfo> getToken() {
        return  Observable.create(new GroupTokenGetter$2(this))
                .flatMap(new GroupTokenGetter$1(this));
    }

    /**
     * Returns "" when no provider is registered under that name. The caller treats that as a
     * missing token.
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
     * Example: gid 12, type "t", path "/a" and empty params give
     * {"gid":12,"type":"t","path":"/a"}. A null dentryId drops its key, because JSONObject.put
     * removes names mapped to null.
     */
    final String buildRequestJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gid", gid);
        jsonObject.put("type", type);
        jsonObject.put("dentry_id", dentryId);
        if(!TextUtils.isEmpty(path)){
            jsonObject.put("path", path);
        }
        if(!TextUtils.isEmpty(params)){
            jsonObject.put("params", params);
        }
        String string = jsonObject.toString();
        return  string;
    }


}

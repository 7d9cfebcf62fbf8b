/*
 * Answers a key-value integer query for the number of installed emotion packages. getInt parses
 * the key as a JSON object with optional uid and env, fills whichever is missing from the current
 * user and LocalPathUtil, then starts a background DAO count. The method returns at once; the
 * count reaches listeners later through notifyChange under the same key, observed on the Android
 * main thread. The upDate methods and free do nothing, and the filter and the float, long and
 * string getters return null.
 */
package com.nd.module_emotionmall.kv_provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.RxUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class InstalledEmotionCountProvide extends EmotionKvDataProviderBase{

    private final Context mContext;
    private final String mName;
    private final static String PROVIDER_NAME = ":get_package_count";
    public final static String KEY_UID = "uid";
    public final static String KEY_ENV = "env";

    private final static String TAG = "InstalledEmotionCountPr";
    public InstalledEmotionCountProvide(Context ctx, String componentId){
        mContext = ctx;
        // The provider name is the component id with the suffix appended, e.g. component "abc"
        // gives "abc:get_package_count".
        mName = componentId + PROVIDER_NAME;
    }

    @Override
    public void upDate(Map<String, String> map) {
    }

    @Override
    public void upDate(String s, String s1) {
    }

    @Override
    public String getProviderName() {
        return mName;
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public void free() {

    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        Integer count = null;
        if (!TextUtils.isEmpty(key)) {
            JSONObject jsonValue = null;
            try {
                jsonValue = new JSONObject(key);
                if(jsonValue.has(KEY_SOURCE_COMPONENT_ID)){
                    String.valueOf(KEY_SOURCE_COMPONENT_ID);
                }
                long userId = 0;
                if(jsonValue.has(KEY_UID)){
                    userId = Long.parseLong(String.valueOf(jsonValue.get(KEY_UID)));
                }
                String env = "";
                if(jsonValue.has(KEY_ENV)){
                    env = String.valueOf(jsonValue.get(KEY_ENV));
                }
                // A uid of 0, whether absent or sent as 0, falls back to the current user.
                if(userId == 0){
                    userId = ImUtil.getCurrentUid();
                }
                // An empty env, whether absent or sent as "", falls back to the environment from
                // LocalPathUtil.
                if(TextUtils.isEmpty(env)){
                    env = LocalPathUtil.getInstance().getEnv();
                }

                // the real count is delivered asynchronously through notifyChange
                count = getInstalledEmotionCountAndNotify(key, userId, env);
            } catch (JSONException e) {
                Log.e(TAG, "getInt: ", e);
            }

        }
        return count;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String s) {
        return null;
    }

    /**
     * Counts on a new thread and delivers on the Android main thread, passing the original key and
     * the count as a decimal string to notifyChange; onError is empty, so a failing count sends no
     * notification.
     */
    private int getInstalledEmotionCountAndNotify(final String key, final long uid, final String env){
        Subscriber<Integer> s = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                notifyChange(key, String.valueOf(integer));
            }
        };

        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int count = InstalledEmotionDao.getAllInstalledEmotionCount(mContext, uid, env);
                subscriber.onNext(count);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.subscribeOnNewThreadAndObserveOnAndroidMainThread()).subscribe(s);
        // The count is not awaited, so callers always get 0 here.
        return 0;
    }
}

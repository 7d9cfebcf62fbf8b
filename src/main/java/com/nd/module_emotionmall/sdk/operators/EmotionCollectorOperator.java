/*
 * Keeps the user's favourite emotions in step between the server and a local store reached through
 * SmileyManager's collector service, keyed by the current uid and env. Each write first calls the
 * server through EmotionMallHttpCom, then updates the local store, then broadcasts the
 * collect-updated action so listeners can reload. When the server reports a duplicate favourite,
 * the whole list is pulled again to repair the local copy before the error is rethrown.
 * initFavourEmotionCodes wraps the server fetch in an Observable and falls back to the local list
 * when offline or when the fetch fails.
 */
package com.nd.module_emotionmall.sdk.operators;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.sdk.http.EmotionMallHttpCom;
import com.nd.module_emotionmall.sdk.http.EmotionMallResponseErrCode;
import com.nd.module_emotionmall.sdk.model.ResultPostEmotion;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * 用户表情收藏相关操作
 *
 */
public final class EmotionCollectorOperator {
    /**
     * Only static helpers are offered, so no instance is created.
     */
    private EmotionCollectorOperator() {
    }

    /**
     * @param emotCode 表情唯一编码
     * @param uid      用户ID
     * @param env      环境
     */
    public static boolean hasCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        // Reads only the local store and makes no server call, so the answer is as fresh as the
        // last flush or save.
        return SmileyManager.getInstance().getCollectorSerivce().hasCollectedEmotCode(context, emotCode, uid, env);
    }

    /**
     * 从服务器获取用户当前账户的收藏表情ID列表，并刷新本地表
     *
     * @param context
     * @return 收藏的表情ID列表
     * @throws ResourceException
     */
    public static List<String> getFavourEmotionCodes(Context context) throws ResourceException {
        // Uses the current uid and env, so the list is stored under whoever is signed in at call
        // time.
        return getFavourEmotionCodes(context, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
    }

    /**
     * 从服务器获取用户当前账户的收藏表情ID列表，并刷新本地表
     *
     * @param context
     * @param uid
     * @param env
     * @return 收藏的表情ID列表
     * @throws ResourceException
     */
    private static List<String> getFavourEmotionCodes(Context context, long uid, String env) throws ResourceException {
        // The server list replaces the local store through flush; if the fetch throws, nothing is
        // flushed and no broadcast is sent.
        List<String> emotCodes = EmotionMallHttpCom.getEmotionFavListRecursion();
        SmileyManager.getInstance().getCollectorSerivce().flush(context, emotCodes, uid, env);
        // 发送广播
        sendBroadcast(context, "com.nd.social.emotion.collect.updated");
        return emotCodes;
    }


    /**
     * 收藏表情
     *
     * @param context
     * @param emotCode 表情唯一编码
     * @return 收藏成功的表情ID
     * @throws ResourceException
     * @throws JSONException
     */
    public static String collectEmotionByEmotCode(Context context, String emotCode) throws ResourceException,
            JSONException {
        // A null or empty code returns null without a server call.
        if (TextUtils.isEmpty(emotCode)) {
            return null;
        }

        String newCode = null;
        // The uid and env are read before the request, so the save and the duplicate resync both
        // use these same values.
        final long uid = ImUtil.getCurrentUid();
        final String env = LocalPathUtil.getInstance().getEnv();
        ResultPostEmotion result;
        try {
            result = EmotionMallHttpCom.postEmotionCodeFav(emotCode, null);
        } catch (ResourceException e) {
            if (e.getExtraErrorInfo() != null) {
                String errorCode = e.getExtraErrorInfo().getCode();
                if (!TextUtils.isEmpty(errorCode)) {
                    // On a duplicate, the local store is resynced from the server and the original
                    // exception is still thrown; if that resync itself fails, its exception
                    // propagates instead.
                    if (EmotionMallResponseErrCode.IME_FAV_EMOT_DUPLICATE.equals(errorCode)) {// 已经存在收藏列表中
                        // 刷新本地收藏
                        EmotionCollectorOperator.getFavourEmotionCodes(context, uid, env);
                    }
                }
            }
            throw e;
        }
        // A null result or a null code returns null and leaves both the local store and listeners
        // untouched.
        if (result != null && result.getCode() != null) {
            newCode = result.getCode();
            saveNewCollectedEmotCode(context, newCode, uid, env);
        }

        return newCode;
    }


    /**
     * 收藏表情
     *
     * @param context
     * @param md5     表情MD5值
     * @return 收藏成功的表情ID
     * @throws ResourceException
     */
    public static String collectEmotionByMd5(Context context, String md5)
            throws ResourceException, JSONException {
        String newCode = null;
        if (TextUtils.isEmpty(md5))
            return null;

        final long uid = ImUtil.getCurrentUid();
        final String env = LocalPathUtil.getInstance().getEnv();
        ResultPostEmotion result;
        try {
            // This follows the same flow as collectEmotionByEmotCode, but the server is given the
            // MD5 and no code; the code the server returns is what gets saved locally.
            result = EmotionMallHttpCom.postEmotionCodeFav(null, md5);
        } catch (ResourceException e) {
            if (e.getExtraErrorInfo() != null) {
                String errorCode = e.getExtraErrorInfo().getCode();
                if (!TextUtils.isEmpty(errorCode)) {
                    if (EmotionMallResponseErrCode.IME_FAV_EMOT_DUPLICATE.equals(errorCode)) {// 已经存在收藏列表中
                        // 刷新本地收藏
                        EmotionCollectorOperator.getFavourEmotionCodes(context, uid, env);
                    }
                }
            }
            throw e;
        }
        if (result != null && result.getCode() != null) {
            newCode = result.getCode();
            saveNewCollectedEmotCode(context, newCode, uid, env);
        }
        return newCode;
    }

    /**
     * 收藏成功后调用该方法
     *
     * @param emotCode 表情唯一编码
     * @param uid      用户ID
     * @param env      环境
     */
    private static void saveNewCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        // Guards against an empty code so that no blank entry is saved or broadcast.
        if (!TextUtils.isEmpty(emotCode)) {
            SmileyManager.getInstance().getCollectorSerivce().saveCollectedEmotCode(context, emotCode, uid, env);
            sendBroadcast(context, "com.nd.social.emotion.collect.updated");
        }
    }

    /**
     * 通过emotUUID列表 或 MD5 列表删除用户收藏的表情
     */
    public static void removeCollectedEmotionsByEmotCodes(Context context, List<String> emotCodes) throws ResourceException {
        // A null or empty list does nothing. The server delete runs first, so if it throws, the
        // local store keeps the codes.
        if (emotCodes != null && !emotCodes.isEmpty()) {
            EmotionMallHttpCom.deleteEmotionFav(emotCodes);
            SmileyManager.getInstance().getCollectorSerivce().removeCollectedEmotCodes(context, emotCodes, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
            sendBroadcast(context, "com.nd.social.emotion.collect.updated");
        }
    }

    private static void sendBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }

    /**
     * 初始化收藏
     *
     * @param context
     * @return
     */
    public static Observable<List<String>> initFavourEmotionCodes(final Context context) {
        // Nothing runs until subscription; the thread the work runs on and the thread results
        // arrive on are set by the RxUtil transformer composed at the end.
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> result;
                // 网络类型为 0 表示无网络，此时使用本地收藏
                boolean hasNetwork = (CommonUtils.getNetworkType(context) != 0);
                if (hasNetwork) {
                    try {
                        // When online, the list is fetched from the server, which also flushes the
                        // local store and broadcasts.
                        result = getFavourEmotionCodes(context);
                    } catch (ResourceException re) {
                        // If the fetch fails, the locally stored codes are emitted instead of an
                        // error, and the cause is logged.
                        result = SmileyManager.getInstance().getCollectorSerivce().resumeAllCollectedEmotCodes(context, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
                        Log.e("InitFavEmotCodesTask", "getFavourEmotionCodes error", re);
                    }
                } else {
                    result = SmileyManager.getInstance().getCollectorSerivce().resumeAllCollectedEmotCodes(context, ImUtil.getCurrentUid(), LocalPathUtil.getInstance().getEnv());
                }
                // Exactly one list is emitted and then completion; the work runs again for each
                // subscriber.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<List<String>>subscribeOnNewThreadAndObserveOnAndroidMainThread());
    }

    
}

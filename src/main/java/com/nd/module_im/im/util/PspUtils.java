package com.nd.module_im.im.util;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;

import java.util.concurrent.Callable;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Official-account helpers: follow and unfollow through the IM server, their result texts and
 * confirmation dialogs.
 */
public final class PspUtils {
    private PspUtils() {
    }

    /** follows (SUB) or collects (ENT); the result arrives on the main thread */
    public static Observable<OfficialAccountDetail> follow(final long pspId, final String type) {
        return Observable.fromCallable(new Callable<OfficialAccountDetail>() {
            @Override
            public OfficialAccountDetail call() throws Exception {
                return MyOfficialAccounts.INSTANCE.follow(pspId, type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** unfollows (SUB) or cancels the collection (ENT); the result arrives on the main thread */
    public static Observable<OfficialAccountDetail> unfollow(final long pspId, final String type) {
        return Observable.fromCallable(new Callable<OfficialAccountDetail>() {
            @Override
            public OfficialAccountDetail call() throws Exception {
                return MyOfficialAccounts.INSTANCE.unfollow(pspId, type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** the text that tells the outcome of a follow (follow true) or unfollow of an account type */
    public static String getFollowResultText(boolean follow, String type, boolean success) {
        Context context = com.nd.module_im.IMGlobalVariable.getContext();
        int res;
        if ("ENT".equals(type)) {
            res = follow ? (success ? R.string.im_psp_collect_success : R.string.im_psp_collect_fail)
                    : (success ? R.string.im_psp_cancel_collect_success : R.string.im_psp_cancel_collect_fail);
        } else {
            res = follow ? (success ? R.string.im_psp_follow_success : R.string.im_psp_follow_fail)
                    : (success ? R.string.im_psp_unfollow_success : R.string.im_psp_unfollow_fail);
        }
        return context.getString(res);
    }

    public static String getDisplayName(String pspName) {
        return TextUtils.isEmpty(pspName) ? "" : pspName;
    }

    public static MaterialDialog.Builder buildConfirmDialog(Context context, int titleRes, String content,
                                                            MaterialDialog.ButtonCallback callback, int negativeRes, int positiveRes) {
        return new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(content)
                .negativeText(negativeRes)
                .positiveText(positiveRes)
                .callback(callback);
    }
}

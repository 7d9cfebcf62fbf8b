package com.nd.android.weiboui.business;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.weibo.WeiboEnv;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rewards (flowers given to a microblog): offered only when the flower component is in the build;
 * the rewarders of a microblog come from the weibo service.
 */
public enum RewardManager {
    INSTANCE;

    public static final String FLOWER_COMPONENT_ID = "com.nd.social.flower";

    public boolean isRewardSupported() {
        return AppFactory.instance().getComponent(FLOWER_COMPONENT_ID) != null;
    }

    /** the signed-in user rewarded the microblog */
    public void addCurUserToRewardList(MicroblogInfoExt info) {
        long uid = WeiboEnv.getUid();
        if (info != null && uid != 0 && !info.getRewardUids().contains(uid)) {
            info.getRewardUids().add(0, uid);
        }
    }

    /** loads the rewarders into the microblog; the subscriber hears their uids on the main thread */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void getRewardPersonAsync(final MicroblogInfoExt info, SingleSubscriber subscriber) {
        Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                List<Long> uids = MicroblogManager.INSTANCE.getMicroBlogService().getRewardUids(info.getId());
                info.setRewardUids(uids);
                return uids;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}

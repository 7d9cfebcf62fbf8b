package com.nd.android.weiboui.business;

import android.content.Intent;

import com.nd.android.weiboui.bean.MicroblogInfoExt;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the detail screen makes to a microblog: a reward change's rewarders, and the deciphered
 * part's text shown as the microblog's text.
 */
public final class MicroblogInfoHelper {
    private MicroblogInfoHelper() {
    }

    /** the reward change broadcast carries the rewarders' uids ("reward_uids") */
    public static void updateReward(MicroblogInfoExt info, Intent intent) {
        long[] uids = intent.getLongArrayExtra("reward_uids");
        if (info == null || uids == null) {
            return;
        }
        List<Long> list = new ArrayList<>();
        for (long uid : uids) {
            list.add(uid);
        }
        info.setRewardUids(list);
    }

    /** a deciphered part replaces the text the service sent in the clear (its summary) */
    public static void prepareDetail(MicroblogInfoExt info) {
        if (info.getDecriptedCipher() != null && info.getDecriptedCipher().getContent() != null) {
            info.setArticle(info.getDecriptedCipher().getContent());
        }
        info.setTruncated(false);
    }
}

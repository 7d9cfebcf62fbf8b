package com.nd.android.weiboui.business;

import android.util.Log;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;

import java.util.Map;

/**
 * Which actions the microblog footer and lists offer: forward, comment, praise, tread (up/down),
 * share and favourite, as the weibo service's "bottom_menu" configuration says (loaded at start;
 * until then forward, comment, praise, share and favourite are on, tread off). Forwarding is also
 * off when the component's retweetFunctionHide is set.
 */
public enum BottomMenuManager {
    INSTANCE;

    private volatile boolean forward = true;
    private volatile boolean comment = true;
    private volatile boolean praise = true;
    private volatile boolean tread = false;
    private volatile boolean share = true;
    private volatile boolean favorite = true;

    /** loads the configuration on a background thread */
    public void loadConfigAsync() {
        new Thread() {
            @Override
            public void run() {
                try {
                    apply(MicroblogManager.INSTANCE.getMicroblogConfigServiceExt().getConfig("bottom_menu"));
                    PrivilegeManager.apply(MicroblogManager.INSTANCE.getMicroblogConfigServiceExt().getConfig("privilege"));
                } catch (DaoException e) {
                    Log.w("BottomMenuManager", "menu configuration not loaded: " + e.getMessage());
                }
            }
        }.start();
    }

    void apply(Map<String, Object> config) {
        if (config == null) {
            return;
        }
        forward = flag(config, "forward", forward);
        comment = flag(config, "comment", comment);
        praise = flag(config, "praise", praise);
        tread = flag(config, "tread", tread);
        share = flag(config, "share", share);
        favorite = flag(config, "favorite", favorite);
    }

    static boolean flag(Map<String, Object> config, String key, boolean current) {
        Object value = config.get(key);
        return value == null ? current : Boolean.parseBoolean(String.valueOf(value));
    }

    /** the forward tab and footer item */
    public boolean isToShowForwardItem() {
        return forward && isNeedForwardFunction();
    }

    public boolean isWeiboForwardBottomMenuConfig() {
        return forward;
    }

    public boolean isNeedForwardFunction() {
        return !WeiboComponent.PROPERTY_RETWEET_FUNCTION_HIDE;
    }

    public boolean isWeiboCommentBottomMenuConfig() {
        return comment;
    }

    public boolean isWeiboPraiseBottomMenuConfig() {
        return praise;
    }

    /** praise and tread (up and down) both shown */
    public boolean isWeiboUpStepBottomMenuConfig() {
        return tread;
    }

    public boolean isWeiboShareBottomMenuConfig() {
        return share;
    }

    public boolean isWeiboFavoriteBottomMenuConfig() {
        return favorite;
    }
}

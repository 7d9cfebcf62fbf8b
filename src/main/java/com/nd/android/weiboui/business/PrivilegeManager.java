package com.nd.android.weiboui.business;

import java.util.Map;

/**
 * The praise privilege (the weibo service's "privilege" configuration; on until it says otherwise):
 * with it a praise plays its animation and the whole microblog is broadcast on a praise change.
 */
public final class PrivilegeManager {
    private static volatile boolean enable = true;

    private PrivilegeManager() {
    }

    /** plays the praise animation from the point where the praise was given */
    public interface PraiseAnimationListener {
        void onPraiseAnimation(int times, float x, float y);
    }

    public static boolean isPrivilegeEnable() {
        return enable;
    }

    static void apply(Map<String, Object> config) {
        if (config != null) {
            enable = BottomMenuManager.flag(config, "enable", enable);
        }
    }
}

// Stand-in for the social common library's share helper: sharing is offered when the social share
// component is in the build.
package utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class SocialShareUtils {
    public static final String SHARE_COMPONENT_ID = "com.nd.social.socialShare";

    private SocialShareUtils() {
    }

    public static boolean showShareBtnAble(Context context) {
        return AppFactory.instance().getComponent(SHARE_COMPONENT_ID) != null;
    }
}

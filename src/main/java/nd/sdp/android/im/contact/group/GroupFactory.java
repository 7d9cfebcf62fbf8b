package nd.sdp.android.im.contact.group;

import android.content.Context;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * Creates the group helpers: the operator of an account, and the group service addresses.
 */
public final class GroupFactory {
    private GroupFactory() {
    }

    /** the operator of an account; its state lives in the account's preferences */
    public static GroupOperator getGroupOperator(Context context, String account) {
        return new GroupOperator(context, account);
    }

    /** base address of the recommended-groups service */
    public static String getRecommendBaseUrl() {
        return IMSDKGlobalVariable.getBaseUrl() + "recommend/";
    }

    /** content-service path of a group's avatar */
    public static String getGroupAvatarPath(String gid) {
        return "/group/" + gid + "/avatar.jpg";
    }
}

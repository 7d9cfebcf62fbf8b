package nd.sdp.android.im.contact.group;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.IMSDKGlobalVariable;

/**
 * Creates the group helpers: one operator per account, and the group service addresses.
 */
public final class GroupFactory {
    private static final Map<String, GroupOperator> OPERATORS = new HashMap<>();

    private GroupFactory() {
    }

    public static synchronized GroupOperator getGroupOperator(Context context, String account) {
        GroupOperator operator = OPERATORS.get(account);
        if (operator == null) {
            operator = new GroupOperator(context, account);
            OPERATORS.put(account, operator);
        }
        return operator;
    }

    /** base address of the recommended-groups service */
    public static String getRecommendBaseUrl() {
        return IMSDKGlobalVariable.getBaseUrl() + "recommend/";
    }

    /** content-service path of a group's avatar */
    public static String getGroupAvatarPath(long gid) {
        return "/group/" + gid + "/avatar.jpg";
    }
}

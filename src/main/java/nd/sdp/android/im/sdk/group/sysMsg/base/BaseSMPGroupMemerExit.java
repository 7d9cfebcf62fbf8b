/*
 * Handles a member-exit system message: the group is removed from MyGroups first, then its
 * conversation is deleted using the conversation id taken from the removed group.
 */
package nd.sdp.android.im.sdk.group.sysMsg.base;

import android.content.Context;

import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.core.im.sysMsg.BaseSysMsgProcessor;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * The user left a group ({"gid"}): the group leaves the list and its conversation is removed.
 */
public class BaseSMPGroupMemerExit extends BaseSysMsgProcessor {
    public BaseSMPGroupMemerExit(Context context, SystemMessageImpl message) {
        super(context, message);
    }

    @Override
    public void procSelfBusiness() {
        long gid = mMessageObject.optLong("gid");
        // A missing or non-numeric gid reads as 0 through optLong and is ignored.
        if (gid > 0) {
            onRemoveGroup(gid);
        }
    }

    protected void onRemoveGroup(long gid) {
        // Removing first gives the conversation id; a gid that is not in the list returns null and
        // deletes nothing.
        Group group = MyGroups.INSTANCE.removeGroup(gid);
        if (group != null && group.getConvid() != null) {
            IMSDKInstanceHolder.INSTANCE.getConversationManager().deleteConversation(group.getConvid());
        }
    }
}

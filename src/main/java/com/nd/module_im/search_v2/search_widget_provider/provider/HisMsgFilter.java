/*
 * Message-search filter that accepts every message except group messages whose group is missing
 * from the local group list or uses the burn message policy. HisMsgSearchBuilderFunc attaches it
 * to each search builder it creates.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;

class HisMsgFilter implements IMessageSearchFilter {

    private HisMsgSearchBuilderFunc parent;

    HisMsgFilter(HisMsgSearchBuilderFunc parent) {
        this.parent = parent;
    }

    @Override
    public boolean isValid(ISearchedMessage searchedMessage) {
        if (searchedMessage.getEntityGroupType() == EntityGroupType.GROUP) {
            // skip messages of groups not known locally and of burn-after-reading groups
            Group group = MyGroups.INSTANCE.getLocalGroupByGid(Long.parseLong(searchedMessage.getChatterUri()));
            if (group == null || group.getMsgPolicy() == GroupMsgPolicy.Burn) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}

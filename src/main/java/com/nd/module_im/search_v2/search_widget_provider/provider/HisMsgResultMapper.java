/*
 * Post-processes one history-message search result. In network mode it records a running offset
 * under searchOffset in the condition's extra-params bundle. It then re-tags server messages from
 * known groups and can stamp a fixed chatter URI on all of them. HisMsgSearchBuilderFunc reads
 * that stored offset back for the next page, so the two share the bundle as state.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.search.ISearchResult;
import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;

import rx.functions.Func1;

class HisMsgResultMapper implements Func1<ISearchResult, List<ISearchedMessage>> {

    private HisMsgProvider provider;
    private ISearchCondition condition;

    HisMsgResultMapper(HisMsgProvider provider, ISearchCondition condition) {
        this.provider = provider;
        this.condition = condition;
    }

    @Override
    public List<ISearchedMessage> call(ISearchResult iSearchResult) {
        return processSearchResult(iSearchResult);
    }

    public List<ISearchedMessage> processSearchResult(ISearchResult iSearchResult) {
        // NET mode needs a non-null extra-params bundle. When the server reports offset 0, the
        // stored offset grows by the page size: a stored 20 plus 10 messages gives 30. An empty
        // page leaves it unchanged, and a non-zero server offset replaces it.
        if (condition.getSearchMode() == SearchMode.NET) {
            if (iSearchResult.getOffset() == 0) {
                if (iSearchResult.getSearchedMessageList().size() != 0) {
                    long searchOffset = condition.getExtraParams().getLong("searchOffset", 0) + iSearchResult.getSearchedMessageList().size();
                    condition.getExtraParams().putLong("searchOffset", searchOffset);
                }
            } else {
                condition.getExtraParams().putLong("searchOffset", iSearchResult.getOffset());
            }
        }

        for (ISearchedMessage searchedMessage : iSearchResult.getSearchedMessageList()) {
            if (searchedMessage.isFromServer()) {

                // A server message whose conversation matches a known group becomes a GROUP
                // message, with the group id in decimal as its chatter URI.
                Group group = MyGroups.INSTANCE.getGroupByConversationId(searchedMessage.getConversationId());
                if (group != null) {
                    searchedMessage.setEntityGroupType(EntityGroupType.GROUP);
                    searchedMessage.setChatterUri(group.getGid() + "");
                }
            }
        }

        Bundle bundle = condition.getExtraParams();
        String chatterUri = null;
        if (bundle != null && bundle.containsKey("chatterUri")) {
            chatterUri = bundle.getString("chatterUri");
        }

        // A non-empty chatterUri in the bundle overrides every message, including those just set
        // from a group.
        if (!TextUtils.isEmpty(chatterUri)) {
            for (ISearchedMessage searchedMessage : iSearchResult.getSearchedMessageList()) {
                searchedMessage.setChatterUri(chatterUri);
            }
        }

        // Messages are changed in place, and the result's own list is returned.
        return iSearchResult.getSearchedMessageList();
    }
}

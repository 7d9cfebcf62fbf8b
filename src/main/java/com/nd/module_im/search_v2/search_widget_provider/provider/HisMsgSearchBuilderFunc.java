/*
 * Builds the message-search request for a history-message query from the condition given at
 * construction. The request covers paging, server or local source, an optional conversation scope
 * and a HisMsgFilter. HisMsgSearchFunc takes such a builder and runs it with the keyword.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.os.Bundle;

import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder;

import rx.functions.Func1;

class HisMsgSearchBuilderFunc implements Func1<ISearchCondition, IMessageSearchBuilder> {

    private HisMsgProvider provider;
    private ISearchCondition condition;

    HisMsgSearchBuilderFunc(HisMsgProvider provider, ISearchCondition condition) {
        this.provider = provider;
        this.condition = condition;
    }

    @Override
    public IMessageSearchBuilder call(ISearchCondition iSearchCondition) {
        return buildSearchBuilder(iSearchCondition);
    }

    public IMessageSearchBuilder buildSearchBuilder(ISearchCondition iSearchCondition) {
        // Paging starts from the condition's offset and count. In NET mode the search goes to the
        // server rather than the local store.
        IMessageSearchBuilder searchBuilder = _IMManager.instance.getSearchBuilder().offset(condition.getOffset()).limit(condition.getCount());
        if (condition.getSearchMode() == SearchMode.NET) {
            searchBuilder = searchBuilder.fromServer();
        }
        Bundle extraParams = condition.getExtraParams();
        if (extraParams != null) {
            if (extraParams.containsKey("convId")) {
                searchBuilder = searchBuilder.inConversation(extraParams.getString("convId"));
            }
            // For later pages, the offset saved by HisMsgResultMapper replaces the condition's
            // offset: condition offset 10 with a stored searchOffset of 30 searches from 30. A
            // condition offset of 0 ignores the stored value, so a fresh query starts at the
            // beginning.
            if (condition.getOffset() != 0) {
                if (extraParams.containsKey("searchOffset")) {
                    searchBuilder = searchBuilder.offset(extraParams.getLong("searchOffset"));
                }
            }
        }

        searchBuilder = searchBuilder.filter(new HisMsgFilter(this));

        return searchBuilder;
    }
}

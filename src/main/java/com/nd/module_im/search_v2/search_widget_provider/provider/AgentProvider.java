/*
 * Provides agent results to the search widget in local mode. BaseSearchProvider does the matching,
 * driven by an AgentSearchType, and only the first page is served. Tapping a result looks the
 * agent up by id in the agent contact cache, then hands the looked-up value to an
 * AgentChatSubscriber along with the tapped view and item.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.support.annotation.Keep;
import android.view.View;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.model.AgentItem;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.type.AgentSearchType;
import com.nd.module_im.search_v2.type.SearchType;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Keep
public class AgentProvider extends BaseSearchProvider {
    public static final String AGENT_PROVIDER = "im_agent";

    public AgentProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * offset 大于 0 时返回空列表
     * @param condition 搜索条件
     */
    @Override
    public Observable<List<SearchItem>> getSearchObservable(ISearchCondition condition) {
        // Any page past the first gets an empty list without running the parent search. For
        // example, offset 20 returns an empty list at once, while offset 0 falls through to
        // BaseSearchProvider.
        if (condition.getOffset() > 0) {
            return Observable.just(new ArrayList<>());
        }
        return super.getSearchObservable(condition);
    }

    @Override
    void onSearchResultClick(View view, SearchItem searchItem) {
        // This cast requires every item this provider emits to be an AgentItem. Any other
        // SearchItem type throws ClassCastException here.
        AgentItem agentItem = (AgentItem) searchItem;
        // The cache get returns a stream, which is subscribed to here. The subscriber gets the
        // cached agent together with the view and the original item.
        ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.AGENT)
                .get(agentItem.getAgentId())
                .subscribe(new AgentChatSubscriber(this, view, agentItem));
    }

    @Override
    void onAvatarClick(View view, SearchItem searchItem) {

    }

    @Override
    public String getSearchSourceCode() {
        return AGENT_PROVIDER;
    }

    @Override
    protected SearchType getSearchType() {
        return new AgentSearchType(null);
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_search_agent;
    }

    @Override
    public int getItemViewType(SearchItem searchItem) {
        return 0;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }
}

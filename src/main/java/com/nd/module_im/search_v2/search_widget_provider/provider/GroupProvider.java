/*
 * Provides group results for local-mode search. BaseSearchProvider does the matching through a
 * GroupSearchType, and only the first page is served. A result tap and an avatar tap both fetch
 * the group by id from the group contact cache. The result tap subscribes a GroupChatOpener and
 * the avatar tap a GroupClickSubscriber, and each is given the view and the item.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.support.annotation.Keep;
import android.view.View;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.model.GroupItem;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.type.GroupSearchType;
import com.nd.module_im.search_v2.type.SearchType;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Keep
public class GroupProvider extends BaseSearchProvider {
    public static final String GROUP_PROVIDER = "im_group";

    public GroupProvider() {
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
        // An offset of 10, for example, returns an empty list without running the parent search.
        // Only an offset of 0 or less reaches it.
        if (condition.getOffset() > 0) {
            return Observable.just(new ArrayList<>());
        }
        return super.getSearchObservable(condition);
    }

    @Override
    void onSearchResultClick(View view, SearchItem searchItem) {
        // Items from this provider must be GroupItem. Any other SearchItem type throws
        // ClassCastException here.
        GroupItem groupItem = (GroupItem) searchItem;
        ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP)
                .get(groupItem.getGroupId())
                .subscribe(new GroupChatOpener(this, view, groupItem));
    }

    @Override
    public String getSearchSourceCode() {
        return GROUP_PROVIDER;
    }

    @Override
    protected SearchType getSearchType() {
        return new GroupSearchType(null);
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_group;
    }

    @Override
    void onAvatarClick(View view, SearchItem searchItem) {
        GroupItem groupItem = (GroupItem) searchItem;
        // This is the same cache lookup as a result tap, but a different subscriber handles what
        // the avatar tap does.
        ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP)
                .get(groupItem.getGroupId())
                .subscribe(new GroupClickSubscriber(this, view, groupItem));
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.im_chat_view_more_group;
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

/*
 * Provides public-service results in local mode through BaseSearchProvider with a PspSearchType,
 * serving only the first page. A result tap builds a chat intent for ChatFragment_Psp from the
 * item's contact id, conversation id and title, then starts it from the view's context. An avatar
 * tap passes the view to the item's own onClick.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.content.Intent;
import android.support.annotation.Keep;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.search_v2.model.OfficialSearchItem;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.type.PspSearchType;
import com.nd.module_im.search_v2.type.SearchType;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 公共服务的Search Provider
 */
@Keep
public class PspProvider extends BaseSearchProvider {
    public static final String PSP_PROVIDER = "im_psp";

    public PspProvider() {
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
        // An offset of 5, for example, gives an empty list without running the parent search.
        // EntPspProvider inherits this rule.
        if (condition.getOffset() > 0) {
            return Observable.just(new ArrayList<>());
        }
        return super.getSearchObservable(condition);
    }

    @Override
    public String getSearchSourceCode() {
        return PSP_PROVIDER;
    }

    @Override
    protected SearchType getSearchType() {
        return new PspSearchType(null);
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_psp_psp_name;
    }

    @Override
    void onAvatarClick(View view, SearchItem searchItem) {
        // Both click paths cast to OfficialSearchItem, so every item this provider emits must be
        // one.
        OfficialSearchItem officialSearchItem = (OfficialSearchItem) searchItem;
        officialSearchItem.onClick(view);
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.im_chat_view_more_psp;
    }

    @Override
    public int getItemViewType(SearchItem searchItem) {
        return 0;
    }

    @Override
    void onSearchResultClick(View view, SearchItem searchItem) {
        OfficialSearchItem siteItem = (OfficialSearchItem) searchItem;
        Intent intent = ActivityUtil.getChatIntent(view.getContext(), siteItem.getContactId(), siteItem.getConversationId(),
                siteItem.getTitle(), ChatFragment_Psp.class);
        view.getContext().startActivity(intent);
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }

}

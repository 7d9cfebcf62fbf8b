/*
 * Local search provider for recent contacts: it searches through a ContactSearchSource, returns
 * only a first page, and shows each result with the user-info group view component. Binding builds
 * a group request for the item's uid and an optional nickname. The group view is created once per
 * container and rebound afterwards. Tapping a row opens a chat with the contact; avatar taps do
 * nothing.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.ExtraParamHelper;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.search_v2.model.ContactFactory;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.search_widget_provider.holder.ContactViewHolder;
import com.nd.module_im.search_v2.source.ContactSearchSource;
import com.nd.module_im.search_v2.type.SearchType;
import com.nd.module_im.search_v2.type.SearchTypeWrapper;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;

import rx.Observable;

/**
 * 最近联系 搜索 Provider
 */
@Keep
public class RecentPersonProvider extends BaseSearchProvider {

    /**
     * Source code this provider reports through getSearchSourceCode.
     */
    public static final String RECENT_PROVIDER = "im_recent";

    public RecentPersonProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected SearchType getSearchType() {
        // The base class calls this only when it creates a session, so each new query gets a fresh
        // wrapper around a new ContactSearchSource.
        return new SearchTypeWrapper<>(new ContactSearchSource(), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Uses its own row layout and ContactViewHolder, which the overridden onBindViewHolder
        // expects; the base ResultViewHolder binding is not used.
        myView = inflater.inflate(R.layout.im_chat_layout_searchwidget_item_userinfo, parent, false);
        return new ContactViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final SearchItem t) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactHolder = (ContactViewHolder) holder;

            FrameLayout container = contactHolder.container;
            ExtraParamHelper extraParamHelper = ExtraParamHelper.getInstance();
            IGroupViewManager groupViewManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp()
                    .manager();
            IGroupRequestFactory groupRequestFactory = UserInfoGroupDagger.instance.getUserInfoGroupCmp()
                    .getDefaultParamsFactory();
            GroupRequestBuilder builder = groupRequestFactory.obtainGroupRequestBuilder();
            builder.setDefaultViewType(6);
            builder.setComponentId("A03");
            // The group view is keyed by the item id read as a long.
            builder.setUid(StringUtils.getLong(t.getId()));
            builder.setExtraParam(extraParamHelper.getExtraParam());
            builder.setContext(container.getContext());

            // Nickname precedence: the display name of a cached user wins over the ContactFactory
            // nickname. When both are missing or empty, no default nickname builder is set.
            String nickname = null;
            if(t instanceof ContactFactory){
                nickname = ((ContactFactory) t).getNickname();
            }
            // 缓存中有用户信息时优先使用其显示名
            User data = (User) ContactCacheManager.getInstance().getCache(ContactCacheType.USER)
                    .getFromCache(t.getId());
            if(data != null){
                nickname = UserHelper.getUserDisplayName(data);
            }
            if (!TextUtils.isEmpty(nickname)) {
                DefaultNicknameBuilder nicknameBuilder = groupRequestFactory.obtainNameBuilder();
                nicknameBuilder.setNickname(nickname);
                builder.setDefaultNicknameBuilder(nicknameBuilder);
            }

            // The container's tag holds the group view made on its first bind. A recycled
            // container rebinds that view instead of adding a second child, so the tag must only
            // ever hold an IUserInfoGroupView.
            if (container.getTag() == null) {
                IUserInfoGroupView userInfoGroupView = groupViewManager.getGroupView(builder);
                container.addView(userInfoGroupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setTag(userInfoGroupView);
            } else {
                builder.setRecycleUIV((IUserInfoGroupView) (container.getTag()));
                groupViewManager.bindGroupView(builder);
            }

            contactHolder.container.setOnClickListener(new RecentPersonClickListener(this,t));
        }
    }

    @Override
    void onAvatarClick(View view, SearchItem t) {
    }

    @Override
    public Observable<List<SearchItem>> getSearchObservable(ISearchCondition condition) {
        // Any later page returns an empty list at once, so the base search and its session only
        // run for offset 0.
        if (condition.getOffset() > 0) {
            //不支持分页
            return Observable.just(new ArrayList<SearchItem>());
        } else {
            return super.getSearchObservable(condition);
        }
    }

    @Override
    void onSearchResultClick(View view, SearchItem t) {
        // Every result must be a ContactFactory, unlike the bind path, which checks with
        // instanceof; any other SearchItem throws ClassCastException here.
        ContactFactory ct = (ContactFactory)t;

        // The chat is opened with the uid as a string and the factory's nickname, not the cached
        // display name shown in the row.
        ActivityUtil.goChatActivity(
                view.getContext(),
                String.valueOf(ct.getUid()),
                null,
                ct.getNickname(),
                false
        );
    }

    @Override
    public String getSearchSourceCode() {
        return RECENT_PROVIDER;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_search_type_usually;
    }

    @Override
    public int getItemViewType(SearchItem searchItem) {
        // All rows share view type 0.
        return 0;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }
}

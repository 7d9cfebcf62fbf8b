/*
 * Searches contacts in local mode through BaseSearchProvider with a ContactSearchType. Each result
 * list is passed through a RecentPersonFilter that is given the search condition, and the section
 * shows 3 items by default. Each row embeds a user-info group view from UserInfoGroupDagger's
 * component in the holder's container; the view is created once per container and rebound
 * afterwards. A result tap runs PersonConversationOnSubscribe on the IO scheduler and delivers its
 * output on the main thread to a PersonChatSubscriber that holds the tapped view.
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
import com.nd.module_im.search_v2.model.ContactFactory;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.module_im.search_v2.type.ContactSearchType;
import com.nd.module_im.search_v2.type.SearchType;
import com.nd.module_im.search_v2.search_widget_provider.holder.ContactViewHolder;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderConfig;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;
import com.nd.smartcan.accountclient.core.User;

import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人的Search provider
 */
@Keep
public class PersonProvider extends BaseSearchProvider implements ISearchProviderConfig {
    public static final String PERSON_PROVIDER = "im_contact";

    private static final int SECTION_COUNT = 3;

    public PersonProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected SearchType getSearchType() {
        return new ContactSearchType(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.im_chat_layout_searchwidget_item_userinfo, parent, false);

        return  new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, SearchItem data) {
        if (viewHolder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
            FrameLayout contactContainer = contactViewHolder.container;

            ExtraParamHelper extraParamHelper = ExtraParamHelper.getInstance();

            // The manager and the default-params factory are fetched from the shared
            // UserInfoGroupDagger component on every bind.
            IGroupViewManager manager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
            IGroupRequestFactory factory = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory();

            // A new request is built on every bind, from the item id converted to a long and the
            // current extra params.
            GroupRequestBuilder builder = factory.obtainGroupRequestBuilder();
            builder.setDefaultViewType(6);
            builder.setComponentId("A03");
            builder.setUid(StringUtils.getLong(data.getId()));
            builder.setExtraParam(extraParamHelper.getExtraParam());
            builder.setContext(contactContainer.getContext());
            // Nickname precedence: the cached user's display name wins over the item's own
            // nickname, which is read only for ContactFactory items. For example, a ContactFactory
            // nicknamed A whose cached user displays as B is labelled B.
            String nickName = null;
            if(data instanceof ContactFactory) {
                nickName = ((ContactFactory) data).getNickname();
            }

            // If the cache returns null, the item's nickname, or null, stays in place.
            User user = (User) ContactCacheManager.getInstance().getCache(ContactCacheType.USER).getFromCache(data.getId());
            if(user != null) {
                nickName = UserHelper.getUserDisplayName(user);
            }

            // A null or empty nickname leaves the request without a nickname builder.
            if(!TextUtils.isEmpty(nickName)) {
                DefaultNicknameBuilder nicknameBuilder = factory.obtainNameBuilder();
                nicknameBuilder.setNickname(nickName);
                builder.setDefaultNicknameBuilder(nicknameBuilder);
            }
            // The container tag records whether a group view is already attached. The first bind
            // creates the view, adds it and stores it as the tag. Later binds on the recycled
            // holder rebind that same view instead of adding another child.
            if(contactContainer.getTag() == null) {
                IUserInfoGroupView groupView = manager.getGroupView(builder);
                contactContainer.addView(groupView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contactContainer.setTag(groupView);
            } else {
                builder.setRecycleUIV((IUserInfoGroupView) contactContainer.getTag());
                manager.bindGroupView(builder);
            }
            // The listener is replaced on every bind, so it always refers to the item now shown.
            contactViewHolder.container.setOnClickListener(new PersonClickListener(this, data));
        }
    }

    @Override
    void onAvatarClick(View view, SearchItem searchItem) {

    }

    @Override
    public Observable<List<SearchItem>> getSearchObservable(ISearchCondition condition) {
        // RecentPersonFilter receives the condition as well as this provider, and runs on the
        // parent's search results.
        return super.getSearchObservable(condition)
                .map(new RecentPersonFilter(this, condition));
    }

    @Override
    void onSearchResultClick(View view, SearchItem searchItem) {
        // Only ContactFactory items are expected here; any other type throws ClassCastException.
        ContactFactory factory = (ContactFactory)searchItem;
        // The OnSubscribe work runs on an IO thread. The subscriber, which holds the view, is
        // called back on the main thread.
        Observable.create(new PersonConversationOnSubscribe(this, factory))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PersonChatSubscriber(this, view, factory));
    }

    @Override
    public String getSearchSourceCode() {
        return PERSON_PROVIDER;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_search_type_contact;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.im_chat_view_more_contact;
    }

    @Override
    public int getItemViewType(SearchItem searchItem) {
        return  0;
    }

    @Override
    public int getDefaultSectionItemCount() {
        return SECTION_COUNT;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }
}

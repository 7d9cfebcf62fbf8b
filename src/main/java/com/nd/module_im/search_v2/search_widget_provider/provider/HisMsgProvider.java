/*
 * Searches history messages for the search widget in ALL search mode, building each search as a
 * stream. HisMsgSearchBuilderFunc turns the condition into a search, HisMsgSearchFunc runs it, and
 * HisMsgResultMapper maps the result to a list of ISearchedMessage. The last condition passed to
 * getSearchObservable is kept in a field and shared with later calls: its extras can replace the
 * section header, and every bound row receives it. Each row is a SearchMessageItemView layout that
 * supplies its own holder, which also handles recycling.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.search_widget_provider.view.SearchMessageItemView;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;

import rx.Observable;

/**
 * 历史消息的search Provider
 *
 */
@Keep
public class HisMsgProvider implements ISearchProvider<ISearchedMessage>, ISearchProviderConfig {
    public static final String HIS_MSG_PROVIDER = "im_chat";
    /**
     * These are extra-param key names. Of them, only KEY_HEAD_TIP is read in this class, by
     * getSectionHeaderString.
     */
    public static final String KEY_CONVID = "convId";
    public static final String KEY_SEARCH_FROM_NET_OFFSET = "searchOffset";
    public static final String KEY_HEAD_TIP = "headTip";//自定义的分组标题
    public static final String KEY_CONV_CHATURI = "chatterUri";
    /**
     * Set on every getSearchObservable call and never cleared. Until the first search it is null:
     * the header then falls back to the default string, and bindData is passed null.
     */
    private ISearchCondition mSearchCondition;

    public HisMsgProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSearchSourceCode() {
        return HIS_MSG_PROVIDER;
    }

    @Override
    public Observable<List<ISearchedMessage>> getSearchObservable(ISearchCondition searchCondition) {
        // The condition is stored before the stream is built. Header and row binding therefore use
        // it even if the returned stream is never subscribed.
        this.mSearchCondition = searchCondition;
        return Observable.just(searchCondition)
                .map(new HisMsgSearchBuilderFunc(this, searchCondition))
                .flatMap(new HisMsgSearchFunc(this, searchCondition))
                //Result处理成List<ISearchedMessage> 供UI使用
                .map(new HisMsgResultMapper(this, searchCondition));
    }

    @Override
    public CharSequence getSectionHeaderString(Context context) {
        ParamUtils.checkNotNull(context, "context == null.");
        CharSequence headerString = context.getString(R.string.im_chat_hisory_message);
        if (mSearchCondition != null) {
            Bundle bundle = mSearchCondition.getExtraParams();
            // Example: extras holding headTip set to "Results in this chat" make that text the
            // header. Without the key, the im_chat_hisory_message string is used.
            if (bundle != null && bundle.containsKey(KEY_HEAD_TIP)) {
                headerString = bundle.getCharSequence(KEY_HEAD_TIP);
            }
        }
        return headerString;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getDefaultSectionItemCount() {
        return 0;
    }

    @Override
    public String getSectionFooterString(Context context) {
        return null;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.im_chat_view_more_hisory_message;
    }

    @Override
    public int getItemViewType(ISearchedMessage searchedMessage) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_layout_searchwidget_hismg_item,
                parent, false);
        // The cast requires the inflated layout's root to be a SearchMessageItemView. That view
        // provides its own ViewHolder instead of one being created here.
        SearchMessageItemView messageItemView = (SearchMessageItemView) itemView;
        return messageItemView.getHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ISearchedMessage data) {
        // Holders of any other type are skipped, which leaves the row unbound.
        if (holder instanceof SearchMessageItemView.SearchMessageViewHolder) {
            ((SearchMessageItemView.SearchMessageViewHolder)holder).bindData(data, mSearchCondition);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SearchMessageItemView.SearchMessageViewHolder) {
            ((SearchMessageItemView.SearchMessageViewHolder)viewHolder).recycle();
        }
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String query) {
        return null;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.ALL;
    }

    @Override
    public void onDestroy() {

    }
}

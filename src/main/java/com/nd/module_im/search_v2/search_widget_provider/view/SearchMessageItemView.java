/*
 * Shows one found message as a clickable row that is also its own RecyclerView holder: the view
 * creates its SearchMessageViewHolder, which forwards bindData and recycle back to the view.
 * Binding first cancels the previous loads, then subscribes to the conversation name and the
 * message text. It writes each into its TextView as it arrives, or clears that view on error. Both
 * loads share one CompositeSubscription, so recycle stops them together. A tap opens the chat of
 * the bound message's chatter, titled with whatever the name view shows.
 */
package com.nd.module_im.search_v2.search_widget_provider.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.search.ISearchedMessage;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A found message (im_chat_layout_searchwidget_hismg_item): the name of its conversation and its
 * text; a tap opens that conversation's chat.
 */
public class SearchMessageItemView extends LinearLayout {
    private final SearchMessageViewHolder mHolder;
    /**
     * Holds both text loads of the current bind; clear() unsubscribes them but leaves the
     * container usable for the next bind, which unsubscribe() would not.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private TextView mTitleView;
    private TextView mContentView;
    private ISearchedMessage mMessage;

    public SearchMessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = new SearchMessageViewHolder(this);
    }

    public SearchMessageViewHolder getHolder() {
        return mHolder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleView = (TextView) findViewById(R.id.titleText);
        mContentView = (TextView) findViewById(R.id.contentText);
        // Set once after inflation, the listener reads mMessage at tap time, so a recycled row
        // (mMessage null) ignores taps. The title it passes is whatever the name view holds then,
        // which may not be filled yet.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessage != null) {
                    ActivityUtil.goChatActivity(getContext(), mMessage.getChatterUri(), mMessage.getConversationId(),
                            mTitleView.getText().toString(), mMessage.getEntityGroupType() == EntityGroupType.GROUP);
                }
            }
        });
    }

    private void bind(ISearchedMessage message) {
        // Cancels the old loads first, so a late result for a previous message cannot overwrite
        // this message's views.
        recycle();
        mMessage = message;
        ContactCacheManagerProxy contacts = ContactCacheManagerProxy.getInstance();
        // Group conversations show the group's display name; all others show the chatter's name.
        mSubscriptions.add(show(message.getEntityGroupType() == EntityGroupType.GROUP ? contacts.getDisplayName(ContactCacheType.GROUP,
                message.getChatterUri()) : contacts.getChatterName(message.getChatterUri()), mTitleView));
        mSubscriptions.add(show(new MessageTextResolver(this).call(message.getMessage()), mContentView));
    }

    private static Subscription show(Observable<? extends CharSequence> text, final TextView view) {
        return text.subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence value) {
                view.setText(value);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.setText(null);
            }
        });
    }

    void recycle() {
        mSubscriptions.clear();
        mMessage = null;
    }

    public static class SearchMessageViewHolder extends RecyclerView.ViewHolder {
        private final SearchMessageItemView mView;

        SearchMessageViewHolder(SearchMessageItemView view) {
            super(view);
            mView = view;
        }

        public void bindData(ISearchedMessage message, ISearchCondition condition) {
            mView.bind(message);
        }

        public void recycle() {
            mView.recycle();
        }
    }
}

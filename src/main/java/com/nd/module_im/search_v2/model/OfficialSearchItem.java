package com.nd.module_im.search_v2.model;

import android.content.Context;

import rx.Observable;

/**
 * An official account found by a search: its psp id, uri (the chat contact), type (SUB/ENT), name
 * and the conversation with it, when there is one.
 */
public class OfficialSearchItem extends SearchItem {
    private final long pspId;
    private final String contactId;
    private final String accountType;
    private final String title;
    private final String conversationId;

    public OfficialSearchItem(long pspId, String contactId, String accountType, String title, String conversationId) {
        this.pspId = pspId;
        this.contactId = contactId;
        this.accountType = accountType;
        this.title = title;
        this.conversationId = conversationId;
    }

    public long getPspId() {
        return pspId;
    }

    public String getContactId() {
        return contactId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getTitle() {
        return title;
    }

    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getId() {
        return contactId;
    }

    @Override
    public Observable<CharSequence> getTitle(Context context) {
        return Observable.<CharSequence>just(title);
    }
}

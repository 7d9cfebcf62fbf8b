package com.nd.module_im.search_v2.model;

import android.content.Context;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import rx.Observable;

/**
 * A person found by a search: the uid and, when known, the nickname it was found by.
 */
public class ContactFactory extends SearchItem {
    private final String uid;
    private final String nickname;

    public ContactFactory(String uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    /** the name the person was found by (the chat's title) */
    public String getName() {
        return nickname;
    }

    @Override
    public String getId() {
        return uid;
    }

    @Override
    public Observable<CharSequence> getTitle(Context context) {
        if (nickname != null && !nickname.isEmpty()) {
            return Observable.<CharSequence>just(nickname);
        }
        return ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.USER, uid);
    }
}

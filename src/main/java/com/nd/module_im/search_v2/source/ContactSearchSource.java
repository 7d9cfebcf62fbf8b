/*
 * Pages through the recent P2P conversations as person results. It copies all conversations and
 * sorts them newest update first. It then resolves each chatter's name synchronously and keeps
 * those whose lowercased name contains the lowercased keyword, or whose uid contains it.
 */
package com.nd.module_im.search_v2.source;

import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.model.ContactFactory;
import com.nd.module_im.search_v2.pager.SearchPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Recent contacts: the people of the P2P conversations, latest first, whose name or uid contains
 * the keyword (an empty keyword matches all).
 */
public class ContactSearchSource implements SearchPager<ContactFactory> {

    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public List<ContactFactory> fetchPage(String keyword, int offset, int count) {
        // The sort works on this copy, so the collection the manager returns is not reordered.
        List<IConversation> conversations = new ArrayList<>(_IMManager.instance.getAllConversations());
        Collections.sort(conversations, new Comparator<IConversation>() {
            @Override
            public int compare(IConversation a, IConversation b) {
                return Long.compare(b.getUpdateTime(), a.getUpdateTime());
            }
        });
        // A null keyword becomes empty, and an empty keyword skips the filter, so every P2P
        // chatter matches.
        String kw = keyword == null ? "" : keyword.toLowerCase();
        List<ContactFactory> result = new ArrayList<>();
        int matched = 0;
        for (IConversation conversation : conversations) {
            if (conversation.getEntityGroupType() != EntityGroupType.P2P) {
                continue;
            }
            String uid = conversation.getChatterURI();
            // Blocks the calling thread until the name arrives, which is why fetchPage has to run
            // off the main thread.
            String name = ContactCacheManagerProxy.getInstance().getChatterName(uid)
                    .toBlocking().first().toString();
            if (!kw.isEmpty() && !name.toLowerCase().contains(kw) && !uid.contains(kw)) {
                continue;
            }
            // Matches are counted before the page check. With offset 20 and count 20, matches 0-19
            // are skipped and 20-39 are returned, and the loop stops at the 41st match instead of
            // scanning on.
            if (matched++ < offset) {
                continue;
            }
            if (result.size() >= count) {
                break;
            }
            result.add(new ContactFactory(uid, name));
        }
        return result;
    }
}

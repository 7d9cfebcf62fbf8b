/*
 * Offers agent search through one unpaged source. The source walks all conversations and keeps
 * those ConversationUtils.isAgent accepts. It resolves each chatter's agent display name
 * synchronously and returns the ones whose lowercased name contains the lowercased keyword, in the
 * manager's conversation order. Each item carries the chatter uri as its agent id and the
 * conversation id as its owner id.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.search_v2.model.AgentItem;
import com.nd.module_im.search_v2.pager.SearchPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Agent search: the agents I have a conversation with whose name contains the keyword.
 */
public class AgentSearchType extends SearchType {

    public AgentSearchType(Context context) {
        super(context);
    }

    @Override
    public List<? extends SearchPager> getSources() {
        return Collections.singletonList(new AgentConversationSource());
    }

    static final class AgentConversationSource implements SearchPager<AgentItem> {
        @Override
        public boolean isPaged() {
            // Unpaged, so SearchType.search asks it for offset 0 and Integer.MAX_VALUE items, even
            // when a paged search is requested.
            return false;
        }

        @Override
        public List<AgentItem> fetchPage(String keyword, int offset, int count) {
            // A null keyword becomes empty, which every name contains, so all agent conversations
            // match.
            String kw = keyword == null ? "" : keyword.toLowerCase();
            List<AgentItem> result = new ArrayList<>();
            for (IConversation conversation : _IMManager.instance.getAllConversations()) {
                if (!ConversationUtils.isAgent(conversation)) {
                    continue;
                }
                String agentId = conversation.getChatterURI();
                String name = ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.AGENT, agentId)
                        .toBlocking().first().toString();
                if (!name.toLowerCase().contains(kw)) {
                    continue;
                }
                // Skips the first offset matches by counting the parameter down; with offset 2,
                // the first two matching agents are dropped.
                if (offset-- > 0) {
                    continue;
                }
                if (result.size() >= count) {
                    break;
                }
                result.add(new AgentItem(agentId, conversation.getConversationId(), name));
            }
            return result;
        }
    }
}

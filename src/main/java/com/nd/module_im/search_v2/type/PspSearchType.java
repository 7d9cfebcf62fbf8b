/*
 * Offers official-account search through one unpaged source. The source reads every cached account
 * under the all-accounts tag and keeps those whose lowercased name contains the lowercased
 * keyword. For each kept account it scans the conversations for a P2P one with the account's uri
 * and attaches that conversation's id. Items carry the psp id, the uri as contact id, the account
 * type and the name.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;

import com.nd.module_im.search_v2.model.OfficialSearchItem;
import com.nd.module_im.search_v2.pager.SearchPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

/**
 * Official-account search: my official accounts whose name contains the keyword.
 */
public class PspSearchType extends SearchType {

    public PspSearchType(Context context) {
        super(context);
    }

    @Override
    public List<? extends SearchPager> getSources() {
        return Collections.singletonList(new MyPspSource());
    }

    static final class MyPspSource implements SearchPager<OfficialSearchItem> {
        @Override
        public boolean isPaged() {
            return false;
        }

        @Override
        public List<OfficialSearchItem> fetchPage(String keyword, int offset, int count) {
            String kw = keyword == null ? "" : keyword.toLowerCase();
            List<OfficialSearchItem> result = new ArrayList<>();
            for (OfficialAccountDetail psp : PspCacheManager.getInstance().getPspByTag(OfficialAccountType.OfficialAccountAll)) {
                String name = psp.getPsp_name() == null ? "" : psp.getPsp_name();
                if (!name.toLowerCase().contains(kw)) {
                    continue;
                }
                if (offset-- > 0) {
                    continue;
                }
                if (result.size() >= count) {
                    break;
                }
                // The uri becomes text here because it serves as the contact id and as the key
                // compared with each conversation's chatter uri.
                String uri = String.valueOf(psp.getUri());
                result.add(new OfficialSearchItem(psp.getPsp_id(), uri, psp.getType(), name, conversationWith(uri)));
            }
            return result;
        }

        /**
         * Returns the first P2P conversation whose chatter is the uri, or null if there is none.
         * It walks every conversation for each returned account, so the cost grows with both
         * lists.
         */
        private static String conversationWith(String uri) {
            for (IConversation conversation : _IMManager.instance.getAllConversations()) {
                if (conversation.getEntityGroupType() == EntityGroupType.P2P && uri.equals(conversation.getChatterURI())) {
                    return conversation.getConversationId();
                }
            }
            return null;
        }
    }
}

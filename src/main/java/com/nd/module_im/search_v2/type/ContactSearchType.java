/*
 * Offers contact search through one paged source. The source hands the keyword, offset and count
 * straight to the current user's organisation search, and wraps each User it gets back as a
 * ContactFactory with the uid as text and the user's nickname.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;

import com.nd.module_im.search_v2.model.ContactFactory;
import com.nd.module_im.search_v2.pager.SearchPager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contact search: the users of my organisation whose nickname or uid contains the keyword.
 */
public class ContactSearchType extends SearchType {

    public ContactSearchType(Context context) {
        super(context);
    }

    @Override
    public List<? extends SearchPager> getSources() {
        return Collections.singletonList(new OrgUserSource());
    }

    static final class OrgUserSource implements SearchPager<ContactFactory> {
        @Override
        public boolean isPaged() {
            // Paged, so when paging is asked for, SearchType.search requests only the first 20
            // users.
            return true;
        }

        @Override
        public List<ContactFactory> fetchPage(String keyword, int offset, int count) {
            List<ContactFactory> result = new ArrayList<>();
            for (User user : UCManager.getInstance().getCurrentUser().getUser().getOrganization()
                    .searchUsers(keyword, offset, count)) {
                // The numeric uid becomes a string because items are identified and compared by
                // string id.
                result.add(new ContactFactory(String.valueOf(user.getUid()), user.getNickName()));
            }
            return result;
        }
    }
}

/*
 * Offers group search through one unpaged source over the local MyGroups list. A group matches
 * when it is not dismissed and either its lowercased name contains the lowercased keyword or its
 * numeric id, as text, equals the keyword exactly. Each match becomes a GroupItem with its id,
 * conversation id and name.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;

import com.nd.module_im.search_v2.model.GroupItem;
import com.nd.module_im.search_v2.pager.SearchPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * Group search: my groups (not dismissed) whose name contains the keyword, or whose id is it.
 */
public class GroupSearchType extends SearchType {

    public GroupSearchType(Context context) {
        super(context);
    }

    @Override
    public List<? extends SearchPager> getSources() {
        return Collections.singletonList(new MyGroupsSource());
    }

    static final class MyGroupsSource implements SearchPager<GroupItem> {
        @Override
        public boolean isPaged() {
            return false;
        }

        @Override
        public List<GroupItem> fetchPage(String keyword, int offset, int count) {
            String kw = keyword == null ? "" : keyword.toLowerCase();
            List<GroupItem> result = new ArrayList<>();
            for (Group group : MyGroups.INSTANCE.getGroupList()) {
                // A missing name counts as empty, so such a group can still match by id or by an
                // empty keyword.
                String name = group.getGroupName() == null ? "" : group.getGroupName();
                String gid = String.valueOf(group.getGid());
                // The id must match in full: keyword 123 finds group 123 but not group 1234.
                if (group.isDismissed() || !(name.toLowerCase().contains(kw) || gid.equals(kw))) {
                    continue;
                }
                if (offset-- > 0) {
                    continue;
                }
                if (result.size() >= count) {
                    break;
                }
                result.add(new GroupItem(gid, group.getConvid(), name));
            }
            return result;
        }
    }
}

/*
 * Narrows a list of agent search results to the agents for which
 * ConversationUtils.isAgentAndDisturb returns true, for use as an Rx mapping function.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.search_v2.model.AgentItem;
import com.nd.module_im.search_v2.model.SearchItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class AgentDisturbFilter implements Func1<List<SearchItem>, List<SearchItem>> {

    final AgentNotificationProvider provider;

    AgentDisturbFilter(AgentNotificationProvider agentNotificationProvider) {
        this.provider = agentNotificationProvider;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<SearchItem> call(List<SearchItem> arg) {
        return filter(arg);
    }

    public List<SearchItem> filter(List<SearchItem> arg) {
        // A null or empty list is returned as the same object, not a new list.
        if (arg == null || arg.size() == 0) {
            return arg;
        } else {
            List<SearchItem> filterList = new ArrayList<SearchItem>();
            for (SearchItem item : arg) {
                // Every item must be an AgentItem; any other SearchItem makes this cast throw
                // ClassCastException. Kept items stay in input order.
                AgentItem agentItem = (AgentItem) item;
                if (ConversationUtils.isAgentAndDisturb(agentItem.getAgentId(), agentItem.getOwnerId())) {
                    filterList.add(agentItem);
                }
            }
            return filterList;
        }
    }
}

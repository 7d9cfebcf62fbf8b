package com.nd.module_im.search_v2.model;

import android.content.Context;

import rx.Observable;

/**
 * An agent (system account) found by a search: the agent's uri, the conversation it owns with me
 * and its name.
 */
public class AgentItem extends SearchItem {
    private final String agentId;
    private final String ownerId;
    private final String name;

    public AgentItem(String agentId, String ownerId, String name) {
        this.agentId = agentId;
        this.ownerId = ownerId;
        this.name = name;
    }

    public String getAgentId() {
        return agentId;
    }

    /** the agent's chat is with the agent itself */
    public String getContactId() {
        return agentId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return agentId;
    }

    @Override
    public Observable<CharSequence> getTitle(Context context) {
        return Observable.<CharSequence>just(name);
    }
}

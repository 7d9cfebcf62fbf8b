/*
 * Maps a requested pixel size to a content-service size and asks the agent avatar manager for the
 * URL at that size.
 */
package com.nd.module_im.viewInterface.common;

import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.smartcan.content.CsManager;

/**
 * Agent avatar URLs from the agent avatar manager, at the nearest content-service size.
 */
class AgentUrlFactory implements UrlFactory {
    private final AgentAvatarManager manager;

    AgentUrlFactory(AgentAvatarManager manager) {
        this.manager = manager;
    }

    @Override
    public String getUrl(String id, int size) {
        CsManager.CS_FILE_SIZE best = null;
        // Takes the first constant, in declaration order, whose size is at least the requested
        // one; if none is large enough, null is passed to getDisplayUri.
        for (CsManager.CS_FILE_SIZE s : CsManager.CS_FILE_SIZE.values()) {
            if (s.getSize() >= size) {
                best = s;
                break;
            }
        }
        return manager.getDisplayUri(id, best);
    }
}

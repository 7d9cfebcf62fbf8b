/*
 * Supplies avatar behaviour for public (agent) accounts on top of AbstractAvatarManager. URLs go
 * through AgentUrlFactory, clicks open the agent info screen, and display URIs are built from
 * AgentUserCom's agent avatar path with static image URLs.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.agent.activity.AgentInfoActivity;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.core.agent.AgentUserCom;

/**
 * 公众号头像管理
 */
public class AgentAvatarManager extends AbstractAvatarManager {

    public AgentAvatarManager(int dialogId) {
        super(dialogId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected UrlFactory getUrlFactory() {
        return new AgentUrlFactory(this);
    }

    @Override
    public void clickAvatar(final Context context, final String agentId, Bundle extraData) {
        // Clicks on this one fixed agent id do nothing; any other id, null included, reaches
        // AgentInfoActivity.
        if ("281474976720003".equals(agentId)) {
            return;
        }
        AgentInfoActivity.start(context, agentId);
    }

    @Override
    public String getDisplayUri(String avatarId) {
        // Passing no size makes the two-argument form return the origin image URL.
        return getDisplayUri(avatarId, null);
    }

    @Override
    public String getDisplayUri(String avatarId, CsManager.CS_FILE_SIZE size) {
        // A null or empty id skips the path lookup and falls back to the inherited default URI.
        if (TextUtils.isEmpty(avatarId)) {
            return getDefaultDisplayUri();
        }

        // A null size selects the origin image; otherwise the size's getSize() value is added to
        // the URL.
        if (size == null) {
            return ImageUrlFactory.staticOriginUrl().path(AgentUserCom.getAgentAvatarPath(avatarId)).url();
        } else {
            return ImageUrlFactory.staticUrl().path(AgentUserCom.getAgentAvatarPath(avatarId))
                    .size(size.getSize()).url();
        }
    }
}

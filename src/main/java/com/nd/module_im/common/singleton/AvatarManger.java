package com.nd.module_im.common.singleton;

import android.widget.ImageView;

import com.nd.module_im.R;
import com.nd.module_im.viewInterface.common.AbstractAvatarManager;
import com.nd.module_im.viewInterface.common.AgentAvatarManager;
import com.nd.module_im.viewInterface.common.GroupAvatarManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Shows avatars: groups' and agents' through their avatar managers, users' from the content
 * service.
 */
public enum AvatarManger {
    instance;

    private final AbstractAvatarManager agentManager = new AgentAvatarManager(0);
    private final AbstractAvatarManager groupManager = new GroupAvatarManager(0);

    /** the avatar URL of a contact of the type at the size */
    public String getAvatarUrl(EntityGroupType type, String id, CsManager.CS_FILE_SIZE size) {
        if (type == EntityGroupType.GROUP) {
            return groupManager.getDisplayUri(id, size);
        }
        if (StringUtils.getLong(id) >= com.nd.module_im.im.util.ConversationUtils.AGENT_URI_MIN) {
            return agentManager.getDisplayUri(id, size);
        }
        return CsManager.getRealAvatar(StringUtils.getLong(id), null, size.getSize());
    }

    /** loads the avatar into the view; round is for the caller's view shape; options may be null */
    public void displayAvatar(EntityGroupType type, String id, ImageView view, boolean round, CsManager.CS_FILE_SIZE size,
                              DisplayImageOptions options) {
        view.setImageResource(R.drawable.im_chat_default_avatar);
        ImageLoader.getInstance().displayImage(getAvatarUrl(type, id, size), view, options);
    }
}

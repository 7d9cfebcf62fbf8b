package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;

import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.smartcan.content.CsManager;

/**
 * The avatars of one kind of contact: their URLs and what a tap on one does.
 */
public abstract class AbstractAvatarManager {
    /** the dialog the avatar is shown in, 0 for none */
    protected final int dialogId;

    public AbstractAvatarManager(int dialogId) {
        this.dialogId = dialogId;
    }

    protected abstract UrlFactory getUrlFactory();

    public abstract void clickAvatar(Context context, String id, Bundle extraData);

    public abstract String getDisplayUri(String avatarId);

    public abstract String getDisplayUri(String avatarId, CsManager.CS_FILE_SIZE size);

    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize() {
        return CsManager.CS_FILE_SIZE.SIZE_80;
    }

    /** shown when a contact has no avatar id: empty, so the view keeps its placeholder */
    protected String getDefaultDisplayUri() {
        return "";
    }

    /** the avatar URL of an id at the default size */
    public String getAvatarUrl(String id) {
        return getUrlFactory().getUrl(id, getDefaultAvatarSize().getSize());
    }
}

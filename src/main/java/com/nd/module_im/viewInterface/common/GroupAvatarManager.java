/*
 * Supplies avatar behaviour for groups on top of AbstractAvatarManager. URLs go through
 * GroupUrlFactory, the default avatar size is SIZE_120, clicks open the group settings screen, and
 * display URIs come from GroupFactory's group avatar path using real image URLs. Unlike the agent
 * manager, an empty avatar id gets no default-URI fallback.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 群头像管理
 */
public class GroupAvatarManager extends AbstractAvatarManager{

    public GroupAvatarManager(int dialogId) {
        super(dialogId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected UrlFactory getUrlFactory() {
        return new GroupUrlFactory(this);
    }

    @Override
    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize() {
        return CsManager.CS_FILE_SIZE.SIZE_120;
    }

    @Override
    public void clickAvatar(Context context, String gid, Bundle extraData) {
        // A parsed group id of 0 is treated as invalid: a toast shows the raw gid string and no
        // screen opens.
        long groupId = StringUtils.getLong(gid);
        if (groupId == 0) {
            ToastUtils.display(context, "error gid:" + gid);
            return;
        }
        // The context passes through StyleUtils.contextThemeWrapperToActivity, and that result,
        // cast back to Context, is what starts GroupSettingActivity.
        Context activityContext = (Context) StyleUtils.contextThemeWrapperToActivity(context);
        GroupSettingActivity.start(activityContext, groupId);
    }

    @Override
    public String getDisplayUri(final String avatarId) {
        // The one-argument form fixes SIZE_120, matching getDefaultAvatarSize, so it never yields
        // the origin image.
        return getDisplayUri(avatarId, CsManager.CS_FILE_SIZE.SIZE_120);
    }

    @Override
    public String getDisplayUri(String avatarId, CsManager.CS_FILE_SIZE size) {
        // Only an explicit null size from a caller reaches the origin URL branch.
        if (size == null) {
            return ImageUrlFactory.realOriginUrl().path(GroupFactory.getGroupAvatarPath(avatarId)).url();
        } else {
            return ImageUrlFactory.realUrl()
                    .path(GroupFactory.getGroupAvatarPath(avatarId))
                    .size(size.getSize()).url();
        }
    }
}

/*
 * Pairs an account user with their praise interaction, so one list row holds both.
 */
package com.nd.schoollife.bussiness.bean;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.smartcan.accountclient.core.User;

/**
 * A user who praised a post, with the praise itself.
 */
public class PraiseUser {
    private final User mUser;
    private final CmtIrtInterAction mInterAction;

    /**
     * Neither argument is checked; both are stored as given.
     */
    public PraiseUser(User user, CmtIrtInterAction interAction) {
        mUser = user;
        mInterAction = interAction;
    }

    public User getUser() {
        return mUser;
    }

    public CmtIrtInterAction getInterAction() {
        return mInterAction;
    }
}

// Stand-in for the UC account SDK: the signed-in user. Changes to the mobile number and the extra
// info are kept on the local user, so later reads see them.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public class CurrentUser {
    private final User user;

    CurrentUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public User getUserInfo() throws AccountException {
        return user;
    }

    /** binds a new mobile number, with the SMS code UCManager sent to it */
    public void updateMobile(String mobile, String smsCode) throws DaoException, AccountException {
        UCManager.getInstance().changeMobile(user, mobile, smsCode);
    }

    /** stores the user's extra info (the first argument, the org extra info, is left as it is when null) */
    @SuppressWarnings("unchecked")
    public void updateUserExInfo(Map orgExInfo, Map userExInfo) throws DaoException, AccountException {
        if (orgExInfo != null) {
            user.getOrgExInfo().putAll(orgExInfo);
        }
        if (userExInfo != null) {
            user.setUserExInfo(userExInfo);
        }
    }
}

// Stand-in for the UC account SDK: the signed-in user.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;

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
}

/*
 * Declares loading the current user, and a view callback that receives the resulting User.
 */
package com.nd.module_birthdaywishes.controller.presenter;

import com.nd.smartcan.accountclient.core.User;

/**
 * 契约: 个人信息相关功能
 */
public interface UserInfoContract  extends BasePresenter2{

    /**获取用户信息*/
    void loadUserInfo();

    interface  View2 {
        void showUserInfo(User user);
    }
}

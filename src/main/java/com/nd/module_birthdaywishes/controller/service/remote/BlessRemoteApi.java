/*
 * Implements BirthdayWishesService as a thin pass-through: each method forwards its arguments
 * unchanged to the matching static call on BirthdayWishesRestApi and returns that result. Any
 * ResourceException from the REST layer propagates to the caller. No caching, retries or argument
 * checks are added, and the class keeps no fields.
 */
package com.nd.module_birthdaywishes.controller.service.remote;

import com.nd.module_birthdaywishes.controller.api.BirthdayWishesRestApi;
import com.nd.module_birthdaywishes.controller.service.BirthdayWishesService;
import com.nd.module_birthdaywishes.model.BirthdayWishesBless;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessInfo;
import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLogs;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.smartcan.core.restful.ResourceException;

public class BlessRemoteApi implements BirthdayWishesService {

    /**
     * Holds no fields, so separate instances behave identically.
     */
    public BlessRemoteApi() {
        super();
    }

    /**
     * 内部调用BirthdayWishesRestApi的getBirthdayUsers方法向后台发送请求
     *
     * @throws ResourceException
     */
    @Override
    public BirthdayWishesUsers getBirthdayUsers() throws ResourceException {
        return BirthdayWishesRestApi.getBirthdayUsers();
    }

    /**
     * 内部调用BirthdayWishesRestApi的getUsersByDate方法向后台发送请求
     *
     * @throws ResourceException
     */
    @Override
    public BirthdayWishesUsers getUsersByDate(String date) throws ResourceException {
        return BirthdayWishesRestApi.getUsersByDate(date);
    }

    /**
     * 内部调用BirthdayWishesRestApi的getBlessInfo方法向后台发送请求
     *
     * @throws ResourceException
     */
    @Override
    public BirthdayWishesBlessInfo getBlessInfo(String uid) throws ResourceException {
        return BirthdayWishesRestApi.getBlessInfo(uid);
    }

    /**
     * 内部调用BirthdayWishesRestApi的blessUser方法向后台发送请求
     *
     * @throws ResourceException
     */
    @Override
    public BirthdayWishesBless blessUser(String blessedUserId) throws ResourceException {
        // blessedUserId is passed as given, and the REST layer's result is returned without
        // changes.
        return BirthdayWishesRestApi.blessUser(blessedUserId);
    }

    /**
     * 内部调用BirthdayWishesRestApi的getBlessLogs方法向后台发送请求
     *
     * @throws ResourceException
     */
    @Override
    public BirthdayWishesBlessLogs getBlessLogs(String uid, int surpriseType, int start, int size) throws ResourceException {
        // start and size are forwarded without defaults or range checks.
        return BirthdayWishesRestApi.getBlessLogs(uid, surpriseType, start, size);
    }
}

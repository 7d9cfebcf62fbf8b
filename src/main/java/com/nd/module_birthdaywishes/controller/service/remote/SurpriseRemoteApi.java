/*
 * Wraps the surprise-related static calls of BirthdayWishesRestApi in instance methods. The
 * presenters create a new instance for each request inside their io-scheduler Observables. Each
 * method forwards its arguments in order and returns the REST layer's object. ResourceException is
 * left to propagate, and the presenters' Observables turn it into onError. The class keeps no
 * state.
 */
package com.nd.module_birthdaywishes.controller.service.remote;

import android.support.annotation.Nullable;

import com.nd.module_birthdaywishes.controller.api.BirthdayWishesRestApi;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseTask;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;
import com.nd.module_birthdaywishes.model.ResultGetSurpriseSenders;
import com.nd.module_birthdaywishes.model.ResultGetSurpriseStats;
import com.nd.smartcan.core.restful.ResourceException;

public class SurpriseRemoteApi {

    /**
     * No fields, so a new instance per request, as the presenters create, behaves the same as
     * reusing one.
     */
    public SurpriseRemoteApi() {
    }

    /**
     * 内部调用BirthdayWishesRestApi的sendSurprise方法向后台发送请求
     *
     * @throws ResourceException
     */
    public BirthdayWishesSurprise createSurprise(BirthdayWishesSurprise surprise) throws ResourceException {
        return BirthdayWishesRestApi.sendSurprise(surprise);
    }

    /**
     * 内部调用BirthdayWishesRestApi的getSurpriseTask方法向后台发送请求
     *
     * @throws ResourceException
     */
    public BirthdayWishesSurpriseTask  getSurpriseTask(String userId, int surpriseType, String modifiedDate) throws ResourceException {
        // SurpriseMakePresenter passes its extra string here as modifiedDate.
        return BirthdayWishesRestApi.getSurpriseTask(userId, surpriseType, modifiedDate);
    }

    /**
     * 内部调用BirthdayWishesRestApi的getReceivedSurprises方法向后台发送请求
     *
     * @throws ResourceException
     */
    public BirthdayWishesSurprises getReceivedSurprises(String uid, String type, String status, String begin, String end, String keyword) throws ResourceException {
        return BirthdayWishesRestApi.getReceivedSurprises(uid,type, status, begin, end, keyword);
    }

    /**
     * 内部调用BirthdayWishesRestApi的getSurpriseSenders方法向后台发送请求
     *
     * @throws ResourceException
     */
    public ResultGetSurpriseSenders getSurpriseSenders(BirthdayWishesSurpriseType type, int page, int size, String uid) throws ResourceException {
        // page and size are forwarded without defaults or range checks.
        return BirthdayWishesRestApi.getSurpriseSenders(type, page, size, uid);
    }

    /**
     * 用户收到的祝福统计
     *
     * @param userId 用户id
     * @return 用户收到的祝福统计
     */
    public ResultGetSurpriseStats getSurpriseStats(@Nullable String userId) throws ResourceException {
        // ReceivedSurprisesPresenter passes its uid through unchanged; a null userId is allowed by
        // the annotation and forwarded as null.
        return BirthdayWishesRestApi.getSurpriseStats(userId);
    }

    /**
     * 内部调用BirthdayWishesRestApi的getSentSurprises方法向后台发送请求
     *
     * @throws ResourceException
     */
    public BirthdayWishesSurprises getSentSurprises(String uid, String type, String status, String begin, String end, String keyword) throws ResourceException {
        // Arguments go through in the order they arrive; the presenters pass null or empty strings
        // for positions they leave unused.
        return BirthdayWishesRestApi.getSentSurprises(uid,type, status, begin, end, keyword);
    }
}

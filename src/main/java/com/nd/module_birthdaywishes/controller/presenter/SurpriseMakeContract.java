/*
 * Declares the surprise-making use case: the presenter sends a surprise and loads a task by user,
 * type and an extra string. The view receives loading state, errors with retry, the task and a
 * surprise list; SurpriseMakePresenter loads that list after each task arrives.
 */
package com.nd.module_birthdaywishes.controller.presenter;

import android.content.Context;

import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseTask;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;

/**
 * 契约: 制作特效功能等
 *
 */
public interface SurpriseMakeContract extends BasePresenter2{

    /** 发送祝福*/
    void sendSurprise(Context context,BirthdayWishesSurprise surprise);

    /** 根据祝福类型获取数据*/
    void loadSurpriseTask(String userId, int type, String extra);

    interface View2 {

        void showLoading();

        void hideLoading();

        void showError(String errorTips);

        void showSurpriseTask(BirthdayWishesSurpriseTask task);

        void showSurprises(BirthdayWishesSurprises surprises);

        void showRetry();

    }
}

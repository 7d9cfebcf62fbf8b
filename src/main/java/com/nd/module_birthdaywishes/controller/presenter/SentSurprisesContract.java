/*
 * Declares the view callbacks for surprise lists: loading on and off, an error message, and one
 * delivery method each for sent and received lists.
 */
package com.nd.module_birthdaywishes.controller.presenter;

import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;

/**
 * 契约: 收到&发送的特效列表
 *
 */
public interface SentSurprisesContract extends BasePresenter2 {

    interface View2 {

        void showLoading();

        void hideLoading();

        void showError(String errorTips);

        void showSentSurprises(BirthdayWishesSurprises surprises);

        void showReceivedSurprises(BirthdayWishesSurprises surprises);
    }
}

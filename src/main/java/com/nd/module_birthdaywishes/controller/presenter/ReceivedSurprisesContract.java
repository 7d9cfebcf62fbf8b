/*
 * Declares the view callbacks for the received-wishes screen: loading on and off, error text, a
 * retry prompt, and delivery of either per-type surprise stats or bless logs.
 */
package com.nd.module_birthdaywishes.controller.presenter;

import com.nd.module_birthdaywishes.model.BirthdayWishesBlessLogs;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseStats;

import java.util.List;

/**
 * 契约: 收到的祝福和统计列表
 *
 */
public interface ReceivedSurprisesContract extends BasePresenter2{

    interface View2 {

        void showLoading();

        void hideLoading();

        void showError(String errorTips);

        void showSurpriseStats(List<BirthdayWishesSurpriseStats> surprises);

        void showBlessLogs(BirthdayWishesBlessLogs logs);

        void showRetry();

    }
}

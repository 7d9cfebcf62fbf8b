/*
 * Declares only view callbacks for fetching surprise senders: a pending state, clearing it, an
 * error toast and the full sender list.
 */
package com.nd.module_birthdaywishes.controller.presenter;

import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseSender;

import java.util.List;

/**
 * 契约: 获取特效发送者
 *
 */
public interface SurpriseSendersContract extends BasePresenter2 {


    interface View2 {

        void pending();

        void cleanPending();

        void errorToast(String errorTips);

        void gotAllSurpriseSenders(List<BirthdayWishesSurpriseSender> senders);
    }

}

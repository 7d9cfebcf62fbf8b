/*
 * Describes a remind authorisation request: who sent it to whom, when it was made, updated and set
 * to fire, how it reaches the receiver, its content and strategies, and its answer state. accept
 * and refuse answer it asynchronously as Observables of Boolean. The sender and receiver are plain
 * ids, and their User details come through separate Observables.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.smartcan.accountclient.core.User;

import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * A request to authorise a remind, which its receiver accepts or refuses.
 */
public interface IRemindRequest {
    boolean isExpired();

    Observable<Boolean> accept();

    Observable<Boolean> refuse();

    String getBizCode();

    String getRemindID();

    String getTitle();

    long getSender();

    Observable<User> getSenderInfo();

    long getReceiver();

    Observable<User> getReceiverInfo();

    Date getCreateTime();

    Date getUpdateTime();

    Date getRemindTime();

    List<RemindType> getRemindType();

    List<AlarmContentText> getContentText();

    List<BaseAlarmContent> getContentOthers();

    List<BaseRemindStrategy> getStrategies();

    boolean isCyclic();

    String getAuthStatus();
}

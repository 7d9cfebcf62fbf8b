/*
 * Declares the entry point that hands out two remind-list objects: one for reminders the user
 * created and one for reminders the user received.
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.domainModel.remindList.ICreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRecvRemindList;

public interface IRemindBussiness {


    /**
     * 关于创建的提醒的操作对象
     * */
    ICreatedRemindList getCreatedRemindList();

    /**
     * 收到的提醒的为操作对象
     * */
    IRecvRemindList getReceivedRemindList();
}

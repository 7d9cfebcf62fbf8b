/*
 * Base of an alarm list tied to one business code. The alarm HTTP service is fetched from the
 * service factory on each call rather than kept in a field of this serializable list.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;

import java.io.Serializable;

/**
 * An alarm list of one business.
 */
public class BaseAlarmList implements Serializable {
    protected String mBizCode;

    public BaseAlarmList() {
    }

    public BaseAlarmList(String pBizCode) {
        mBizCode = pBizCode;
    }

    protected IAlarmHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }
}

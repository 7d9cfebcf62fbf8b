package com.nd.android.im.remind.sdk.domainModel;

/**
 * A business that sends alarms through the remind SDK (registered with RemindManager): its code and
 * the views its alarms show in.
 */
public interface IAlarmBusiness {
    String getBizCode();

    IAlarmViewProvider getViewProvider();
}

package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;

/**
 * The alarm dialog's page views of a business: while the app runs, while it is in the background,
 * and on the lock screen. Each class needs a public constructor taking a Context.
 */
public interface IAlarmViewProvider {
    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Running();

    Class<? extends AlarmPagerItemView_Base> getPagerItemView_Background();

    Class<? extends AlarmPagerItemView_Base> getPagerItemView_ScreenLocked();
}

package com.nd.android.im.remind.ui.view.widget.alarmDialog;

import android.content.Context;
import android.widget.FrameLayout;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;

/**
 * A page of the alarm dialog; each business supplies its own (IAlarmViewProvider) with a public
 * constructor taking a Context.
 */
public abstract class AlarmPagerItemView_Base extends FrameLayout {
    public AlarmPagerItemView_Base(Context pContext) {
        super(pContext);
    }

    /** shows the alarm, the pPosition-th of pCount in the dialog */
    public abstract void setData(BaseReceiveAlarm pAlarm, int pCount, int pPosition);

    /** the page came on screen */
    public void _onAttachedToWindow() {
    }

    /** the page left the screen */
    public void _onDetachedFromWindow() {
    }
}

/*
 * Gives BaseEventHandler the row's target as the event name and one argument, status, taken from
 * the switch state fixed at construction.
 */
package com.nd.setting.module.setting.event;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Fires a switch row's event with the switch's new state: status "1" on, "0" off.
 */
public class SwitchEventHandler extends BaseEventHandler<EventResultInfo> {
    /**
     * Fixed per handler, so each toggle needs a new handler with the new state.
     */
    private final boolean mIsOn;

    public SwitchEventHandler(SettingCategoryItem item, OnEventCallback callback, boolean isOn) {
        super(item, callback);
        mIsOn = isOn;
    }

    @Override
    protected String getEvent() {
        return mItem.getTarget();
    }

    @Override
    protected MapScriptable triggerEventArgs() {
        MapScriptable<String, Object> args = new MapScriptable<>();
        // Sent as text: isOn true puts status "1", false puts "0".
        args.put("status", mIsOn ? "1" : "0");
        return args;
    }
}

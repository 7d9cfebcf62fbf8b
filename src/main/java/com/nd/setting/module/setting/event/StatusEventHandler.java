/*
 * Gives BaseEventHandler the row's status event name, not its target, and an empty argument map;
 * it differs from EventHandler only in which event name of the item it returns.
 */
package com.nd.setting.module.setting.event;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Fires a row's status event, whose answer fills the row's status and badge.
 */
public class StatusEventHandler extends BaseEventHandler<EventResultInfo> {

    public StatusEventHandler(SettingCategoryItem item, OnEventCallback callback) {
        super(item, callback);
    }

    /**
     * Whatever getStatusEvent returns is passed on unchanged, including null.
     */
    @Override
    protected String getEvent() {
        return mItem.getStatusEvent();
    }

    @Override
    protected MapScriptable triggerEventArgs() {
        return new MapScriptable<String, Object>();
    }
}

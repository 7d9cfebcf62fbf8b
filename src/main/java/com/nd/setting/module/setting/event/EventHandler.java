/*
 * Gives BaseEventHandler the event name to fire, which is the row's target, and an empty argument
 * map, with EventResultInfo as the result type.
 */
package com.nd.setting.module.setting.event;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Fires an event row's event (its target).
 */
public class EventHandler extends BaseEventHandler<EventResultInfo> {

    public EventHandler(SettingCategoryItem item, OnEventCallback callback) {
        super(item, callback);
    }

    @Override
    protected String getEvent() {
        return mItem.getTarget();
    }

    /**
     * A new empty map on each call, so nothing carries over between firings.
     */
    @Override
    protected MapScriptable triggerEventArgs() {
        return new MapScriptable<String, Object>();
    }
}

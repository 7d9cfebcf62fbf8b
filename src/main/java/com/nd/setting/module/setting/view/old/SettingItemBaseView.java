/*
 * Builds setting row views: a static factory picks a concrete subclass from a type string, and
 * each subclass is filled by setData and then asked by triggerEvent to fetch its current state.
 * Callers should call setData before triggerEvent, because the subclasses' triggerEvent reads the
 * item that setData stored.
 */
package com.nd.setting.module.setting.view.old;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.setting.models.bean.ConfigItem;

public abstract class SettingItemBaseView extends LinearLayout {


    public SettingItemBaseView(Context context) {
        super(context);
    }

    public SettingItemBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null, empty, "jump" and any unknown type all give a SettingItemView; only the exact,
     * case-sensitive "switch" gives a SettingItemSwitchView.
     */
    public static SettingItemBaseView getItemView(Context context, String type){
        SettingItemBaseView settingItemBaseView;
        if (TextUtils.isEmpty(type) || type.equals("jump")){
            settingItemBaseView = new SettingItemView(context);
        }else if (type.equals("switch")){
            settingItemBaseView = new SettingItemSwitchView(context);
        }else {
            settingItemBaseView = new SettingItemView(context);
        }

        return settingItemBaseView;
    }

    public abstract void setData(ConfigItem configItem);
    public abstract void triggerEvent();
}

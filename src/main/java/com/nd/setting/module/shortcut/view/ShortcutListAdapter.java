/*
 * Adapter that fills the shared list base class with shortcut rows.
 */
package com.nd.setting.module.shortcut.view;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.base.IViewProxy;
import com.nd.setting.models.bean.SettingCategoryItem;

public class ShortcutListAdapter extends BaseListAdapter<SettingCategoryItem> {

    public ShortcutListAdapter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns a new ShortcutItemView on each call, built with the adapter's context.
     */
    @Override
    public IViewProxy<SettingCategoryItem> getProxy() {
        return new ShortcutItemView(mContext);
    }

}

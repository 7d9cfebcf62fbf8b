/*
 * A padded text row that runs the given click action; with a null action no listener is set, and
 * release removes the listener so the row stops holding it.
 */
package com.nd.module_im.group.setting.item.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.module_im.group.setting.item.SettingItem;

/**
 * A row with a text; a tap runs its action, when it has one.
 */
public class TextSettingItem implements SettingItem {
    private final TextView view;

    public TextSettingItem(Context context, CharSequence text, View.OnClickListener action) {
        view = new TextView(context);
        view.setText(text);
        // 12 dp padding on each side, the same as the role row.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (action != null) {
            view.setOnClickListener(action);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void release() {
        view.setOnClickListener(null);
    }
}

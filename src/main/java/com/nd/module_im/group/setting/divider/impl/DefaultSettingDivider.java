/*
 * Builds a plain View, full width and twelve density-independent pixels high, to sit between two
 * blocks of setting rows in a vertical LinearLayout.
 */
package com.nd.module_im.group.setting.divider.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.module_im.group.setting.divider.SettingDivider;

/**
 * A blank band between sections.
 */
public class DefaultSettingDivider implements SettingDivider {
    private final Context context;

    public DefaultSettingDivider(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        View view = new View(context);
        // 12 dp in pixels, truncated by the cast: density 2.0 gives 24, density 1.33 gives 15.
        int height = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}

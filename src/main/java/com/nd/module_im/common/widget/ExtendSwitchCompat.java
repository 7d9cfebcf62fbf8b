/*
 * Keeps its own reference to the change listener so that setCheckedFromCode can detach it, set the
 * state and attach it again.
 */
package com.nd.module_im.common.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A switch whose state can be set from code without telling its listener.
 */
public class ExtendSwitchCompat extends SwitchCompat {
    /**
     * The listener last set, kept here because CompoundButton offers no getter for it.
     */
    private OnCheckedChangeListener listener;

    public ExtendSwitchCompat(Context context) {
        super(context);
    }

    public ExtendSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedFromCode(boolean checked) {
        // Order matters: reattaching before setChecked would deliver the change to the listener.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}

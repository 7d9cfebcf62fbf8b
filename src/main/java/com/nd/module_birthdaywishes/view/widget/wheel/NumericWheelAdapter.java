/*
 * Gives a wheel one centred, single-line TextView per integer from minValue to maxValue inclusive,
 * reusing the cached TextView when the wheel offers one.
 */
package com.nd.module_birthdaywishes.view.widget.wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.social.wheelview.wheel.adapter.WheelViewAdapter;

/**
 * The numbers from min to max, one text row each, for a wheel.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private int textSize = 16;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** sp */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive; for example, 1..12 gives 12 rows. It expects maxValue >=
        // minValue.
        return maxValue - minValue + 1;
    }

    /** the number at a row */
    public String getItemText(int index) {
        // Row 0 is minValue; for example, with min 1, row 0 is "1" and row 11 is "12". Indexes
        // outside the range give null.
        return index >= 0 && index < getItemsCount() ? Integer.toString(minValue + index) : null;
    }

    /**
     * Protected so that subclasses can restyle the rows. The size goes to TextView.setTextSize,
     * which reads it as sp.
     */
    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setText(getItemText(index));
        configureTextView(view);
        return view;
    }
}

/*
 * Adapts a numeric wheel of years so that the entry at the current year is drawn in a highlight
 * colour, with every other entry in the normal year colour. Each entry uses text size 18 and a
 * sans-serif typeface.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.view.widget.wheel.NumericWheelAdapter;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 年轮Adapter
 * 
 */
public class YearWheelAdapter extends NumericWheelAdapter {

    private int currentYearIndex;

    private Context context;

    private int selectedPosition;

    public YearWheelAdapter(Context context, int min, int max, int currentYearIndex) {
        super(context, min, max);
        this.context = context;
        // Stored as an offset from min, so min 50 and current 60 give 10.
        this.currentYearIndex = currentYearIndex - min;

        this.setTextSize(18);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setYearRange(int minYear, int curIndex) {
        this.currentYearIndex = curIndex - minYear;
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        if (selectedPosition == currentYearIndex) {
            view.setTextColor(context.getResources().getColor(R.color.birthdaywishes_cur_year_color));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.birthdaywishes_normal_year_color));
        }

        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Records the index before delegating, so any configureTextView call made during
        // super.getItem compares against this item's index.
        selectedPosition = index;
        return super.getItem(index, cachedView, parent);
    }
}

/*
 * Shows a bottom-aligned year picker dialog built on a WheelView, whose item index counts years
 * from startYear. onCreate inflates the layout, finds the wheel while sizing the window, wires the
 * cancel, ok and scroll listeners, and then attaches an adapter positioned on the current year.
 * Pressing ok reports startYear plus the selected index to the listener, and either button closes
 * the dialog.
 */
package com.nd.module_birthdaywishes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.view.adapter.YearWheelAdapter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.listener.OnWheelScrollListener;

public class YearPickerDialog extends Dialog {

    private View.OnClickListener cancelOkListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            if (v != null) {
                if (R.id.tv_ok == v.getId() && callback != null) {
                    // Index to year: with startYear 1950 and item 40 selected, 1990 is reported,
                    // boxed as an Object.
                    callback.onYearSelected(startYear + wheelView.getCurrentItem());
                }
                // Cancel and ok both close the dialog; only ok reports a year.
                YearPickerDialog.this.cancel();
            }
        }
    };

    private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // After each scroll the adapter's range becomes startYear through the selected year,
            // the adapter is reattached, and the same index is selected again.
            yearAdapter.setYearRange(startYear, startYear + wheel.getCurrentItem());
            wheelView.setViewAdapter(yearAdapter);
            wheelView.setCurrentItem(wheel.getCurrentItem());
        }
    };

    private int startYear;
    private int endYear;
    private int currentYear;

    private WheelView wheelView;
    private YearWheelAdapter yearAdapter;
    private YearSelectedListener callback;

    public YearPickerDialog(Context context, YearSelectedListener callback,
                            int start, int end, int cur) {
        super(context, R.style.MyDialog);
        this.callback = callback;
        this.startYear = start;
        this.endYear = end;
        this.currentYear = cur;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 绑定Window
     */
    private void bindWindow() {
        Window window = getWindow();
        // Full width, content height, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The wheel is found here, so this must run before bindListeners and setupAdapter use it.
        this.wheelView = (WheelView) findViewById(R.id.wv_year);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        findViewById(R.id.tv_cancel).setOnClickListener(cancelOkListener);
        findViewById(R.id.tv_ok).setOnClickListener(cancelOkListener);
        wheelView.addScrollingListener(scrollListener);
    }

    /**
     * 设置转轮adapter
     */
    private void setupAdapter() {
        this.yearAdapter = new YearWheelAdapter(getContext(), this.startYear, this.endYear, this.currentYear);
        this.wheelView.setViewAdapter(this.yearAdapter);
        // Year to index: currentYear 2000 with startYear 1950 selects item 50.
        this.wheelView.setCurrentItem(this.currentYear - this.startYear);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups that follow, which depend on it.
        setContentView(R.layout.birthdaywishes_dialog_select_year);
        bindWindow();
        bindListeners();
        setupAdapter();
    }

    public static interface YearSelectedListener {
        /**
         * Receives the chosen year as a boxed Integer typed as Object.
         */
        public void onYearSelected(Object year);
    }
}

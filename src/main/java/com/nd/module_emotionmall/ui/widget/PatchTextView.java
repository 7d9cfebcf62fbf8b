/*
 * Text view that drops any press arriving within 800 ms of the last accepted press, so a quick
 * double tap triggers only one click.
 */
package com.nd.module_emotionmall.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 防止快速点击
 */

public class PatchTextView extends AppCompatTextView {

    public PatchTextView(Context context) {
        super(context);
    }

    public PatchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatchTextView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 上次按下的时间
     */
    private long mLastDownTime = 0;

    /**
     * 快速点击时间间隔
     */
    private static final int CLICK_SPAN_TIME = 800;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                final long currentTime = System.currentTimeMillis();
                final long consumeTime = currentTime - mLastDownTime;
                // The window counts from the last accepted press, not the last attempt: with a
                // press accepted at 1000 ms, one at 1500 ms is dropped and one at 1900 ms is
                // accepted. mLastDownTime starts at 0, so the first press always passes.
                if (consumeTime > CLICK_SPAN_TIME) {
                    mLastDownTime = currentTime;
                } else { // 过快点击时，取消
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;

        }
        return super.onTouchEvent(event);
    }
}

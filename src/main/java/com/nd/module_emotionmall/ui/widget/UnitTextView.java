/*
 * Shows a value and its unit as two text views inside one inflated layout, with a grey or blue
 * colour scheme and border that callers switch between. setText fills both parts, and the
 * one-argument form clears the unit, while getText reads back only the trimmed value. Touch
 * handling drops a second press that lands within 800 ms of the last accepted one.
 */
package com.nd.module_emotionmall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_emotionmall.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 带有单位的TextView
 *
 */
public class UnitTextView extends LinearLayout {
    private TextView mTvContent;
    private TextView mTvContentUnit;
    private long mLastDownTime = 0;

    public UnitTextView(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public UnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with this view as its root, and the two child text views are
        // looked up by id in it.
        View view = inflate(context, R.layout.emotionmall_layout_unit_textview, this);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvContentUnit = (TextView) view.findViewById(R.id.tv_content_unit);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setText(String content, String contentUnit) {
        mTvContent.setText(content);
        mTvContentUnit.setText(contentUnit);
    }

    public void setText(String content) {
        mTvContent.setText(content);
        mTvContentUnit.setText("");
    }

    public void setViewGray() {
        mTvContent.setTextColor(getResources().getColor(R.color.color5));
        mTvContentUnit.setTextColor(getResources().getColor(R.color.color5));
        // The border is set on the inner container found by id, not on this view, so this
        // LinearLayout's own background is left as it is.
        findViewById(R.id.ll).setBackgroundDrawable
                (getResources().getDrawable(R.drawable.emotionmall_shape_gray_border));
    }

    public void setViewBlue() {
        mTvContent.setTextColor(getResources().getColor(R.color.color3));
        mTvContentUnit.setTextColor(getResources().getColor(R.color.color3));
        findViewById(R.id.ll).setBackgroundDrawable
                (getResources().getDrawable(R.drawable.emotionmall_shape_blue_border));
    }

    /**
     * Returns only the value part, trimmed; the unit is never included, so a value of "12 " with
     * unit "kg" gives "12".
     */
    public String getText() {
        return mTvContent.getText().toString().trim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                // Presses at 1000, 1500 and 1900 ms: the first is kept, the second (500 ms later)
                // is turned into a cancel and consumed, and the third is kept because it is
                // compared with 1000, not 1500, since a dropped press never moves mLastDownTime.
                long downTime = System.currentTimeMillis();
                int minTime = 800;
                if (downTime - mLastDownTime > minTime) {
                    mLastDownTime = downTime;
                } else {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
        }
        // Moves, ups and any accepted down go to the default LinearLayout handling.
        return super.onTouchEvent(event);
    }
}

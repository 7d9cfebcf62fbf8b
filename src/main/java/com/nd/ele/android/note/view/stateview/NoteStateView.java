/*
 * Stacks an image above a tip text, centered horizontally. The view starts hidden and becomes
 * visible only when showEmpty is called, so the image and tip can be set beforehand without
 * anything showing.
 */
package com.nd.ele.android.note.view.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The state shown instead of a list: an image and a tip, e.g. for an empty list.
 */
public class NoteStateView extends LinearLayout {
    private final ImageView mImage;
    private final TextView mTip;

    public NoteStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mImage = new ImageView(context);
        mTip = new TextView(context);
        addView(mImage);
        addView(mTip);
        // Hidden from construction on, so the view takes no layout space until showEmpty; nothing
        // in this class hides it again.
        setVisibility(GONE);
    }

    public void setEmptyDefaultImage(int resId) {
        mImage.setImageResource(resId);
    }

    public void setEmptyTipString1(String tip) {
        mTip.setText(tip);
    }

    public String getTip() {
        return mTip.getText().toString();
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
    }
}

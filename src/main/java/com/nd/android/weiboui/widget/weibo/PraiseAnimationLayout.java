/*
 * Floats "+1" labels up from a stored start point and fades them out. setStartPoint should be
 * called before playAnimation, because each label is placed at the stored point, which defaults to
 * 0, 0.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.weiboui.R;

/**
 * The praise effect over the footer: each praise given floats a "+1" up from the point where it
 * was given and fades it out.
 */
public class PraiseAnimationLayout extends FrameLayout {
    private static final long DURATION = 600;
    private float startX;
    private float startY;

    public PraiseAnimationLayout(Context context) {
        super(context);
    }

    public PraiseAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
    }

    /** floats one "+1" per praise, one after another */
    public void playAnimation(int times) {
        // A times value of zero or less adds no labels.
        for (int i = 0; i < times; i++) {
            final TextView plus = new TextView(getContext());
            plus.setText(R.string.weibo_praise_plus_one);
            plus.setTextColor(getResources().getColor(R.color.weibo_activity_detail_selected_text_color));
            plus.setX(startX);
            plus.setY(startY);
            addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Labels start 150 ms apart. Example: with times 3, they start at 0, 150 and 300 ms
            // and are removed at 600, 750 and 900 ms.
            long delay = i * 150L;
            plus.animate().translationYBy(-getResources().getDimension(R.dimen.weibo_praise_float_distance)).alpha(0f)
                    .setStartDelay(delay).setDuration(DURATION);
            // Each label is removed when its fade ends, at its delay plus the duration, so
            // finished labels do not pile up in the layout.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeView(plus);
                }
            }, delay + DURATION);
        }
    }

}

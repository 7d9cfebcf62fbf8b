/*
 * Image view whose height follows its width, making it square.
 */
package com.nd.module_emotionmall.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 正方形ImageView，高度与宽度相同
 */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the measured height follow the width and
        // ignores the given height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

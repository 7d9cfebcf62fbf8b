/*
 * Draws a pill-shaped horizontal bar. A grey rounded background fills the full width, and over it
 * a blue rounded bar is as wide as the progress share of the view width. setProgress clamps the
 * value and redraws, and the maximum stays 100.
 */
package com.nd.module_emotionmall.ui.widget.RoundCornerProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角进度条：进度 0..100
 */
public class RoundCornerProgressBar extends View {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;
    private float mMax = 100f;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.parseColor("#E0E0E0"));
        mProgressPaint.setColor(Color.parseColor("#38ADFF"));
    }

    public void setProgress(float progress) {
        // Clamped to 0..mMax, so 150 becomes 100 and -5 becomes 0; invalidate schedules the
        // redraw.
        mProgress = Math.max(0f, Math.min(progress, mMax));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public float getMax() {
        return mMax;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height makes both ends fully round; the same rect is reused for
        // both draws to avoid allocating in onDraw.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        // A view width of 200 and progress 30 give a bar 60 pixels wide.
        mRect.set(0, 0, getWidth() * mProgress / mMax, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
    }
}

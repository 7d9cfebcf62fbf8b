/*
 * Draws a fixed-size loading indicator: a circle bitmap that turns 10 degrees per frame, and a
 * background N bitmap under a foreground N bitmap that is clipped to a moving sine-wave water line
 * whose height follows the progress. startLoading posts RefreshProgressRunnable, which invalidates
 * every 60 ms until the progress reaches the maximum or finishLoading is called. Each onDraw both
 * advances the rotation and calls calculateWave, which shifts the wave phase, so the animation
 * speed is tied to the number of draws. updateProgress feeds the water height, and finishLoading
 * hides the view, optionally after a shrink-and-fade animation that then runs the stored callback.
 */
package com.nd.module_emotionmall.ui.widget.loading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.nd.module_emotionmall.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 *
 * N当接口刷新屏幕时的view
 *
 */

public class NdLoading extends View {
    /**
     * Wave amplitude in pixels: the sine samples span -3 to 3, and the same value is added to the
     * water height, so the lowest point of the wave sits exactly at the progress level.
     */
    private static final float STRETCH_FACTOR_A = 3; // 拉伸因子

    private static final int OFFSET_Y = 0; // y轴偏移量

    /**
     * Pixels the wave phase moves per draw; for an inner width W the phase wraps back to 0 after
     * ceil(W/4) draws.
     */
    private static final int TRANSLATE_X_SPEED = 4; // 平移速度

    private static final int MAX_PROGRESS = 100; // 最大进度

    /**
     * 下次刷新屏幕的时间间隔，单位毫秒。
     */
    private static final int INVALIDATE_OFFSET = 60;

    private Paint mPaint;

    private DrawFilter mDrawFilter;

    private int mProgress = 0; // 当前进度
    private int mMax = MAX_PROGRESS; // 最大进度

    /**
     * Its size fixes the whole view's size and the rotation pivot, through initView and onMeasure.
     */
    private Bitmap mCircleProgressBitmap; // 圆形进度条
    private Bitmap mNdBackgroundBitmap; // N的背景图（粉红色的图）
    /**
     * Its size sets the inner wave area (mCenterCanvasWidth/Height), and the background bitmap is
     * drawn at the same origin.
     */
    private Bitmap mNdForegroundBitmap; // 中间N层的图（白色图）

    /**
     * 整个view的宽高
     */
    private int mViewWidth = 0;
    private int mViewHeight = 0;

    /**
     * 内部图中间部分的宽高。
     */
    private int mCenterCanvasWidth = 0;
    private int mCenterCanvasHeight = 0;

    /**
     * 波浪曲线在x方向的当前偏移
     */
    private int mWaveXOffset = 0;
    /**
     * 每次绘制时波浪x方向的偏移增量
     */
    private int mWaveXOffsetSpeed = 0;
    /**
     * 每个位点的波浪y坐标
     */
    private float[] mYPositions;
    /**
     * Holds mYPositions rotated left by mWaveXOffset; it is rebuilt on every calculateWave and
     * read when building the path.
     */
    private float[] mResetYPositions;
    /**
     * 正弦曲线的角频率（一个周期占满中间部分的宽度）
     */
    private float mCycleFactorW;
    /**
     * 水面高度
     */
    private int mWaterHeight;

    /**
     * drawable的偏移长度
     */
    private int mXCanvasTranslate = 0;

    private int mYCanvasTranslate = 0;

    private int mProgressUpdateOffset = 5;

    /**
     * 圆圈最初的角度
     */
    private float mRotateDegrees = 0f;

    /**
     * 结束Loading之后的回调
     * 1.当有动画时，动画结束后的回调。
     * 2.当无动画时，立即回调。
     */
    public interface AnimEndCommand {
        void execute();
    }

    /**
     * Stored by finishLoading and run only by the end-animation listener; the non-animated branch
     * hides the view without calling it.
     */
    private AnimEndCommand mAnimEndCommand;
    /**
     * Set by finishLoading or when the progress reaches the maximum; RefreshProgressRunnable
     * checks it to stop re-posting itself, and startLoading clears it.
     */
    private boolean mIsLoadingFinish = false;//是否加载完了


    public NdLoading(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NdLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NdLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Resources res = getResources();
        // The bitmaps are decoded once here, and all later geometry, measurement and wave arrays
        // derive from their sizes, so initWave must run after these assignments.
        mCircleProgressBitmap = BitmapFactory.decodeResource(res, R.drawable.general_loading_nd_circle);
        mNdBackgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.general_loading_nd_surface);
        mNdForegroundBitmap = BitmapFactory.decodeResource(res, R.drawable.general_loading_nd_content);
        mViewWidth = mCircleProgressBitmap.getWidth();
        mViewHeight = mCircleProgressBitmap.getHeight();
        mCenterCanvasWidth = mNdForegroundBitmap.getWidth();
        mCenterCanvasHeight = mNdForegroundBitmap.getHeight();
        // Centres the inner bitmaps in the circle: a circle 120 wide with an N 80 wide gives (120
        // - 80) / 2 = 20.
        mXCanvasTranslate = (mViewWidth - mCenterCanvasWidth) / 2;
        mYCanvasTranslate = (mViewHeight - mCenterCanvasHeight) / 2;

        //画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GREEN);
        // 从canvas层面去除绘制时锯齿
        //可加速位图绘制
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        initWave();
    }

    /**
     * 用正弦曲线初始化波浪的y坐标
     */
    private void initWave() {
        // One sample per pixel column of the inner area; mCycleFactorW makes exactly one sine
        // period span that width, so the last sample joins smoothly with the first when the array
        // is rotated.
        mYPositions = new float[mCenterCanvasWidth];//y坐标
        mResetYPositions = new float[mCenterCanvasWidth];//进度的mResetYPositions
        mCycleFactorW = (float) (2 * Math.PI / mCenterCanvasWidth);
        for (int x = 0; x < mCenterCanvasWidth; x++) {
            mYPositions[x] = (float) (STRETCH_FACTOR_A * Math.sin((double) mCycleFactorW * x) + OFFSET_Y);
        }
        mWaveXOffsetSpeed = TRANSLATE_X_SPEED;
    }

    private void calculatePositionY() {
        // Rotates the samples left by mWaveXOffset with two copies: for width 100 and offset 8,
        // elements 8..99 land at 0..91 and elements 0..7 land at 92..99. It requires 0 <=
        // mWaveXOffset <= length, which the wrap in calculateWave keeps.
        int firstNum = mYPositions.length - mWaveXOffset;
        System.arraycopy(mYPositions, mWaveXOffset, mResetYPositions, 0, firstNum);
        System.arraycopy(mYPositions, 0, mResetYPositions, firstNum, mWaveXOffset);
    }

    /**.
     * @return 画波浪线的路径画笔
     */
    private Path calculateWave() {
        calculatePositionY();

        // Integer arithmetic is done before the amplitude is added: height 80 and progress 50 of
        // 100 give 80 * 50 / 100 = 40, plus 3 = 43. Multiplying before dividing keeps small
        // progress values from truncating to zero.
        mWaterHeight = (int)(mCenterCanvasHeight * mProgress / mMax + STRETCH_FACTOR_A);//获取水的高度=到底面的高度+动画幅度

        // 以上是正常波浪和水面高度,下面是处理封闭并填充底部
        Path mWavePath = new Path();
        float topPositionY = 0;
        for (int i = 0; i < mCenterCanvasWidth; i++) {
            // Canvas y grows downward, so the surface is measured up from the bottom edge, and the
            // sine sample raises or lowers it.
            float positionY = mCenterCanvasHeight - mResetYPositions[i] - mWaterHeight;
            if (i == 0) {
                topPositionY = positionY;
                mWavePath.moveTo(i, positionY);
            } else {
                mWavePath.lineTo(i, positionY);
            }
        }

        // Closing the outline down the right edge, along the bottom and back up to the first point
        // turns the path into a filled region from the surface to the bottom, which is what
        // clipPath in onDraw needs.
        mWavePath.lineTo(mCenterCanvasWidth, mCenterCanvasHeight);//先画闭合四边形
        mWavePath.lineTo(0, mCenterCanvasHeight);
        mWavePath.lineTo(0, topPositionY);//最后一个点闭合，否则到不了原来的位置

        // 以上是填充底部，下面是处理波浪移动
        this.mWaveXOffset += mWaveXOffsetSpeed; //偏移量

        // Wrapping as soon as the offset reaches the width keeps it within 0..width-1 for the next
        // calculatePositionY.
        if (mWaveXOffset >= mCenterCanvasWidth) {//距离长了，循环
            this.mWaveXOffset = 0;
        }

        return mWavePath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);

        // Padding shifts everything drawn, and onMeasure adds the same padding to the fixed size.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        // save and restore limit the rotation to the circle, so the inner bitmaps are drawn
        // upright.
        canvas.save();
        canvas.rotate(mRotateDegrees, mViewWidth / 2, mViewHeight / 2);
        // At 10 degrees per draw a full turn takes 36 draws; 350 + 10 = 360 is past 359 and resets
        // to 0.
        mRotateDegrees += 10;
        if (mRotateDegrees > 359) {
            mRotateDegrees = 0;
        }
        canvas.drawBitmap(mCircleProgressBitmap, 0, 0, mPaint);//旋转圆圈
        canvas.restore();

        // 中部
        canvas.translate(mXCanvasTranslate, mYCanvasTranslate);

        // The translate above adds to the padding offset and is not undone, so everything drawn
        // from here on uses the inner area's origin.
        canvas.drawBitmap(mNdBackgroundBitmap, 0, 0, mPaint);
        canvas.save();
        Path path = calculateWave();
        // Only the foreground pixels below the wave surface show, so the foreground fills the
        // background from the bottom as progress grows.
        canvas.clipPath(path);
        canvas.drawBitmap(mNdForegroundBitmap, 0, 0, mPaint);
        canvas.restore();
    }

    public void startLoading() {
        // Resets the progress and the finish flag before posting, so a view reused after
        // finishLoading animates again; each call posts its own runnable.
        setVisibility(VISIBLE);
        mProgress = 0;
        mIsLoadingFinish = false;
        post(new RefreshProgressRunnable());
    }

    /**
     * 完成加载动画。
     *
     * @param isPlayAnim 是否播放退出动画
     * @param onEndCommand 动画回调
     */
    public void finishLoading(boolean isPlayAnim, AnimEndCommand onEndCommand) {
        // Setting the flag first makes the refresh runnable stop re-posting on its next run.
        mIsLoadingFinish = true;
        mAnimEndCommand = onEndCommand;
        if (isPlayAnim) {
            startEndAnim();
        } else {
            setVisibility(GONE);
        }
    }

    public void updateProgress(long writeSize, long totalSize) {
        // Maps bytes to a 0..100 percentage: 37 of 200 gives 0.185, which becomes 18. Only an
        // increase triggers a redraw, a lower value is still stored, and negative values clamp to
        // 0. postInvalidate lets this be called off the UI thread.
        float progress = ((float) writeSize) / totalSize;
        int newPos = (int) (progress * 100);
        if (newPos > mProgress) {
            //直接进行重绘，无需循环
            postInvalidate();
        }

        mProgress = newPos;
        if (mProgress < 0) {
            mProgress = 0;
        }
    }

    private void startEndAnim() {
        AnimationSet set = new AnimationSet(false);
        // Shrinks to nothing around the view's centre while fading out, both over 500 ms; the set
        // is built with false, so each animation keeps its own interpolator.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        set.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        set.addAnimation(alphaAnimation);
        startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden before the callback runs, so the callback sees it GONE.
                setVisibility(GONE);
                if (mAnimEndCommand != null) {
                    mAnimEndCommand.execute();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private class RefreshProgressRunnable implements Runnable {
        private RefreshProgressRunnable() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void run() {
            // Locks on the view instance, and invalidate runs first so that each tick, including
            // the last, requests one frame.
            synchronized (NdLoading.this) {
                invalidate();

                // Re-posting every 60 ms happens only while loading is unfinished and below mMax;
                // once the maximum is reached the loop stops, and later redraws come only from
                // calls such as updateProgress.
                if (mIsLoadingFinish) {
                    mIsLoadingFinish = true;
                } else if (mProgress < mMax) {
                    //加载没有结束，invalidate并睡眠一段时间后再次执行。
                    postDelayed(this, INVALIDATE_OFFSET);
                } else {
                    mIsLoadingFinish = true;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //整个view的宽高加上内边距，固定尺寸
        int width = mViewWidth;

        int height = mViewHeight;
        // Ignores the parent's measure specs: the size is always the circle bitmap plus padding,
        // passed as EXACTLY.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(),
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}

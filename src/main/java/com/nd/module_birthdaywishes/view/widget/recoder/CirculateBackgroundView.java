package com.nd.module_birthdaywishes.view.widget.recoder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wave behind the record button: rings around the centre whose size follows the voice level
 * while it runs (redrawn every 100 ms until it ends or its time is up). The wave type picks the
 * colour (10: recorded, 11: ready, else recording).
 */
public class CirculateBackgroundView extends View {
    private static final long FRAME_MS = 100;

    /** gives the current voice level (1 and up) */
    public interface IGetVoiceLevelListener {
        int getVoiceLevel();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IGetVoiceLevelListener voiceLevelListener;
    private int gap;
    private int waveType;
    private long endAt;
    private boolean running;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (android.os.SystemClock.uptimeMillis() >= endAt) {
                endAnimation();
                return;
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public CirculateBackgroundView(Context context) {
        this(context, null);
    }

    public CirculateBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** the room (px) between the rings and the sides */
    public void setGapBtwLeftAndRight(int gap) {
        this.gap = gap;
    }

    public void setGetVoiceLevelListener(IGetVoiceLevelListener listener) {
        this.voiceLevelListener = listener;
    }

    public void setWaveType(int waveType) {
        this.waveType = waveType;
        invalidate();
    }

    /** runs the wave for at most the given milliseconds */
    public void startAnimation(int durationMs) {
        running = true;
        endAt = android.os.SystemClock.uptimeMillis() + durationMs;
        removeCallbacks(frame);
        post(frame);
    }

    public void endAnimation() {
        running = false;
        removeCallbacks(frame);
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        int level = voiceLevelListener == null ? 1 : Math.max(1, voiceLevelListener.getVoiceLevel());
        paint.setColor(waveType == 10 ? Color.rgb(0x9E, 0x9E, 0x9E) : waveType == 11 ? Color.rgb(0x42, 0xA5, 0xF5) : Color.rgb(0xE5, 0x39, 0x35));
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.max(1, Math.min(cx, cy) - gap / 8f);
        for (int i = 1; i <= level; i++) {
            canvas.drawCircle(cx, cy, max * i / (level + 1), paint);
        }
    }
}

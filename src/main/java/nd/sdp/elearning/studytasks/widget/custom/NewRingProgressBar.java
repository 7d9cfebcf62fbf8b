/*
 * Draws a ring progress indicator. It paints a full track circle, then an arc in mBgColor running
 * clockwise from the top for mPerCent, with the text from getCenterText in the centre. Each setter
 * stores its value and calls invalidate, so onDraw repaints with it.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A progress ring: the done part in the background colour over a grey track, with the percent or
 * an explanation label in the middle.
 */
public class NewRingProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Ring thickness: 4 dp in pixels, fixed at construction.
     */
    private final float mStroke;

    private int mPerCent;
    private int mBgColor = Color.parseColor("#38ADFF");
    private int mTrackColor = Color.parseColor("#E5E5E5");
    private int mExplainLableColor = Color.DKGRAY;
    private String mExplainLable = "";
    private boolean mShowExplain;
    private boolean mShowPercent = true;

    public NewRingProgressBar(Context context) {
        this(context, null);
    }

    public NewRingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setPerCent(int perCent) {
        // Clamps so the arc never exceeds a full circle or runs backwards: 150 becomes 100 and -5
        // becomes 0.
        mPerCent = Math.max(0, Math.min(100, perCent));
        invalidate();
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setExplainLable(String lable) {
        mExplainLable = lable == null ? "" : lable;
        invalidate();
    }

    public void setExplainLableColor(int color) {
        mExplainLableColor = color;
        invalidate();
    }

    public void setShowExplain(boolean showExplain) {
        mShowExplain = showExplain;
        invalidate();
    }

    public void setShowPercent(boolean showPercent) {
        mShowPercent = showPercent;
        invalidate();
    }

    /**
     * The text in the middle of the ring: the label, the percent, or both on two lines.
     */
    public String getCenterText() {
        StringBuilder text = new StringBuilder();
        if (mShowPercent) {
            text.append(mPerCent).append('%');
        }
        if (mShowExplain && mExplainLable.length() > 0) {
            // The newline goes only between two parts, and onDraw splits on it to draw separate
            // lines.
            text.append(text.length() > 0 ? "\n" : "").append(mExplainLable);
        }
        return text.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the shorter side so the ring stays circular; in a non-square view it sits at the
        // top-left.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float half = mStroke / 2;
        // Inset by half the stroke because the stroke is centred on the oval's edge; without the
        // inset, the outer half would be clipped.
        mOval.set(half, half, size - half, size - half);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(mTrackColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mBgColor);
        // -90 degrees is twelve o'clock; the sweep is the percent of 360, so 25 gives 90 degrees,
        // a quarter turn clockwise.
        canvas.drawArc(mOval, -90, 360f * mPerCent / 100, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 5);
        String[] lines = getCenterText().split("\n");
        float lineHeight = mPaint.getFontSpacing();
        // Lifts the first baseline by half the extra line heights so the block is centred.
        // Subtracting half of descent plus ascent, with ascent negative, puts the text's middle on
        // the centre.
        float y = size / 2 - lineHeight * (lines.length - 1) / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < lines.length; i++) {
            // The first line takes the ring colour only when it is the percent; label lines use
            // the label colour.
            mPaint.setColor(i == 0 && mShowPercent ? mBgColor : mExplainLableColor);
            canvas.drawText(lines[i], size / 2, y + i * lineHeight, mPaint);
        }
    }
}

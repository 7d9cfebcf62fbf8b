/*
 * Builds a header bar in code. The constructor creates two text views and adds them to this
 * relative layout: a back label pinned to the left edge at full height, and a single-line title
 * centred in the parent. Callers get the left view through its getter, and set or read the title
 * through the overloads that follow.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nd.sdp.elearning.studytasks.R;

/**
 * A title bar: a left view (back) and a centred title.
 */
public class SimpleHeader extends RelativeLayout {

    private final TextView mLeftView;
    private final TextView mCenterView;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = new TextView(context);
        mLeftView.setText(R.string.el_task_back);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Converts 12 dp to pixels for the screen's density, so a density of 2.0 gives 24 px; the
        // cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLeftView.setPadding(padding, 0, padding, 0);
        // Full parent height together with vertical-centre gravity keeps the back text centred
        // vertically at any header height.
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftView, left);

        mCenterView = new TextView(context);
        mCenterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterView.setSingleLine(true);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(mCenterView, center);
    }

    public View getLeftView() {
        return mLeftView;
    }

    public void setCenterText(int resId) {
        mCenterView.setText(resId);
    }

    public void setCenterText(CharSequence text) {
        mCenterView.setText(text);
    }

    public CharSequence getCenterText() {
        return mCenterView.getText();
    }
}

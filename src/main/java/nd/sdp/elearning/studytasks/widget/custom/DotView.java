/*
 * Builds count ImageViews in a centred horizontal row, each starting with the normal drawable and
 * 3 dp of margin on both sides. setImageViewSelected swaps the drawable and selected state, so
 * only the dot at the index looks focused.
 */
package nd.sdp.elearning.studytasks.widget.custom;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page dots; the selected one shows the focused drawable.
 */
public class DotView extends LinearLayout {

    private final int mNormalRes;
    private final int mFocusRes;

    public DotView(Context context, int count, int normalRes, int focusRes) {
        super(context);
        mNormalRes = normalRes;
        mFocusRes = focusRes;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 3 dp converted to pixels; at density 2.0 that is 6 px, so neighbouring dots sit 12 px
        // apart.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(normalRes);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
    }

    public void setImageViewSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            // An index outside 0 to count - 1 leaves every dot normal.
            dot.setImageResource(i == index ? mFocusRes : mNormalRes);
            dot.setSelected(i == index);
        }
    }
}

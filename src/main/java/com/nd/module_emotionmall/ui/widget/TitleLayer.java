/*
 * Lays out a package name and a label side by side on one row, each vertically centered. onMeasure
 * shrinks the name when both would not fit, so the label keeps its full width, and onLayout places
 * the name first from the start edge, following the layout direction. Only children with these two
 * ids that are present and visible take part; any other child is neither resized nor placed here.
 */
package com.nd.module_emotionmall.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.module_emotionmall.R;

public class TitleLayer extends FrameLayout {

    public TitleLayer(Context context) {
        super(context);
    }

    public TitleLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Found by id among descendants, so either may be missing; a missing or non-visible child
        // counts as zero width.
        View childLeft = findViewById(R.id.tv_package_name);
        View childRight = findViewById(R.id.tv_package_label);

        int leftChildWidth = 0;
        if (isViewNeedRender(childLeft)) {
            leftChildWidth = childLeft.getMeasuredWidth();
        }

        int rightChildWidth = 0;
        if (isViewNeedRender(childRight)) {
            rightChildWidth = childRight.getMeasuredWidth();
        }

        final int totalWidth = getMeasuredWidth();
        // Example: a total of 300 with name 250 and label 80 sums to 330, so the name is cut to
        // 220 and re-measured at exactly that width.
        if (leftChildWidth + rightChildWidth >= totalWidth) {
            leftChildWidth = totalWidth - rightChildWidth;
        }

        if (isViewNeedRender(childLeft)) {
            // Re-measuring changes only the name; the row's own measured size stays as set by the
            // first pass.
            childLeft.measure(MeasureSpec.makeMeasureSpec(leftChildWidth, MeasureSpec.EXACTLY),
                    childLeft.getMeasuredHeightAndState());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isLayoutRTL()) {
            layoutRTL(changed, l, t, r, b);
        } else {
            layoutLTR(changed, l, t, r, b);
        }
    }

    /**
     * Left-to-right: the name starts at x 0 and the label follows right after it.
     */
    private void layoutLTR(boolean changed, int l, int t, int r, int b) {
        final int totalHeight = getMeasuredHeight();
        TextView childLeft = (TextView) findViewById(R.id.tv_package_name);
        View childRight = findViewById(R.id.tv_package_label);

        int leftChildHeight = 0;
        if (isViewNeedRender(childLeft)) {
            leftChildHeight = childLeft.getMeasuredHeight();
        }

        int rightChildHeight = 0;
        if (isViewNeedRender(childRight)) {
            rightChildHeight = childRight.getMeasuredHeight();
        }

        int startX = 0;
        if (isViewNeedRender(childLeft)) {
            int top = 0;
            // Centers vertically: a 40 px child in a 60 px row gets top 10; a child taller than
            // the row starts at 0 and its bottom is cut to the row height.
            if (leftChildHeight < totalHeight) {
                top = (totalHeight - leftChildHeight) / 2;
            }
            childLeft.layout(startX, top, startX + childLeft.getMeasuredWidth(),
                    Math.min(top + leftChildHeight, totalHeight));
            startX += childLeft.getMeasuredWidth();
        }

        if (isViewNeedRender(childRight)) {
            int top = 0;
            if (rightChildHeight < totalHeight) {
                top = (totalHeight - rightChildHeight) / 2;
            }
            childRight.layout(startX, top, startX + childRight.getMeasuredWidth(),
                    Math.min(top + rightChildHeight, totalHeight));
        }
    }

    private void layoutRTL(boolean changed, int l, int t, int r, int b) {
        final int totalHeight = getMeasuredHeight();
        TextView childLeft = (TextView) findViewById(R.id.tv_package_name);
        View childRight = findViewById(R.id.tv_package_label);

        int leftChildHeight = 0;
        if (isViewNeedRender(childLeft)) {
            leftChildHeight = childLeft.getMeasuredHeight();
        }

        int rightChildHeight = 0;
        if (isViewNeedRender(childRight)) {
            rightChildHeight = childRight.getMeasuredHeight();
        }

        // Right-to-left: starts from the row's own width and moves leftward, so the name sits
        // flush against the right edge and the label to its left.
        int startX = r - l;
        if (isViewNeedRender(childLeft)) {
            final int leftChildWidth = childLeft.getMeasuredWidth();
            startX -= leftChildWidth;
            int top = 0;
            if (leftChildHeight < totalHeight) {
                top = (totalHeight - leftChildHeight) / 2;
            }
            childLeft.layout(startX, top, startX + leftChildWidth,
                    Math.min(top + leftChildHeight, totalHeight));
        }

        if (isViewNeedRender(childRight)) {
            final int rightChildWidth = childRight.getMeasuredWidth();
            startX -= rightChildWidth;
            int top = 0;
            if (rightChildHeight < totalHeight) {
                top = (totalHeight - rightChildHeight) / 2;
            }
            childRight.layout(startX, top, startX + rightChildWidth,
                    Math.min(top + rightChildHeight, totalHeight));
        }
    }

    private static boolean isViewNeedRender(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * getLayoutDirection only exists from API 17, so older devices are always treated as
     * left-to-right.
     */
    public boolean isLayoutRTL() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            return LAYOUT_DIRECTION_RTL == getLayoutDirection();
        }
        return false;
    }
}

/*
 * Spreads one margin across a four-column grid so cells keep equal width and neighbours sit
 * exactly one margin apart, with no spacing on the outer edges. For a margin of 8, columns 0 to 3
 * get left 0, 2, 4, 6 and right 6, 4, 2, 0.
 */
package com.nd.module_emotionmall.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.module_emotionmall.R;

public class GridSpacingItemCollection extends RecyclerView.ItemDecoration {
    private final int cluNum = 4;
    private final int margin;

    public GridSpacingItemCollection(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.emotionmall_grid_spacing_item_collection);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % cluNum; // item column

        outRect.left = margin * column / cluNum;
        outRect.right = margin - (column + 1) * margin / cluNum;
        // Only rows after the first get top spacing.
        if (position >= cluNum) {
            outRect.top = margin;// item top
        }
    }
}

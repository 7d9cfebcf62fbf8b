/*
 * Spaces a four-column grid in which adapter position 0 gets no offsets and is left out of the
 * column count. Other items are numbered from 0 after it. The margin appears on both outer edges
 * and between columns: a margin of 8 gives left 8, 6, 4, 2 and right 2, 4, 6, 8, so each inner gap
 * is 8.
 */
package com.nd.module_emotionmall.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.module_emotionmall.R;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int cluNum = 4;
    private final int margin;

    public GridSpacingItemDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.emotionmall_grid_spacing_item_decoration);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            int position = parent.getChildAdapterPosition(view) - 1; // item position
            int column = position % cluNum; // item column

            outRect.left = margin - column * margin / cluNum;
            outRect.right = (column + 1) * margin / cluNum;
            // Only the first row after position 0 gets top spacing.
            if (position < cluNum) {
                outRect.top = margin;// item top
            }

            // Every item gets bottom spacing, which separates the rows.
            outRect.bottom = margin;
        }
    }
}

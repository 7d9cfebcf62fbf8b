/*
 * A LinearLayoutManager that lays out children as usual but catches an IndexOutOfBoundsException
 * thrown during the layout pass and logs it. The exception therefore does not propagate out of the
 * RecyclerView's layout.
 */
package com.nd.module_birthdaywishes.view.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class LinearLayoutManagerCatchEx extends LinearLayoutManager {

    private static final String TAG = LinearLayoutManagerCatchEx.class.getSimpleName();
    public LinearLayoutManagerCatchEx(Context context) {
        super(context);
    }

    public LinearLayoutManagerCatchEx(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerCatchEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try{
            // When the exception is caught, that pass stops where it failed and the children are
            // left as far as it got until the next layout.
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            Log.i(TAG, e.getMessage());
        }
    }
}

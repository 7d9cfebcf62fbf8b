// Stand-in for the maker's wheel-view library: a vertical picker showing the current item of its
// adapter between its neighbours; a fling (or setCurrentItem from a scroll) moves the selection and
// tells the scroll listeners.
package com.nd.social.wheelview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.nd.social.wheelview.wheel.adapter.WheelViewAdapter;
import com.nd.social.wheelview.wheel.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 3;
    private WheelViewAdapter adapter;
    private int currentItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final GestureDetector gestures;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Each fling moves the selection by exactly one item and without animation,
                // whatever its speed, unlike the library's wheel, whose fling keeps scrolling
                // according to its velocity.
                scroll(velocityY > 0 ? -1 : 1);
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // An out-of-range index is clamped to the first or last item here, while the library's
        // non-cyclic wheel ignores it and keeps the current item.
        currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        rebuild();
    }

    /** moves the selection by the given number of items, as a finger scroll does */
    public void scroll(int items) {
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
            l.onScrollingStarted(this);
        }
        setCurrentItem(currentItem + items);
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
            l.onScrollingFinished(this);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int first = currentItem - VISIBLE_ITEMS / 2;
        for (int i = first; i < first + VISIBLE_ITEMS; i++) {
            if (i >= 0 && i < adapter.getItemsCount()) {
                addView(adapter.getItem(i, null, this));
            }
        }
    }
}

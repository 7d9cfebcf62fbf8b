/*
 * Connects ItemTouchHelper to EmotionManagementAdapter for vertical drag reordering. Moves are
 * forwarded to the adapter using current adapter positions. Holders that implement
 * ViewHolderTouchHelper are told when a drag starts and when their view is reset.
 */
package com.nd.module_emotionmall.ui.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.nd.module_emotionmall.ui.adapter.EmotionManagementAdapter;

/**
 * 我的表情列表的拖动排序：拖动由排序按钮触发（startDrag），不支持长按拖动与滑动删除
 */
public class EmotionManagementItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final EmotionManagementAdapter mAdapter;

    public EmotionManagementItemTouchHelperCallback(EmotionManagementAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed up and down only, and the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returns the adapter's result, which tells ItemTouchHelper whether the item actually
        // moved.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state counts as a selection, and the holder is notified before the base
        // class handles it.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ViewHolderTouchHelper) {
            ((ViewHolderTouchHelper) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the view first, and then the holder restores its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ViewHolderTouchHelper) {
            ((ViewHolderTouchHelper) viewHolder).onItemClear();
        }
    }
}

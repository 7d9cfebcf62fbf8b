package com.nd.module_birthdaywishes.view.widget.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row's drag handle is touched (to start dragging it) or the row is clicked.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onItemClick(RecyclerView.ViewHolder viewHolder);
}

/*
 * Implemented by adapters; onItemMove reports whether the move was applied.
 */
package com.nd.module_emotionmall.ui.widget.helper;

/**
 * 适配器对拖动、移除的响应
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

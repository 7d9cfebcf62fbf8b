/*
 * EmotionManagementItemTouchHelperCallback calls onItemSelected when a drag starts and onItemClear
 * after the view resets.
 */
package com.nd.module_emotionmall.ui.widget.helper;

/**
 * 列表项被拖动选中 / 放下时的显示
 */
public interface ViewHolderTouchHelper {
    void onItemSelected();

    void onItemClear();
}

/*
 * Lets list items hand their holder to whoever starts a drag or a removal.
 */
package com.nd.module_emotionmall.ui.widget.helper;

import android.support.v7.widget.RecyclerView;

/**
 * 列表项开始拖动排序 / 请求移除
 */
public interface OnStartDragRemoveListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onStartRemove(RecyclerView.ViewHolder viewHolder);
}

/*
 * Looks up the person row's container FrameLayout once, when the holder is built, so binding can
 * fill the user-info block without searching the row again.
 */
package com.nd.module_im.search_v2.search_widget_provider.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.module_im.R;

/**
 * A person row (im_chat_layout_searchwidget_item_userinfo): the container of the user-info block.
 */
public class ContactViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout container;

    public ContactViewHolder(View itemView) {
        super(itemView);
        container = (FrameLayout) itemView.findViewById(R.id.container);
    }
}

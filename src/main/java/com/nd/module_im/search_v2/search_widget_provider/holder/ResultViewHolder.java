/*
 * Looks up a search result row's root, avatar, result area and title views once, when the holder
 * is built, so each bind only fills them.
 */
package com.nd.module_im.search_v2.search_widget_provider.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;

import rx.Subscription;

/**
 * A search result row (im_chat_layout_searchwidget_item): the avatar, the result area with the
 * title, and the title's load.
 */
public class ResultViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView avatar;
    public final View resultView;
    public final TextView titleText;
    /**
     * The row's pending title load: the only mutable field, null until a binder stores one, kept
     * so the load stays tied to the row it writes into.
     */
    public Subscription subscription;

    public ResultViewHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        resultView = itemView.findViewById(R.id.resultView);
        titleText = (TextView) itemView.findViewById(R.id.titleText);
    }
}

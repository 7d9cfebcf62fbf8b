/*
 * Looks up the department row's name TextView once, when the holder is built; if the layout lacks
 * R.id.nameView, the field is null.
 */
package com.nd.module_im.search_v2.search_widget_provider.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.module_im.R;

/**
 * A department row (im_chat_layout_searchwidget_org_item): the department's name.
 */
public class OrgNodeViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public OrgNodeViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.nameView);
    }
}

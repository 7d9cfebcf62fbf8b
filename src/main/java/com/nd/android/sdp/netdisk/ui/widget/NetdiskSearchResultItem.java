/*
 * Binds one net-disk search hit to a list row: the name, optionally highlighted for the search
 * keyword, and the size as short text.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.common.util.HexUtils;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;

/**
 * A search result row: the file's name with the keyword highlighted, and its size.
 */
public class NetdiskSearchResultItem extends RecyclerView.ViewHolder {
    private final Context mContext;
    private final TextView mName;
    private final TextView mInfo;

    public NetdiskSearchResultItem(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mName = (TextView) itemView.findViewById(R.id.netdisk_tv_name);
        mInfo = (TextView) itemView.findViewById(R.id.netdisk_tv_info);
    }

    public void setData(NetDiskDentry dentry, String keyword) {
        // A missing name shows as empty text rather than reaching the text view or the highlighter
        // as null.
        String name = dentry.getName() == null ? "" : dentry.getName();
        // An empty or null keyword skips highlighting and shows the name as is.
        if (TextUtils.isEmpty(keyword)) {
            mName.setText(name);
        } else {
            mName.setText(HexUtils.highlight(name, keyword, ContextCompat.getColor(mContext, R.color.netdisk_search_highlight)));
        }
        // formatShortFileSize renders the byte count rounded with a unit, in the context's locale.
        mInfo.setText(Formatter.formatShortFileSize(mContext, dentry.getSize()));
    }
}

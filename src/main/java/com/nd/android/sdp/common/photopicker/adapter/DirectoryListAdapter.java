/*
 * Shows albums from its own copy, which setAlbums refills whole and then redraws. Rows are
 * TextViews made in code and reused whenever the list hands one back.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * The album list: each album's name and item count.
 */
public class DirectoryListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Album> albums = new ArrayList<>();

    public DirectoryListAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<Album> list) {
        albums.clear();
        // The caller's list is copied, so changes to it show only after setAlbums is called again.
        albums.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return albums.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 density-independent pixels turned into raw pixels: at density 2.0 the padding is 24.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        Album album = albums.get(position);
        // Row text is the name followed by the count in brackets, for example "Camera (12)".
        view.setText(album.getCategoryName() + " (" + album.getCount() + ")");
        return view;
    }
}

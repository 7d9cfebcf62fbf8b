/*
 * Keeps the rows in a list that starts empty and grows only through addDataToFooter. getView and
 * row inflation are left to subclasses.
 */
package com.nd.setting.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over mData that subclasses inflate rows for with mInflater.
 */
public abstract class SettingBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData = new ArrayList<>();

    public SettingBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** appends the data after the rows already there */
    public void addDataToFooter(List<T> data) {
        // A null batch is ignored; an empty batch still triggers a redraw.
        if (data == null) {
            return;
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0..count-1 throws from the list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows shift.
        return position;
    }
}

package com.nd.setting.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter whose rows are IViewProxy views: a new proxy per created row, reused through the row's
 * tag, bound with the item, its position and the item count.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public abstract IViewProxy<T> getProxy();

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewProxy<T> proxy;
        if (convertView == null) {
            proxy = getProxy();
            convertView = proxy.getView();
            convertView.setTag(proxy);
        } else {
            proxy = (IViewProxy<T>) convertView.getTag();
        }
        proxy.setData(getItem(position), position, getCount(), null);
        return convertView;
    }
}

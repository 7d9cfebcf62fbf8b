/*
 * Backs a drop-down menu of text labels, inflating one item layout per row and caching its
 * TextView in a holder stored as the view's tag.
 */
package com.nd.module_birthdaywishes.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/***
 * 循环下拉框adapter
 * <p/>
 */
public class CycleMenuAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public CycleMenuAdapter(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Stores the list by reference without notifying. Call notifyDataSetChanged afterwards to
     * redraw.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions and a null list return null instead of throwing.
        return items == null || (position < 0 || position >= getCount()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CycleMenuHolder holder;
        // A recycled view already carries its holder tag, so findViewById runs only once per
        // inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context)
                                        .inflate(R.layout.birthdaywishes_select_year_menu_item, parent, false);
            holder = new CycleMenuHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tvCycleName);
            convertView.setTag(holder);
        } else {
            holder = (CycleMenuHolder) convertView.getTag();
        }
        // A null label leaves the recycled view's previous text in place.
        if (null != items && null != items.get(position)) {
            holder.label.setText(items.get(position));
        }
        return convertView;
    }

    private static class CycleMenuHolder {
        private TextView label;

        private CycleMenuHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}

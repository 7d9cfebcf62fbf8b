// Stand-in for the maker's wheel-view library: what a wheel shows.
package com.nd.social.wheelview.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}

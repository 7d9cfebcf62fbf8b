/*
 * Supplies an Android list widget with rows of PoiItem search results from the AMap services
 * library. Each row shows the item's title and snippet. setAddresses replaces the whole list and
 * refreshes the widget, and clear empties it. getView binds each row through a cached ViewHolder.
 * Tapping a row's container passes that row's PoiItem to the listener set by
 * setOnAddressSelListener, if one is set when the tap happens.
 */
package com.nd.cloudoffice.googlemap.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.nd.cloudoffice.googlemap.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * setAddresses copies the caller's elements into this list, so later changes to the caller's
     * list do not show until setAddresses is called again.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    public AddressAdapter(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private OnAddressSelListener onAddressSelListener;

    public void setOnAddressSelListener(OnAddressSelListener onAddressSelListener) {
        this.onAddressSelListener = onAddressSelListener;
    }

    /**
     * A null argument throws from addAll after the old items are already cleared, and no refresh
     * is sent.
     */
    public void setAddresses(List<PoiItem> poiItems) {
        this.poiItems.clear();
        this.poiItems.addAll(poiItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return poiItems.size();
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        final PoiItem poiItem = poiItems.get(pos);
        ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in its tag, so the three findViewById lookups run
        // only when a new row is inflated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_address, null);
            viewHolder = new ViewHolder();
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tvArea = (TextView) convertView.findViewById(R.id.tv_Area);
            viewHolder.llytAddress = (LinearLayout) convertView.findViewById(R.id.llyt_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns a null title or snippet into the text "null"
        // rather than passing null to setText.
        viewHolder.tvAddress.setText("" + poiItem.getTitle());
        viewHolder.tvArea.setText("" + poiItem.getSnippet());
        // A new listener is attached on every bind and replaces the one from the row's previous
        // item, so a recycled row reports the PoiItem it shows now. The listener field is read at
        // tap time, so a listener set after binding still receives taps.
        viewHolder.llytAddress.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                if (onAddressSelListener != null) {
                    onAddressSelListener.onAddressSel(poiItem);
                }
            }
        });
        return convertView;
    }

    public interface OnAddressSelListener {
        public void onAddressSel(PoiItem poiItem);
    }

    private class ViewHolder {

        public TextView tvAddress;
        public LinearLayout llytAddress;
        public TextView tvArea;

        private ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public void clear() {
        poiItems.clear();
        notifyDataSetChanged();
    }
}

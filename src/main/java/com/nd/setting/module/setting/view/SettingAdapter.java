/*
 * Feeds SettingItem rows to a list in two view types: 0 for group headings, drawn by the nested
 * CategoryView, and 1 for every other row, drawn by the SettingCategoryItemView that getProxy
 * returns. getView builds a heading only when no recycled view is given, tags it with itself, and
 * then hands every row to BaseListAdapter.getView.
 */
package com.nd.setting.module.setting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.base.IViewProxy;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.module.setting.presenter.SettingItem;

/**
 * Rows of a setting page: group headings (the group's name, or a gap) and item rows
 * (SettingCategoryItemView).
 */
public class SettingAdapter extends BaseListAdapter<SettingItem> {

    public SettingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the row's type to the 0-based index the list needs: VIEW_TYPE_CATEGORY (1) becomes
        // 0, and any other value, item (2) included, becomes 1.
        return getItem(position).getViewType() == SettingItem.VIEW_TYPE_CATEGORY ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view always has the same type, so a heading is only built when convertView is
        // null; item rows are passed on as they came.
        if (convertView == null && getItemViewType(position) == 0) {
            CategoryView header = new CategoryView(mContext);
            // Tagged with itself, since the heading is its own IViewProxy.
            header.setTag(header);
            convertView = header;
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public IViewProxy<SettingItem> getProxy() {
        return new SettingCategoryItemView(mContext);
    }

    /** a group heading: its name, or an empty gap for an unnamed group */
    private static class CategoryView extends TextView implements IViewProxy<SettingItem> {
        CategoryView(Context context) {
            super(context);
            // 8 dp in pixels; at density 2.0 pad is 16, giving 32 px at the sides, 16 on top and 8
            // at the bottom.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            setPadding(pad * 2, pad, pad * 2, pad / 2);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setData(SettingItem data, int position, int count, Object extraData) {
            String name = ((SettingCategory) data.getData()).getName();
            setText(name);
            // INVISIBLE rather than GONE, so an unnamed group keeps its padded height as a gap
            // between groups.
            setVisibility(TextUtils.isEmpty(name) ? INVISIBLE : VISIBLE);
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    }
}

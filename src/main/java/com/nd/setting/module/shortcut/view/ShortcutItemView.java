/*
 * Renders one shortcut row by inflating the row layout into itself. When an item is bound through
 * setData, it fills the title, loads the icon from its URL and chooses which divider to show.
 * Image options sit in a static field that is built on first construction and shared by every row,
 * so all icons get the same placeholder, caching and rounded display. The position and total
 * passed with the data decide whether the row is styled as the last one.
 */
package com.nd.setting.module.shortcut.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.base.IViewProxy;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sdp.nd.social.settingui.R;

/**
 * 快捷方式列表项的自定义控件.
 */

public class ShortcutItemView extends RelativeLayout implements IViewProxy<SettingCategoryItem> {
    private ImageView mIconIv;
    private TextView mNameTv;
    private View mDivider;
    private View mLastDivider;
    private SettingCategoryItem mData;
    private int mPosition;
    private int mTotal;
    /**
     * Shared by all instances; initDisplayImageOptions builds it only while it is null and leaves
     * it unchanged afterwards.
     */
    private static DisplayImageOptions DISPLAY_IMAGE_OPTIONS;

    public ShortcutItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ShortcutItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing true adds the inflated layout as a child of this RelativeLayout, so the
        // findViewById calls below find its widgets.
        LayoutInflater.from(context).inflate(R.layout.setting_shortcut_list_item, this, true);
        mIconIv = (ImageView) findViewById(R.id.setting_item_icon);
        mNameTv = (TextView) findViewById(R.id.setting_item_title);
        mDivider = findViewById(R.id.setting_item_divider);
        mLastDivider = findViewById(R.id.setting_item_divider_last);

        initDisplayImageOptions();
    }

    private static void initDisplayImageOptions() {
        if (DISPLAY_IMAGE_OPTIONS == null) {
            // One default drawable covers loading, an empty URI and failure, and icons are cached
            // in memory only, not on disk.
            DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.setting_item_icon_default)
                    .showImageForEmptyUri(R.drawable.setting_item_icon_default)
                    .showImageOnFail(R.drawable.setting_item_icon_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .displayer(new RoundedBitmapDisplayer(360))
                    .build();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(SettingCategoryItem data, int position, int total, Object extraData) {
        mData = data;
        mPosition = position;
        mTotal = total;
        // A null item leaves the views showing whatever they displayed before.
        if (mData != null) {
            showView();
        }
    }

    private void showView() {
        mNameTv.setText(mData.getName());
        String iconUrl = mData.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            mIconIv.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(iconUrl,
                    mIconIv, DISPLAY_IMAGE_OPTIONS);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title stays in the same
            // place on rows without an icon.
            mIconIv.setVisibility(INVISIBLE);
        }

        // With total 5, position 4 is the last row and gets the last-row divider; positions 0 to 3
        // get the regular one.
        if (mPosition == mTotal - 1) {
            mDivider.setVisibility(GONE);
            mLastDivider.setVisibility(VISIBLE);
        } else {
            mDivider.setVisibility(VISIBLE);
            mLastDivider.setVisibility(GONE);
        }
    }

}

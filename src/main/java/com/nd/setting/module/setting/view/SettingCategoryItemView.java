/*
 * Renders one item row of the settings list and connects it to EventHelper. setData stores the
 * SettingItem and its SettingCategoryItem, lays out dividers, icon, arrow, switch and title, then
 * posts the item to EventHelper with this view's callback. Results come back through the callback
 * into showStatus, which fills in the status text, the badge or the switch state. The view
 * registers with EventHelper while attached to a window and unregisters when detached. A click on
 * the row toggles the switch, when shown, before passing the click to EventHelper.
 */
package com.nd.setting.module.setting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.base.IViewProxy;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.EventHelper;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.setting.module.setting.presenter.SettingItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sdp.nd.social.settingui.R;

public class SettingCategoryItemView extends RelativeLayout implements IViewProxy<SettingItem> {

    /**
     * Shared by all rows and built on first construction; loading, an empty URL and a failure all
     * show the default icon, and images are cached in memory only.
     */
    private static DisplayImageOptions DISPLAY_IMAGE_OPTIONS;//默认icon

    private Context mContext;

    private View mContainer;
    private View mItemIvBoxView;
    private ImageView mItemIv;
    private TextView mTitleTv;
    private View mDivider;
    private TextView mContentTv;
    private TextView mSecondaryTv;
    private TextView mBadgeTv;
    private ImageView mArrowIv;
    private View mFirstDividerView;
    private View mLastDivider;
    private ToggleButton mSwitchBtn;

    private EventHelper.OnEventCallback mCallback;
    private SettingItem mItemDisplay;
    private SettingCategoryItem mItem;

    public SettingCategoryItemView(final Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SettingCategoryItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingCategoryItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.setting_setting_item_category_child, this, true);
        mContext = context;

        initDisplayImageOptions();

        mContainer = findViewById(R.id.setting_item_root);
        mItemIvBoxView = findViewById(R.id.setting_item_icon_box);
        mItemIv = ((ImageView) findViewById(R.id.setting_item_icon));
        mTitleTv = ((TextView) findViewById(R.id.setting_item_title));
        mContentTv = ((TextView) findViewById(R.id.setting_item_content));
        mSecondaryTv = ((TextView) findViewById(R.id.setting_item_secondary_tv));
        mBadgeTv = ((TextView) findViewById(R.id.setting_item_badge));
        mArrowIv = ((ImageView) findViewById(R.id.setting_item_arrow));
        mSwitchBtn = ((ToggleButton) findViewById(R.id.setting_item_switch));
        mFirstDividerView = findViewById(R.id.setting_item_divider_first);
        mLastDivider = findViewById(R.id.setting_item_divider_last);
        mDivider = findViewById(R.id.setting_item_divider);

        // Created once per view and reused for every register and post, so EventHelper always gets
        // the same callback for this view.
        mCallback = getOnEventCallback();

        mContainer.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The switch is toggled before the click is forwarded so isSwitchOn already
                // reports the new state; setData must have run first because mItemDisplay is read
                // here.
                if (mItemDisplay.isShowSwitch()) {
                    mSwitchBtn.setChecked(!mSwitchBtn.isChecked());
                }
                EventHelper.INSTANCE.handleOnClickEvent(SettingCategoryItemView.this);
            }
        });
    }

    private static void initDisplayImageOptions() {
        if (DISPLAY_IMAGE_OPTIONS == null) {
            DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.setting_item_icon_default)
                    .showImageForEmptyUri(R.drawable.setting_item_icon_default)
                    .showImageOnFail(R.drawable.setting_item_icon_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .build();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so rows taken off the window stop receiving
        // results.
        EventHelper.INSTANCE.register(this, mCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventHelper.INSTANCE.unRegister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(SettingItem data, int position, int count, Object params) {
        mItemDisplay = data;
        mItem = (SettingCategoryItem) data.getData();
        // Drawing and posting happen only when the row carries a SettingCategoryItem payload.
        if (mItemDisplay != null && mItem != null) {
            showView();
            // Posting after showView lets the status results overwrite the content and badge that
            // showData cleared.
            EventHelper.INSTANCE.post(this, mCallback, mItem);//调用监听
        }
    }

    private void showView() {
        showDividerView();
        showViewWithConfig();
        showData();
    }

    private void showDividerView() {
        // All dividers are reset first because setData may run again with a different row. A first
        // row shows the top divider, and a last row shows the bottom divider instead of the inner
        // one. A one-item category, both first and last, shows both edges.
        mFirstDividerView.setVisibility(GONE);
        mLastDivider.setVisibility(GONE);
        mDivider.setVisibility(VISIBLE);
        if (mItemDisplay.isFirstItem()) {
            mFirstDividerView.setVisibility(VISIBLE);
        }
        if (mItemDisplay.isLastItem()) {
            mLastDivider.setVisibility(VISIBLE);
            mDivider.setVisibility(GONE);
        }
    }

    private void showViewWithConfig() {
        final String url = mItem.getIconUrl();
        // With page-level icons on, a row without a URL keeps its space (INVISIBLE) so titles stay
        // aligned; with icons off the box is removed (GONE).
        if (mItemDisplay.isShowLeftIcon()) {
            if (TextUtils.isEmpty(url)) {
                mItemIvBoxView.setVisibility(INVISIBLE);
            } else {
                mItemIvBoxView.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(mItem.getIconUrl(), mItemIv, DISPLAY_IMAGE_OPTIONS);
            }
        } else {
            mItemIvBoxView.setVisibility(GONE);
        }

        if (mItemDisplay.isShowArrow()) {
            mArrowIv.setVisibility(VISIBLE);
        } else {
            mArrowIv.setVisibility(GONE);
        }

        showSwitchWithConfig();
    }

    private void showSwitchWithConfig() {
        //根据开关状态判断item是否可点击，以及设置item的背景色。
        boolean isEnable = true;
        if (mItemDisplay.isShowSwitch()) {
            mSwitchBtn.setVisibility(VISIBLE);//显示开关
            // A switch row is enabled only if EventHelper already holds a non-empty status for the
            // item; otherwise it stays disabled with the disabled title colour until
            // showSwitchStatus receives one.
            isEnable = isSwitchStatusExist();
            mSwitchBtn.setChecked(getSwitchStatus(EventHelper.INSTANCE.queryStatus(mItem)));//显示最后一次保存的数据
            mContainer.setBackgroundResource(R.color.setting_item_bg_normal);
        } else {
            mSwitchBtn.setVisibility(GONE);
            mContainer.setBackgroundResource(R.drawable.setting_item_common_bg);//当前item可点击
        }


        mContainer.setEnabled(isEnable);
        if (isEnable) {
            mTitleTv.setTextColor(mContext.getResources().getColor(R.color.setting_item_title_textColor_normal));
        } else {
            mTitleTv.setTextColor(mContext.getResources().getColor(R.color.setting_item_title_textColor_disable));
        }
    }

    private void showData() {
        mTitleTv.setText(mItem.getName());

        if (mItemDisplay.isShowSecondary() && !TextUtils.isEmpty(mItemDisplay.getSecondaryText())) {
            mSecondaryTv.setVisibility(VISIBLE);
            mSecondaryTv.setText(mItemDisplay.getSecondaryText());
        } else {
            mSecondaryTv.setVisibility(GONE);
        }

        // Content and badge are cleared here and filled again only when a status result arrives,
        // so values from a previous row are not shown.
        mContentTv.setText(null);
        mBadgeTv.setVisibility(GONE);
    }

    private void showStatus(EventResultInfo data) {
        if (data != null) {
            // Switch rows take only the switch state. Other rows get the status text and show the
            // badge only if the row allows badges and the badge text is non-empty.
            if (mItemDisplay.isShowSwitch()) {
                showSwitchStatus(data);
            } else {
                final String content = data.getStatusText();
                final String badge = data.getBadgeText();
                mContentTv.setText(content);
                if (mItemDisplay.isShowBadge() && !TextUtils.isEmpty(badge)) {
                    mBadgeTv.setVisibility(VISIBLE);
                    mBadgeTv.setText(badge);
                } else {
                    mBadgeTv.setVisibility(GONE);
                }
            }
        }
    }

    private void showSwitchStatus(EventResultInfo data) {
        final String content = data.getStatusText();
        // An empty status leaves the switch, the enabled state and the title colour unchanged.
        if (!TextUtils.isEmpty(content)) {
            mSwitchBtn.setChecked(getSwitchStatus(data));
            mContainer.setEnabled(true);
            mTitleTv.setTextColor(mContext.getResources().getColor(R.color.setting_item_title_textColor_normal));
        }
    }

    private boolean isSwitchStatusExist() {
        EventResultInfo data = EventHelper.INSTANCE.queryStatus(mItem);
        return data != null && !TextUtils.isEmpty(data.getStatusText());
    }

    private boolean getSwitchStatus(EventResultInfo data) {
        boolean isOpen = false;
        if (data != null) {
            final String content = data.getStatusText();
            // Only the exact text "1" means on; any other text, an empty one or a null result
            // means off.
            if (!TextUtils.isEmpty(content) && content.equals("1")) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    private EventHelper.OnEventCallback getOnEventCallback() {
        if (mCallback == null) {
            mCallback = new EventHelper.OnEventCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public boolean isSwitchOn() {
                    // EventHelper reads the current switch state through this method.
                    return mSwitchBtn.isChecked();
                }

                @Override
                public void onGoPage(String target) {
                    ComponentPageFactory.INSTANCE.goPage(mContext, target);
                }

                @Override
                public void onEventResult(EventResultInfo data) {
                    // onEventResult updates switch rows only, while onStatusEventResult updates
                    // rows of every kind.
                    if (mItemDisplay.isShowSwitch()) {
                        showStatus(data);
                    }
                }

                @Override
                public void onStatusEventResult(EventResultInfo data) {
                    showStatus(data);
                }
            };
        }
        return mCallback;
    }
}

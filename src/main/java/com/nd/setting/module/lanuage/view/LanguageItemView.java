/*
 * List row for one LanguageBean. It inflates its layout into itself and returns itself through
 * IViewProxy. setData stores the bean and, when the bean is non-null, showView fills the icon,
 * description, translation and check box and switches between the normal and large bottom divider.
 * A null bean leaves the row showing what it last displayed.
 */
package com.nd.setting.module.lanuage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.setting.base.IViewProxy;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.sdp.nd.social.settingui.R;

/*******************************************************************************
 * Description: 语言设置子项
 *******************************************************************************/
public class LanguageItemView extends LinearLayout implements IViewProxy<LanguageBean> {
    private LanguageBean mLangData;

    // 控件
    private ImageView mLangIv;
    private TextView mLangDescTv;
    private TextView mLangTransTv;
    private CheckBox mLangCb;
    private View mDividerView;
    private View mBigDividerView;

    public LanguageItemView(Context context) {
        this(context, null);
    }

    public LanguageItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once per instance.
     */
    public LanguageItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as parent and attach set to true makes the layout's children direct
        // children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.setting_language2_item_view, this, true);
        mLangIv = (ImageView) findViewById(R.id.item_iv);
        mLangDescTv = (TextView) findViewById(R.id.item_desc);
        mLangTransTv = (TextView) findViewById(R.id.item_trans);
        mLangCb = (CheckBox) findViewById(R.id.item_cb);
        mDividerView = findViewById(R.id.item_divider);
        mBigDividerView = findViewById(R.id.item_divider_big);
    }

    // 返回自身接口
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(LanguageBean data, int position, int dataSize, Object extraData) {
        // The bean is kept so showView can read it.
        mLangData = data;
        if (mLangData != null) {
            showView();
        }
    }

    private void showView() {
        // 图标
        int drawableId = mLangData.getDrawableId();
        // With no positive id the icon is cleared, so a reused view does not keep its previous image.
        if (drawableId > 0) {
            mLangIv.setImageResource(drawableId);
        } else {
            mLangIv.setImageDrawable(null);
        }

        // Description
        mLangDescTv.setText(mLangData.getDescription());

        // 翻译
        mLangTransTv.setText(mLangData.getTranslate());

        // CheckBox
        mLangCb.setChecked(mLangData.isChecked());

        // bottom divider
        if (mLangData.getType().equals("default")) {
            mBigDividerView.setVisibility(VISIBLE);
            mDividerView.setVisibility(GONE);
        } else {
            mDividerView.setVisibility(VISIBLE);
            mBigDividerView.setVisibility(GONE);
        }
    }
}

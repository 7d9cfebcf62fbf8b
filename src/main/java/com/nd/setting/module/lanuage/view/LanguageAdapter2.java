/*
 * Adapter for LanguageBean rows, drawn by LanguageItemView, that tracks which row is selected.
 * setList records the index of the first checked bean as both the initial and the current index.
 * setPosition toggles the current index, and isFirstIndex tells whether the selection still equals
 * the loaded one. DEFAULT_INDEX, -1, means no selection.
 */
package com.nd.setting.module.lanuage.view;

import android.content.Context;

import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.base.IViewProxy;
import com.nd.setting.module.lanuage.model.LanguageBean;

import java.util.List;

/*******************************************************************************
 * Description: 语言适配器
 *******************************************************************************/
public class LanguageAdapter2 extends BaseListAdapter<LanguageBean> {
    public static final int DEFAULT_INDEX = -1;

    private int mFirstIndex = DEFAULT_INDEX;
    private int mCurIndex = DEFAULT_INDEX;

    public LanguageAdapter2(Context context) {
        super(context);
    }

    /**
     * Tapping the current row clears it and sets the index back to -1; any other row becomes the
     * only checked bean. Example: current 2, tapping 2 gives -1, and tapping 3 gives index 3 with
     * only bean 3 checked. setList must have been called first.
     */
    public void setPosition(int position) {
        if (mCurIndex == position) {
            mCurIndex = DEFAULT_INDEX;
            mList.get(position).setChecked(false);
        } else {
            mCurIndex = position;
            // refresh all records
            for (LanguageBean bean : mList) {
                bean.setChecked(false);
            }
            mList.get(mCurIndex).setChecked(true);
        }
        notifyDataSetChanged();
    }

    public int getCurIndex() {
        return mCurIndex;
    }

    public boolean isFirstIndex() {
        return mFirstIndex == mCurIndex;
    }

    @Override
    public void setList(List<LanguageBean> list) {
        mList = list;
        mCurIndex = DEFAULT_INDEX;
        mFirstIndex = DEFAULT_INDEX;
        // Only the first checked item counts. If none is checked, both indexes stay at
        // DEFAULT_INDEX.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                LanguageBean bean = mList.get(i);
                // 使用isChecked作为当前语言设置的标志
                if (bean.isChecked()) {
                    // 初始化和动态配置的项
                    mCurIndex = i;
                    // 记录初始的项
                    mFirstIndex = i;
                    break;
                }
            }
        }
        // Redraws even when the list is null or empty.
        notifyDataSetChanged();
    }

    @Override
    public IViewProxy<LanguageBean> getProxy() {
        // Each request gets a new LanguageItemView for a row.
        return new LanguageItemView(mContext);
    }
}

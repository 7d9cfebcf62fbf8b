package com.nd.module_emotionmall.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.module_emotionmall.sdk.bean.Category;

import java.util.List;

/**
 * 按分类分页的 Fragment 适配器，页标题为分类名
 */
public class EmotionMallListFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<Category> mCategories;

    public EmotionMallListFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<Category> categories) {
        super(fm);
        mFragments = fragments;
        mCategories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategories != null && position < mCategories.size() && mCategories.get(position) != null
                ? mCategories.get(position).getName() : "";
    }
}

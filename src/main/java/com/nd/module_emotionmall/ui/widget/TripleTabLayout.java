/*
 * Tab layout that sets the minimum width of its scrollable tabs to a third of the screen width.
 * Every constructor does this by writing the parent class's private minimum-width field through
 * reflection.
 */
package com.nd.module_emotionmall.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.Log;

import com.nd.module_emotionmall.utils.CommonUtils;

import java.lang.reflect.Field;

public class TripleTabLayout extends TabLayout {
    private static final String TAG = "TripleTabLayout";
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";
    private static final int DIVIDER_FACTOR = 3;

    public TripleTabLayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public TripleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public TripleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }

    private void initTabMinWidth() {
        // tab 最小宽度为屏幕宽度的1/3,避免出现小于1/3的情况,使用反射方法将mScrollableTabMinWidth赋值为：屏幕宽度的1/3
        int width = CommonUtils.getScreenWidth(getContext()) / DIVIDER_FACTOR;
        Field field = null;
        try {
            field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, width);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "initTabMinWidth: ", e);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "initTabMinWidth: ", e);
        }
    }
}

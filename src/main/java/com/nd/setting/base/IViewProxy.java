package com.nd.setting.base;

import android.view.View;

/**
 * A list row that binds its own data.
 */
public interface IViewProxy<T> {
    View getView();

    void setData(T data, int position, int count, Object extraData);
}

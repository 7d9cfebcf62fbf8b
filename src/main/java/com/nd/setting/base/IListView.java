package com.nd.setting.base;

import java.util.List;

/**
 * A view that shows a list loaded by a presenter.
 */
public interface IListView<T> {
    void showProgress(String msg);

    void hideProgress();

    void error(Throwable t);

    void setList(List<T> list);
}

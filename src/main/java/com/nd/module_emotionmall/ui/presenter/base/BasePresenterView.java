/*
 * Root view contract: every presenter view must supply an Android Context.
 */
package com.nd.module_emotionmall.ui.presenter.base;

import android.content.Context;

public interface BasePresenterView {
    Context getContext();
}

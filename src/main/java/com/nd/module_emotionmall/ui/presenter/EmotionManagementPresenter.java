/*
 * Declares the contract for the emotion-management screen. The presenter requests categories by
 * tag with an offset and a limit, and the View receives either the ResultGetCategories result or
 * an error message.
 */
package com.nd.module_emotionmall.ui.presenter;

import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenter;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenterView;

/**
 * @brief 表情管理界面的业务逻辑接口
 */
public interface EmotionManagementPresenter extends BasePresenter {

    void getCategoryList(String tag, int offset, int limit);

    interface View extends BasePresenterView {
        void setCategoryList(ResultGetCategories categories);

        void gotCategoryListError(String msg);
    }

}

/*
 * Declares the contract between the favourite-emotion screen and its presenter. The presenter
 * loads and deletes favourite emotion codes, and the nested View receives the resulting lists, a
 * loading flag and error text.
 */
package com.nd.module_emotionmall.ui.presenter;

import android.content.Context;

import com.nd.module_emotionmall.ui.presenter.base.BasePresenter;
import com.nd.module_emotionmall.ui.presenter.base.BasePresenterView;

import java.util.List;

public interface EmotionMallCollectionPresenter extends BasePresenter {

    void getEmotionFavList(Context context);

    void deleteEmotionFav(Context context, List<String> favList);

    interface View extends BasePresenterView {
        void setEmotionFavList(List<String> emotionList);
        void loading(boolean flag);
        void deleteEmotionFavSuccess(List<String> emotList);
        void errorToast(String error_msg);
    }

}

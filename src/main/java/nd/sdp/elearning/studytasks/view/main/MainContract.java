/*
 * Pairs the task main screen's presenter and view. The presenter exposes loads of banners and
 * paged task lists, each from local storage or from the server. The view receives the results
 * along with loading, refresh, error and empty-state updates. The view also wraps observables so
 * that subscriptions follow its lifecycle, with one wrapper for database streams and another for
 * remote ones.
 */
package nd.sdp.elearning.studytasks.view.main;

import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.UserLearningTaskEntity;
import nd.sdp.elearning.studytasks.view.base.BasePresenter;
import nd.sdp.elearning.studytasks.view.base.BaseView;

import rx.Observable;

/**
 * Task主页的Contract，将Presenter与View解耦
 */
public interface MainContract {

    interface Presenter extends BasePresenter{

        void loadPlayLists();

        void loadBannerDbData();

        void loadBannerRemoteData();

        /**
         * Status selects the task list. In MainPresenter a pageIndex of 0 marks the first page,
         * which alone shows the loading indicator and can trigger the empty view.
         */
        void loadTaskRemoteData(int Status,int pageIndex,int pageSize);

        void loadTaskDbData(int Status);

    }

    interface View extends BaseView<Presenter>{
        void showLoading();

        void hideLoading();

        void showToastMessage(String message);

        /**
         * isNetWorkErr is true only when the failure was a network-kind request error, so the view
         * can show a network-specific error state.
         */
        void showErr(boolean isNetWorkErr);

        void onTaskListsLoaded(UserLearningTaskEntity tasks);

        void onTaskBannerLoaded(RecommendsBannerVo banners);

        void completeRefresh();

        void hideSwipeRefresh();

        void handleError(Throwable e);

        void hideRecommend();
        void showRecommend();

        void showEmptyView();

        <T> Observable<T> ObserDbbindLife(Observable<T> Observable);

        <T> Observable<T> ObserbindLife(Observable<T> Observable);
    }

}

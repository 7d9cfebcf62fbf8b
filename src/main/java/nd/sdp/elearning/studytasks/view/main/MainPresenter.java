/*
 * Drives the task main screen by subscribing to store observables and pushing the results into the
 * view. Each load method wraps its store observable with a view lifecycle binder, ObserDbbindLife
 * for local data and ObserbindLife for remote data, and subscribes with a success action and an
 * error action. Remote failures are handled differently by account type. Guests only get the
 * loading indicator hidden. Signed-in users get an error state flagged as network or not.
 */
package nd.sdp.elearning.studytasks.view.main;

import com.nd.smartcan.accountclient.UCManager;

import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.UserLearningTaskEntity;
import nd.sdp.elearning.studytasks.request.exception.BizException;
import nd.sdp.elearning.studytasks.store.GetRecommendsStore;
import nd.sdp.elearning.studytasks.store.GetUserTaskListStore;

import retrofit.RetrofitError;

import rx.functions.Action1;

/**
 * 主页 Presenter, 负责调用 Model层以及通过Rxjava技术来进行主页中相关UI更新
 */
public class  MainPresenter implements MainContract.Presenter {

    MainContract.View mView;

    public MainPresenter(MainContract.View mView) {
        this.mView = mView;
        // The view receives this presenter during construction, so it can call back as soon as the
        // constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void loadPlayLists() {
    }

    @Override
    public void loadBannerDbData() {
        // Local banner data: a null value or a total of 0 hides the recommend area, any other
        // total shows it. The value is forwarded either way, even when null, and errors are
        // ignored.
        mView.ObserDbbindLife(GetRecommendsStore.get().bindList())
                .subscribe(new Action1<RecommendsBannerVo>() {
                    @Override
                    public void call(RecommendsBannerVo recommendsBannerVo) {
                        if (recommendsBannerVo != null && recommendsBannerVo.getTotal()!=0) {
                            mView.showRecommend();
                        }else{
                            mView.hideRecommend();
                        }
                        mView.onTaskBannerLoaded(recommendsBannerVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void loadBannerRemoteData() {
        mView.ObserbindLife(GetRecommendsStore.get().getRecommendsBannerVo())
                .subscribe(new Action1<RecommendsBannerVo>() {
                    @Override
                    public void call(RecommendsBannerVo recommendsBannerVo) {
                        // Remote banner data: a total of 0 hides the recommend area and any other
                        // total shows it. The banner object is then forwarded to the view.
                        if (recommendsBannerVo.getTotal() == 0) {
                            mView.hideRecommend();
                        } else {
                            mView.showRecommend();
                        }
                        mView.onTaskBannerLoaded(recommendsBannerVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Guests only get the loading indicator hidden, with no error view.
                        if (UCManager.getInstance().isGuest()){
                                mView.hideLoading();
                            }else{
                            boolean isNetWoriErr = false;
                            if (throwable instanceof BizException) {
                                BizException bizException = (BizException) throwable;

                                // The flag is true only for a BizException whose kind is NETWORK.
                                // For example, a timeout wrapped in a BizException of kind NETWORK
                                // gives true, while any other throwable gives false.
                                isNetWoriErr = bizException.getErrorKind() == RetrofitError.Kind.NETWORK;
                            }
                                mView.showErr(isNetWoriErr);
                        }

                    }
                });
    }

    @Override
    public void loadTaskRemoteData(int Status,int pageIndex,int pageSize) {
        // Only the first page shows the loading indicator; later pages (pageIndex 1, 2, …) load
        // silently, as for load-more.
        if(pageIndex == 0){
            mView.showLoading();
        }
        mView.ObserbindLife(GetUserTaskListStore.get().getUserTasks(Status,pageIndex,pageSize))
                .subscribe(new Action1<UserLearningTaskEntity>() {
                    @Override
                    public void call(UserLearningTaskEntity tasks) {
                        // The data is delivered before the refresh and loading indicators are
                        // cleared. The empty check comes last so that showEmptyView is the final
                        // state for an empty first page.
                        mView.onTaskListsLoaded(tasks);
                        mView.hideSwipeRefresh();
                        mView.completeRefresh();
                        mView.hideLoading();
                        // An empty first page shows the empty view with its retry.
                        if (pageIndex == 0 && tasks.getItems().isEmpty()) {
                            mView.showEmptyView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both refresh indicators are stopped on every failure, for guests and
                        // signed-in users alike, before the guest check.
                        mView.completeRefresh();
                        mView.hideSwipeRefresh();
                        if (UCManager.getInstance().isGuest()){
                                mView.hideLoading();
                            }else{
                            // Signed-in users also get a toast with the throwable's message before
                            // the error state.
                            mView.showToastMessage(throwable.getMessage());
                            boolean isNetWoriErr = false;
                            if (throwable instanceof BizException) {
                                BizException bizException = (BizException) throwable;

                                isNetWoriErr = bizException.getErrorKind() == RetrofitError.Kind.NETWORK;
                            }
                            mView.showErr(isNetWoriErr);
                        }

                    }
                });
    }

    @Override
    public void loadTaskDbData(int status) {
    // Cached tasks for a status: the list is delivered and the refresh indicators are stopped. The
    // loading indicator is not touched, and errors are ignored.
    mView.ObserDbbindLife( GetUserTaskListStore.get().bindList(status))
        .subscribe(new Action1<UserLearningTaskEntity>() {
            @Override
            public void call(UserLearningTaskEntity tasks) {
                mView.onTaskListsLoaded(tasks);
                mView.hideSwipeRefresh();
                mView.completeRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    /**
     * Both lifecycle hooks are empty; subscriptions are tied to the view only through
     * ObserDbbindLife and ObserbindLife.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}

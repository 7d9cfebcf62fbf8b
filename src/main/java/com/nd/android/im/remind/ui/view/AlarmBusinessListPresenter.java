/*
 * Loads the list of every alarm business from RemindManager off the main thread and reports the
 * result to its view. It shows a loading indicator first. Then, on the main thread, it either
 * passes the list to the view or hides the indicator, marks the load as failed and toasts the
 * error. The subscription joins the inherited mCompositeSubscription.
 */
package com.nd.android.im.remind.ui.view;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.ui.view.base.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlarmBusinessListPresenter extends BasePresenter<IAlarmBusinessListPresenter.IView> implements IAlarmBusinessListPresenter {

    public AlarmBusinessListPresenter(IView view) {
        super(view);
    }

    @Override
    public void getAlarmBusinessListData() {
        // The view may already be gone, so this call and every callback check mView for null
        // before using it.
        if(mView!= null){
            mView.showPending(R.string.remind_loading);
        }
        mCompositeSubscription.add(
                RemindManager.getInstance().getAllBusinessObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<IAlarmBusiness>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the indicator is dismissed before the failure callback
                            // and the toast, so the view does not stay in its loading state.
                            e.printStackTrace();
                            if(mView!= null){
                                mView.dismissPending();
                                mView.loadAlarmBusinessListDataFailed();
                                mView.toast(e, R.string.remind_loading_failed);
                            }
                        }

                        @Override
                        public void onNext(List<IAlarmBusiness> iAlarmBusinesses) {
                            if(mView!= null){
                                // Each emitted list dismisses the indicator and is passed on as
                                // is; onCompleted adds nothing.
                                mView.dismissPending();
                                mView.loadAlarmBusinessListDataSuccess(iAlarmBusinesses);
                            }
                        }
                    })
        );
    }
}

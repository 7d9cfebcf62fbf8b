/*
 * Loads the shortcut setting items for the current user and hands them to an attached list view.
 * reload builds an Observable that fetches the user's "default" shortcut info on the io scheduler.
 * It flattens every category's items into one list and delivers it on the Android main thread to a
 * Subscriber that drives the view's progress, error and list calls. The latest subscription is
 * kept so that detach can cancel it.
 */
package com.nd.setting.module.shortcut.presenter;

import com.nd.setting.base.BasePresenter;
import com.nd.setting.base.IListView;
import com.nd.setting.helper.GlobalHelper;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.ShortcutInfo;
import com.nd.setting.models.services.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class ShortcutPresenter  extends BasePresenter<IListView<SettingCategoryItem>> {

    /**
     * Starts as an empty subscription so detach works before any reload. Each reload overwrites
     * it, so detach cancels only the most recent one.
     */
    private Subscription mSubscription = Subscriptions.empty();

    @Override
    public void detach() {
        super.detach();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void reload(boolean ignoreCache) {
        mSubscription = getObservable(ignoreCache).subscribe(getSubscriber());
    }


    private Observable<List<SettingCategoryItem>> getObservable(final boolean ignoreCache) {
        return Observable.create(new Observable.OnSubscribe<List<SettingCategoryItem>>() {
            @Override
            public void call(Subscriber<? super List<SettingCategoryItem>> subscriber) {
                List<SettingCategoryItem> list;

                try {
                    // Runs on an io thread when subscribed; the uid is read at that time, not when
                    // the Observable is built.
                    long uid = GlobalHelper.INSTANCE.getUid();
                    ShortcutInfo info = ServiceFactory.INSTANCE.getShortcutService()
                            .fetchShortcutInfo(uid, "default", ignoreCache);

                    // A null info sends a null list to onNext, so the view receives setList(null)
                    // instead of an error. Categories are flattened in order; for example, A with
                    // 2 items and B with 3 give one list of 5.
                    if (info != null) {
                        list = new ArrayList<>();
                        List<SettingCategory> categories = info.getCategories();
                        for (SettingCategory c : categories) {
                            list.addAll(c.getItems());
                        }
                    } else {
                        list = null;
                    }

                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any exception, including one from a null category list, goes to onError
                    // instead of onNext.
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    private Subscriber<List<SettingCategoryItem>> getSubscriber() {
        return new Subscriber<List<SettingCategoryItem>>() {

            @Override
            public void onStart() {
                if(mView!=null){
                    mView.showProgress(null);
                }
            }

            @Override
            public void onCompleted() {
                if(mView!=null){
                    mView.hideProgress();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Progress is hidden here too, because onCompleted is not called after onError.
                if(mView!=null){
                    mView.error(e);
                    mView.hideProgress();
                }

            }

            @Override
            public void onNext(List<SettingCategoryItem> o) {
                if(mView!=null){
                    mView.setList(o);
                }
            }
        };
    }

}

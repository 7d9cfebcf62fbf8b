/*
 * Loads one settings page for a list view. getPageSettings builds an observable that fetches the
 * page through SettingPageHelper on an IO thread and turns it into a flat list of header and item
 * rows. It delivers the list to the attached view on the main thread. If the subscriber gets a
 * RejectedExecutionException, it runs the same load again as a posted RequestCommand. The running
 * subscription is kept so detach can cancel it, and each callback checks mView for null because
 * the view may already be detached.
 */
package com.nd.setting.module.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.base.BasePresenter;
import com.nd.setting.base.IListView;
import com.nd.setting.helper.GlobalHelper;
import com.nd.setting.helper.SettingPageHelper;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class SettingPresenter extends BasePresenter<IListView<SettingItem>> {

    private Context mContext;
    /**
     * Starts as an empty subscription so detach can unsubscribe before any load has run; each
     * getPageSettings call replaces it without cancelling the previous one.
     */
    private Subscription mSubscription = Subscriptions.empty();

    public SettingPresenter() {
        mContext = AppFactory.instance().getApplicationContext();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Call after attach; progress is shown from onStart, and the rows or the error reach the view
     * through the subscriber.
     */
    public void getPageSettings(final SettingPageIdentifier identifier) {
        mSubscription = getSettingsObservable(identifier).subscribe(getSettingsSubscriber(identifier));
    }

    private Observer<? super List<SettingItem>> getSettingsSubscriber(final SettingPageIdentifier identifier) {
        return new Subscriber<List<SettingItem>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onStart() {
                if (mView != null) {
                    mView.showProgress(null);
                }
            }

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A rejected task is not reported as an error but retried through the
                    // RequestCommand path; progress stays visible because that path shows it again
                    // and hides it when it finishes.
                    if (e != null && e instanceof RejectedExecutionException) {
                        getPageSettingsWithBakMethod(identifier);
                    } else {
                        mView.hideProgress();
                        mView.error(e);
                    }
                }
            }

            @Override
            public void onNext(List<SettingItem> o) {
                if (mView != null) {
                    mView.setList(o);
                }
            }
        };
    }

    /**
     * Fallback loading through a RequestCommand, used when the Rx scheduler rejects the task.
     */
    private void getPageSettingsWithBakMethod(final SettingPageIdentifier identifier) {
        // Nothing is loaded when no view is attached, since there would be nowhere to deliver the
        // rows.
        if (mView != null) {
            mView.showProgress(null);
            RequestCommand<List<SettingItem>> command = new RequestCommand<List<SettingItem>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public List<SettingItem> execute() throws Exception {
                    // Uses the same conversion as the Rx path, so both paths produce identical
                    // rows.
                    return buildSettingItems(SettingPageHelper.INSTANCE.getSettingPage(identifier));
                }
            };
            command.post(new CommandCallback<List<SettingItem>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onSuccess(List<SettingItem> result) {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.setList(result);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.error(e);
                    }
                }
            });
        }
    }

    /**
     * The observable is cold: loading starts only on subscribe, runs on Schedulers.io(), and every
     * signal is delivered on the Android main thread so the subscriber may touch views.
     */
    private Observable<List<SettingItem>> getSettingsObservable(final SettingPageIdentifier identifier) {
        return Observable.create(new Observable.OnSubscribe<List<SettingItem>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<SettingItem>> subscriber) {
                try {
                    // Any exception thrown while loading or converting is passed to onError
                    // instead of escaping the IO thread.
                    subscriber.onNext(buildSettingItems(SettingPageHelper.INSTANCE.getSettingPage(identifier)));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns null when the page or its category list is null. Otherwise each category with at
     * least one visible item becomes a type-1 header row followed by its type-2 item rows. For
     * example, categories X{A,B} and Y{} give [header X, A(first), B(last)], and Y adds nothing.
     */
    private List<SettingItem> buildSettingItems(SettingPage settingPage) {
        List<SettingItem> items = null;
        if (settingPage != null && settingPage.getCategories() != null) {
            items = new ArrayList<>();
            List<SettingCategory> list = settingPage.getCategories();
            // Set once any visible item on the whole page has an icon URL, then applied to every
            // row so all rows reserve icon space alike.
            boolean ShowLeftIcon = false;
            for (SettingCategory category : list) {
                int index = 0;
                int size = 0;
                for (SettingCategoryItem item : category.getItems()) {
                    // Visible items are counted first so the last visible item can be flagged
                    // during the second pass.
                    if (!isRemoveSpecialItem(item)) {
                        size++;
                    }
                }
                for (SettingCategoryItem item : category.getItems()) {
                    // Removed items do not count toward size and do not advance index. With items
                    // A, B (removed), C: size is 2, A is first at index 0, and C is last at
                    // index 1.
                    if (isRemoveSpecialItem(item)) {
                        continue;
                    }
                    SettingItem settingItem = new SettingItem(2, item);
                    if (index == 0) {
                        settingItem.setFirstItem(true);
                    }
                    if (index == size - 1) {
                        settingItem.setLastItem(true);
                    }
                    items.add(settingItem);
                    if (!TextUtils.isEmpty(item.getIconUrl())) {
                        ShowLeftIcon = true;
                    }
                    index++;
                }
                if (category.getItems() != null && size > 0) {
                    // The header goes in front of the size rows just appended: with 3 rows already
                    // in the list and 2 added for this category, items.size() is 5 and the header
                    // is inserted at 3.
                    int position = items.size() - size >= 0 ? items.size() - size : 0;
                    items.add(position, new SettingItem(1, category));
                }
            }
            for (SettingItem item : items) {
                item.setShowLeftIcon(ShowLeftIcon);
            }
        }
        return items;
    }

    /**
     * Hides the account security and password change entries for guests and third-party logins;
     * every other target is kept.
     */
    private boolean isRemoveSpecialItem(SettingCategoryItem item) {
        boolean isRemove = false;
        if (item != null) {
            String target = item.getTarget();
            switch (target) {
                case "cmp://com.nd.social.appsetting/account_security":
                    if (GlobalHelper.INSTANCE.isGuest() || GlobalHelper.INSTANCE.is3rdLogin()) {
                        isRemove = true;
                    }
                    break;
                case "cmp://com.nd.sdp.uc_component/modify_password":
                    if (GlobalHelper.INSTANCE.isGuest() || GlobalHelper.INSTANCE.is3rdLogin()) {
                        isRemove = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return isRemove;
    }
}

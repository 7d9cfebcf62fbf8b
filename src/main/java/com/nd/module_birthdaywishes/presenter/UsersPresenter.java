/*
 * Drives the birthday-users screen and the avatar images tied to those users. The data work runs
 * on a new thread and the view callbacks run on the Android main thread. loadBirthdayUsers shows
 * users from the local cache or the database first, then always calls fetchRemoteUsers to refresh
 * them from the server. The remote result is stored in UserBlessConfig, BlessRecordChecker and
 * AvatarDatabase before the view sees it. fetchUsers loads users for one timestamp, may save them,
 * and may start avatar downloads. Every Rx chain built here is added to the shared subscriptions,
 * so release() stops all of them at once.
 */
package com.nd.module_birthdaywishes.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.data.cache.CacheSettings;
import com.nd.module_birthdaywishes.data.cache.UserBlessConfig;
import com.nd.module_birthdaywishes.contract.UsersContract;
import com.nd.module_birthdaywishes.controller.common.BirthdayWishesFactory;
import com.nd.module_birthdaywishes.data.db.AvatarDatabase;
import com.nd.module_birthdaywishes.data.db.BlessRecordChecker;
import com.nd.module_birthdaywishes.model.BirthdayWishesAvatar;
import com.nd.module_birthdaywishes.model.BirthdayWishesUser;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.module_birthdaywishes.common.util.DateIdUtils;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.view.utils.RxUtil2;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.avatar.image.ImageLoadListener;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * User Presenter
 *
 */
public class UsersPresenter implements UsersContract {
    /**
     * Target of every showUsers, showLoading and showError call. These calls happen only in
     * main-thread subscriber callbacks.
     */
    public UsersContract.UsersView view;
    /**
     * Holds the Rx chains from loadBirthdayUsers, fetchRemoteUsers and fetchUsers so that
     * release() can unsubscribe them together. The per-item loops in downloadAvatars and
     * loadAvatars are not added here.
     */
    public CompositeSubscription subscriptions;

    /**
     * construct new Presenter with view.
     *
     * @param view specify view.
     */
    public UsersPresenter(UsersContract.UsersView view) {
        this.view = view;
        // RxUtil2 makes sure a usable CompositeSubscription exists before any load method adds to
        // it.
        subscriptions = RxUtil2.ensureCompositeSubscription(subscriptions);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void release() {
        // In RxJava 1, a CompositeSubscription that has been unsubscribed also unsubscribes
        // anything added later. Loads started after release therefore stop at once.
        RxUtil2.unsubscribeQuietly((Subscription) subscriptions);
    }

    @Override
    public void loadBirthdayUsers(final Context context) {
        // Taken once on the calling thread, so the cache lookup and the database fallback both use
        // the same instant.
        final String localTimeStamp = DateIdUtils.currentTimeStamp();
        final Subscription subscription = Observable.create(new Observable.OnSubscribe<BirthdayWishesUsers>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super BirthdayWishesUsers> subscriber) {
                // The finally block calls onCompleted even after onError. The SafeSubscriber that
                // subscribe() wraps around the subscriber ignores that second terminal event.
                try {
                    // 1. load from cache
                    BirthdayWishesUsers birthdayWishesUsers = UserBlessConfig.getInstance().loadUsers(localTimeStamp);
                    Log.i("David", "getBirthdayWishesUsers :: localNowTimeStamp-->" + localTimeStamp);
                    // 2. load from database
                    if (birthdayWishesUsers == null) {
                        // Database fallback runs only on a cache miss. The timestamp string must
                        // parse as a long. It is read with the current cache settings and the
                        // bless day stored in UserBlessConfig.
                        birthdayWishesUsers = BlessRecordChecker.getCachedBirthdayUsers(
                                context,
                                Long.parseLong(localTimeStamp),
                                CacheSettings.getCacheSettings(),
                                UserBlessConfig.getInstance().getBlessDay());
                    }
                    if (birthdayWishesUsers != null) {
                        Log.i("BWUsersPresenterImpl", "get cached birthday users :: SUCCESS");
                        subscriber.onNext(birthdayWishesUsers);
                    } else {
                        // A miss in both sources is reported as an error. The subscriber below
                        // turns that error into a remote fetch with a spinner instead of showing
                        // the message.
                        subscriber.onError(new Throwable(context.getString(R.string.birthdaywishes_get_birthday_users_empty)));
                    }
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesUsers>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    // Shows the cached users at once, then refreshes from the server. Passing true
                    // tells the refresh that cached data is already on screen, which lets it hide
                    // errors with status code 1001 or 1002.
                    private void handleUsers(BirthdayWishesUsers birthdayWishesUsers) {
                        view.showUsers(birthdayWishesUsers);
                        fetchRemoteUsers(context, birthdayWishesUsers != null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing local was found, so the loading state is shown. The remote fetch
                        // then reports every error, because handleErrors is false.
                        view.showLoading(true);
                        fetchRemoteUsers(context, false);
                    }

                    @Override
                    public void onNext(BirthdayWishesUsers birthdayWishesUsers) {
                        handleUsers(birthdayWishesUsers);
                    }
                });

        subscriptions.add(subscription);
    }


    /**
     * handleErrors true means users are already displayed. In that case a ResourceException whose
     * status code is 1001 or 1002 is not shown to the user. Either path ends with
     * showLoading(false).
     */
    private void fetchRemoteUsers(final Context context, final boolean handleErrors) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<BirthdayWishesUsers>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super BirthdayWishesUsers> subscriber) {
                try {
                    // Blocking server call on the new thread. A ResourceException thrown here
                    // skips all saving and goes to onError through the outer catch.
                    BirthdayWishesUsers birthdayWishesUsers = BirthdayWishesFactory.INSTANCE.getTaskBirthdayOperator()
                            .getBirthdayUsers();

                    if (birthdayWishesUsers == null) {
                        subscriber.onError(new Throwable(context.getString(R.string.birthdaywishes_get_birthday_users_fail)));
                    } else {
                        Log.i("BWUsersPresenterImpl", "getBirthdayUsersRemote response, users no null");
                        // 如果寿星数据不为空，进行相关的缓存处理。
                        if (birthdayWishesUsers != null) {
                            // 2. make birthday users response with timestamp
                            String updateTimeStamp = DateIdUtils.toTimeStamp(birthdayWishesUsers.getUpdate_time());

                            // 3. save cache of birthday users.
                            UserBlessConfig.getInstance().saveUsers(updateTimeStamp, birthdayWishesUsers);

                            Log.i("David", "getBirthdayUsersRemote :: updateTimeStamp-->" + updateTimeStamp);
                            // save the avatar records of the users.
                            saveAvatars(birthdayWishesUsers);
                            // A database save failure is only logged. The users are still emitted,
                            // so the screen updates even when persistence fails.
                            try {
                                BlessRecordChecker.saveBirthdayUsers(
                                        context,
                                        Long.parseLong(updateTimeStamp),
                                        birthdayWishesUsers,
                                        CacheSettings.getCacheSettings(),
                                        UserBlessConfig.getInstance().getBlessDay()
                                );
                                Log.i("BWUsersPresenterImpl", "insertOrUpdateBirthdayWishesUsers success");
                            } catch (ResourceException e) {
                                Log.i("BWUsersPresenterImpl", "save cache BirthdayWishesUsers error", e);
                                e.printStackTrace();
                            }
                            subscriber.onNext(birthdayWishesUsers);
                        } else {
                            subscriber.onError(new Throwable(context.getString(R.string.birthdaywishes_get_birthday_users_empty)));
                        }
                    }
                } catch (ResourceException e) {
                    Log.i("BWUsersPresenterImpl", "getBirthdayUsersRemote error1", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesUsers>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    private void handleUsers(BirthdayWishesUsers birthdayWishesUsers) {
                        if (birthdayWishesUsers != null) {
                            view.showUsers(birthdayWishesUsers);
                        }
                        view.showLoading(false);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("BWUsersPresenterImpl", "getBirthdayUsersRemote error2", e);
                        // The error is shown unless all of these hold: handleErrors is true, e is
                        // a ResourceException with a status, and that status code is 1001 or 1002.
                        // For example, code 1001 after a cache hit is silent, while code 500 is
                        // shown.
                        if (!handleErrors
                                || !(e instanceof ResourceException)
                                || ((ResourceException) e).getStatus() == null
                                || !(((ResourceException) e).getStatus().getCode() == 1002 || ((ResourceException) e).getStatus().getCode() == 1001)) {
                            // The message falls back in order: the ErrorMessages lookup, then the
                            // exception's own message, then the fixed fail string. A non-empty
                            // text therefore always reaches showError.
                            String message = ErrorMessages.getErrorMessage(context, e);
                            if (TextUtils.isEmpty(message) && !TextUtils.isEmpty(e.getMessage())) {
                                message = e.getMessage();
                            }
                            if (TextUtils.isEmpty(message)) {
                                message = context.getString(R.string.birthdaywishes_get_birthday_users_fail);
                            }
                            if (!TextUtils.isEmpty(message)) {
                                view.showError(message);
                            }
                        }
                        view.showLoading(false);
                    }

                    @Override
                    public void onNext(BirthdayWishesUsers birthdayWishesUsers) {
                        handleUsers(birthdayWishesUsers);
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Writes one avatar record per non-null user, each marked not downloaded (state 0).
     * AvatarLoadListener later sets that state to 1. Nothing is inserted when getItems() is null.
     * An empty item list inserts an empty list.
     */
    private void saveAvatars(BirthdayWishesUsers birthdayWishesUsers) {
        List<BirthdayWishesAvatar> avatars = new ArrayList<>();
        if (birthdayWishesUsers.getItems() == null) {
            return;
        }
        for (BirthdayWishesUser birthday : birthdayWishesUsers.getItems()) {
            if (birthday != null) {
                BirthdayWishesAvatar avatar = new BirthdayWishesAvatar();
                avatar.setUser_id(birthday.getUser_id());
                // Stores the URL the image loader would display for this user. This lets a record
                // be compared or updated after a download.
                avatar.setAvatar_url(AvatarImageLoader.getInstance().getDisplayUri(birthday.getUser_id()));
                avatar.setDownload_state(0);
                // The user's bless day is stored as the avatar's update time. It is an empty
                // string when bless info is missing.
                avatar.setUpdate_time(birthday.getBless_info() == null ? "" : birthday.getBless_info().getBless_day());
                avatars.add(avatar);
            }
        }
        AvatarDatabase.insertAvatars(AppFactory.instance().getApplicationContext(), avatars);
    }

    /**
     * Starts one image load per user; null or empty input is ignored. Observable.from has no
     * scheduler here, so the loop runs on the caller's thread. From fetchUsers that is the main
     * thread. Each load reports to its own AvatarLoadListener.
     */
    public void downloadAvatars(final Context context, BirthdayWishesUsers users) {
        if (users != null && users.getItems() != null && !users.getItems().isEmpty()) {
            Observable.from(users.getItems()).subscribe(new Subscriber<BirthdayWishesUser>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                private void handleUser(BirthdayWishesUser users){
                    AvatarImageLoader.getInstance().initialize(context, null).loadImage2(users.getUser_id(), new AvatarLoadListener(context, users.getUser_id()));
                }

                @Override
                public void onNext(BirthdayWishesUser o) {
                  handleUser(o);
                }
            });
        }
    }

    /**
     * Implementation of Image load listener
     */
    private class AvatarLoadListener extends ImageLoadListener {

        private Context context;
        private String userId;

        /**
         * construct new listener.
         *
         * @param context context used to retry loading.
         * @param userId specify user id.
         */
        AvatarLoadListener(Context context, String userId) {
            this.context = context;
            this.userId = userId;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            AvatarImageLoader.saveAvatarToCache(userId, imageUri);
            // State 1 marks the record written by saveAvatars with state 0 as downloaded.
            AvatarDatabase.updateDownloadState(AppFactory.instance().getApplicationContext(), userId, 1);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // Retries only when a user id exists. The retry listener overrides only
            // onLoadingComplete, so this code starts no further retry after a second failure.
            if (!TextUtils.isEmpty(userId)) {
                AvatarImageLoader.getInstance().initialize(context, null).loadImage2(userId, new ImageLoadListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        AvatarImageLoader.saveAvatarToCache(userId, imageUri);
                        // On the retry path the loaded URI may differ from the one saved earlier.
                        // The stored URL is replaced along with the state.
                        AvatarDatabase.updateAvatarUrl(AppFactory.instance().getApplicationContext(), userId, imageUri, 1);
                    }
                });
            }
        }
    }

    @Override
    public void fetchUsers(final Context context, final String timeStamp, final boolean shouldDisplay, final boolean needSave, final String updateDay, final String updateType) {
        Subscription usersSubscription = Observable.create(new Observable.OnSubscribe<BirthdayWishesUsers>() {
            // Per-chain holder for the latest response. It is cleared at the start of each
            // subscription so an earlier result can't leak into a failed call.
            private BirthdayWishesUsers users;

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super BirthdayWishesUsers> subscriber) {
                try {
                    users = null;
                    // A ResourceException from this call skips the map step and is logged in
                    // onError below.
                    users = BirthdayWishesFactory.INSTANCE.getTaskBirthdayOperator()
                            .getUsersByDate(timeStamp);
                    if (users == null) {
                        subscriber.onError(new Throwable(context.getString(R.string.birthdaywishes_get_birthday_users_fail)));
                    } else if (users != null) {
                        subscriber.onNext(users);
                    } else {
                        subscriber.onError(new Throwable(context.getString(R.string.birthdaywishes_get_birthday_users_empty)));
                    }
                } catch (ResourceException e) {
                    Log.i("BWUsersPresenterImpl", "getBirthdayUsers: ", e);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).map(new Func1<BirthdayWishesUsers, BirthdayWishesUsers>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public BirthdayWishesUsers call(BirthdayWishesUsers birthdayWishesUsers) {
                if (birthdayWishesUsers != null) {
                    if (shouldDisplay) {
                        saveAvatars(birthdayWishesUsers);
                    }
                    if (needSave) {
                        try {
                            // timeStamp must parse as a long. The same string was used above as
                            // the request date.
                            BlessRecordChecker.saveBirthdayUsers(context,
                                    Long.parseLong(timeStamp), birthdayWishesUsers, updateDay, updateType);
                        } catch (ResourceException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return birthdayWishesUsers;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BirthdayWishesUsers>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resolves a readable message only for the log. No view method is called,
                        // so a failed fetch leaves the screen unchanged.
                        String message = ErrorMessages.getErrorMessage(context, e);
                        if (TextUtils.isEmpty(message) && !TextUtils.isEmpty(e.getMessage())) {
                            message = e.getMessage();
                        }
                        Log.i("BWUsersPresenterImpl", "getBirthdayUsers: " + message);
                    }

                    private void handleUsers(BirthdayWishesUsers birthdayWishesUsers){
                        if (shouldDisplay) {
                            downloadAvatars(context, birthdayWishesUsers);
                        }
                    }

                    @Override
                    public void onNext(BirthdayWishesUsers users) {
                        handleUsers(users);
                    }
                });

        subscriptions.add(usersSubscription);
    }

    @Override
    public void loadAvatars(final Context context, List<BirthdayWishesAvatar> avatars) {
        if (avatars != null && !avatars.isEmpty()) {
            Observable.from(avatars).subscribe(new Subscriber<BirthdayWishesAvatar>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                private void handleAvatar(BirthdayWishesAvatar birthdayWishesAvatar){
                    AvatarImageLoader.getInstance().initialize(context, null).loadImage2(birthdayWishesAvatar.getUser_id(), new AvatarLoadListener(context, birthdayWishesAvatar.getUser_id()));
                }

                @Override
                public void onNext(BirthdayWishesAvatar avatar) {
                    handleAvatar(avatar);
                }
            });
        }
    }
}

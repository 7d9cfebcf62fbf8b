/*
 * Runs the three top-bar buttons of a course page: favourite, download and share. onCourseUpdate
 * and onCreated both call refreshShow, which shows each button from the course's ExtendData module
 * settings and flags, so the later of the two calls sets the final state. A favourite click flips
 * the icon and the ExtendData flag at once on the main thread. It then passes the pre-click state
 * through mCollectionQueue to a single background consumer loop, which calls the collection
 * component, writes the result to CourseInfoStore and reports back to the main thread, where a
 * failure reverts the icon. Download and share clicks first run login and permission checks, then
 * open the download screen or the share component.
 */
package com.nd.hy.android.course.plugins.expand;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.collection.data.LinkCollection;
import com.nd.ele.collection.data.ResultEntry;
import com.nd.ele.collection.util.EleCollectionUitl;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.net.NetUtil;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.plugins.ECourseDownloadPolicy;
import com.nd.hy.android.course.utils.ApplicationUtil;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.MapPlatformUtil;
import com.nd.hy.android.course.utils.MethodBridgeUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.utils.ToastUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.store.CourseInfoStore;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.download.CourseDownloadActivity;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.share.ShareManager;
import com.nd.hy.android.share.model.ShareInfo;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Des：课程通用操作扩展
 */
public class CourseTopPlugin extends AbsCsPlugin {

    private TextView mTvCollection;//收藏
    private TextView mTvDownload;//下载
    private TextView mTvShare;//分享

    /**
     * Guards startCollectionConsumer so that at most one consumer loop is subscribed at a time.
     */
    private boolean mIsStart = false;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Hand-off from click handler to consumer loop; each entry is the favourite state before a
     * click, not the state the user asked for.
     */
    private ArrayBlockingQueue<Boolean> mCollectionQueue;
    private static final int CAPACITY = 20;
    /**
     * Favourite state last confirmed by the server or by a course update. It is written on the
     * consumer thread after a successful add or delete, and in onCourseUpdate, hence volatile. The
     * consumer acts on a queued state only when it equals this value.
     */
    private volatile boolean mLastIsFav = false;
    /**
     * ExtendData of the latest course, shared by the click handler, the consumer loop and the
     * result callback, which all read or write its courseInfo_is_fav and courseInfo_fav_id
     * entries; it holds the optimistic favourite state shown in the UI.
     */
    private ExtendData mCourseInfoExtend;

    public CourseTopPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Queue and subscription container are created on each load; onUnLoad clears both.
        mCollectionQueue = new ArrayBlockingQueue<>(CAPACITY);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        if (mCollectionQueue != null) {
            mCollectionQueue.clear();
        }
        // The consumer was unsubscribed above, so the next click after a reload starts a new one.
        mIsStart = false;
    }

    private PlatformCourseInfo platformCourseInfo;
    private PlatformCatalog platformCatalog;
    /**
     * Set by isShowShare when sharing is enabled and a web link exists, and set to null otherwise;
     * used for sharing and as the web link of a new favourite.
     */
    private String shareWeblink;

    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {
        super.onCourseUpdate(courseInfo);
        this.platformCourseInfo = courseInfo;
        // refreshShow reads its own ExtendData from platformCourseInfo, so it can run before
        // mCourseInfoExtend is reassigned below; it does nothing until onCreated has found the
        // views.
        refreshShow();
        mCourseInfoExtend = platformCourseInfo.getExData();
        // These casts unbox, so course_status_code and courseInfo_is_fav must be present in the
        // ExtendData.
        int courseinfo_status = (int) mCourseInfoExtend.get("course_status_code");
        // Resets the confirmed state to the one delivered with the course, so the consumer
        // compares later clicks against this course's state.
        mLastIsFav = (boolean) mCourseInfoExtend.get("courseInfo_is_fav");
        if (courseinfo_status == 20) {
            EventBus.postEventSticky("course_on_course_update", courseInfo);
        }
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog catalog) {
        super.onCatalogUpdate(catalog);
        // Kept only for the download screen; checkDownloadActivity ignores clicks until a catalog
        // has arrived.
        platformCatalog = catalog;
    }

    @Override
    public void onCreated() {
        // Views must be found before listeners are attached and before initView's refreshShow. If
        // a course update came earlier, its refreshShow returned early, and initView applies it
        // now.
        findView();
        setListener();
        initView();
    }

    private void findView() {
        mTvCollection = (TextView) findViewById(R.id.course_tv_collection);
        mTvDownload = (TextView) findViewById(R.id.course_tv_download);
        mTvShare = (TextView) findViewById(R.id.course_tv_share);
    }

    private void initView() {
        // All three start hidden; refreshShow shows only those the course enables and leaves them
        // hidden while no course is known.
        mTvDownload.setVisibility(View.GONE);
        mTvCollection.setVisibility(View.GONE);
        mTvShare.setVisibility(View.GONE);
        refreshShow();
    }

    private void setListener() {
        mTvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionCourse();
            }
        });
        mTvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDownloadActivity();
            }
        });
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCourse();
            }
        });
    }

    //校验是否可以打开下载列表
    private void checkDownloadActivity() {
        // Checks stop at the first failure; the click is silently ignored until both course and
        // catalog have arrived.
        if (!loginValidate()) {
            return;
        }
        if (platformCourseInfo == null) {
            return;
        }
        if (platformCatalog == null) {
            return;
        }
        if (!isOpenDownload(platformCourseInfo)) {
            return;
        }
        startDownloadActivity(platformCourseInfo, platformCatalog);
    }

    //检查是否可以打开下载列表
    private boolean isOpenDownload(PlatformCourseInfo courseInfo) {
        // Gathers the enrolment fields from ExtendData and lets CourseEnrollUtil decide. A
        // non-null tip means the course cannot be studied yet; the tip is shown instead of opening
        // downloads. The int casts unbox, so status, registration type and unlock type must be
        // present, while is_accessed and the prior-course fields may be null.
        String courseId = null;
        Boolean isAccessed;
        String periorTitle;
        int status;
        int unlockType;
        int courseRegistType;
        Object isPassAllPriorCourse;
        ExtendData courseInfoExtend = courseInfo.getExData();
        status = (int) courseInfoExtend.get("course_status_code");
        courseRegistType = (int) courseInfoExtend.get("course_regist_type");
        isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
        unlockType = (int) courseInfoExtend.get("courseinfo_unlocktype");
        isPassAllPriorCourse = courseInfoExtend.get("courseinfo_pass_all_prior_course");
        periorTitle = (String) courseInfoExtend.get("courseinfo_perior_course_title");
        courseId = courseInfo.getCourseId();
        String unLearnTip = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, courseRegistType, status, periorTitle,
                unlockType, isPassAllPriorCourse);
        if (unLearnTip != null) {
            ToastUtil.showSignToast(unLearnTip);
            return false;
        }
        return true;
    }

    //课程收藏
    private void collectionCourse() {
        // The click does nothing without a course, without the collection component, or when login
        // validation fails.
        if (platformCourseInfo == null) {
            return;
        }
        if (!hasEleCollection()) {
            return;
        }
        if (!loginValidate()) {
            return;
        }
        CourseAnalyticsUtil.ele2CourseCollect();
        //是否收藏

        boolean isFav = (boolean) mCourseInfoExtend.get("courseInfo_is_fav");
        // The UI flips at once and only the previous state is queued. Example: not favourited,
        // mLastIsFav false. Click one queues false and shows the favourite icon. A quick second
        // click clears the queue, queues true and shows the plain icon. The consumer takes true,
        // finds it differs from mLastIsFav and skips it, so no request is sent and the result
        // matches the server.
        if (isFav) {
            try {
                if (shouldPutQueue()) {
                    // Clearing first keeps only the latest click, so a burst of clicks collapses
                    // into one request; put then always finds room.
                    mCollectionQueue.clear();
                    mCollectionQueue.put(isFav);
                    if (mTvCollection != null) {
                        mTvCollection.setBackgroundResource(R.drawable.ele_course_top_icon_collection_nor);
                    }
                    // The flag is flipped so the next click reads the new state; the result
                    // callback flips it back if the request fails.
                    mCourseInfoExtend.put("courseInfo_is_fav", false);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (shouldPutQueue()) {
                    mCollectionQueue.clear();
                    mCollectionQueue.put(isFav);
                    mCourseInfoExtend.put("courseInfo_is_fav", true);
                    if (mTvCollection != null) {
                        mTvCollection.setBackgroundResource(R.drawable.ele_course_top_icon_collection_pre);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The first click starts the loop; later calls return at once while it is subscribed.
        startCollectionConsumer();
    }

    private boolean shouldPutQueue() {
        // Refuses with a toast once 20 states, the queue's CAPACITY, are waiting; put would
        // otherwise block the main thread on a full queue.
        if (mCollectionQueue.size() < 20) {
            return true;
        } else {
            ToastUtil.showSignToast(R.string.ele_course_operate_too_frequent);
            return false;
        }
    }

    private void startCollectionConsumer() {
        // Only one consumer loop runs per plugin. The loop never completes on its own; the flag is
        // reset by the error callback and on unload, so a later click can start a new loop.
        if (mIsStart) {
            return;
        }
        mIsStart = true;
        // One long-running producer: each queued state becomes at most one CollectionResult. The
        // course id, title, image and summary are captured once when the loop starts, so later
        // course updates do not change what this loop saves.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<CollectionResult>() {
            @Override
            public void call(Subscriber<? super CollectionResult> subscriber) {
                String courseId = platformCourseInfo.getCourseId();
                String title = platformCourseInfo.getTitle();
                String imgUrl = platformCourseInfo.getImageUrl();
                String summary = CourseTopPlugin.this.getCourseSummary(mCourseInfoExtend);
                // Runs until unsubscribed, which onUnLoad does by clearing mCompositeSubscription.
                while (!subscriber.isUnsubscribed()) {
                    Boolean isFav = null;
                    try {
                        // take() blocks until a click arrives, which is why this runs on its own
                        // Schedulers.newThread() thread. If interrupted, the loop ends.
                        isFav = mCollectionQueue.take();
                    } catch (InterruptedException e) {
                        Log.d("CourseTopPlugin", e.toString());
                        return;
                    }
                    Log.d("CourseTopPlugin", "isFav: " + isFav);
                    if (isFav == null) {
                        continue;
                    }
                    // Skips a click whose pre-click state differs from the confirmed one. Such a
                    // click toggled away from a state the server never reached, so sending it
                    // would not move the server to what the user now sees.
                    boolean checkIsFav = mLastIsFav;
                    if (checkIsFav != isFav) {
                        continue;
                    }
                    // Without network a failed result is emitted and the component is not called,
                    // so the callback reverts the icon while mLastIsFav stays unchanged.
                    if (!NetUtil.isNetworkAvailable(getContext())) {
                        ResultEntry resultEntry = new ResultEntry();
                        resultEntry.setSuccess(false);
                        subscriber.onNext(new CollectionResult(resultEntry, isFav));
                        continue;
                    }
                    try {
                        //有收藏
                        if (isFav) {
                            // courseInfo_fav_id is a decimal string from the course data or from a
                            // successful add below; if it is missing or not a number, Long.valueOf
                            // throws and the catch reports a failure.
                            String favId = (String) mCourseInfoExtend.get("courseInfo_fav_id");
                            ResultEntry resultEntry = EleCollectionUitl.deleteCollection(getContext(), Long.valueOf(favId));
                            if (resultEntry != null && resultEntry.isSuccess()) {
                                mLastIsFav = false;
                                // toBlocking waits on this background thread, so the stored course
                                // is updated before the result is emitted.
                                CourseInfo courseInfo = CourseInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query().toBlocking().first();
                                if (courseInfo != null) {
                                    courseInfo.setIsFav(false);
                                    courseInfo.setFavId("");
                                    CourseInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId()).saveToDisk(courseInfo);
                                }
                            }
                            // Emitted even when resultEntry is null or unsuccessful; the callback
                            // treats null as a failure.
                            subscriber.onNext(new CollectionResult(resultEntry, isFav));
                        } else {
                            LinkCollection collection = new LinkCollection();
                            collection.setTitle(title);
                            collection.setIcon(UCManagerUtil.getUserAvatar());
                            collection.setText(summary);
                            collection.setSource("");
                            collection.setLink(CourseLaunchUtil.getCourseComponentUrl(courseId));
                            collection.setLinkWeb(shareWeblink);
                            collection.setImgUrl(imgUrl);
                            collection.setSourceId("eLearning-e-course-" + courseId);
                            ResultEntry resultEntry = EleCollectionUitl.addLinkCollection(getContext(), collection);
                            if (resultEntry != null && resultEntry.isSuccess()) {
                                mLastIsFav = true;
                                // The new id is kept so that a later cancel can delete this
                                // favourite.
                                mCourseInfoExtend.put("courseInfo_fav_id", String.valueOf(resultEntry.getCollectionId()));
                                CourseInfo courseInfo = CourseInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId()).query().toBlocking().first();
                                if (courseInfo != null) {
                                    courseInfo.setIsFav(true);
                                    courseInfo.setFavId(String.valueOf(resultEntry.getCollectionId()));
                                    CourseInfoStore.get(platformCourseInfo.getCourseId(), UCManagerUtil.getUserId()).saveToDisk(courseInfo);
                                }
                            }

                            subscriber.onNext(new CollectionResult(resultEntry, isFav));
                        }

                    } catch (Exception ex) {
                        // Any exception from the component, id parsing or the store becomes a
                        // failed result with the same isFav, so the UI is reverted and the loop
                        // keeps taking clicks.
                        ResultEntry resultEntry = new ResultEntry();
                        resultEntry.setSuccess(false);
                        subscriber.onNext(new CollectionResult(resultEntry, isFav));
                    }

                }

            }
        }).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<CollectionResult>() {
                    @Override
                    public void call(CollectionResult collectionResult) {
                        // Runs on the main thread; isFav is the pre-click state, so true means a
                        // cancel was attempted.
                        if (collectionResult == null) {
                            return;
                        }
                        if (collectionResult.resultEntry == null) {
                            collectionResult.resultEntry = new ResultEntry();
                            collectionResult.resultEntry.setSuccess(false);
                        }
                        if (collectionResult.isFav) {
                            if (collectionResult.resultEntry.isSuccess()) {
                                ToastUtil.showSignToast(R.string.ele_course_collect_cancel_success);
                            } else {
                                ToastUtil.showSignToast(R.string.ele_course_collect_cancel_fail);
                                // Restores flag and icon to the pre-click state, which the server
                                // still holds.
                                mCourseInfoExtend.put("courseInfo_is_fav", true);
                                mTvCollection.setBackgroundResource(R.drawable.ele_course_top_icon_collection_pre);
                            }
                        } else {
                            if (collectionResult.resultEntry.isSuccess()) {
                                ToastUtil.showSignToast(R.string.ele_course_collect_success);
                            } else {
                                ToastUtil.showSignToast(R.string.ele_course_collect_fail);
                                // Same restore for a failed add: the course stays not favourited.
                                mCourseInfoExtend.put("courseInfo_is_fav", false);
                                mTvCollection.setBackgroundResource(R.drawable.ele_course_top_icon_collection_nor);
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mIsStart = false;
                    }
                });
        // Held so onUnLoad can unsubscribe the loop.
        mCompositeSubscription.add(subscription);

    }

    private void startDownloadActivity(PlatformCourseInfo courseInfo, PlatformCatalog catalog) {
        // Records analytics, then opens the download list built from the course and its catalog
        // with the e-course download policy.
        CourseAnalyticsUtil.ele2CourseLdlist();

        com.nd.hy.android.platform.course.core.views.download.CourseDownloadActivity.Builder builder = new
                CourseDownloadActivity
                        .Builder(getContext(), courseInfo, catalog);
        builder.setClazz(com.nd.hy.android.platform.course.core.views.download.CourseDownloadActivity.class)
                .setCourseDownloadPolicy(new ECourseDownloadPolicy())
                .setCatalogVisibleFlag(MethodBridgeUtil.getCatalogVisibleFlag())//是否显示目录
                .start();
    }


    private void shareCourse() {
        if (!loginValidate()) {
            return;
        }
        // Relies on platformCourseInfo being set: only refreshShow makes the share button visible,
        // and it returns early while no course is known.
        boolean isCanShare = isCanShare();
        if (!isCanShare) {
            ToastUtil.showSignToast(R.string.course_unable_share);
            return;
        }
        String courseId = platformCourseInfo.getCourseId();
        Context context = getContext();
        ShareInfo info = new ShareInfo();
        //分享标题
        info.setShareTitle("");
        //分享内容
        info.setShareContent(StringUtil.getAppContextString(R.string.course_share_course_content, platformCourseInfo
                .getTitle()));
        //分享图片
        info.setImgUrl(platformCourseInfo.getImageUrl());
        // Links the share to the course component, with the web link from isShowShare.
        info.setComponent_url(CourseLaunchUtil.getCourseComponentUrl(courseId));//组件链接
        info.setShareWeblink(shareWeblink);//网页链接
        info.setSource(ApplicationUtil.getApplicationName(context));//来源

        //调用分享组件
        ShareManager.instance().share(context, info);

    }

    private void refreshShow() {
        // Returns until both a course and the views exist; onCourseUpdate and initView each call
        // it, covering either order of arrival.
        if (platformCourseInfo == null || mTvShare == null) {
            return;
        }
        List<CourseInfo.ModulSetting> moduSettings = getModulSettings(platformCourseInfo);
        // Download visibility comes from courseInfo_resource_downloadable, not from module
        // settings; its cast unboxes, so the entry must be present.
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        //分享
        boolean isShowShare = isShowShare(moduSettings, courseInfoExtend);
        //收藏
        boolean isShowCollection = isShowModule(moduSettings, "collection");
        //下载
        boolean isShowDownload = (boolean) courseInfoExtend.get("courseInfo_resource_downloadable");
        if (isShowShare) {
            mTvShare.setVisibility(View.VISIBLE);
        } else {
            // Cleared so a stale link from an earlier course is neither shared nor saved with a
            // new favourite.
            shareWeblink = null;
            mTvShare.setVisibility(View.GONE);
        }

        if (isShowCollection) {
            mTvCollection.setVisibility(View.VISIBLE);
            // The icon follows the ExtendData flag, which may already include an unconfirmed
            // click.
            boolean isFav = (boolean) courseInfoExtend.get("courseInfo_is_fav");
            if (isFav) {
                mTvCollection.setBackgroundResource(R.drawable.ele_course_top_icon_collection_pre);
            } else {
                mTvCollection.setBackgroundResource(R.drawable.ele_course_top_icon_collection_nor);
            }
        } else {
            mTvCollection.setVisibility(View.GONE);
        }

        if (isShowDownload) {
            mTvDownload.setVisibility(View.VISIBLE);
        } else {
            mTvDownload.setVisibility(View.GONE);
        }
    }

    /**
     * 要显示分享按钮，moduleName=share属性要true且courseinfo_share_weblink不为空
     */
    private boolean isShowShare(List<CourseInfo.ModulSetting> moduSettings, ExtendData courseInfoExtend) {
        // Besides returning the answer, stores the web link in shareWeblink when sharing can be
        // shown.
        boolean isShowShare = isShowModule(moduSettings, "share");
        if (isShowShare) {
            Object shareWeb = courseInfoExtend.get("courseinfo_share_weblink");
            if (shareWeb != null) {
                shareWeblink = (String) shareWeb;
                return true;
            }
            return false;
        }
        return false;
    }

    private boolean isShowModule(List<CourseInfo.ModulSetting> modulSettings, String moduleName) {
        // Missing module settings hide the module.
        if (modulSettings != null) {
            return MapPlatformUtil.isModulSettingEnabled(modulSettings, moduleName);
        }
        return false;
    }

    private List<CourseInfo.ModulSetting> getModulSettings(PlatformCourseInfo courseInfo) {
        ExtendData courseInfoExtend = courseInfo.getExData();
        return getModulSettings(courseInfoExtend);
    }

    private List<CourseInfo.ModulSetting> getModulSettings(ExtendData courseInfoExtend) {
        Object moduleSettings = courseInfoExtend.get("courseinfo_module_settings");
        List<CourseInfo.ModulSetting> moduSettings = null;
        if (moduleSettings != null) {
            // Any non-null entry is taken as the settings list without checking its element type.
            moduSettings = (List<CourseInfo.ModulSetting>) moduleSettings;
        }
        return moduSettings;
    }

    private boolean isCanShare() {
        // True when the share component offers at least one platform; otherwise shareCourse shows
        // the unable-to-share toast.
        return ShareManager.instance().isAnySharePlatform();
    }

    private boolean loginValidate() {
        Context context = getContext();
        // Validation needs a FragmentActivity's fragment manager; with any other or a null context
        // the check passes and the action goes ahead.
        if (context != null && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (!CourseLoginValidateUtil.loginValidate(activity.getSupportFragmentManager())) {
                return false;
            }
        }
        return true;
    }

    //判断是否有收藏组件
    private boolean hasEleCollection() {
        return EleCollectionUitl.hasCollectionComponent();
    }

    private String getCourseSummary(ExtendData courseInfoExtend) {
        Object summaryObj = courseInfoExtend.get("courseinfo_summary");
        String summary = "";
        // An absent or non-String summary yields an empty string.
        if (summaryObj != null && summaryObj instanceof String) {
            summary = (String) summaryObj;
        }
        return summary;
    }

    /**
     * Carries one request's outcome to the main thread; isFav is the pre-click state, and
     * resultEntry may be null when the component returns null.
     */
    private class CollectionResult {
        public CollectionResult(ResultEntry resultEntry, boolean isFav) {
            this.resultEntry = resultEntry;
            this.isFav = isFav;
        }

        private ResultEntry resultEntry;
        private boolean isFav;

    }

}

/*
 * Shows the emoticon packages installed for one category and lets the user reorder or remove them.
 * The category id and name travel from newInstance through the fragment arguments into onCreate.
 * Once the view exists, asyncLoadInstallEmotion reads the installed records on a background thread
 * and hands the resulting PackageWrap list to the adapter on the main thread. That first delivery
 * also registers a system broadcast receiver and an EventBus download receiver, and both of them
 * trigger the same reload. onDestroyView undoes the registrations and cancels any pending load, so
 * a recreated view goes through the same cycle again.
 */
package com.nd.module_emotionmall.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.bean.PackageLanguage;
import com.nd.module_emotionmall.sdk.bean.PackageWrap;
import com.nd.module_emotionmall.sdk.db.dao.InstalledEmotionDao;
import com.nd.module_emotionmall.sdk.model.mall_record.InstalledEmotionRecord;
import com.nd.module_emotionmall.sdk.operators.EmotionDownloadInstallOperator;
import com.nd.module_emotionmall.sdk.util.EmotionPackageHelper;
import com.nd.module_emotionmall.sdk.util.LocalPathUtil;
import com.nd.module_emotionmall.ui.activity.EmotionMallListActivity;
import com.nd.module_emotionmall.ui.activity.EmotionManagementActivity;
import com.nd.module_emotionmall.ui.adapter.EmotionManagementAdapter;
import com.nd.module_emotionmall.ui.widget.WrapContentLinearLayoutManager;
import com.nd.module_emotionmall.ui.widget.helper.EmotionManagementItemTouchHelperCallback;
import com.nd.module_emotionmall.ui.widget.helper.OnStartDragRemoveListener;
import com.nd.module_emotionmall.utils.CommonUtils;
import com.nd.module_emotionmall.utils.ImUtil;
import com.nd.module_emotionmall.utils.JsonUtil;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理已安装表情
 */
public class EmotionManagementFragment extends CommonBaseFragment implements OnStartDragRemoveListener{

    /**
     * Drag and swipe gestures on this list are handled by mItemTouchHelper, which is attached in
     * initViews.
     */
    private RecyclerView mRecyclerView;
    private View mRLEmpty;
    private TextView mTvEmotionName;
    public EmotionManagementAdapter mAdapter;
    private TextView mTvAddEmotion;
    /**
     * Stays true until the first load result reaches onNext, which registers the receivers only
     * while it is true. unregisterReceivers sets it back so that each new view registers once.
     */
    private boolean mFirstLoad = true;
    private ItemTouchHelper mItemTouchHelper;
    private static String CATEGORY_ID = "category_id";
    private static String CATEGORY_NAME = "category_name";
    /**
     * Filled from the arguments in onCreate and passed to every reload, including reloads started
     * by the receivers.
     */
    private String mCategoryId;
    private String mCategoryName;
    /**
     * Stays 0 until onCreateView reads it from ImUtil. This is before onViewCreated starts the
     * first load, which filters records by this uid.
     */
    private long mCurrentUid = 0;
    /**
     * Holds the subscription of the latest load, and is replaced on each call to
     * asyncLoadInstallEmotion.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Holds the application context the broadcast receiver was registered on. A non-null value
     * means the receiver is currently registered.
     */
    private Context broadcastManager;

    public EmotionManagementFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values under the CATEGORY_ID and CATEGORY_NAME keys so onCreate can read them
     * back after the fragment is created or recreated.
     */
    public static EmotionManagementFragment newInstance(String categoryId, String categoryName) {
        EmotionManagementFragment fragment = new EmotionManagementFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        args.putString(CATEGORY_NAME, categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, both fields stay null, and the category name is then
        // formatted into the empty-state text as given.
        if (getArguments() != null) {
            mCategoryId = getArguments().getString(CATEGORY_ID);
            mCategoryName = getArguments().getString(CATEGORY_NAME);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load only here, after onCreateView has built the views and set
        // mCurrentUid, because onNext touches those views.
        asyncLoadInstallEmotion(mCategoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emotionmall_fragment_management, container, false);
        initViews(view);
        mCurrentUid = ImUtil.getCurrentUid();
        return view;
    }

    private void initViews(View view) {
        mRLEmpty = view.findViewById(R.id.rl_empty);
        mTvEmotionName = (TextView) view.findViewById(R.id.tv_emotion_name);
        // The empty-state label is filled in right away, before any data exists, and onNext sets
        // it again whenever the result is empty.
        mTvEmotionName.setText(String.format(getString(R.string.emotionmall_no_emotion), mCategoryName));

        mTvAddEmotion = (TextView) view.findViewById(R.id.tv_add_emotion);
        mTvAddEmotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null && activity instanceof EmotionManagementActivity) {
                    if (((EmotionManagementActivity) activity).mViewPager != null) {
                        // Opens the mall list at the page index the host activity's pager
                        // currently shows.
                        EmotionMallListActivity.start(getActivity(), ((EmotionManagementActivity) activity).mViewPager.getCurrentItem());
                    }
                }
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new EmotionManagementAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);

        // The callback receives the adapter so that drag and swipe gestures can act on the
        // adapter's items.
        ItemTouchHelper.Callback callback = new EmotionManagementItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        sendEventBus();
    }

    public void sendEventBus() {
        Activity activity = EmotionManagementFragment.this.getActivity();
        if (activity != null && activity instanceof EmotionManagementActivity) {
            // Posts the menu refresh event only when the host pager is showing page 0.
            if (((EmotionManagementActivity) activity).mViewPager != null && ((EmotionManagementActivity) activity).mViewPager.getCurrentItem() == 0) {
                EventBus.postEvent("action_refresh_menu");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Receivers are removed before the subscriptions are freed, so no broadcast or download
        // event can start a new load after teardown.
        unregisterReceivers();
        unregisterDownloadEvents();
        freeObservablesOrSubscriptions();
    }

    private void unregisterReceivers() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mEmotionUpdateReceiver);
            broadcastManager = null;
        }
        // a new view registers its receivers again on its first load
        mFirstLoad = true;
    }

    private void freeObservablesOrSubscriptions() {
        // Cancelling an earlier load means its onNext never runs against views that are gone or
        // have been replaced.
        if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
        }
    }

    private final BroadcastReceiver mEmotionUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.nd.social.emotionmall.updated".equals(action)) {
                asyncLoadInstallEmotion(mCategoryId);
            }
        }
    };

    /**
     * Each call cancels the previous load, so only the latest result is shown. For example, two
     * download events in quick succession leave only the second query's list in the adapter.
     */
    private void asyncLoadInstallEmotion(final String categoryId) {
        freeObservablesOrSubscriptions();
        mSubscriptions = new CompositeSubscription();
        final Context context = getActivity();
        // The locale language is read on the calling thread, and the background work uses this
        // captured value to pick a translation.
        final String localLanguage = context.getResources().getConfiguration().locale.getLanguage();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<PackageWrap>>() {
            @Override
            public void call(Subscriber<? super List<PackageWrap>> subscriber) {
                List<PackageWrap> pkgWraps = new ArrayList<PackageWrap>();
                String env = LocalPathUtil.getInstance().getEnv();
                // The query is scoped by category, current uid and the environment string from
                // LocalPathUtil.
                List<InstalledEmotionRecord> results = InstalledEmotionDao.getInstalledEmotionByCategory(context, categoryId, mCurrentUid, env);
                if (results != null && !results.isEmpty()) {
                    for (InstalledEmotionRecord record : results) {
                        //check whether the emotion is really installed
                        if (EmotionDownloadInstallOperator.hasEmotionInstalled(context, record.id, mCurrentUid, env)) {
                            String path = record.path;
                            PackageWrap wrap = EmotionDownloadInstallOperator.parserSimpleInstallEmotion(path);
                            // A record whose path cannot be parsed into a PackageWrap is skipped,
                            // not reported as an error.
                            if (wrap != null) {
                                // The database fields override whatever parsing produced. The
                                // position field is what the adapter later sorts by.
                                wrap.setPkgId(record.id);
                                wrap.setCreateTime(record.createTime);
                                wrap.setModifyTime(record.modifyTime);
                                wrap.setPath(record.path);
                                wrap.setPosition(record.position);

                                //多语言
                                PackageLanguage matchEmotionLanguage = EmotionPackageHelper.matchEmotionLanguage(wrap, localLanguage);
                                // If no translation matches the locale, the parsed name, label and
                                // intro are kept.
                                if (matchEmotionLanguage != null) {
                                    wrap.setPkgName(matchEmotionLanguage.getName());
                                    wrap.setLabel(matchEmotionLanguage.getLabel());
                                    wrap.setIntro(matchEmotionLanguage.getIntro());
                                }

                                pkgWraps.add(wrap);
                            }
                        }
                    }
                }

                // The list is emitted once, and only if the load was not cancelled while the
                // background work ran.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(pkgWraps);
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PackageWrap>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure is shown as an empty list, so the user sees the empty state
                        // and not an error.
                        onNext(new ArrayList<PackageWrap>());
                    }

                    @Override
                    public void onNext(List<PackageWrap> packageWraps) {
                        if (packageWraps == null) {
                            mRLEmpty.setVisibility(View.VISIBLE);
                            mTvEmotionName.setText(String.format(getString(R.string.emotionmall_no_emotion), mCategoryName));
                        } else {
                            if (packageWraps.size() > 0) {
                                if (mAdapter != null) {
                                    // The adapter is reloaded with the new list and then sorted.
                                    mAdapter.reload(packageWraps, false);
                                    mAdapter.sort(true);
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mRLEmpty.setVisibility(View.GONE);
                            } else {
                                mRLEmpty.setVisibility(View.VISIBLE);
                                mTvEmotionName.setText(String.format(getString(R.string.emotionmall_no_emotion), mCategoryName));
                            }
                        }

                        //注册表情下载广播监听
                        if (mFirstLoad) {
                            // The application context is used so that the registration matches the
                            // unregisterReceiver call made on the same object.
                            broadcastManager = getActivity().getApplicationContext();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("com.nd.social.emotionmall.updated");
                            broadcastManager.registerReceiver(mEmotionUpdateReceiver, filter);
                            registerDownloadEvents();
                            mFirstLoad = false;
                        }
                        // Runs after every result, empty or not, so the host activity's sort menu
                        // matches the current list.
                        refreshSortMenu();
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void refreshSortMenu() {
        Activity activity = getActivity();
        // The menu refresh is only passed on when the host is an EmotionManagementActivity.
        if (activity != null && activity instanceof EmotionManagementActivity) {
            ((EmotionManagementActivity) activity).refreshSortMenu();
        }
    }

    private final EventReceiver mDownloadCompletedReceiver = new EventReceiver() {
        @Override
        public void onEvent(String action, Object obj) {
            // Events are ignored unless they carry a Bundle whose "addition_info" JSON holds a
            // non-empty "emotion_pkg_id".
            if (obj != null && obj instanceof Bundle) {
                Bundle extra = (Bundle) obj;
                String additionStr = extra.getString("addition_info");
                if (TextUtils.isEmpty(additionStr)) {
                    return;
                }

                Map<String, String> additionInfoMap = JsonUtil.jsonStr2Map(additionStr);
                if (additionInfoMap == null) {
                    return;
                }

                String curPkgId = additionInfoMap.get("emotion_pkg_id");
                if (TextUtils.isEmpty(curPkgId)) {
                    return;
                }

                // After a completed download the list is reloaded. The sort menu is refreshed once
                // at once and again when the reload's onNext runs.
                if ("download.ACTION_COMPELETED".equals(action)) {
                    asyncLoadInstallEmotion(mCategoryId);
                    refreshSortMenu();
                }
            }
        }
    };

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts the drag that EmotionManagementItemTouchHelperCallback then moves through the
        // adapter.
        mItemTouchHelper.startDrag(viewHolder);
        //开始拖动时说明进行了某项操作，所以就有可能无法撤销
        if (mAdapter != null) {
            mAdapter.setDirty(true);
        }
    }

    @Override
    public void onStartRemove(RecyclerView.ViewHolder viewHolder) {
        // The adapter position is read before removeAt, because removing the item changes the
        // positions.
        int position = viewHolder.getAdapterPosition();
        // The current uid is passed along so the adapter can remove the package for this user.
        mAdapter.removeAt(position, mCurrentUid);
        CommonUtils.showMoveSuccess(getActivity());
        refreshSortMenu();

        final int adapterCount = mAdapter.getItemCount();
        // Only the empty state is shown when the last item goes, since the list view itself is
        // left as it is.
        if (adapterCount == 0) {
            mRLEmpty.setVisibility(View.VISIBLE);
        }
    }

    public EmotionManagementAdapter getAdapter() {
        return mAdapter;
    }

    private void registerDownloadEvents() {
        // The receiver is registered for completed-download events only, and the action string
        // must match the one checked in mDownloadCompletedReceiver.
        EventBus.registerReceiver(mDownloadCompletedReceiver, "download.ACTION_COMPELETED");
    }

    private void unregisterDownloadEvents() {
        EventBus.unregisterReceiver(mDownloadCompletedReceiver);
    }

}

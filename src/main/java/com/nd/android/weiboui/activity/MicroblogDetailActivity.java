/*
 * Shows one microblog with a tabbed list of its forwards, comments and praises, and keeps the
 * counters, footer buttons and header view in step with server data and local broadcasts. On
 * startup the post comes from the intent or from saved state. If it is marked truncated, the full
 * details are fetched before any view is built, so many callbacks first check for a null adapter.
 * Tab switches, pull-to-refresh and reaching the end of the list start WeiboAsyncTask subclasses
 * that either replace or append a page. Those tasks then queue cache loads, whose results come
 * back through onCacheTaskFinished keyed by CacheToken.type. The tab label fields are bound either
 * to the in-list header or to the floating interactLayout, and onScroll swaps between the two.
 */
package com.nd.android.weiboui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weiboui.CacheDataMerger;
import com.nd.android.weiboui.CacheTask;
import com.nd.android.weiboui.CacheToken;
import com.nd.android.weiboui.CipherHelper;
import com.nd.android.weiboui.ContentParseConfig;
import com.nd.android.weiboui.ContentPreprocessor;
import com.nd.android.weiboui.CurrentUserProvider;
import com.nd.android.weiboui.DetailCacheHelper;
import com.nd.android.weiboui.DetailFooterPresenter;
import com.nd.android.weiboui.DetailInteractManager;
import com.nd.android.weiboui.ErrorMessageHelper;
import com.nd.android.weiboui.FavoriteAction;
import com.nd.android.weiboui.FollowAction;
import com.nd.android.weiboui.MicroblogBroadcast;
import com.nd.android.weiboui.MicroblogExtOption;
import com.nd.android.weiboui.MicroblogNavigator;
import com.nd.android.weiboui.PageStatistics;
import com.nd.android.weiboui.PraiseCounterListener;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.ResourceReleaser;
import com.nd.android.weiboui.ScreenUtils;
import com.nd.android.weiboui.ShareAction;
import com.nd.android.weiboui.StatusBarUtils;
import com.nd.android.weiboui.TimeLogger;
import com.nd.android.weiboui.WeiboAsyncTask;
import com.nd.android.weiboui.adapter.MicroblogDetailAdapter;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogCommentExtList;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExtList;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.business.CommentMenuManager;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.android.weiboui.business.MicroblogInfoHelper;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.business.RewardManager;
import com.nd.android.weiboui.dialog.CommentSortPopup;
import com.nd.android.weiboui.dialog.MicroblogMoreDialog;
import com.nd.android.weiboui.utils.common.JsonUtils;
import com.nd.android.weiboui.utils.common.NetworkUtils;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.MicroblogViewFactory;
import com.nd.android.weiboui.widget.weibo.MultiMediaMicroblogView;
import com.nd.android.weiboui.widget.weibo.PraiseAnimationLayout;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboComponent;
import com.nd.weibo.WeiboEnv;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import rx.SingleSubscriber;

import utils.EventAspect;
import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.StringUtils;
import utils.wbAtUtils.WbAtView;

/**
 * 微博详情。包含，微博内容、转发/评论/点赞列表
 * <p>
 *     接收参数：<br>
 *     Serializable : topicinfo 微博对象<br>
 *     String : tweet_id 微博id<br>
 *     String : showTaWeiboButton 显示他的微博按钮,true或者false，默认不显示<br>
 *     boolean : isAutoScrollToComment 滑动到评论
 * </p>
 */
public class MicroblogDetailActivity extends WeiboBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, CacheTask.Callback, PrivilegeManager.PraiseAnimationListener,
        DetailFooterPresenter.Callback, PraiseCounterListener {
    /**
     * Receives the end of the friendship load started by loadFriendshipData. The activity is held
     * only through a WeakReference, so a load still running after the activity is gone does not
     * keep it reachable, and onLoaded then does nothing.
     */
    private static class FriendshipCallback implements FriendshipUserManager.LoadCallback {
        WeakReference<MicroblogDetailActivity> activityRef;

        public FriendshipCallback(MicroblogDetailActivity activity) {
            this.activityRef = new WeakReference<MicroblogDetailActivity>(activity);
        }

        @Override
        public void onLoaded() {
            if (activityRef.get() != null) {
                final MicroblogDetailActivity activity = activityRef.get();
                // bindMicroblogToView touches views, so it is posted with runOnUiThread instead of
                // running on whatever thread delivers onLoaded.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.bindMicroblogToView();
                    }
                });
            }
        }
    }

    /**
     * The microblog view built by MicroblogViewFactory in initViews. It is the first list header
     * and the target of the long-click and touch listeners set in bindListeners.
     */
    private View microblogHeaderView;
    private Context context;
    /**
     * Per-tab flags meaning "first page fetched", read by selectTab. RefreshListener and
     * reloadComments clear the flags of the tabs not being refreshed, so the next switch to those
     * tabs fetches again instead of showing stale pages.
     */
    private boolean commentLoaded = false;
    private boolean forwardLoaded = false;
    private boolean praiseLoaded = false;
    /**
     * Serves as the busy guard for forward paging. LastItemListener returns when it is true and
     * sets it before requesting the next page. onForwardLoaded then sets it from
     * retweetList.isFinished(), or to false when the page failed.
     */
    private boolean forwardHasMore = false;
    /**
     * Busy guards for comment and praise paging. LastItemListener sets them before a next-page
     * request and the matching task clears them when its result arrives, so repeated end-of-list
     * events start only one request at a time per tab.
     */
    private boolean commentLoading = false;
    private boolean praiseLoading = false;
    /**
     * These label, value and underline fields point at the views inside whichever container
     * bindForwardViews received last: commentHeaderView in the list or the floating
     * interactLayout. Text and colour updates reach only that current copy.
     */
    private RelativeLayout forwardLayout;
    private TextView forwardLabel;
    private TextView forwardValue;
    private View forwardLine;
    private RelativeLayout commentLayout;
    private TextView commentLabel;
    private TextView commentValue;
    private View commentLine;
    /**
     * Loaded by initColors before the first selectTab call. refreshCommentTabs paints the active
     * tab label with selectedTextColor and the others with normalTextColor.
     */
    private int selectedTextColor;
    private int normalTextColor;
    private RelativeLayout praiseLayout;
    private TextView praiseLabel;
    private TextView praiseValue;
    private View praiseLine;

    /**
     * The tread counter cell, shown only when the up-step menu switch is on. updateCounters and
     * updateTreadView write getTread() into treadValue.
     */
    private View treadLayout;
    private TextView treadValue;

    /** * 显示他的微博按钮 */
    String showTaWeiboButton = null;

    /**
     * The post on screen. It is read from the intent or saved state and replaced wholesale by
     * LoadDetailTask when only an id was given. Otherwise broadcasts, counter callbacks and cache
     * merges change it in place, so views must be rebound after each change.
     */
    private MicroblogInfoExt microblogInfo;
    private MicroblogDetailAdapter adapter;
    private PullToRefreshListView listView;

    /**
     * initViews clears this after the initial jump to the comments. onScroll then reuses it as a
     * one-shot flag, so fillEmptySpace runs on the first scroll past the tab header.
     */
    private boolean autoScrollToComment; // 进入微博是否默认显示评论
    /**
     * Built with this activity, which implements CacheTask.Callback. Each load call made by the
     * tasks below carries a CacheToken whose type selects the branch taken in onCacheTaskFinished.
     */
    private DetailCacheHelper cacheHelper = new DetailCacheHelper(this);
    private ISocialLoginListener loginListener;

    // 切换滚动状态
    private View commentHeaderView;
    /**
     * A copy of the tab bar outside the list, shown by onScroll while the in-list tab header is
     * scrolled off the top.
     */
    private View interactLayout;
    /**
     * Only its spinner is used: initSwipeRefresh disables pulling, refreshSortedComments starts
     * the spinner and onCommentsLoaded stops it.
     */
    private SwipeRefreshLayout swipeRefresh;
    private View sortHeadView;

    /**
     * headerVisible and headerHidden record which of the two tab bars onScroll last bound. Each
     * becomes true only on its own transition, so views are rebound once per crossing rather than
     * on every scroll callback.
     */
    private boolean headerVisible = false; // 当前评论列表头视图是否为带有转发/评论/赞列表的视图
    private boolean headerHidden = false;
    /**
     * Set in initViews to the header position of commentHeaderView, taken before the sort header
     * is added. onScroll compares the first visible position against it.
     */
    private int detailHeaderIndex = 0;

    /**
     * Usable list height below the fixed bars; 0 means not yet measured. fillEmptySpace computes
     * it once and then keeps it, so later changes to the header offset do not move it.
     */
    private int contentHeightLimit = 0;
    /**
     * A blank list footer created once by fillEmptySpace. Its height is reset on each call so
     * short lists still reach the bottom of the screen.
     */
    private View footerFillView;
    private boolean forceCloseSelectCircle = false;// 外部传入是否强制关闭选择圈子
    /**
     * The item menu dialog from showItemMenu. TouchListener checks it so that a long touch does
     * not open a second menu while one is showing.
     */
    private AlertDialog dialog;
    /**
     * Bottom action bar. initViews creates it, and every counter change calls bindMicroblog on it
     * again so its buttons match microblogInfo.
     */
    private DetailFooterPresenter footerPresenter;
    /**
     * Holds the comment sort type and sequence, the sort header height and offset, and the praise
     * counter loads that report back through onPraiseCounter.
     */
    private DetailInteractManager interactManager;
    private MicroblogMoreDialog shareDialog;

    //底部item,用于增加点赞动画
    private PraiseAnimationLayout praiseEffectLayout;
    private MicroblogViewFactory.MicroblogViewHolder microblogViewHolder;
    private FollowAction followListener;
    private FavoriteAction favoriteListener;
    private ShareAction shareListener;
    /**
     * The load-more footer row. LastItemListener makes it visible when a next page is requested,
     * and each task hides it when a next page arrives. fillEmptySpace adds its cached height,
     * loadingFooterHeight, to the row total.
     */
    private View loadingFooter;
    private int loadingFooterHeight = 0;
    /**
     * Copied from the microblog_need_rewardata extra. It decides whether reward and friend data
     * load when views are built straight away; the detail-fetch path asks for them regardless.
     */
    private boolean needRewardData;

    /**
     * Listens for follow and reward changes. The adapter check also protects microblogViewHolder,
     * because both are first set in initViews, which may still be waiting for LoadDetailTask.
     */
    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null) {
                return;
            }
            if (intent.getAction().equals("microblog_eventbus_key_follow_changed")) {
                refreshMicroblogView();
            } else if (intent.getAction().equals("microblog_eventbus_key_reward_changed")) {
                // Reward changes first copy data from the intent into microblogInfo through
                // MicroblogInfoHelper. Follow changes only redraw from what the header already
                // holds.
                MicroblogInfoHelper.updateReward(microblogInfo, intent);
                refreshMicroblogView();
            }
        }
    };

    /**
     * 刷新微博视图
     */
    private void refreshMicroblogView() {
        // 刷新微博头视图
        if (microblogViewHolder.getView() instanceof MicroblogView) {
            MicroblogView microbloghead = (MicroblogView) microblogViewHolder.getView();
            microbloghead.refreshStatus();
        }
        // The header is whichever view MicroblogViewFactory built. A MicroblogView refreshes its
        // own status, while a MultiMediaMicroblogView is given both attachment lists, regenerated
        // from microblogInfo.
        if (microblogViewHolder.getView() instanceof MultiMediaMicroblogView) {
            MultiMediaMicroblogView microblogHead = (MultiMediaMicroblogView) microblogViewHolder.getView();
            microblogHead.setAttachments(AttachInfo.generateAttchInfoList(microblogInfo), AttachInfo.generateAVattchInfoList(microblogInfo));
        }
    }

    /**
     * Handles refresh_microblog broadcasts according to the broadcast_action_type extra; a missing
     * extra reads as 0. Value 0 rebuilds the praise entry and count, 14 updates the tread count,
     * and 15 adds the current user to the reward list and rebinds the header. Any other value is
     * ignored.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int actionType = intent.getIntExtra("broadcast_action_type", 0);
            if (adapter == null) {
                return;
            }
            switch (actionType) {
                case 0:
                    updatePraiseView();
                    footerPresenter.bindMicroblog(microblogInfo);
                    break;
                case 14:
                    updateTreadView();
                    footerPresenter.bindMicroblog(microblogInfo);
                    break;
                case 15:
                    RewardManager.INSTANCE.addCurUserToRewardList(microblogInfo);
                    microblogViewHolder.setMicroblog(microblogInfo);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Settles a comment that was shown locally before sending finished, matched by localCreateAt.
     * With no comment extra, that entry is marked failed; a returned comment is parsed and handed
     * to onCommentSent. The list is redrawn only while the comment tab is active.
     */
    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null) {
                return;
            }
            long localCreateAt = intent.getLongExtra("localCreateAt", 0);
            MicroblogCommentExt comment = (MicroblogCommentExt)intent.getSerializableExtra("comment");
            if (null == comment) {
                // 评论失败
                adapter.onCommentFailed(localCreateAt);
            } else {
                // 评论成功
                ContentPreprocessor.processComment(comment, false, ContentParseConfig.forComment(MicroblogDetailActivity.this));
                adapter.onCommentSent(comment, localCreateAt);
            }

            if (adapter.isCommentType()) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Adds a newly posted forward to the list. The retweet count, labels and footer change only
     * when addForward returns true, so an add the adapter refuses leaves the counters as they
     * were.
     */
    private BroadcastReceiver forwardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MicroblogInfoExt retweet = (MicroblogInfoExt) intent.getSerializableExtra("retweet");
            if (null != retweet && null != adapter) {
                ContentPreprocessor.processMicroblog(retweet, false, ContentParseConfig.forForward(MicroblogDetailActivity.this));
                boolean result = adapter.addForward(retweet);
                if (result) {
                    microblogInfo.setRetweetNum(microblogInfo.getRetweetNum() + 1);
                    updateCounters();
                    footerPresenter.bindMicroblog(microblogInfo);
                }

                if (adapter.isForwardType()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Creates the interact manager and reads the extras, which may build all views, before
     * registering the local receivers. A receiver that fires while views are still pending sees a
     * null adapter and returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageStatistics.recordEvent(this, "microblog_view_microblog_detail");
        EventAspect.statisticsEvent(this , "social_weibo_page_microblog_detail", null);
        setContentView(R.layout.weibo_activity_detail);
        context = this;

        interactManager = new DetailInteractManager();
        interactManager.setCounterListener(this);
        readIntentExtras(savedInstanceState);

        // Each receiver registered here is unregistered in onDestroy; adding a receiver needs both
        // calls.
        LocalBroadcastManager localBroadcastMgr = LocalBroadcastManager.getInstance(this);
        localBroadcastMgr.registerReceiver(commentReceiver, new IntentFilter("com.nd.android.weibo.refresh-local-comment"));
        localBroadcastMgr.registerReceiver(forwardReceiver, new IntentFilter("com.nd.android.weibo.refresh-forward-tweet"));
        localBroadcastMgr.registerReceiver(actionReceiver, new IntentFilter("com.nd.android.weibo.refresh_microblog"));
        IntentFilter attachChangedFilter = new IntentFilter();
        attachChangedFilter.addAction("microblog_eventbus_key_follow_changed");
        attachChangedFilter.addAction("microblog_eventbus_key_reward_changed");
        localBroadcastMgr.registerReceiver(followReceiver, attachChangedFilter);

        // 登录后回调
        registerLoginListener();
    }

    /**
     * Only guests get a login listener. After a login it refreshes the header and reloads the
     * praise counter with isFirstTime false, so onPraiseCounter copies the new counts into
     * microblogInfo and rebroadcasts them. onDestroy unregisters the listener when it is set.
     */
    private void registerLoginListener() {
        if (WeiboEnv.isGuest()) {
            loginListener = new ISocialLoginListener() {
                @Override
                public void onLogin() {
                    if (!isFinishing()) {
                        // 未关注的好友需要刷新microblogInfo
                        if (microblogViewHolder.getView() instanceof MicroblogView) {
                            MicroblogView v = (MicroblogView) microblogViewHolder.getView();
                            v.refreshAfterLogin();
                        }

                        interactManager.loadPraiseCounter(microblogInfo.getId(), false);
                    }
                }

                @Override
                public void onLoginCancel() {
                }
            };
            SocialLoginListenerUtils.getInstance().register("weibo_login_filter", loginListener);
        }
    }

    /**
     * 分析intent参数
     *
     * @param savedInstanceState
     */
    private void readIntentExtras(Bundle savedInstanceState) {
        // On a fresh start the post and scroll flag come from the intent. After recreation they
        // come from the bundle written by onSaveInstanceState, and the intent's topicinfo is not
        // read again.
        needRewardData = getIntent().getBooleanExtra("microblog_need_rewardata", false);
        forceCloseSelectCircle = getIntent().getBooleanExtra("COMPOSE_FORCE_CLOSE_SELECT_CIRCLE", false);
        if (savedInstanceState == null) {
            microblogInfo = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
            autoScrollToComment = getIntent().getBooleanExtra("isAutoScrollToComment", false);
        } else {
            microblogInfo = (MicroblogInfoExt) savedInstanceState.getSerializable("topicinfo");
            autoScrollToComment = savedInstanceState.getBoolean("isAutoScrollToComment", false);
        }
        // If there is no post object but tweet_id is non-empty, a placeholder holding only the id
        // is marked truncated, so the branch below fetches the details. With neither, the activity
        // finishes.
        if (microblogInfo == null) {
            String id = getIntent().getStringExtra("tweet_id");
            if (!TextUtils.isEmpty(id)) {
                microblogInfo = new MicroblogInfoExt();
                microblogInfo.setId(id);// 只传入了id，
                microblogInfo.setTruncated(true);// 需要再次从服务端获取
            }
        }
        // 他的微博按钮
        showTaWeiboButton = getIntent().getStringExtra("showTaWeiboButton");
        // A missing or empty value becomes "false", which onCreateOptionsMenu needs to show the
        // more button. Any value other than "true" or "false" shows no menu item.
        if (TextUtils.isEmpty(showTaWeiboButton)) {
            showTaWeiboButton = "false";
        }

        if (microblogInfo == null) {
            finish();
        } else {
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
            if (!isNetworkAvailable) {
                ToastUtils.showToast(this, R.string.weibo_net_warn_no_network);
            }

            // A truncated post on a fresh start delays all view setup until
            // LoadDetailTask.onLoaded; a restored post skips the fetch even if still marked
            // truncated. On the direct path initViews must run first, since setupBottomMenu and
            // bindListeners use the list, adapter and header it creates.
            if (microblogInfo.isTruncated() && savedInstanceState == null) {
                // 微博摘要需要重新获取详情
                WeiboAsyncTask.executeTask(new LoadDetailTask(this, R.string.weibo_wait), new Void[0]);
            } else {
                initViews();
                setupBottomMenu();
                bindListeners();
                // The read-status update is sent only on a fresh start and only when mid is
                // positive.
                if (savedInstanceState == null && microblogInfo != null && microblogInfo.getMid() > 0) {
                    requestMicroblogUpdate();
                }

                // 处理Reward和圈子内的好友
                loadRewardAndFriends(needRewardData);
            }
        }
    }

    /**
     * 初始化底部菜单逻辑
     */
    private void setupBottomMenu() {
        // 转发， 首先获取逻辑开关
        if (BottomMenuManager.INSTANCE.isToShowForwardItem()) {
            // When the forward item is shown, the first forward page loads ahead of time and
            // forwardLoaded is set, so selectTab(0) does not repeat the load. The praise list and
            // counter also load here with isFirstTime true. praiseLoaded stays false, so the first
            // switch to the praise tab loads again.
            loadForwardList(Long.MAX_VALUE);
            forwardLoaded = true;
        }

        // 点赞开关判定以及逻辑处理
        if (BottomMenuManager.INSTANCE.isWeiboPraiseBottomMenuConfig()) {
            loadPraiseList(Long.MAX_VALUE);
            interactManager.loadPraiseCounter(microblogInfo.getId(), true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving microblogInfo lets readIntentExtras rebuild the page without refetching; a null
        // post is simply not stored.
        super.onSaveInstanceState(outState);
        if (microblogInfo != null) {
            outState.putSerializable("topicinfo", microblogInfo);
        }
        outState.putBoolean("isAutoScrollToComment", autoScrollToComment);
    }

    /**
     * Builds the whole page: toolbar, list headers, load-more footer, bottom bar, praise effect
     * overlay and adapter, then selects the starting tab. It needs microblogInfo set and
     * interactManager created, and it must run once before bindListeners.
     */
    private void initViews() {
        // find views
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.weibo_new_news_content);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!hideHomeAsUp);
        listView = (PullToRefreshListView) findViewById(R.id.lvContent);
        interactLayout = findViewById(R.id.interactLayout);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srlCommentSortRefresh);
        initSwipeRefresh();

        // list header
        ViewConfig vc = ViewConfig.createDetailConfig();
        vc.forceCloseSelectCircle = forceCloseSelectCircle;
        microblogViewHolder = MicroblogViewFactory.getMicroblogView(this, microblogInfo, vc);
        microblogHeaderView = microblogViewHolder.getView();

        // bindMicroblogToView runs before the header is added to the list, so the first layout
        // already shows the post.
        bindMicroblogToView();
        // 加入微博头视图
        listView.getRefreshableView().addHeaderView(microblogHeaderView);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marginView;
        // One margin view is added after the post header when any of the forward, comment or
        // praise switches is on. With none of them on, the comment header follows the post
        // directly.
        if (BottomMenuManager.INSTANCE.isToShowForwardItem()) {
            // 增加空白间隔背景
            marginView = inflater.inflate(R.layout.weibo_view_margin, null);
            listView.getRefreshableView().addHeaderView(marginView);
        } else if (BottomMenuManager.INSTANCE.isWeiboCommentBottomMenuConfig()) {
            // 增加空白间隔背景
            marginView = inflater.inflate(R.layout.weibo_view_margin, null);
            listView.getRefreshableView().addHeaderView(marginView);
        } else if (BottomMenuManager.INSTANCE.isWeiboPraiseBottomMenuConfig()) {
            // 增加空白间隔背景
            marginView = inflater.inflate(R.layout.weibo_view_margin, null);
            listView.getRefreshableView().addHeaderView(marginView);
        }

        // 增加转发、评论、赞头部
        commentHeaderView = inflater.inflate(R.layout.weibo_view_detail_comment_header, null);

        sortHeadView = inflater.inflate(R.layout.weibo_detail_view_comment_list_head_sort_bt_item, null);
        bindForwardViews(commentHeaderView);
        listView.getRefreshableView().addHeaderView(commentHeaderView);
        // Taken right after the comment header is added, so it points at that header. The sort
        // header, added later by bindSortHeader, sits one position below it.
        detailHeaderIndex = listView.getRefreshableView().getHeaderViewsCount() - 1;

        bindSortHeader(sortHeadView);

        listView.setSelected(true);
        listView.getRefreshableView().setSelected(true);

        //加载更多，底部的loading
        loadingFooter = inflater.inflate(R.layout.weibo_list_footer, null);
        loadingFooter.setBackgroundColor(getResources().getColor(R.color.weibo_list_header_bg));
        // Passing isSelectable false keeps this footer from acting as a selectable list row.
        listView.getRefreshableView().addFooterView(loadingFooter, null, false);

        // 底部操作栏
        footerPresenter = new DetailFooterPresenter(context, (LinearLayout)findViewById(R.id.ll_detail_footer_container), null, forceCloseSelectCircle);
        footerPresenter.setCallback(this);
        footerPresenter.bindMicroblog( microblogInfo);
        // The bottom bar height, which fillEmptySpace subtracts from the screen height.
        footerHeight = context.getResources().getDimensionPixelSize(R.dimen.weibo_view_microblog_footer_height);
        // The praise effect overlay is sized to one footer slot: its width is the screen width
        // divided by the item count, and its left margin is (position - 1) slots, so positions
        // count from 1. With a 1080 px screen and 4 items, each slot is 270 px and position 2
        // gives a left margin of 270.
        if (PrivilegeManager.isPrivilegeEnable() && footerPresenter.getPraiseItem() != null) {
            praiseEffectLayout = (PraiseAnimationLayout)findViewById(R.id.detailPraiseEffectlayout);
            footerPresenter.getPraiseItem().setPraiseAnimationListener((PrivilegeManager.PraiseAnimationListener) this);

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int window_width = wm.getDefaultDisplay().getWidth();
            int itemWidth = window_width / footerPresenter.getItemCount();
            FrameLayout.LayoutParams parm=new FrameLayout.LayoutParams(window_width/footerPresenter.getItemCount(), FrameLayout.LayoutParams.MATCH_PARENT);
            parm.leftMargin = (footerPresenter.getPraiseItemPosition() - 1) * itemWidth;
            parm.gravity=Gravity.LEFT;
            praiseEffectLayout.setLayoutParams(parm);
        }

        // The extra footer item reuses the same overlay view with the same sizing. When both items
        // exist this block runs last, so the overlay ends up over the extra item's slot.
        if (footerPresenter.getExtraItem() != null) {
            praiseEffectLayout = (PraiseAnimationLayout)findViewById(R.id.detailPraiseEffectlayout);
            footerPresenter.getExtraItem().setPraiseAnimationListener((PrivilegeManager.PraiseAnimationListener) this);

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int window_width = wm.getDefaultDisplay().getWidth();
            int itemWidth = window_width / footerPresenter.getItemCount();
            FrameLayout.LayoutParams parm=new FrameLayout.LayoutParams(window_width/footerPresenter.getItemCount(), FrameLayout.LayoutParams.MATCH_PARENT);
            int number = footerPresenter.getExtraItemPosition();
            parm.leftMargin = (number - 1) * itemWidth;
            parm.gravity=Gravity.LEFT;
            praiseEffectLayout.setLayoutParams(parm);
        }

        initColors();
        adapter = new MicroblogDetailAdapter(this);
        adapter.setAuthor(microblogInfo.getUser());

        // 设置选中
        if (BottomMenuManager.INSTANCE.isWeiboCommentBottomMenuConfig()) {
            selectTab(1);
        } else if (BottomMenuManager.INSTANCE.isWeiboForwardBottomMenuConfig()) {
            selectTab(0);
        } else if (BottomMenuManager.INSTANCE.isWeiboPraiseBottomMenuConfig()) {
            selectTab(2);
        } else {
            // 设置列表适配器
            listView.getRefreshableView().setAdapter(adapter);
            adapter.onDataLoaded();
        }

        // The jump targets the last header row: the sort header when present, otherwise the
        // comment header. The flag is then cleared so onScroll can reuse it.
        if (autoScrollToComment) {
            listView.getRefreshableView().setSelection(listView.getRefreshableView().getHeaderViewsCount() - 1);
            autoScrollToComment = false;
        }
    }

    /**
     * Binds the sort row's views and click handler. Only when comment sorting is enabled is the
     * row added as a list header and its height stored as the header offset that fillEmptySpace
     * subtracts. refreshCommentTabs later removes the row and adds it back.
     */
    private void bindSortHeader(View sortHeader) {
        sortLayout = (LinearLayout)sortHeader.findViewById(R.id.llCommentHeadByHotOrByTimeSort);
        sortButton = (ImageButton)sortHeader.findViewById(R.id.ibCommentSort);
        sortText = (TextView)sortHeader.findViewById(R.id.tvByHotOrTimeSort);
        sortLayout.setOnClickListener(this);
        sortLayout.setClickable(true);

        if (CommentMenuManager.INSTANCE.isWeiboCommentSortEnable()) {
            interactManager.setSortHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.weibo_detail_view_comment_list_head_sort_bt_item_height));
            interactManager.setHeaderOffset(interactManager.getSortHeaderHeight());
            listView.getRefreshableView().addHeaderView(sortHeader);
            updateSortLabel();
        }
    }

    private void initColors() {
        selectedTextColor = getResources().getColor(R.color.weibo_activity_detail_selected_text_color);
        normalTextColor = getResources().getColor(R.color.weibo_activity_detail_normal_text_color);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 右上角的更多按钮
        if(!WeiboComponent.PROPERTY_DETAIL_RIGHT_BUTTON_HIDE && showTaWeiboButton.equals("false")){
            MenuItem more = menu.add(Menu.NONE, Menu.FIRST, 100, null);
            setMenuIconFromSkin(more, R.drawable.general_top_icon_more);
            more.setTitle(R.string.weibo_more_action);
            more.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }else if(showTaWeiboButton.equals("true")){
            final MenuItem taWBMenu = menu.add(Menu.NONE, Menu.FIRST, 100, null);
            taWBMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            taWBMenu.setTitle(getResources().getString(R.string.weibo_ta_weibo));
            taWBMenu.setEnabled(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            if (showTaWeiboButton.equals("false")) {
                // The more dialog is built on first use and then reused, shown each time with the
                // current microblogInfo.
                if (shareDialog == null) {
                    shareDialog = new MicroblogMoreDialog(this, microblogInfo, this);
                }
                shareDialog.show(microblogInfo, findViewById(R.id.llRootContainer));
            } else if (showTaWeiboButton.equals("true")) {
                Intent goToMicroblog = new Intent(MicroblogDetailActivity.this, MicroblogHomePageActivity.class);
                goToMicroblog.putExtra("uid", microblogInfo.getUid());
                MicroblogDetailActivity.this.startActivity(goToMicroblog);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        listView.setOnScrollListener(this);
        // register long click and touch listeners
        microblogHeaderView.setOnLongClickListener(new LongClickListener());
        microblogHeaderView.setOnTouchListener(new TouchListener());

        listView.setOnLastItemVisibleListener(new LastItemListener());
        listView.setOnRefreshListener(new RefreshListener());
        listView.setOnItemClickListener(this);
    }

    /**
     * Plays the praise effect at the touch point. praiseEffectLayout is assigned in initViews only
     * in the blocks that also register this listener on a footer item.
     */
    @Override
    public void onPraiseAnimation(int times, float x, float y) {
        praiseEffectLayout.setStartPoint( x,  y);
        praiseEffectLayout.playAnimation( times);
    }

    /**
     * On the first report, the footer only sets its initial praise state. Later reports copy the
     * praise count, the praised flag and the already/remaining values into microblogInfo's counter
     * and update the label and footer. They then broadcast either the whole post or just the
     * praised state and count, depending on whether privileges are enabled.
     */
    @Override
    public void onPraiseCounter(CmtIrtObjectCounter counter, boolean isFirstTime) {
        if (isFirstTime) {
            footerPresenter.initPraiseState(microblogInfo);
        } else {
            CmtIrtObjectCounter mCounter = microblogInfo.getObjectCount();
            mCounter.setPraise(counter.getPraise());
            mCounter.setPraised(counter.isPraised());
            mCounter.setPraisedAlready(counter.getPraisedAlready());
            mCounter.setPraisedRemain(counter.getPraisedRemain());

            praiseValue.setText(String.valueOf(microblogInfo.getObjectCount().getPraise()));
            footerPresenter.bindMicroblog(microblogInfo);

            // 广播点赞变更
            if (PrivilegeManager.isPrivilegeEnable()) {
                MicroblogBroadcast.sendPraiseChanged(context, microblogInfo.getId(), microblogInfo);
            } else {
                MicroblogBroadcast.sendPraiseStateChanged(context, microblogInfo.getId(), microblogInfo.getObjectCount()
                        .isPraised(), microblogInfo.getObjectCount().getPraise(), false);
            }
        }
    }

    /**
     * The progress circle is pushed down a quarter of the screen height (480 px on a 1920 px
     * screen). Pulling is disabled, so the spinner appears only when refreshSortedComments turns
     * it on.
     */
    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.color14);
        int height = ScreenUtils.getScreenHeight(getApplicationContext());
        swipeRefresh.setProgressViewOffset(true, 0, height / 4);
        swipeRefresh.setEnabled(false);
    }

    /**
     * Picks the first-page anchor from the sort: time descending starts from Long.MAX_VALUE, time
     * ascending from 0, and any other sort resets show type to 0 and starts from Long.MAX_VALUE.
     * onCommentsLoaded treats these same anchors as a first page. The praise and forward tabs are
     * marked unloaded so they refetch on the next switch.
     */
    public void reloadComments() {
        if (1 == interactManager.getSortType() && "desc".equals(interactManager.getSequence())) { // 重新加载最新评论
            loadCommentList(Long.MAX_VALUE, interactManager.getSequence(), interactManager.getSortType());
        } else if (1 == interactManager.getSortType() && "asc".equals(interactManager.getSequence())) {
            loadCommentList(0, interactManager.getSequence(), interactManager.getSortType());
        } else {
            interactManager.setShowType(0);
            // 重新加载最新评论
            loadCommentList(Long.MAX_VALUE, interactManager.getSequence(), interactManager.getSortType());
        }

        // 设置赞列表和转发列表为未加载状态
        praiseLoaded = false;
        forwardLoaded = false;
    }

    /**
     * Bottom action bar height in pixels, read from resources in initViews and used by
     * fillEmptySpace.
     */
    private int footerHeight;

    /**
     * 填充空白底部。
     * 当评论或者转发只有少量条目时，屏幕后面会产生大块留白，
     从那个item开始在listview后面就空白了，设置fooerfillview。
     */
    private void fillEmptySpace() {
        // 这里为空白部分提供一个View填充.
        // 计算listview可见区域的最大高度时，应该是包括系统状态条高度在内的整个屏幕的高度，
        // 所以这里不可以用contentView的高度(:但是往listview中addview却用它)
        if (contentHeightLimit == 0) {
            // fillEmptySpace sizes a blank footer so short lists still reach the bottom of the
            // screen. The limit is the screen height minus the status bar, app bar, bottom bar,
            // tab bar and header offset, for example 1920 - 60 - 168 - 144 - 120 - 0 = 1428. It is
            // measured once and cached in contentHeightLimit.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int contentMaxHeight = dm.heightPixels
                    - StatusBarUtils.getStatusBarHeight(this.getResources());

            int measureSize = View.MeasureSpec.makeMeasureSpec(contentMaxHeight,
                    View.MeasureSpec.AT_MOST);
            // 标题栏
            View appbar = findViewById(R.id.appbar);
            appbar.measure(measureSize, measureSize);
            // 标签按钮条
            View interaction = findViewById(R.id.interactLayout);
            interaction.measure(measureSize, measureSize);
            // list loading_footer
            loadingFooter.measure(measureSize, measureSize);
            loadingFooterHeight = loadingFooter.getMeasuredHeight();
            contentHeightLimit = contentMaxHeight
                    - appbar.getMeasuredHeight()
                    - footerHeight
                    - interaction.getMeasuredHeight()
                    - interactManager.getHeaderOffset(); // 减掉动态尺寸的部分
        }

        // Rows are created and measured one by one through adapter.getView with no recycled view,
        // each adding its height plus one divider. The loop stops once the limit is reached, so
        // long lists are not measured in full.
        int totalHeight = 0;
        int divideHeight = listView.getRefreshableView().getDividerHeight();
        int desireWidth = View.MeasureSpec.makeMeasureSpec(listView.getRefreshableView()
                .getWidth(), View.MeasureSpec.AT_MOST);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView.getRefreshableView());
            item.measure(desireWidth, 0);
            totalHeight += (item.getMeasuredHeight() + divideHeight);
            if (totalHeight >= contentHeightLimit) {
                break;
            }
        }
        // Example: three 200 px rows with 2 px dividers give 606, plus a 100 px loading footer
        // gives 706, so against a 1428 limit the fill view gets 722 px. When the rows reach the
        // limit, the fill uses the fixed weibo_comment_bottom_height instead.
        totalHeight += loadingFooterHeight;

        int fillViewHeight;
        if (totalHeight >= contentHeightLimit) {
            fillViewHeight = (int) getResources().getDimension(R.dimen.weibo_comment_bottom_height);
        } else {
            fillViewHeight = contentHeightLimit - totalHeight;
        }

        // The fill footer is created and added once; later calls only change its layout height.
        if (footerFillView == null) {
            footerFillView = new View(this);
            footerFillView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT, fillViewHeight));
            listView.getRefreshableView().addFooterView(footerFillView);
        }

        footerFillView.getLayoutParams().height = fillViewHeight;
    }

    @Override
    protected void onDestroy() {
        // Destroys the interact manager and removes every receiver and listener registered in
        // onCreate and registerLoginListener.
        super.onDestroy();

        interactManager.destroy();

        LocalBroadcastManager localBroadcastMgr = LocalBroadcastManager.getInstance(this);
        localBroadcastMgr.unregisterReceiver(commentReceiver);
        localBroadcastMgr.unregisterReceiver(forwardReceiver);
        localBroadcastMgr.unregisterReceiver(actionReceiver);
        localBroadcastMgr.unregisterReceiver(followReceiver);
        if (loginListener!= null) {
            SocialLoginListenerUtils.getInstance().unregister("weibo_login_filter", loginListener);
        }
    }

    /**
     * Rebinds all tab label, value and underline fields to views found inside the given container
     * and wires the tab clicks. It also hides tabs switched off in BottomMenuManager and refreshes
     * the counters. onScroll calls it with either container, so it runs many times.
     */
    private void bindForwardViews(View view) {
        forwardLayout = (RelativeLayout) view.findViewById(R.id.rlForward);
        forwardLabel = (TextView) view.findViewById(R.id.tvForward);
        forwardValue = (TextView) view.findViewById(R.id.tvForwardValue);
        forwardLine = view.findViewById(R.id.forwardLine);
        commentLayout = (RelativeLayout) view.findViewById(R.id.rlComment);
        commentLabel = (TextView) view.findViewById(R.id.tvComment);
        commentValue = (TextView) view.findViewById(R.id.tvCommentValue);
        commentLine = view.findViewById(R.id.commentLine);
        praiseLayout = (RelativeLayout) view.findViewById(R.id.rlPraise);
        praiseLabel = (TextView) view.findViewById(R.id.tvPraise);
        praiseValue = (TextView) view.findViewById(R.id.tvPraiseValue);
        praiseLine = view.findViewById(R.id.praiseLine);
        treadLayout = view.findViewById(R.id.rlTread);
        treadValue = (TextView) view.findViewById(R.id.tvTreadValue);

        forwardLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);

        // 转发开关的逻辑
        if (!BottomMenuManager.INSTANCE.isToShowForwardItem()) {
            forwardLayout.setVisibility(View.GONE);
        }

        // 评论开关的逻辑
        if (!BottomMenuManager.INSTANCE.isWeiboCommentBottomMenuConfig()) {
            commentLayout.setVisibility(View.GONE);
        }

        // 点赞踩开关的逻辑
        if (!BottomMenuManager.INSTANCE.isWeiboPraiseBottomMenuConfig()
                && !BottomMenuManager.INSTANCE.isWeiboUpStepBottomMenuConfig()) {
            praiseLayout.setVisibility(View.GONE);
            treadLayout.setVisibility(View.GONE);
            updateCounters();
            return;
        }

        // 点赞踩的逻辑
        if (BottomMenuManager.INSTANCE.isWeiboUpStepBottomMenuConfig()) {
            praiseLayout.setVisibility(View.VISIBLE);
            treadLayout.setVisibility(View.VISIBLE);
        } else if (BottomMenuManager.INSTANCE.isWeiboPraiseBottomMenuConfig()) {
            praiseLayout.setVisibility(View.VISIBLE);
            treadLayout.setVisibility(View.GONE);
        }

        updateCounters();
    }

    @Override
    public void onClick(View v) {
        // The tab cells map to data types 0 forward, 1 comment and 2 praise. The sort row opens
        // the sort popup anchored at the row's right and top edges.
        int id = v.getId();
        // 转发、评论、赞选项按钮
        if (id == R.id.rlForward) {
            selectTab(0);
        } else if (id == R.id.rlComment) {
            selectTab(1);
        } else if (id == R.id.rlPraise) {
            selectTab(2);
        } else if (id == R.id.llCommentHeadByHotOrByTimeSort) {
            float x = sortLayout.getRight();
            float y = sortLayout.getTop();
            showSortWindow(this, new CommentSortCallback() {
                @Override
                public void onHotSort() {
                    // Hot sort sets sort type 0 and leaves the stored sequence unchanged.
                    interactManager.setSortType(0);
                    sortButton.setImageResource(R.drawable.social_commentlike_icon_sort_anti);
                    sortText.setText(getResources().getString(R.string.weibo_detail_comment_sort_by_hot));
                    refreshSortedComments();
                }

                @Override
                public void onTimeSort() {
                    // Choosing time sort flips the sequence every time, "desc" to "asc" and "asc"
                    // to "desc", with the icon set to match; the sort type then becomes 1.
                    if ("desc".equals(interactManager.getSequence())) {
                        interactManager.setSequence("asc");
                        sortButton.setImageResource(R.drawable.social_commentlike_icon_sort);
                    } else if ("asc".equals(interactManager.getSequence())) {
                        sortButton.setImageResource(R.drawable.social_commentlike_icon_sort_anti);
                        interactManager.setSequence("desc");
                    }

                    sortText.setText(getResources().getString(R.string.weibo_detail_comment_sort_by_time));
                    interactManager.setSortType(1);
                    refreshSortedComments();
                }
            }, x, y);
        }
    }

    /**
     * 重新排序新评论。
     */
    private void refreshSortedComments() {
        // Scrolls to the second-to-last header, shows the spinner and reloads the first comment
        // page. The sort row stays unclickable until onCommentsLoaded turns it back on.
        if (microblogInfo != null) {
            listView.getRefreshableView().setSelection(listView.getRefreshableView().getHeaderViewsCount() - 2);
            swipeRefresh.setRefreshing(true);
            reloadComments();
            sortLayout.setClickable(false); // 加载过程禁用
        }
    }

    @Override
    public void onFavorite() {
        // Only posts with publish type 0 can be favourited. The favourite action is created on
        // first use and reused; when it finishes, it rebinds the footer and broadcasts the new
        // favourite state.
        if (microblogInfo.getPublishType() != 0) {
            ToastUtils.showMessage(context, getString(R.string.weibo_privacy_forbid_collect));
        } else {
            if (favoriteListener == null) {
                favoriteListener = new FavoriteAction() {
                    @Override
                    public void onFinished() {
                        footerPresenter.bindMicroblog(microblogInfo);
                        // 收藏动作变更
                        MicroblogBroadcast.sendFavoriteChanged(MicroblogDetailActivity.this.context, microblogInfo.getId(),
                                microblogInfo.getFavoriteInfo().isFavorite());
                    }
                };
            }

            favoriteListener.execute(this, microblogInfo);
        }
    }

    /**
     * 转发微博逻辑
     */
    @Override
    public void onForward() {
        // Forwarding needs publish type 0 and an empty cipher; otherwise a privacy toast is shown.
        if (microblogInfo.getPublishType() == 0 && StringUtils.isEmpty(microblogInfo.getMicroBlogCipher())) {
            MicroblogNavigator.toForward(context, microblogInfo, true, forceCloseSelectCircle);
        } else {
            ToastUtils.showMessage(this, getString(R.string.weibo_privacy_forbid_forward));
        }
    }

    /**
     * 显示编写评论界面
     */
    @Override
    public void onComment() {
        // Opens the comment editor with no reply target and no prefilled text.
        MicroblogNavigator.toComment(this, microblogInfo, null, null, 1);
    }

    /**
     * Called after a praise changes. It redraws the praise list entry and count, and resizes the
     * fill footer because the list may have grown or shrunk by one. It then animates the header's
     * praise display from the old count to the new one.
     */
    @Override
    public void onPraised(int oldPraiseCnt, int irtNum) {
        CmtIrtObjectCounter counter = microblogInfo.getObjectCount();
        updatePraiseView();
        praiseValue.setText(String.valueOf(counter.getPraise()));
        fillEmptySpace();
        microblogViewHolder.updatePraise(oldPraiseCnt, counter.getPraise());
    }

    @Override
    public void onShare() {
        // Sharing needs publish type 0. The share action is created once. The footer refresh and
        // share-count broadcast after it finishes happen only when the share menu item is
        // configured and the user is not a guest.
        if (microblogInfo.getPublishType() != 0) {
            ToastUtils.showMessage(this, getString(R.string.weibo_privacy_forbid_share));
        } else {
            if (shareListener == null) {
                shareListener = new ShareAction() {
                    @Override
                    public void onFinished() {
                        notifyChanged(MicroblogDetailActivity.this.context);
                        // 非登录条件下点亮分享信息。
                        if(BottomMenuManager.INSTANCE.isWeiboShareBottomMenuConfig() && !WeiboEnv.isGuest()) {
                            footerPresenter.bindMicroblog(microblogInfo);
                            MicroblogBroadcast.sendShareCountChanged(MicroblogDetailActivity.this.context, microblogInfo.getId(),
                                    microblogInfo.getObjectCount().getShared(), false);
                        }
                    }
                };
            }

            shareListener.execute(this, microblogInfo);
        }
    }

    @Override
    public void onFollow() {
        // The follow action is created on first use and reused; when it finishes, it only calls
        // notifyChanged.
        if (followListener == null) {
            followListener = new FollowAction() {
                @Override
                public void onFinished() {
                    notifyChanged(MicroblogDetailActivity.this.context);
                }
            };
        }

        followListener.execute(this, microblogInfo);
    }

    /**
     * 更新点赞view
     */
    private void updatePraiseView() {
        // When not praised, the current user's entry is removed by uid. When praised, a local
        // entry is built from the current user's nickname and uid with the current time, so the
        // list shows the praise before any reload.
        CmtIrtObjectCounter counter = microblogInfo.getObjectCount();
        if (!counter.isPraised()) {
            adapter.updatePraise(false, WeiboEnv.getUid(), null);
        } else {
            MicroblogInterActionExt praise = new MicroblogInterActionExt();
            MicroblogUser user = new MicroblogUser();
            user.setNickname(WeiboEnv.getNickname());
            user.setUid(WeiboEnv.getUid());
            praise.setLTimestamp(System.currentTimeMillis());
            praise.setObjectId(microblogInfo.getId());
            praise.setUser(user);
            praise.setUid(user.getUid());

            adapter.updatePraise(true, user.getUid(), praise);
        }

        praiseValue.setText(String.valueOf(counter.getPraise()));
    }

    private void updateTreadView() {
        treadValue.setText(String.valueOf(microblogInfo.getObjectCount().getTread()));
    }

    /**
     * Switches the adapter to the tab, then loads its first page only if that tab's loaded flag is
     * clear, setting the flag and recording a view statistic. The comment case uses the same
     * anchor rules as reloadComments, and the praise case also reloads the praise counter.
     */
    public void selectTab(int type) {
        switchDataType(type);
        switch (type) {
            case 0:
                if (!forwardLoaded) {
                    loadForwardList(Long.MAX_VALUE);
                    forwardLoaded = true;
                    // 微博转发列表查看统计
                    EventAspect.statisticsEvent(context, "social_weibo_detail_view_forward_list", null);
                }
                break;
            case 1:
                if (!commentLoaded) {
                    if (1 == interactManager.getSortType() && "desc".equals(interactManager.getSequence())) {
                        loadCommentList(Long.MAX_VALUE, interactManager.getSequence(), interactManager.getSortType());
                    } else if (1 == interactManager.getSortType() && "asc".equals(interactManager.getSequence())) {
                        loadCommentList(0, interactManager.getSequence(), interactManager.getSortType());
                    } else {
                        interactManager.setShowType(0);
                        loadCommentList(Long.MAX_VALUE, interactManager.getSequence(), interactManager.getSortType());
                    }
                    commentLoaded = true;
                    // 微博评论列表查看统计
                    EventAspect.statisticsEvent(context, "social_weibo_detail_view_comment_list", null);
                }
                break;
            case 2:
                if (!praiseLoaded) {
                    loadPraiseList(Long.MAX_VALUE);
                    interactManager.loadPraiseCounter(microblogInfo.getId(), false);
                    praiseLoaded = true;
                    EventAspect.statisticsEvent(context, "social_weibo_detail_view_praise_list", null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each loader starts a new task whose id is the paging anchor. That is Long.MAX_VALUE (or 0
     * for ascending comments) for a first page, and the last shown item's id for the next page.
     */
    private void loadForwardList(long id) {
        WeiboAsyncTask.executeTask(new LoadForwardTask(id), new Void[0]);
    }

    private void loadCommentList(long id, String comment, int showType) {
        WeiboAsyncTask.executeTask(new LoadCommentTask(id, comment, showType), new Void[0]);
    }

    private void loadPraiseList(long id) {
        WeiboAsyncTask.executeTask(new LoadPraiseTask(id), new Void[0]);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The empty-state row is ignored. Tapping a header row yields a null item from
        // parent.getAdapter(), which the null checks below skip.
        if (adapter.isShowingEmpty()) {
            return;
        }

        // Praise rows open the user's page. Comment and forward rows open the item menu, but only
        // for entries with a positive id and non-empty content.
        if (adapter.isPraiseType()) {
            // 点击查看个人资料
            MicroblogInterActionExt praiseUser = (MicroblogInterActionExt) parent.getAdapter().getItem(position);
            if (praiseUser != null) {
                MicroblogNavigator.toUserPage(context, praiseUser.getUid());
            }
            return;
        }

        if (adapter.isCommentType()) {
            // 弹出评论菜单
            MicroblogCommentExt comment = (MicroblogCommentExt) parent.getAdapter().getItem(position);
            if (null != comment && comment.getCmtId() > 0
                    && !TextUtils.isEmpty(comment.getContent())) {
                showItemMenu(comment);
            }
            return;
        }

        if (adapter.isForwardType()) {
            // 弹出转发菜单
            MicroblogInfoExt retweet = (MicroblogInfoExt) parent.getAdapter().getItem(position);
            if (retweet != null && retweet.getMid() > 0 && !TextUtils.isEmpty(retweet.getContent())) {
                showItemMenu(retweet);
            }
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // Results are handled only when RESULT_OK. Request 1 adds a local comment and 257
        // broadcasts the new forward. Any other request is passed to AppFactory as
        // event_authorize_callback along with its codes and data.
        if (result == RESULT_OK) {
            CmtIrtObjectCounter counter = microblogInfo.getObjectCount();
            switch (request) {
                case 1:
                    // This increments the same counter object read above, so commentValue shows
                    // the new count, for example 5 becoming 6.
                    microblogInfo.getObjectCount().setComment(
                            counter.getComment() + 1);
                    commentValue.setText(String.valueOf(counter.getComment()));
                    footerPresenter.bindMicroblog(microblogInfo);

                    // The local comment carries the returned PostParam and the current user. When
                    // can_send is false the PostParam is flagged as failed; the comment is sent
                    // only when can_send is true.
                    PostParam postParam = (PostParam) data.getSerializableExtra("postParam");
                    MicroblogCommentExt ri = new MicroblogCommentExt();
                    ri.setContent(postParam.getContent());
                    ri.setUser(CurrentUserProvider.getCurrentUser());
                    ri.setPostParam(postParam);
                    ri.setObjectId(microblogInfo.getId());
                    boolean canSend = data.getBooleanExtra("can_send", false);
                    if (!canSend) {
                        postParam.setIsFailToSend(!canSend);
                    }

                    ContentPreprocessor.processComment(ri, false, ContentParseConfig.forComment(this));
                    adapter.addComment(ri);
                    adapter.notifyDataSetChanged();

                    if (adapter.isCommentType()) {
                        fillEmptySpace();
                    }

                    // 可以发送
                    if (canSend) {
                        MicroblogNavigator.sendComment(this, postParam, null);
                    }

                    refreshCommentTabs();
                    break;
                case 257:
                    MicroblogBroadcast.sendForwardAdded(this, microblogInfo.getId());
                    MicroblogBroadcast.sendForwardResult(this, data);
                    break;
                default:
                    MapScriptable<String, Object> params = new MapScriptable<String, Object>();
                    params.put("share_request_code", request);
                    params.put("share_result_code", result);
                    params.put("share_data", data);
                    AppFactory.instance().triggerEvent(this, "event_authorize_callback", params);
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When the first visible row reaches the comment header, the fields are rebound to the
        // floating interactLayout and it is shown. Scrolling back above the header rebinds them to
        // the in-list header and hides the bar. The first switch to the floating bar also sizes
        // the fill footer once, using autoScrollToComment as the flag.
        if (firstVisibleItem >= detailHeaderIndex && !headerVisible) {
            bindForwardViews(interactLayout);
            // 显示转发/评论/赞标签栏
            interactLayout.setVisibility(View.VISIBLE);

            refreshCommentTabs();

            if (!autoScrollToComment) {
                fillEmptySpace();
                autoScrollToComment = true;
            }

            headerVisible = true;
            headerHidden = false;
        } else if (firstVisibleItem < detailHeaderIndex && !headerHidden) {
            bindForwardViews(commentHeaderView);
            // 隐藏转发/评论/赞标签栏，显示listview上的标签栏
            interactLayout.setVisibility(View.GONE);
            refreshCommentTabs();
            headerVisible = false;
            headerHidden = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 长按或点解item，弹出菜单
     *
     * @param obj
     */
    protected void showItemMenu(final Object obj) {
        // Builds the long-press or click menu. Own comments get delete and copy; other users'
        // comments get reply, copy and report; forwards get copy alone, or repost and copy when
        // the forward function is on. A comment with a non-positive cmtId, any other object type,
        // or empty copy text shows nothing.
        final String clipBoxContent;
        String[] items = null;

        if (obj instanceof MicroblogCommentExt) {
            MicroblogCommentExt comment = (MicroblogCommentExt) obj;
            clipBoxContent = comment.getContent();
            if (comment.getCmtId() > 0) {
                if (comment.getUid() == WeiboEnv.getUid()) {
                    items = new String[]{getResources().getString(R.string.weibo_delete),
                            getResources().getString(R.string.weibo_copy_comment)};
                } else {
                    items = new String[]{getResources().getString(R.string.weibo_replydeil),
                            getResources().getString(R.string.weibo_copy_comment),
                            getResources().getString(R.string.weibo_report_comment)};
                }
            }
        } else if (obj instanceof MicroblogInfoExt) {
            MicroblogInfoExt retweet = (MicroblogInfoExt) obj;
            // The copy text is the article when present, otherwise the content.
            clipBoxContent = TextUtils.isEmpty(retweet.getArticle()) ? retweet.getContent()
                    : retweet.getArticle();

            if (!BottomMenuManager.INSTANCE.isNeedForwardFunction()) {
                items = new String[] {
                        getResources().getString(R.string.weibo_copy_tweet)
                };
            } else {
                items = new String[] {
                        getResources().getString(R.string.weibo_repost_new_tweet),
                        getResources().getString(R.string.weibo_copy_tweet)
                };
            }
        } else {
            return;
        }// end of if..else

        if (null == items) {
            return;
        }

        if (TextUtils.isEmpty(clipBoxContent)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Indexes follow the item arrays above. For comments, 0 is delete or reply; for
                // forwards, 0 is copy or repost depending on the same switch. Index 1 always
                // copies, and 2 is report, present only for other users' comments. The repost
                // branch checks the page's microblogInfo for privacy and cipher, then forwards the
                // clicked item.
                switch (item) {
                    case 0:
                        if (obj instanceof MicroblogCommentExt) {
                            // 回复/删除
                            MicroblogCommentExt comment = (MicroblogCommentExt) obj;
                            if (comment.getUid() == WeiboEnv.getUid()) {
                                deleteComment(comment.getId());
                            } else {
                                replyToComment(comment);
                            }
                        } else if (obj instanceof MicroblogInfoExt) {
                            if (!BottomMenuManager.INSTANCE.isNeedForwardFunction()) {
                                ClipboardManager cm = (ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(clipBoxContent);
                            } else if (microblogInfo.getPublishType() == 0 && StringUtils.isEmpty(microblogInfo.getMicroBlogCipher())) {
                                MicroblogNavigator.toForward(context, (MicroblogInfoExt) obj, true, forceCloseSelectCircle);
                            } else {
                                ToastUtils.showMessage(context, context.getString(R.string.weibo_privacy_forbid_forward));
                            }
                        }
                        break;
                    case 1:
                        // 复制内容
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(clipBoxContent);
                        break;
                    case 2:
                        // 举报
                        if (obj instanceof MicroblogCommentExt) {
                            MicroblogCommentExt comment = (MicroblogCommentExt) obj;
                            reportComment(comment.getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 举报指定评论。
     *
     * @param cid
     */
    private void reportComment(final String cid) {
        // Sends the report on a new thread and posts a success or failure toast back through
        // runOnUiThread. The elapsed time is logged either way.
        new Thread() {
            @Override
            public void run() {
                long beginTime = TimeLogger.now();
                try {
                    CmtIrtPostReportComment report = new CmtIrtPostReportComment();
                    report.setBizType("MICROBLOG");
                    report.setCommentId(cid);
                    report.setType(1);
                    report.setDesc("laji");
                    MicroblogManager.INSTANCE.getMicroblogCommentService().reportComment(report);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showGlobalToast(R.string.weibo_report_success);
                        }
                    });
                } catch (DaoException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showGlobalToast(R.string.weibo_report_fail);
                        }
                    });
                }

                TimeLogger.log("举报微博", beginTime);
            }
        }.start();
    }

    /**
     * Fetches the full post when only an id or a summary was available. On success the activity
     * adopts the result and builds its views; on failure it shows the error and finishes.
     */
    private class LoadDetailTask extends WeiboAsyncTask {
        @Override
        protected Object doInBackground(Object[] os) {
            return loadInBackground((Void[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            onLoaded((MicroblogInfoExt) o);
        }

        public LoadDetailTask(Context context, int messageResId) {
            super(context, messageResId);
        }

        /**
         * Fetches the detail for the current id, circle and virtual circle. On success it adds the
         * id to the option and queues counter (type 3) and extra info (type 4) cache loads, which
         * onCacheTaskFinished merges later. A DaoException is kept in exception and null is
         * returned.
         */
        protected MicroblogInfoExt loadInBackground(Void... params) {
            MicroblogInfoExt microblogInfoExt = null;
            try {
                MicroblogExtOption option = MicroblogExtOption.forDetail();
                long circleId = WeiboEnv.getOrgId();
                long virtualCircleId = WeiboEnv.getVirtualOrgId();
                microblogInfoExt = MicroblogManager.INSTANCE.getMicroBlogService()
                        .getMicroblogDetail(microblogInfo.getId(), option, circleId, virtualCircleId);
                if (microblogInfoExt != null) {
                    option.getMicroblogIds().add(microblogInfoExt.getId());
                    CacheToken transferObj = new CacheToken();
                    transferObj.type = 3;
                    cacheHelper.loadCounters(transferObj, option);
                    CacheToken transferObjPraise = new CacheToken();
                    transferObjPraise.type = 4;
                    cacheHelper.loadExtraInfo(transferObjPraise, option);
                }
            } catch (DaoException e) {
                e.printStackTrace();
                exception = e;
            }
            return microblogInfoExt;
        }

        /**
         * Decryption and detail preparation run before initViews so the views see the final data.
         * Reward and friend data are then requested with needReward true, subject only to the
         * guest check.
         */
        protected void onLoaded(MicroblogInfoExt microblogInfoExt) {
            if (microblogInfoExt != null) {
                microblogInfo = microblogInfoExt;
                decryptCipher(microblogInfo);
                MicroblogInfoHelper.prepareDetail(microblogInfo);
                initViews();
                bindListeners();

                loadRewardAndFriends(true);
                super.onPostExecute(microblogInfo);
            } else {
                super.onPostExecute(null);
                ToastUtils.showMessage(taskContext, ErrorMessageHelper.getMessage(taskContext, exception));
                MicroblogDetailActivity.this.finish();
            }

            // 记录数据回来的时长
            TimeLogger.log("获取微博详情", startTime);
        }

        /**
         * Only a non-empty cipher is decrypted. The result is parsed from JSON into
         * MicroBlogCipher and attached to the post.
         */
        private void decryptCipher(MicroblogInfoExt microblogInfoExt) {
            String cipherContent = microblogInfoExt.getMicroBlogCipher();
            if (!StringUtils.isEmpty(cipherContent)) {
                String decryptContent = CipherHelper.decrypt(microblogInfoExt);
                MicroBlogCipher microBlogCipher = JsonUtils.fromJson(decryptContent,
                        MicroBlogCipher.class);
                microblogInfoExt.setDecriptedCipher(microBlogCipher);
            }
        }
    }

    /**
     * Loads one page of forwards; the id given to the constructor is passed on to WeiboAsyncTask.
     * onForwardLoaded treats a maxId of Long.MAX_VALUE as a first page that replaces the list, and
     * any other value as a page to append.
     */
    private class LoadForwardTask extends WeiboAsyncTask {
        @Override
        protected Object doInBackground(Object[] os) {
            return loadInBackground((Void[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            onForwardLoaded((MicroblogInfoExtList) o);
        }

        public LoadForwardTask(long forwardId) {
            super(MicroblogDetailActivity.this, forwardId);
        }

        /**
         * Without a network the request is skipped and null is returned; a failed request keeps
         * its DaoException. A loaded page queues a type 0 user cache load, which fills in the
         * users of the adapter's forward list.
         */
        protected MicroblogInfoExtList loadInBackground(Void... params) {
            MicroblogInfoExtList retweetList = null;

            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(MicroblogDetailActivity.this);
            if (isNetworkAvailable) {
                MicroblogExtOption option = MicroblogExtOption.forList();
                try {
                    long circleId = WeiboEnv.getOrgId();
                    long virtualCircleId = WeiboEnv.getVirtualOrgId();
                    retweetList = MicroblogManager.INSTANCE.getMicroBlogService().getForwardList(
                            microblogInfo.getId(), maxId, pageSize, circleId, virtualCircleId);
                    // 生成转发数据
                    if (retweetList != null) {
                        ContentPreprocessor.processMicroblogs(retweetList.getItems(), true, ContentParseConfig.forForward(MicroblogDetailActivity.this));
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                    exception = e;
                }

                if (retweetList != null) {
                    CacheToken transferObj = new CacheToken();
                    transferObj.type = 0;
                    cacheHelper.loadUsers(transferObj, option);
                }
            }

            return retweetList;
        }

        /**
         * A null page shows either the no-network toast or the stored error.
         */
        protected void onForwardLoaded(MicroblogInfoExtList retweetList) {
            super.onPostExecute(retweetList);

            if (retweetList == null) {
                if (!NetworkUtils.isNetworkAvailable(MicroblogDetailActivity.this)) {
                    ToastUtils.showToast(taskContext, R.string.weibo_net_warn_no_network);
                } else {
                    ToastUtils.showMessage(taskContext, ErrorMessageHelper.getMessage(taskContext, exception));
                }
            }

            // A first page also syncs the retweet count to the list total, broadcasting it when it
            // differs, and then replaces the list. A next page hides the load-more footer and
            // appends.
            if (maxId == Long.MAX_VALUE) {
                if (retweetList != null) {
                    if (microblogInfo.getRetweetNum() != retweetList.getCount()) {
                        microblogInfo.setRetweetNum(retweetList.getCount());
                        forwardValue.setText(String.valueOf(microblogInfo.getRetweetNum()));
                        MicroblogBroadcast.sendForwardCountChanged(taskContext, microblogInfo.getId(),
                                microblogInfo.getRetweetNum());
                    }

                    adapter.forwardList = retweetList.getItems();
                    if (adapter.isForwardType()) {
                        fillEmptySpace();
                    }
                }

                adapter.onDataLoaded();
                listView.onRefreshComplete();
            } else {
                loadingFooter.setVisibility(View.GONE);
                listView.onRefreshComplete();
                if (retweetList != null) {
                    adapter.appendForwards(retweetList.getItems());
                    adapter.notifyDataSetChanged();
                    if (adapter.isForwardType()) {
                        fillEmptySpace();
                    }
                }
            }

            // A failed page resets the guard to false so paging can be tried again.
            if (retweetList != null) {
                forwardHasMore = retweetList.isFinished();
            } else {
                forwardHasMore = false;
            }
            // 记录数据回来的时长
            TimeLogger.log("转发微博列表", startTime);
        }
    }

    /**
     * 加载评论列表
     */
    private class LoadCommentTask extends WeiboAsyncTask {
        /**
         * The sort settings are captured at creation, so a page keeps the sort it was requested
         * with even if the user changes the sort before it returns.
         */
        private String sequence;
        private int sortType;

        @Override
        protected Object doInBackground(Object[] os) {
            return loadInBackground((Void[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            onCommentsLoaded((MicroblogCommentExtList) o);
        }

        public LoadCommentTask(long commentId, String sequence, int sortType) {
            super(MicroblogDetailActivity.this, commentId);
            this.sequence = sequence;
            this.sortType = sortType;
        }

        /**
         * Loads through interactManager with the captured sort. On success it queues a type 1 user
         * cache load and a type 5 comment counter load (biz type COMMENT) over the option's
         * comment ids.
         */
        protected MicroblogCommentExtList loadInBackground(Void... params) {
            MicroblogCommentExtList cmtIrtCommentList = null;

            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(MicroblogDetailActivity.this);
            if (isNetworkAvailable) {
                MicroblogExtOption extOption = MicroblogExtOption.forList();

                try {
                    cmtIrtCommentList = interactManager.getCommentList(microblogInfo.getId(), maxId,
                            sortType, sequence, pageSize,
                            extOption);
                    if (cmtIrtCommentList != null) {
                        ContentPreprocessor.processComments(cmtIrtCommentList.getItems(), false, ContentParseConfig.forComment(taskContext));
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                    exception = e;
                }

                if (cmtIrtCommentList != null) {

                    CacheToken commentFirstPage = new CacheToken();
                    commentFirstPage.type = 1;
                    cacheHelper.loadUsers(commentFirstPage, extOption);

                    CacheToken user = new CacheToken();
                    user.type = 5;
                    user.bizType = "COMMENT";
                    cacheHelper.loadCommentCounters(user, extOption.getCommentIds());
                }// end of if
            }

            return cmtIrtCommentList;
        }

        protected void onCommentsLoaded(MicroblogCommentExtList cmtIrtCommentList) {
            super.onPostExecute(cmtIrtCommentList);

            if (null == cmtIrtCommentList) {
                if (!NetworkUtils.isNetworkAvailable(taskContext)) {
                    ToastUtils.showToast(taskContext, R.string.weibo_net_warn_no_network);
                } else {
                    ToastUtils.showMessage(taskContext, ErrorMessageHelper.getMessage(taskContext, exception));
                }
            }

            // A first page is hot sort from Long.MAX_VALUE, or time sort from Long.MAX_VALUE or 0,
            // matching reloadComments. For example, time ascending with maxId 0 replaces the list,
            // while any other anchor appends.
            if ((sortType == 0 && maxId == Long.MAX_VALUE) ||
                    (sortType == 1 && (maxId == Long.MAX_VALUE || maxId == 0))) {// 刷新评论微博，顺带刷新转发/赞信息
                listView.onRefreshComplete();
                if (cmtIrtCommentList != null) {
                    adapter.commentList = cmtIrtCommentList.getItems();
                    // The comment total is synced from the list count and broadcast only for time
                    // sort; a hot-sort page leaves the stored count alone.
                    if (microblogInfo.getObjectCount().getComment() != cmtIrtCommentList
                            .getCount() && 0 != sortType) {
                        microblogInfo.getObjectCount().setComment(
                                cmtIrtCommentList.getCount());
                        commentValue.setText(String.valueOf(microblogInfo
                                .getObjectCount().getComment()));
                        footerPresenter.bindMicroblog(microblogInfo);
                        // 通知评论数变更
                        MicroblogBroadcast.sendCommentCountChanged(taskContext, microblogInfo.getId(), microblogInfo
                                .getObjectCount().getComment());
                    }
                }

                adapter.onDataLoaded();
                if (adapter.isCommentType()) {
                    fillEmptySpace();
                }

                refreshCommentTabs();
            } else {// 加载更多评论，不刷新转发/赞信息
                loadingFooter.setVisibility(View.GONE);
                listView.onRefreshComplete();
                if (cmtIrtCommentList != null) {
                    adapter.appendComments(cmtIrtCommentList.getItems());
                    adapter.notifyDataSetChanged();
                    if (adapter.isCommentType()) {
                        fillEmptySpace();
                    }
                }
            }

            // Reached for every result, success or failure: it re-enables the sort row, stops the
            // spinner and clears the comment paging guard.
            sortLayout.setClickable(true);
            swipeRefresh.setRefreshing(false);
            commentLoading = false;

            // 记录数据回来的时长
            TimeLogger.log("指定微博的评论列表", startTime);
        }
    }

    /**
     * 赞用户
     */
    private class LoadPraiseTask extends WeiboAsyncTask {
        /**
         * Loads one page of praising users: a first page for Long.MAX_VALUE, appended otherwise. A
         * loaded page queues a type 2 user cache load.
         */
        @Override
        protected Object doInBackground(Object[] os) {
            return loadInBackground((Void[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPraiseLoaded((MicroblogInterActionExtList) o);
        }

        public LoadPraiseTask(long irtId) {
            super(MicroblogDetailActivity.this, irtId);
        }

        protected MicroblogInterActionExtList loadInBackground(Void... params) {
            MicroblogInterActionExtList interActionList = null;

            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(MicroblogDetailActivity.this);
            if (!isNetworkAvailable) {
                return null;
            }

            MicroblogExtOption extOption = MicroblogExtOption.forList();
            try {
                interActionList = MicroblogManager.INSTANCE.getMicroblogInteractionService()
                        .getPraiseList(microblogInfo.getId(), maxId, pageSize, extOption);
            } catch (DaoException e) {
                e.printStackTrace();
                exception = e;
            }

            if (interActionList != null) {
                CacheToken obj = new CacheToken();
                obj.type = 2;
                cacheHelper.loadUsers(obj, extOption);
            }

            return interActionList;
        }

        protected void onPraiseLoaded(MicroblogInterActionExtList praiseUserList) {
            super.onPostExecute(praiseUserList);

            if (praiseUserList == null) {
                if (!NetworkUtils.isNetworkAvailable(MicroblogDetailActivity.this)) {
                    ToastUtils.showToast(taskContext, R.string.weibo_net_warn_no_network);
                } else {
                    ToastUtils.showMessage(taskContext, ErrorMessageHelper.getMessage(taskContext, exception));
                }
            }

            // A first page replaces the praise list and refreshes the header's praise display with
            // -1 as the old count. A failure still marks the adapter as loaded.
            if (maxId == Long.MAX_VALUE) {
                if (praiseUserList != null) {
                    adapter.praiseList = praiseUserList.getItems();
                    if (adapter.isPraiseType()) {
                        fillEmptySpace();
                    }
                }
                adapter.onDataLoaded();
                listView.onRefreshComplete();

                // 微博点赞头像控件的刷新处理
                microblogViewHolder.updatePraise(-1,
                        microblogInfo.getObjectCount().getPraise());
            } else {
                loadingFooter.setVisibility(View.GONE);
                listView.onRefreshComplete();
                if (praiseUserList != null) {
                    adapter.appendPraises(praiseUserList.getItems());
                    adapter.notifyDataSetChanged();
                    if (adapter.isPraiseType()) {
                        fillEmptySpace();
                    }
                }
            }

            // Cleared for every result so LastItemListener can request the next page.
            praiseLoading = false;
            // 记录数据反馈的时长
            TimeLogger.log("指定微博的赞用户列表", startTime);
        }
    }

    /**
     * Does nothing when the adapter already shows this type. Otherwise it updates the tab styling,
     * then attaches the adapter on first use or redraws it. Finally it resizes the fill footer for
     * the new set of rows.
     */
    private void switchDataType(int type) {
        if (adapter.getDataType() == type) {
            return;
        }

        adapter.setDataType(type);
        refreshCommentTabs();
        if (listView.getRefreshableView().getAdapter() == null) {
            listView.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        fillEmptySpace();
    }

    /**
     * 回复指定评论
     *
     * @param comment
     */
    public void replyToComment(MicroblogCommentExt comment) {
        // Prefills the editor with the reply prefix and an @-tag for the comment author, followed
        // by a space, and passes the comment id as the reply target.
        StringBuilder sbContent = new StringBuilder();
        sbContent.append(getResources().getString(R.string.weibo_reply_comment_head_no_at)).append(
                WbAtView.getMTagString(comment.getUser().getNickname(),
                        comment.getUser().getUid()));
        sbContent.append(" ");

        MicroblogNavigator.toComment(this, microblogInfo, comment.getId(), sbContent.toString(), 1);
    }

    /**
     * With a non-empty id and no network, only a toast is shown. Otherwise the count drops by one
     * and the row is marked with status 1 at once. For a non-empty id the server delete runs on a
     * background thread, the new count is broadcast without waiting for it, and errors are only
     * toasted. An empty id skips both the server call and the broadcast.
     */
    private void deleteComment(final String commentId) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!TextUtils.isEmpty(commentId) && !isNetworkAvailable) {
            Toast.makeText(this, R.string.weibo_net_warn_no_network, Toast.LENGTH_SHORT).show();
        } else {
            microblogInfo.getObjectCount().setComment(microblogInfo.getObjectCount().getComment() - 1);
            // 删除评论
            if (!TextUtils.isEmpty(commentId)) {
                new Thread() {
                    @Override
                    public void run() {
                        long beginTime = TimeLogger.now();
                        try {
                            MicroblogManager.INSTANCE.getMicroblogCommentService().deleteComment(commentId);
                        } catch (final DaoException e) {
                            e.printStackTrace();
                            final String errMsg = ErrorMessageHelper.getMessage(context, e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessage(context, errMsg);
                                }
                            });
                        }

                        TimeLogger.log("删除评论", beginTime);
                    }
                }.start();
                MicroblogBroadcast.sendCommentCountChanged(context, microblogInfo.getId(), microblogInfo.getObjectCount().getComment());
            }

            commentValue.setText(String.valueOf(microblogInfo.getObjectCount().getComment()));
            footerPresenter.bindMicroblog(microblogInfo);

            // 在列表页删除掉它
            adapter.setCommentStatus(commentId, 1);
            adapter.notifyDataSetChanged();

            refreshCommentTabs();
        }
    }

    /**
     * 刷新转发/评论/赞标签的状态。
     */
    private void refreshCommentTabs() {
        // Removes the sort header first and resets the offset, then restyles the active tab. Only
        // the comment tab with at least one comment adds the sort header back and restores its
        // height as the offset, so each call leaves at most one copy in the list.
        if (CommentMenuManager.INSTANCE.isWeiboCommentSortEnable()) {
            listView.getRefreshableView().removeHeaderView(sortHeadView);
            interactManager.setHeaderOffset(0); // 恢复为无
        }

        switch (adapter.getDataType()) {
            case 0:
                forwardLabel.setTextColor(selectedTextColor);
                commentLabel.setTextColor(normalTextColor);
                praiseLabel.setTextColor(normalTextColor);
                forwardLine.setVisibility(View.VISIBLE);
                commentLine.setVisibility(View.GONE);
                praiseLine.setVisibility(View.GONE);
                break;
            case 1:
                commentLabel.setTextColor(selectedTextColor);
                forwardLabel.setTextColor(normalTextColor);
                praiseLabel.setTextColor(normalTextColor);
                commentLine.setVisibility(View.VISIBLE);
                forwardLine.setVisibility(View.GONE);
                praiseLine.setVisibility(View.GONE);

                if (CommentMenuManager.INSTANCE.isWeiboCommentSortEnable()) {
                    if (adapter.commentList != null && adapter.commentList.size() > 0) {
                        listView.getRefreshableView().addHeaderView(sortHeadView);
                        updateSortLabel();
                        interactManager.setHeaderOffset(interactManager.getSortHeaderHeight());
                    }
                }
                break;
            case 2:
                praiseLabel.setTextColor(selectedTextColor);
                commentLabel.setTextColor(normalTextColor);
                forwardLabel.setTextColor(normalTextColor);
                praiseLine.setVisibility(View.VISIBLE);
                commentLine.setVisibility(View.GONE);
                forwardLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the counters into whichever tab views are bound. The null checks cover calls made
     * before bindForwardViews has found them, and the tread value also requires a counter object.
     */
    public void updateCounters() {
        if (praiseValue != null) {
            praiseValue.setText(String.valueOf(microblogInfo.getObjectCount().getPraise()));
        }

        if (forwardValue != null) {
            forwardValue.setText(String.valueOf(microblogInfo.getRetweetNum()));
        }

        if (commentValue != null) {
            commentValue.setText(String.valueOf(microblogInfo.getObjectCount().getComment()));
        }

        if (treadValue != null && microblogInfo.getObjectCount() != null) {
            treadValue.setText(Integer.toString(microblogInfo.getObjectCount().getTread()));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases ResourceReleaser's resources every time the page stops.
        ResourceReleaser.getInstance().release();
    }

    /**
     * 后台同步当前微博的状态
     */
    private void requestMicroblogUpdate() {
        // Marks the post read on a background thread; failures are printed and otherwise ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long orgId = WeiboEnv.getOrgId();
                    long virtualOrgId = WeiboEnv.getVirtualOrgId();
                    MicroblogManager.INSTANCE.getMicroBlogService()
                            .updateReadStatus(microblogInfo.getId(), orgId, virtualOrgId);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 延时加载子视图
     * 1、打赏列表（如果需要加载的话）
     * 2、圈子成员中包含的好友
     */
    private void loadRewardAndFriends(boolean needReward) {
        // Reward and friend data load only when requested and the user is not a guest.
        if (needReward && !WeiboEnv.isGuest()) {
            // 打赏信息
            loadRewardData();
            // 好友数据
            loadFriendshipData();
        }
    }

    private void loadRewardData() {
        // Loads reward people when rewards are supported or the hide-visible property is on.
        // Success rebinds the header from microblogInfo; errors are ignored.
        if (RewardManager.INSTANCE.isRewardSupported() || WeiboComponent.PROPERTY_WEIBO_HIDE_VISIBLE_ENABLE){
            RewardManager.getRewardPersonAsync(microblogInfo, new SingleSubscriber() {
                @Override
                public void onSuccess(Object value) {
                    onRewardLoaded((List) value);
                }

                public void onRewardLoaded(List<MicroblogInfoExt> value) {
                    bindMicroblogToView();
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    /**
     * 加载圈子内相关数据
     */
    private void loadFriendshipData() {
        // Friend data loads only when FriendshipUserManager has no cache. With a cache, nothing is
        // requested and no rebind happens here.
        if (!FriendshipUserManager.Instance.hasCache()) {
            FriendshipUserManager.Instance.loadData(new FriendshipCallback(this));
        }
    }

    /**
     * Pushes microblogInfo into the header, then runs the refresh specific to the header's view
     * type.
     */
    private void bindMicroblogToView() {
        microblogViewHolder.setMicroblog(microblogInfo);
        refreshMicroblogView();
    }

    /**
     * 长按微博弹出菜单
     */
    private class LongClickListener implements View.OnLongClickListener {
        /**
         * A long press on the post opens its menu. Returning false leaves the event unconsumed.
         */
        @Override
        public boolean onLongClick(View arg0) {
            if (microblogInfo != null) {
                showItemMenu(microblogInfo);
            }
            return false;
        }
    }

    /**
     * Also opens the post menu when a touch on the header has lasted more than 1000 ms by the time
     * of a move or up event. Example: a down at 0 ms and a move at 1200 ms open it. The dialog
     * check stops later moves from opening it again while it is shown.
     */
    private class TouchListener implements View.OnTouchListener {
        long downTime = 0;

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            switch (arg1.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    if (dialog != null && dialog.isShowing()) {
                        // 菜单弹出就返回
                        return false;
                    }

                    boolean isLongTouch = (System.currentTimeMillis() - downTime) > 1000;
                    if (isLongTouch) {
                        showItemMenu(microblogInfo);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    private class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
        @Override
        public void onLastItemVisible() {
            // Paging starts only once the adapter holds at least 20 rows. The anchor is the last
            // row's id: cmtId for comments, irtId for praises, mid for forwards. Each tab's busy
            // flag keeps to one request at a time, and the footer is shown only after a request
            // actually starts.
            if (adapter == null || adapter.getCount() < 20) {
                return;
            }

            switch (adapter.getDataType()) {
                case 1:
                    if (commentLoading) {
                        return;
                    }
                    commentLoading = true;
                    MicroblogCommentExt ri = (MicroblogCommentExt) adapter.getItem(adapter.getCount() - 1);
                    loadCommentList(ri.getCmtId(), interactManager.getSequence(), interactManager.getSortType());
                    break;
                case 2:
                    if (praiseLoading) {
                        return;
                    }
                    praiseLoading = true;
                    MicroblogInterActionExt praiseUser = (MicroblogInterActionExt) adapter.getItem(adapter.getCount() - 1);
                    loadPraiseList(praiseUser.getIrtId());
                    break;
                case 0:
                    if (forwardHasMore) {
                        return;
                    }

                    forwardHasMore = true;
                    MicroblogInfoExt retweet = (MicroblogInfoExt) adapter.getItem(adapter.getCount() - 1);
                    loadForwardList(retweet.getMid());
                    break;
                default:
                    break;
            }

            loadingFooter.setVisibility(View.VISIBLE);
        }
    }

    private class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (microblogInfo != null) {
                switch (adapter.getDataType()) {
                    case 1:
                        reloadComments();
                        break;
                    case 2:
                        interactManager.loadPraiseCounter(microblogInfo.getId(), false);
                        loadPraiseList(Long.MAX_VALUE);
                        commentLoaded = false;
                        forwardLoaded = false;
                        break;
                    case 0:
                        loadForwardList(Long.MAX_VALUE);
                        // 评论/赞列表标记为未加载
                        praiseLoaded = false;
                        commentLoaded = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Merges cache results by CacheToken.type. Types 0, 1 and 2 attach users to forward, comment
     * and praise rows by uid, reparsing forward and comment text. Types 3 and 4 merge counters and
     * extra info into microblogInfo, and 5 merges comment counters. Lists redraw only when their
     * tab is active, and results that arrive while finishing are dropped.
     */
    @Override
    public void onCacheTaskFinished(CacheTask task) {
        if (isFinishing()) {
            return;
        }

        HashMap<Long, MicroblogUser> result = task.userMap;
        boolean needNotify = false;
        switch (task.request.token.type) {
            case 0:
                List<MicroblogInfoExt> forwardList = adapter.forwardList;
                // A list that is empty or not yet loaded leaves nothing to update, so the branch
                // exits.
                if (forwardList == null || forwardList.size() == 0) {
                    break;
                }

                for (MicroblogInfoExt temp : forwardList) {
                    long uid = temp.getUid();
                    if (result.containsKey(uid)) {
                        temp.setUser(result.get(uid));
                        ContentPreprocessor.processMicroblog(temp, false, ContentParseConfig.forForward(this));
                    }
                }
                if (adapter.isForwardType()) {
                    needNotify = true;
                }
                break;
            case 1:
                List<MicroblogCommentExt> commentExtList = adapter.commentList;
                if (commentExtList == null || commentExtList.size() == 0) {
                    break;
                }

                for (MicroblogCommentExt temp : commentExtList) {
                    long uid = temp.getUid();
                    if (result.containsKey(uid)) {
                        temp.setUser(result.get(uid));
                        ContentPreprocessor.processComment(temp, false, ContentParseConfig.forComment(this));
                    }
                }

                if (adapter.isCommentType()) {
                    needNotify = true;
                }
                break;
            case 2:
                List<MicroblogInterActionExt> userList = adapter.praiseList;
                if (userList == null || userList.size() == 0) {
                    break;
                }

                for (MicroblogInterActionExt temp : userList) {
                    long uid = temp.getUid();
                    if (result.containsKey(uid)) {
                        temp.setUser(result.get(uid));
                    }
                }

                if (adapter.isPraiseType()) {
                    needNotify = true;
                }
                break;
            case 3:
                CacheDataMerger.mergeCounters(task.counters, microblogInfo);
                updateCounters();
                if (footerPresenter != null) {
                    footerPresenter.bindMicroblog(microblogInfo);
                }
                break;
            case 4:
                CacheDataMerger.mergeExtraInfo(task.extraInfo, microblogInfo);
                updateCounters();
                if (footerPresenter != null) {
                    footerPresenter.bindMicroblog(microblogInfo);
                }
                break;
            case 5:
                CacheDataMerger.mergeCommentCounters(task.counters, adapter.commentList);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        if (needNotify) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passed to the sort popup; the anonymous class in onClick implements onHotSort and
     * onTimeSort.
     */
    public interface CommentSortCallback {
        public void onHotSort();

        public void onTimeSort();
    }

    /**
     * Opens the sort popup with the current sort type and sequence so it can show the selection,
     * anchored to commentHeaderView.
     */
    private void showSortWindow(Context context, CommentSortCallback callback, float x, float y) {
        CommentSortPopup sortWindow = new CommentSortPopup(StyleUtils.contextThemeWrapperToActivity(context),
                R.layout.weibo_view_comment_sort, interactManager.getSortType(), interactManager.getSequence(), callback);
        sortWindow.showAt(commentHeaderView, Gravity.RIGHT, (int) x, (int) y);
    }

    /**
     * Time sort shows the time label with the icon for the current sequence. Hot sort changes only
     * the label and keeps the previous icon.
     */
    private void updateSortLabel() {
        if (interactManager.getSortType() == 1) {
            sortText.setText(getResources().getString(R.string.weibo_detail_comment_sort_by_time));

            if (interactManager.getSequence().equals("desc")) {
                sortButton.setImageResource(R.drawable.social_commentlike_icon_sort_anti);
            } else {
                sortButton.setImageResource(R.drawable.social_commentlike_icon_sort);
            }
        } else if (interactManager.getSortType() == 0) {
            sortText.setText(getResources().getString(R.string.weibo_detail_comment_sort_by_hot));
        }
    }

    /**
     * Views of the sort row, found in bindSortHeader and updated by onClick and updateSortLabel.
     */
    private LinearLayout sortLayout;
    private ImageButton sortButton;
    private TextView sortText;
}

/*
 * Shows a paginated list of learning tasks under a header that holds a banner carousel and two
 * tabs, one for running tasks and one for ended tasks. Views are wired in afterCreate, and then a
 * MainPresenter is created, which loads task pages and banners and reports back through the
 * MainContract.View callbacks here. The shared state is pageIndex, taskStatus, the synchronized
 * task list that is also read by TaskListInterMediary, the banner list, and mCurrentItem, the
 * carousel page. Pulling down reloads page 0, while pulling up asks for pageIndex+1. Every five
 * seconds a handler task moves the carousel one page forward.
 */
package nd.sdp.elearning.studytasks.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.android.module.mutual.common.Constants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.module.RecommendsBannerItemV2;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.UserLearningTaskEntity;
import nd.sdp.elearning.studytasks.module.UserLearningTaskVo;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;
import nd.sdp.elearning.studytasks.utils.WeakHandler;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.view.taskdetail.TaskDetailActivity;
import nd.sdp.elearning.studytasks.view.web.TaskWebviewActivity;
import nd.sdp.elearning.studytasks.widget.custom.DotView;
import nd.sdp.elearning.studytasks.widget.custom.RecyclerViewHeaderFooterAdapter;

import rx.Observable;

public class MainFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, MainContract
        .View, View.OnClickListener{

    public static final String TAG = "MainFragment";

    /**
     * Number of tasks requested per page; it goes to every loadTaskRemoteData call together with
     * pageIndex.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Holds milliseconds, despite the name: each carousel step is posted 5000 ms after the one
     * before it.
     */
    private static final int DELAY_SECOND = 5000;

    /**
     * Value of taskStatus for the running-tasks tab, which is also the tab selected when the
     * fragment is created.
     */
    private static final int TASK_RUN = 0;

    /**
     * Value of taskStatus for the ended-tasks tab.
     */
    private static final int TASK_END = 1;

    /**
     * 轮播图跳转类型
     */
    public static final String URL_ADDRESS = "url-address";

    RelativeLayout mVgEmptyContainer;

    ProgressBar mProgressBar;

    ImageView mIvStatus;

    TextView mTvEmpty;

    TextView mTvRetry;

    RecyclerView mRvTaskList;

    SwipyRefreshLayout mSwipeRefresh;

    LinearLayoutManager mLayoutManager;

    RecyclerViewHeaderFooterAdapter mTaskListAdapter;

    TaskListInterMediary mInterMediary;

    MainPresenter mPresenter;

    private View mHeaderView;

    protected View mFooterView;

    ViewPager mReViewpager;

    LinearLayout mLlPoints;

    RelativeLayout mRlPager;

    LinearLayout mLlRun;

    LinearLayout mLlEnd;

    TextView mTvRun;

    TextView mTvEnd;

    View mVwRunBlue;

    View mVwEndBlue;

    protected ProgressBar mPbFooter;

    protected TextView mTvFooter;

    protected RelativeLayout mRlFooter;

    private RecommendPagerAdapter mRecommendPagerAdapter;

    DotView dotView;

    /**
     * Runs ViewPagerTask. stopRoll clears every callback on this handler, so nothing else should
     * be posted to it.
     */
    private WeakHandler handler = new WeakHandler();

    /**
     * Zero-based page of the current tab that was requested last. It is rolled back in
     * onTaskListsLoaded when a later page adds nothing.
     */
    private int pageIndex = 0;

    int taskStatus; //0正在进行 1 已结束

    /**
     * ViewPager position of the banner being shown. Positions 1..size map to real banners, and
     * positions outside that range are edges that snap back, so 1 is the first banner.
     */
    private int mCurrentItem = 1;
    /**
     * Set when a page is selected, so that onPageScrollStateChanged makes its silent jump only
     * once the swipe has settled.
     */
    private boolean mIsChanged = false;
    private ViewPagerTask viewPagerTask;

    /**
     * Backing list for the task adapter, handed to TaskListInterMediary. It is cleared only when
     * page 0 arrives and appended to for later pages.
     */
    final List<UserLearningTaskVo> mStudyTaskInfoItemList = Collections.synchronizedList(new ArrayList<UserLearningTaskVo>());
    private List<RecommendsBannerItemV2> mCourseRecommandList;

    /**
     * Carousel click callback. Items that are not RecommendsBannerItemV2, and null items, are
     * ignored.
     */
    RecommendPagerAdapter.ImageCycleViewListener mRecommendItemClick = new RecommendPagerAdapter.ImageCycleViewListener() {
        @Override
        public void onImageClick(Object info) {
            if(info != null){
                if(info instanceof RecommendsBannerItemV2){
                    onPagerClick((RecommendsBannerItemV2)info);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_frg_main;
    }

    /**
     * Attaches a ChannelInfo titled with the learn-tasks string resource under
     * Constants.CHANNEL_INFO, so the hosting screen can read the tab title.
     */
    public static MainFragment newInstance() {
        MainFragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.CHANNEL_INFO, new ChannelInfo
                (AppContextUtils.getContext().getString(R.string.el_task_learn_tasks)));
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The order matters. initView must create the header views and the adapter before
        // initPresenter calls loadTaskData, which touches the tab views.
        initData();
        initView();
        bindListener();
        initPresenter();
    }

    protected void initData() {
    }

    protected void initView() {
        mVgEmptyContainer = (RelativeLayout) findViewCall(R.id.vg_empty_container);
        mProgressBar = (ProgressBar) findViewCall(R.id.pb_empty_loader);
        mIvStatus = (ImageView) findViewCall(R.id.iv_status);
        mTvEmpty = (TextView) findViewCall(R.id.tv_empty);
        mTvRetry = (TextView) findViewCall(R.id.tv_retry);
        mRvTaskList = (RecyclerView) findViewCall(R.id.rv_task_list);
        mSwipeRefresh = (SwipyRefreshLayout) findViewCall(R.id.swipe_refresh);

        // Header and footer are inflated without a parent and handed to the header/footer adapter.
        // The header goes above the task rows and the footer below them.
        mHeaderView = mInflater.inflate(R.layout.el_task_banner_header, null);
        initHeaderView(mHeaderView);

        mFooterView = mInflater.inflate(R.layout.el_task_include_footer_view, null);
        initFooterView(mFooterView);

        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mInterMediary = new TaskListInterMediary(getActivity(), this, mStudyTaskInfoItemList);
        mTaskListAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mInterMediary);
        mRvTaskList.setLayoutManager(mLayoutManager);
        mRvTaskList.setAdapter(mTaskListAdapter);
        mTaskListAdapter.addHeader(mHeaderView);
        mTaskListAdapter.addFooter(mFooterView);
    }

    /**
     * Gets the carousel and tab views from the banner header. initRollViewPager runs right after
     * mReViewpager is found, because it sets the adapter and listeners on it.
     */
    public void initHeaderView(View headerView) {
        this.mReViewpager = (ViewPager) headerView.findViewById(R.id.re_viewpager);
        this.mLlPoints = (LinearLayout) headerView.findViewById(R.id.ll_points);
        this.mRlPager = (RelativeLayout) headerView.findViewById(R.id.rl_pager);

        initRollViewPager();

        mVwRunBlue = headerView.findViewById(R.id.vw_run_blue);
        mVwEndBlue = headerView.findViewById(R.id.vw_end_blue);

        this.mTvRun = (TextView) headerView.findViewById(R.id.tv_run);
        this.mTvEnd = (TextView) headerView.findViewById(R.id.tv_end);

        this.mLlRun = (LinearLayout) headerView.findViewById(R.id.ll_run);
        mLlRun.setOnClickListener(this);
        this.mLlEnd = (LinearLayout) headerView.findViewById(R.id.ll_end);
        mLlEnd.setOnClickListener(this);
    }

    public void initFooterView(View footerView) {
        mTvFooter = (TextView) footerView.findViewById(R.id.tv_foot_message);
        mPbFooter = (ProgressBar) footerView.findViewById(R.id.pb_foot_loader);
        mRlFooter = (RelativeLayout) footerView.findViewById(R.id.footer_view);
        // The footer spinner stays hidden until a bottom pull asks for the next page, and
        // completeRefresh hides it again.
        mRlFooter.setVisibility(View.INVISIBLE);

    }

    protected void bindListener() {
        mTvRetry.setOnClickListener(this);

        // BOTH lets one layout handle pull-down (reload page 0) and pull-up (next page). onRefresh
        // tells them apart by direction.
        mSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipeRefresh.setOnRefreshListener(this);
    }

    protected void initPresenter(){
        // mPresenter is assigned only in setPresenter, and the next lines dereference it, so the
        // presenter must be set by the time this call returns. Cached banners are requested before
        // remote ones, so stored data can show first.
        new MainPresenter(this).subscribe();
        loadTaskData(TASK_RUN, 0);
        mPresenter.loadBannerDbData();
        mPresenter.loadBannerRemoteData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the presenter exists reloads page 0 of the current tab and the
        // banners. This also resets pageIndex, so pages loaded earlier are replaced when the
        // result arrives.
        if(mPresenter != null && getActivity() != null
                ){
            onRefresh(SwipyRefreshLayoutDirection.TOP);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too quickly after another one are dropped. The task rows use this
        // fragment as their listener too, which is why ll_root is handled here.
        if(!FastClickUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (R.id.ll_run == id) {
                loadTaskData(TASK_RUN, 0);
            } else if (R.id.ll_end == id) {
                loadTaskData(TASK_END, 0);
            } else if (R.id.ll_root == id) {
                // A task row carries its UserLearningTaskVo as the view tag. Without a tag nothing
                // opens.
                UserLearningTaskVo userLearningTaskVo = (UserLearningTaskVo) v.getTag();
                if (userLearningTaskVo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("task_detail", userLearningTaskVo);
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (R.id.tv_retry == id) {
                // Retry starts again at page 0 of the current tab, puts the empty container back
                // into its loading state, reloads the banners and tasks, and broadcasts a refresh
                // event.
                pageIndex = 0;
                showLoading();
                mPresenter.loadBannerRemoteData();
                mPresenter.loadTaskRemoteData(taskStatus, pageIndex, PAGE_SIZE);
                EventBus.postEvent("ele_task_refresh_task");
            }
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                pageIndex = 0;
                mPresenter.loadTaskRemoteData(taskStatus, pageIndex, PAGE_SIZE);
                mPresenter.loadBannerRemoteData();
                break;
            case BOTTOM:
                // The pull spinner is stopped at once. Loading progress is shown by the footer
                // instead, which is made visible when the delayed step runs.
                if(mSwipeRefresh!=null){
                    mSwipeRefresh.setRefreshing(false);
                }
                // After 150 ms the page index is incremented and that page is requested. If the
                // page brings nothing new, onTaskListsLoaded takes the increment back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        if (mRlFooter != null) {
                            mRlFooter.setVisibility(View.VISIBLE);
                        }
                        mPresenter.loadTaskRemoteData(taskStatus, pageIndex, PAGE_SIZE);
                    }
                }, 150);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleError(Throwable e) {

    }

    @Override
    public <T> Observable<T> ObserbindLife(Observable<T> observable) {
        // Wraps presenter streams with the base fragment's scheduler transformer.
        return observable.compose(this.<T>applySchedulers());
    }

    @Override
    public <T> Observable<T> ObserDbbindLife(Observable<T> observable) {
        // Database streams are bound to the base fragment's DB lifecycle.
        return super.bindDBLifecycle(observable);
    }

    @Override
    public void completeRefresh() {
        // Ends both kinds of loading feedback, the top pull spinner and the bottom footer. It is
        // skipped when the fragment is detached.
        if(getActivity()!=null){
            if(mSwipeRefresh!=null){
                mSwipeRefresh.setRefreshing(false);
            }
            if (mRlFooter != null) {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showEmptyView(){
        // Reuses the empty container as a no-task message with a retry button. Only the container
        // is null-checked; the views inside it are assumed to exist alongside it.
        if(getActivity()!=null){
            if(mVgEmptyContainer!=null){
                mVgEmptyContainer.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mIvStatus.setVisibility(View.GONE);
                mTvRetry.setVisibility(View.VISIBLE);
                mTvEmpty.setText(R.string.el_task_no_task);
            }
        }
    }

    @Override
    public void hideRecommend() {
        if(getActivity()!=null){
            if(mRlPager!=null){
                mRlPager.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideSwipeRefresh() {
        if (getActivity() != null) {
            if (null != mSwipeRefresh) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void showRecommend() {
        if(getActivity()!=null){
            if(mRlPager !=null){
                mRlPager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        // Same container as the empty view, but with the spinner showing and no retry button.
        if(getActivity()!=null){
            if(mVgEmptyContainer!=null){
                mVgEmptyContainer.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mIvStatus.setVisibility(View.GONE);
                mTvRetry.setVisibility(View.GONE);
                mTvEmpty.setText(R.string.el_task_wait_for_loading);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            if (mVgEmptyContainer != null) {
                mVgEmptyContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTaskBannerLoaded(RecommendsBannerVo recommendsBannerVo) {
        // The carousel is rebuilt from the new items each time, whether they came from the
        // database or from the server.
        mCourseRecommandList = recommendsBannerVo.getItems();
        resetBannerData();
    }


    @Override
    public void onTaskListsLoaded(UserLearningTaskEntity userLearningTaskEntity) {
        // The size is taken before clearing, but it is only compared when pageIndex > 0, when
        // nothing has been cleared.
        int taskOldSize = mStudyTaskInfoItemList.size();
        if (pageIndex == 0) {
            mStudyTaskInfoItemList.clear();
        }
        if(userLearningTaskEntity!=null){
            List<UserLearningTaskVo> userLearningTaskList = userLearningTaskEntity.getItems();
            if (userLearningTaskList != null) {
                mStudyTaskInfoItemList.addAll(userLearningTaskList);
            }
        }
        int taskNewSize = mStudyTaskInfoItemList.size();
        // An empty first page on the running tab broadcasts an event after 2 s, unless the
        // fragment has been detached by then. Ended-tab results and later pages never trigger it.
        if(taskNewSize<1&&pageIndex<1&&taskStatus==0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        //课程
                        EventBus.postEvent("ele_f_go_to_all_courses");
                    }
                }
            },2000);
        }
        // A later page that added nothing takes back the increment from onRefresh. For example, if
        // page 2 comes back empty, pageIndex returns to 1, and the next pull-up asks for page 2
        // again.
        if (pageIndex > 0 && taskNewSize == taskOldSize) {
            --pageIndex;
        }
        // The header and footer adapter is refreshed as a whole, so list rows and header are
        // rebound together.
        mTaskListAdapter.notifyDataSetChanged();
    }

    private void resetBannerData(){
        try {
            // 先停止当前正在进行的计划
            stopRoll();
            // 重新设定数据
            mRecommendPagerAdapter.setData(mCourseRecommandList);
            // 根据数据刷新
            mRecommendPagerAdapter.notifyDataSetChanged();
            // 重设指示点
            updateLlPoints(mCourseRecommandList == null ? 0 : mCourseRecommandList.size());
            // 修改VIewPager当前位置
            // 启动轮播
            if (mCourseRecommandList.size() > 1) {
                // For more than one banner, a carousel still on its first real page is set to
                // position 1 without animation, and auto-rolling starts again. Exceptions thrown
                // anywhere here are logged at debug level and ignored, which leaves the carousel
                // stopped.
                if(mCurrentItem==1){
                    mReViewpager.setCurrentItem(mCurrentItem, false);
                }
                startRoll();
            } else if (mCourseRecommandList.size() == 1) {

            }
        } catch (Exception ex){
            Ln.d("mRecommandCourseLoaderListener.resetData():",ex);
        }
    }

    /**
     * Rebuilds the indicator. With 0 items the row is left empty and its visibility is unchanged,
     * and with 1 item it is hidden.
     */
    private void updateLlPoints(int size){
        mLlPoints.removeAllViews();
        if(size == 1){
            mLlPoints.setVisibility(View.GONE);
        }else if(size > 1){
            mLlPoints.setVisibility(View.VISIBLE);
            dotView = new DotView(getContext(), size, R.drawable.el_task_dot_normal, R.drawable.el_task_dot_focused);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            dotView.setLayoutParams(lp);
            mLlPoints.addView(dotView);

            // Maps the carousel position to a dot index. For example, with size 3, position 4
            // (past the end) selects dot 0, position 0 selects dot 2, and position 2 selects dot
            // 1.
            if(mCurrentItem>size){
                dotView.setImageViewSelected(0);
            }else if(mCurrentItem == 0){
                dotView.setImageViewSelected(size - 1);
            }else if(mCurrentItem > 0){
                dotView.setImageViewSelected(mCurrentItem-1);
            }
        }
    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showErr(boolean network) {
        // Turns the loading container into an error state. The first line is the headline, and the
        // second line is 0.86 times the size in color4. The network flag chooses the text and the
        // icon.
        if(getActivity()!=null){
            if(mProgressBar!=null){
                SpannableStringBuilder spannableString;
                if(network){
                    spannableString = new SpannableStringBuilder(getActivity().getResources().
                            getString(R.string.el_task_net_work_err));
                    spannableString.append("\n");
                    SpannableString tipSpan = new SpannableString(getActivity().getResources().
                            getString(R.string.el_task_seems_to_be_in_strange_place));
                    tipSpan.setSpan(new RelativeSizeSpan(0.86f), 0, tipSpan.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color4)),
                            0, tipSpan.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.append(tipSpan);
                    mIvStatus.setImageResource(R.drawable.el_task_general_not_icon_network);
                }else{
                    spannableString = new SpannableStringBuilder(getActivity().getResources().
                            getString(R.string.el_task_load_fail));
                    spannableString.append("\n");
                    SpannableString tipSpan = new SpannableString(getActivity().getResources().
                            getString(R.string.el_task_network_error_2));
                    tipSpan.setSpan(new RelativeSizeSpan(0.86f), 0, tipSpan.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color4)),
                            0, tipSpan.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.append(tipSpan);
                    mIvStatus.setImageResource(R.drawable.el_task_general_not_icon_loading);
                }
                mTvEmpty.setText(spannableString);
                mTvRetry.setVisibility(View.VISIBLE);
                mIvStatus.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mPresenter = (MainPresenter)presenter;
    }

    private void onPagerClick(final RecommendsBannerItemV2 recommendsBannerItem){
        // Clicks are ignored while there are no banners, while the pager is missing, or while the
        // fragment is detached.
        if (mCourseRecommandList != null && mCourseRecommandList.size() > 0
                && null != mReViewpager
                && null != recommendsBannerItem
                && getActivity() != null) {
            // Banners of the url-address type open their app URL, and every other type is routed
            // by cmpStart.
            if (recommendsBannerItem.getCustomType().equals(URL_ADDRESS)) {
                gotoUrlPager(recommendsBannerItem.getAppUrl());
            } else {
                cmpStart(recommendsBannerItem);
            }
        }
    }

    private void gotoUrlPager(String url) {
        // An empty URL is ignored. URLs that start with cmp are opened through AppFactory page
        // routing, and all others open in TaskWebviewActivity with the URL under the key "url".
        if (!url.isEmpty()) {
            if (url.startsWith("cmp")) {
                AppFactory.instance().goPage(getActivity(), url);
            } else {
                Intent intent = new Intent(getActivity(), TaskWebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    private void cmpStart(RecommendsBannerItemV2 recommendsBannerItem) {
        // Builds a component page address from the banner's custom id for three known custom
        // types. Any other type does nothing.
        if (recommendsBannerItem.getCustomType().equals("auxo-exam-center")) {
            String cmpParam = String.format("cmp://com.nd.hy.e-exam/exam_preparation?exam_id=%1$s",
                    recommendsBannerItem.getCustomId());
            Ln.d("cmpParam:" + cmpParam);
            AppFactory.instance().goPage(getActivity(), cmpParam);
        } else if (recommendsBannerItem.getCustomType().equals("auxo-open-course")) {
            String cmpParam = String.format(
                    "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=%1$s",
                    recommendsBannerItem.getCustomId());
            Ln.d("cmpParam:" + cmpParam);
            AppFactory.instance().goPage(getActivity(), cmpParam);
        } else if (recommendsBannerItem.getCustomType().equals("auxo-train")) {
            String cmpParam = String.format("cmp://com.nd.elearning.train/etraincert?trainId=%1$s",
                    recommendsBannerItem.getCustomId());
            Ln.d("cmpParam:" + cmpParam);
            AppFactory.instance().goPage(getActivity(), cmpParam);
        }
    }

    /**
     * 初始化轮播图
     */
    public void initRollViewPager() {
        // 第一步构建adapter
        mRecommendPagerAdapter = new RecommendPagerAdapter(getContext(), null, mRecommendItemClick);
        // 第二步，viewpager添加adpater
        mReViewpager.setAdapter(mRecommendPagerAdapter);
        // 第三步：滚动监听，无缝滚动的核心代码
        mReViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A single banner never needs edge handling, so selections are ignored in that
                // case. Otherwise a position past the last banner maps to 1, and a position below
                // 1 maps to the last banner.
                if (1 != mCourseRecommandList.size()) {
                    if (position > mCourseRecommandList.size()) {
                        mCurrentItem = 1;
                    } else if (position < 1) {
                        mCurrentItem = mCourseRecommandList.size();
                    } else {
                        mCurrentItem = position;
                    }
                    mIsChanged = true;
                    // 3.当前指示点
                    setCurrPoints(mCurrentItem);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (1 != mCourseRecommandList.size()) {
                    // 2.当切换单页完成时候，改变viewpager当前位置
                    if (state == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {
                        mIsChanged = false;
                        mReViewpager.setCurrentItem(mCurrentItem, false);
                    }
                }
            }

        });

        viewPagerTask = new ViewPagerTask();
        // When the fragment is first created the banner list is still null, so this call posts
        // nothing. Rolling really starts in resetBannerData.
        startRoll();
    }

    private void setCurrPoints(int position) {
        // Converts the 1-based pager position into a dot index. Positions 0 and size+1 fall
        // outside the range and leave the dots unchanged.
        int n = position - 1;
        if (n >= 0 && n <= mCourseRecommandList.size()-1 && dotView != null) {
            dotView.setImageViewSelected(n);
        }
    }

    /**
     * Each run moves the carousel forward one page and posts itself again.
     */
    public class ViewPagerTask implements Runnable {

        @Override
        public void run() {
            if (null != handler && null != mReViewpager) {
                mCurrentItem++;
                // With 3 banners the position goes 1, 2, 3, 4. Position 4 is an edge that
                // onPageSelected maps back to 1; if the index reaches 5 before that happens, it is
                // reset to 1 here.
                if (mCourseRecommandList.size() + 1 < mCurrentItem) {
                    mCurrentItem = 1;
                }
                mReViewpager.setCurrentItem(mCurrentItem);
                handler.postDelayed(viewPagerTask, DELAY_SECOND);
            }
        }
    }

    public void stopRoll() {
        if (handler != null) {
            // Clearing every callback and message already removes viewPagerTask. The second call
            // repeats that removal.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(viewPagerTask);
        }
    }

    public void startRoll() {
        if(mCourseRecommandList != null && mCourseRecommandList.size()>1){
            // Removing any pending run before posting keeps at most one pending instance of the
            // task, so calling startRoll again does not speed the carousel up.
            handler.removeCallbacks(viewPagerTask);
            handler.postDelayed(viewPagerTask,DELAY_SECOND);
        }
    }

    @Override
    public void onPause() {
        // Rolling stops while paused and resumes in onReadyResume.
        stopRoll();
        super.onPause();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        startRoll();
    }

    private void loadTaskData(int status, int index) {
        // Changing the tab does not clear the list right away. The list is replaced when page 0 of
        // the new status arrives in onTaskListsLoaded. The selected tab then gets its underline
        // and the color14 text, and the other tab goes back to color1.
        pageIndex = index;
        taskStatus = status;
        mPresenter.loadTaskRemoteData(taskStatus, pageIndex, PAGE_SIZE);
        switch (taskStatus) {
            case TASK_RUN:
                mVwEndBlue.setVisibility(View.GONE);
                mVwRunBlue.setVisibility(View.VISIBLE);
                mTvEnd.setTextColor(getResources().getColor(R.color.color1));
                mTvRun.setTextColor(getResources().getColor(R.color.color14));
                break;
            case TASK_END:
                mVwRunBlue.setVisibility(View.GONE);
                mVwEndBlue.setVisibility(View.VISIBLE);
                mTvRun.setTextColor(getResources().getColor(R.color.color1));
                mTvEnd.setTextColor(getResources().getColor(R.color.color14));
                break;
            default:
                break;
        }
    }

    @ReceiveEvents(name = "ele_task_data_change_refresh")
    private void refreshData(){
        // The sticky copy of the event is cleared first, so the same change is not delivered
        // again. Then page 0 of the current tab and the banners are reloaded, provided the
        // fragment is attached and has a presenter.
        EventBus.clearStickyEvents("ele_task_data_change_refresh");
        if(mPresenter!=null&&getActivity()!=null){
            pageIndex = 0;
            mPresenter.loadBannerRemoteData();
            mPresenter.loadTaskRemoteData(taskStatus, pageIndex, PAGE_SIZE);
        }
    }

}

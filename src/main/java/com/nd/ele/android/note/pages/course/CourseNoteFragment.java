/*
 * Shows a course's notes as a paged list with pull-to-refresh and load-more, switching between the
 * learner's own notes (environment 2) and all notes (environment 1) depending on whether the
 * course has been studied. afterCreate reads the arguments, builds a CourseNotePresenter and the
 * adaptor, registers for note bus events and starts the first load. The presenter reads the page
 * index and size back from this view, then calls showNotes, showNetError or
 * setViewStatusCompleted. The adaptor's current page, no-more-page and refreshing flags are shared
 * state: refresh resets the page to 0, and each delivered page is registered on the adaptor before
 * the next request.
 */
package com.nd.ele.android.note.pages.course;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.ele.android.note.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.pages.myAndAll.NoteAdaptor;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.ele.android.note.view.stateview.NoteStateView;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

public class CourseNoteFragment extends BaseFragment implements CourseNoteContract.View {
    /**
     * Requested page size; it is also the threshold showNotes uses to decide whether another page
     * exists.
     */
    private final int PAGE_SIZE = 10;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private NoteStateView mNoteStateView;
    private NestedScrollView mNoteStateLayout;

    private NoteAdaptor mAdaptor;
    @Restore("target_id")
    private String mTargetId;
    @Restore("course_study_yet")
    private boolean mHasStudyYet;
    @Restore("APIVersion")
    private String mApiVersion;
    @Restore("biz_url")
    private String mBizUrl;

    /**
     * Position of the last visible row, updated while scrolling and re-read in
     * checkIfNeedToLoadMore.
     */
    private int lastVisibleItem;

    private CourseNoteContract.Presenter mPresenter;
    /**
     * Starts true and is not changed in this class, so afterCreate always triggers the first load.
     */
    private boolean tabSelected = true;

    /**
     * Set when a note is deleted so the next onResume checks whether the shorter list now needs
     * another page.
     */
    private boolean checkNeedToLoadMore = false;

    /**
     * APIVersion is not put into the bundle here, so afterCreate falls back to "v1" for fragments
     * built this way.
     */
    public static CourseNoteFragment newInstance(String targetId, boolean studyYet, String bizUrl) {
        CourseNoteFragment fragment = new CourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        bundle.putString("biz_url", bizUrl);
        bundle.putBoolean("course_study_yet", studyYet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_course_tab;
    }

    /**
     * Ignores events until initViews has created the adaptor; bus events can arrive before the
     * view exists.
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override public void onEvent(String s, Object o) {
            if (mAdaptor == null) {
                return;
            }
            int enviroment;
            boolean studyJustNow;

            if ("ele_note_cmp.EVENT_NOTE_COURSE_STUDY".equals(s)) {
                // A study event with no payload is treated as "has studied", which switches the
                // list to the learner's own notes.
                studyJustNow = true;
                if (o != null) {
                    studyJustNow = (boolean) o;
                }
                // 2: my notes, 1: all notes
                enviroment =  studyJustNow ? 2 : 1;
                // Reloads only when the environment actually changes: it clears the list, stores
                // the new flag back into the arguments so a recreated fragment restores it, and
                // informs the presenter so start() picks the matching query.
                if (enviroment != mAdaptor.getEnviroment()) {
                    mAdaptor.setEnviroment(enviroment);
                    mAdaptor.clearData();
                    mHasStudyYet = studyJustNow;
                    getArguments().putBoolean("course_study_yet", mHasStudyYet);
                    mPresenter.setHasStudyYet(studyJustNow);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mPresenter.start();
                }
            } else if ("ele_note_cmp.EVENT_NOTE_CHANGE".equals(s) && o instanceof NoteEvent) {
                NoteEvent noteEvent = (NoteEvent) o;
                if ("ele_note_cmp.add_note".equals(noteEvent.getType())) {
                    // A new note is inserted at the top only in the own-notes list; the all-notes
                    // list is left as it is until the next reload.
                    if (2 == mAdaptor.getEnviroment()) {
                        mAdaptor.addNoteAtFirtIndex(noteEvent.getNote());
                        mAdaptor.notifyDataSetChanged();
                        mAdaptor.notifyItemChanged(0);
                    }
                } else if ("ele_note_cmp.edit_note".equals(noteEvent.getType())) {
                    mAdaptor.notifyItemChanged(noteEvent.getNote());
                } else if ("ele_note_cmp.del_note".equals(noteEvent.getType())) {
                    mAdaptor.notifyItemRemoved(noteEvent.getNote());
                    mAdaptor.notifyItemChanged(0);
                    // Removing a row can leave the list too short to scroll, so no scroll-idle
                    // event would fire to fetch more; onResume handles it instead.
                    checkNeedToLoadMore = true;
                }
            }
        }
    };

    @Override public void onDestroyView() {
        // Unregisters before the view is torn down so later events don't touch released views.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroyView();
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        if (getArguments() != null) {
            mTargetId = getArguments().getString("target_id", null);
            mHasStudyYet = getArguments().getBoolean("course_study_yet", false);
            mBizUrl = getArguments().getString("biz_url", null);
            mApiVersion = getArguments().getString("APIVersion", null);
        }

        // Requests use "v1" when no API version came in the arguments.
        if (mApiVersion == null) {
            mApiVersion = "v1";
        }

        // Missing identifiers are only logged; loading still goes ahead with the empty values.
        if (TextUtils.isEmpty(mTargetId) || TextUtils.isEmpty(mBizUrl)) {
            Log.d("CourseNote", (TextUtils.isEmpty(mTargetId) ? "target_id is Empty. " : "")
                + (TextUtils.isEmpty(mBizUrl) ? "biz_url is Empty. " : ""));
        }

        // The presenter must exist before initViews, because the adaptor receives it there.
        mPresenter = new CourseNotePresenter(getContext(), this, transformSchedulers(),
                getDataLayer().getGateWayService(), getDataLayer().getNoteService(), mTargetId,
                mApiVersion);
        mPresenter.setHasStudyYet(mHasStudyYet);
        initViews();

        // Registered after initViews so the receiver's null-adaptor guard is the only case left to
        // handle.
        EventBus.registerReceiver(mEventReceiver, "ele_note_cmp.EVENT_NOTE_CHANGE",
            "ele_note_cmp.EVENT_NOTE_COURSE_STUDY");
        if (tabSelected) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.start();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (checkNeedToLoadMore) {
            checkNeedToLoadMore = false;
            // The 500 ms delay lets the list settle after the removal before the last visible
            // position is measured.
            mRecyclerView.postDelayed(new Runnable() {
                @Override public void run() {
                    checkIfNeedToLoadMore();
                }
            }, 500);
        }
    }

    private void initViews() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.eui_srl);
        mRecyclerView = (RecyclerView) findView(R.id.rv);
        mNoteStateView = (NoteStateView) findView(R.id.note_state_view);
        mNoteStateLayout = (NestedScrollView) findView(R.id.note_state_layout);

        mNoteStateView.setEmptyDefaultImage(R.drawable.ele_note_icon_no_data);
        mNoteStateView.setEmptyTipString1(
            getResources().getString(R.string.ele_note_no_data_now));

        mAdaptor = new NoteAdaptor(this);
        mAdaptor.setBizUrl(mBizUrl);
        mAdaptor.setPresenter(mPresenter);
        mAdaptor.setTargetId(mTargetId);
        // The adaptor's environment mirrors the study flag: 2 for the learner's own notes, 1 for
        // all notes; the event name prefix follows the same choice.
        mAdaptor.setEnviroment(mHasStudyYet ? 2 : 1);
        mAdaptor.setTriggerEventNamePrefix(mHasStudyYet ? "my_note_biz_view_"
            : "all_note_biz_view_");
        mAdaptor.setApiVersion(mApiVersion);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdaptor);

        mSwipeRefreshLayout.setColorSchemeColors(
            CommonSkinUtils.getColor(getActivity(),
                R.color.navigation_title_second_pressed_color));
        mSwipeRefreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Going back to page 0 makes the presenter report isFirstPage, so showNotes
                    // replaces the list instead of appending to it.
                    mAdaptor.setCurrentPage(0);
                    mPresenter.start();
                }
            });

        mRecyclerView.addOnScrollListener(
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        lastVisibleItem =
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Load-more is checked only once scrolling stops, not on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkIfNeedToLoadMore();
                    }
                }
            });
    }

    /**
     * Loads the next page only when the last row is visible, more pages remain and no load is
     * running; for example, with 10 rows and last visible position 9, 9 + 1 == 10 starts a load.
     * Setting the adaptor's refreshing flag prevents a second request while this one is pending.
     */
    private void checkIfNeedToLoadMore() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .findLastVisibleItemPosition();
        }
        if (lastVisibleItem + 1 == mAdaptor.getItemCount()
            && !mAdaptor.isNoMorePage()
            && !mAdaptor.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
            mAdaptor.setRefreshing(true);
            mPresenter.start();
        }
    }

    @Override
    public void setViewStatusCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetError() {
        CommonUtil.toastNetError(getContext());
        mSwipeRefreshLayout.setRefreshing(false);
        mAdaptor.setRefreshing(false);
        // When nothing has been loaded, the empty state is shown in place of the list; otherwise
        // the rows already loaded stay visible.
        if (mAdaptor.getItemCount() == 0) {
            mNoteStateView.showEmpty();
            mNoteStateLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getPageIndex() {
        return mAdaptor.getCurrentPage();
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Called with the page the presenter requested; isFirstPage is true when that request used
     * page index 0.
     */
    @Override
    public void showNotes(PageResult<NoteVo> data, boolean isFirstPage) {
        mAdaptor.setTriggerEventNamePrefix(
            mHasStudyYet ? "my_note_biz_view_" : "all_note_biz_view_");

        int size = CommonUtil.getPageResultLength(data);
        mAdaptor.addPage();
        // The last page has been reached when fewer than 10 items came back (for example 7), or
        // when the adaptor's page result count is exactly 10.
        mAdaptor.setNoMorePage(
            size < PAGE_SIZE || mAdaptor.getPageResultCount() == PAGE_SIZE);//总共N条（N<=PAGE_SIZE)或者总数刚好=一页显示的总数

        if (isFirstPage) {//从首页请求数据，说明是初始化或者重新加载刷新（下拉刷新加载），清空当前列表显示
            mAdaptor.replaceData(data);
        } else {//翻页
            mAdaptor.addData(data);
        }

        mAdaptor.notifyDataSetChanged();
        // The spinner is hidden after 500 ms, while the adaptor's refreshing flag is cleared at
        // once so load-more can run again.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);
        mAdaptor.setRefreshing(false);

        if (mAdaptor.getItemCount() == 0) {
            mNoteStateView.showEmpty();
            mNoteStateLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoteStateLayout.setVisibility(View.INVISIBLE);
        }
    }
}

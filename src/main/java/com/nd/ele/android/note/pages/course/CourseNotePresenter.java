/*
 * Loads a course's notes and handles praise and excerpt actions for a CourseNoteContract.View.
 * start() chooses between the learner's own notes and a search of all notes from the study flag
 * that the fragment sets, and each load reads the page index and size from the view, then reports
 * back through showNotes, setViewStatusCompleted or showNetError. Praise and excerpt update the
 * item view model immediately, call the note service, and post an edit_note bus event so lists
 * showing the note redraw it. Every service call goes through the supplied transformer before it
 * is subscribed.
 */
package com.nd.ele.android.note.pages.course;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nd.ele.android.note.NoteHelper;
import com.nd.ele.android.note.R;
import com.nd.ele.android.note.constant.NoteEvent;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.CommonUtil;
import com.nd.hy.android.commons.bus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class CourseNotePresenter implements CourseNoteContract.Presenter {
    private CourseNoteContract.View mView;

    /**
     * Applied to every request; it comes from the fragment's transformSchedulers().
     */
    private Observable.Transformer mTransformer;
    private NoteDataLayer.GateWayService mGateWayService;
    private NoteDataLayer.NoteService mNoteService;
    private Context mContext;
    private String mTargetId;
    private boolean mHasStudyYet;
    private String mApiVersion;

    public CourseNotePresenter(Context context, CourseNoteContract.View rootView,
            Observable.Transformer transformer, NoteDataLayer.GateWayService gateWayService,
            NoteDataLayer.NoteService noteService, String targetId, String apiVersion) {
        mContext = context;
        mView = rootView;
        mGateWayService = gateWayService;
        mNoteService = noteService;
        mTransformer = transformer;
        mTargetId = targetId;
        mApiVersion = apiVersion;
    }

    @Override
    public void setHasStudyYet(boolean hasStudyYet) {
        this.mHasStudyYet = hasStudyYet;
    }

    /**
     * 对课程笔记进行赞或取消赞
     */
    @Override
    public void doOrCancelPraise(final NoteItemViewModel data, TextView tvPraise) {
        // Nothing happens for a null item or when login is still required; the praise state is
        // only inspected after this guard.
        if (data == null || CommonUtil.needLogin(mContext)) return;
        if (data.isIPraised()) {//我已经点赞了------取消赞
            cancelPraise(data.getNoteId());
        } else {//我还没点赞，那么我已点赞------点我赞
            startAnimation(tvPraise);
            doPraise(data.getNoteId());
        }
        // The toggle happens before the server answers, and the service subscribers ignore the
        // result, so the displayed state is not rolled back if the request fails.
        data.switchIPraisedAndUpdateNum();//实时刷新UI，很快效果
        // The edit event is delayed 500 ms so the praise animation can play before lists rebind
        // the row.
        new Handler().postDelayed(new Runnable() {//延迟500ms再更新列表
            @Override
            public void run() {
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE",
                        new NoteEvent().setNote(data.getData())
                                .setType("ele_note_cmp.edit_note"));
            }
        }, 500);
    }

    /**
     * Plays only when the praise text view is provided; a null view still allows the praise
     * request to go out.
     */
    private void startAnimation(TextView tvPraise) {
        if (tvPraise != null) {
            tvPraise.startAnimation(
                    AnimationUtils.loadAnimation(mContext, R.anim.ele_note_praise_anim));
        }
    }

    @Override
    public void doPraise(String sourceId) {
        // Fire-and-forget: all three callbacks are empty, so neither success nor errors reach the
        // view.
        mNoteService.doPraise(sourceId).compose(mTransformer)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public void cancelPraise(String sourceId) {
        mNoteService.cancelPraise(sourceId).compose(mTransformer)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public void doNoteExcerpt(final NoteItemViewModel note) {
        // Notes that are already excerpted are skipped, so repeated taps send no duplicate excerpt
        // requests.
        if (CommonUtil.needLogin(mContext)
                || note == null
                || note.getData().getiExcerpted()) return;

        // Excerpting also praises the note when the learner has not praised it yet.
        if (!note.isIPraised()) {
            doPraise(note.getNoteId());
        }
        // The UI shows the excerpt before the request finishes, and the edit event tells the lists
        // to redraw the row.
        note.switchIExceptedAndUpdateUI();
        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData())
            .setType("ele_note_cmp.edit_note"));
        mNoteService.doNoteExcerpt(note.getNoteId()).compose(mTransformer)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The excerpt failed: the note shows as not excerpted again, so it can be retried.
                        note.getData().setiExcerpted(false);
                        EventBus.postEvent("ele_note_cmp.EVENT_NOTE_CHANGE", new NoteEvent().setNote(note.getData())
                            .setType("ele_note_cmp.edit_note"));
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public void start() {
        // The fragment must call setHasStudyYet before start(), or the all-notes search is used by
        // default.
        if (mHasStudyYet) {
            getMyNotes();
        } else {
            fetchAllNotes();
        }
    }

    /**
     * 获取课程的我的笔记列表
     */
    @Override
    public void getMyNotes() {
        // The page index is captured before the request so isFirstPage reflects the page that was
        // actually requested, even if the adaptor's page changes before the response arrives.
        final int pageIndex = mView.getPageIndex();
        int pageSize = mView.getPageSize();
        // defaultIfEmpty(null) makes an empty stream still emit once, so showNotes runs with null
        // and the view can show its empty state.
        NoteHelper.getObservableMyNotes(mGateWayService, mApiVersion, mTargetId, pageIndex, pageSize)
            .defaultIfEmpty(null).compose(mTransformer).subscribe(new Subscriber<PageResult<NoteVo>>() {

            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The spinner is stopped before the network error is shown, so both error paths
                // end with refreshing turned off.
                mView.setViewStatusCompleted();
                mView.showNetError();
            }

            @Override
            public void onNext(PageResult<NoteVo> data) {
                mView.showNotes(data, pageIndex == 0);
            }
        });
    }

    @Override
    public void fetchAllNotes() {
        // Follows the same paging and error flow as getMyNotes, but pages through a note search
        // for the target with an empty keyword.
        final int pageIndex = mView.getPageIndex();
        int pageSize = mView.getPageSize();
        NoteHelper.getObservableSearchNotes(mGateWayService, mApiVersion, mTargetId, "", 1, pageIndex, pageSize)
            .defaultIfEmpty(null).compose(mTransformer).subscribe(new Subscriber<PageResult<NoteVo>>() {

            @Override
            public void onCompleted() {
                mView.setViewStatusCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.setViewStatusCompleted();
                mView.showNetError();
            }

            @Override
            public void onNext(PageResult<NoteVo> data) {
                mView.showNotes(data, pageIndex == 0);
            }
        });
    }

}

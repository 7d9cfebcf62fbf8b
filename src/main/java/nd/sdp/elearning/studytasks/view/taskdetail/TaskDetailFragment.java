/*
 * Shows one study task's detail. The @Restore fields take either a task code or a task-list row
 * from the arguments. With only a row, its code, name and progress fill the screen at once.
 * loadDetail then subscribes twice, to the first value GetStudyTaskDetailStore binds for the code
 * and to the getStudyTaskDetail request. Both feed showDetail, which fills the views and shows the
 * learn button only when the learning unit has a non-blank link.
 */
package nd.sdp.elearning.studytasks.view.taskdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.module.TaskLearningUnit;
import nd.sdp.elearning.studytasks.module.UserLearningTaskDetailVo;
import nd.sdp.elearning.studytasks.module.UserLearningTaskVo;
import nd.sdp.elearning.studytasks.module.UserTaskDetail;
import nd.sdp.elearning.studytasks.store.GetStudyTaskDetailStore;
import nd.sdp.elearning.studytasks.utils.StringUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.widget.custom.NewRingProgressBar;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

import rx.functions.Action1;

/**
 * Shows a task's detail: the cached copy first, then the server's (saved for next time). The
 * learn button opens the task's learning unit.
 */
public class TaskDetailFragment extends BaseFragment implements View.OnClickListener {

    @Restore("task_code")
    String mTaskCode;

    @Restore("task_detail")
    UserLearningTaskVo mTask;

    SimpleHeader mHeader;
    TextView mTvName;
    TextView mTvDemand;
    TextView mTvStatus;
    NewRingProgressBar mProgress;
    Button mBtLearn;

    /**
     * Link of the task's learning unit; showDetail sets it and the learn button opens it. It stays
     * null until a detail arrives.
     */
    private String mCmpLink;

    public static TaskDetailFragment newInstance() {
        return new TaskDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_frg_task_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mHeader = (SimpleHeader) findViewCall(R.id.simple_header);
        mTvName = (TextView) findViewCall(R.id.tv_task_name);
        mTvDemand = (TextView) findViewCall(R.id.tv_task_demand);
        mTvStatus = (TextView) findViewCall(R.id.tv_status);
        mProgress = (NewRingProgressBar) findViewCall(R.id.pb_task_progress);
        mBtLearn = (Button) findViewCall(R.id.bt_learn);
        mHeader.setCenterText(R.string.el_task_detail);
        mHeader.getLeftView().setOnClickListener(this);
        mBtLearn.setOnClickListener(this);
        // Hidden until showDetail finds a link, so the button can't be pressed while mCmpLink is
        // still null.
        mBtLearn.setVisibility(View.GONE);

        // A task_code argument wins; the list row is used only when no code was passed, and then
        // supplies the code to load.
        if (mTaskCode == null && mTask != null && mTask.getUserTask() != null) {
            mTaskCode = mTask.getUserTask().getTaskCode();
            mTvName.setText(mTask.getUserTask().getTaskName());
            mProgress.setPerCent(mTask.getProgress());
        }
        // With neither argument usable there is nothing to request, so the status shows the
        // failure text and loading is skipped.
        if (mTaskCode == null) {
            mTvStatus.setText(R.string.el_task_load_fail);
            return;
        }
        mTvStatus.setText(R.string.el_task_wait_for_loading);
        loadDetail();
    }

    private void loadDetail() {
        final GetStudyTaskDetailStore store = GetStudyTaskDetailStore.get();
        // first() takes only the first emission and then ends, so later changes do not redraw.
        // Errors here are swallowed; failures reach the screen only through the request below.
        bindDBLifecycle(store.bindList(mTaskCode).first())
                .subscribe(new Action1<UserLearningTaskDetailVo>() {
                    @Override
                    public void call(UserLearningTaskDetailVo detail) {
                        if (detail != null) {
                            showDetail(detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // The two subscriptions are not ordered against each other, so the view ends with
        // whichever result arrives last.
        store.getStudyTaskDetail(mTaskCode)
                .compose(this.<UserLearningTaskDetailVo>applySchedulers())
                .subscribe(new Action1<UserLearningTaskDetailVo>() {
                    @Override
                    public void call(UserLearningTaskDetailVo detail) {
                        showDetail(detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Skips the views once the fragment has left its activity.
                        if (getActivity() != null) {
                            mTvStatus.setText(R.string.el_task_load_fail);
                            showMessage(throwable.getMessage());
                        }
                    }
                });
    }

    private void showDetail(UserLearningTaskDetailVo detail) {
        // Results can arrive after the fragment detaches; then nothing is updated.
        if (getActivity() == null) {
            return;
        }
        UserTaskDetail task = detail.getUserTaskDetail();
        if (task != null) {
            mTvName.setText(task.getTaskName());
        }
        mTvDemand.setText(detail.getTaskDemand());
        mProgress.setPerCent(detail.getProgress());
        mTvStatus.setText("");
        TaskLearningUnit unit = detail.getTaskLearningUnit();
        mCmpLink = unit == null ? null : unit.getCmpLink();
        // isNotBlank treats null, empty and all-space links alike, so the button appears only for
        // a real link.
        mBtLearn.setVisibility(StringUtil.isNotBlank(mCmpLink) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the header's left view and the learn button use this listener, so any other view
        // here closes the screen.
        if (v == mBtLearn) {
            AppFactory.instance().goPage(getActivity(), mCmpLink);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}

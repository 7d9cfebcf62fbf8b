/*
 * Supplies the task rows for RecyclerViewHeaderFooterAdapter from a list of UserLearningTaskVo.
 * The adapter asks for the count and the holders, then calls populateViewHolder with the row index
 * counted after the headers. Each row shows the task name, the formatted end date and a progress
 * ring. Its ll_root carries the task as tag and uses the shared click listener, so the listener
 * reads the tag to learn which task was clicked.
 */
package nd.sdp.elearning.studytasks.view.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nd.sdp.elearning.studytasks.R;
import nd.sdp.elearning.studytasks.module.UserLearningTaskVo;
import nd.sdp.elearning.studytasks.module.UserTask;
import nd.sdp.elearning.studytasks.widget.custom.NewRingProgressBar;
import nd.sdp.elearning.studytasks.widget.custom.RecyclerViewHeaderFooterAdapter;

/**
 * The task rows of the main list: name, end date and progress. A row's ll_root carries its task
 * as the tag and reports clicks to the given listener.
 */
public class TaskListInterMediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary {

    private final Activity mActivity;
    private final View.OnClickListener mOnClickListener;
    /**
     * Held by reference; changes to the list show only after the adapter is notified.
     */
    private final List<UserLearningTaskVo> mTasks;

    public TaskListInterMediary(Activity activity, View.OnClickListener onClickListener, List<UserLearningTaskVo> tasks) {
        mActivity = activity;
        mOnClickListener = onClickListener;
        mTasks = tasks;
    }

    @Override
    public int getItemCount() {
        return mTasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share type 0, which lies outside the adapter's reserved header and footer type
        // ranges.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(mActivity).inflate(R.layout.el_task_list_item_task, parent, false));
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskHolder taskHolder = (TaskHolder) holder;
        UserLearningTaskVo task = mTasks.get(position);
        UserTask userTask = task.getUserTask();
        // A missing UserTask clears the name, so a recycled holder doesn't keep the previous
        // task's text.
        taskHolder.mTvName.setText(userTask == null ? "" : userTask.getTaskName());
        if (userTask != null && userTask.getEndDate() != null) {
            // The date is formatted as four-digit year, two-digit month and two-digit day, then
            // placed into the el_task_end_date string resource.
            taskHolder.mTvEndDate.setText(mActivity.getString(R.string.el_task_end_date,
                    DateFormat.format("yyyy-MM-dd", userTask.getEndDate())));
        } else {
            taskHolder.mTvEndDate.setText("");
        }
        taskHolder.mProgress.setPerCent(task.getProgress());
        taskHolder.mLlRoot.setTag(task);
        taskHolder.mLlRoot.setOnClickListener(mOnClickListener);
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final LinearLayout mLlRoot;
        final TextView mTvName;
        final TextView mTvEndDate;
        final NewRingProgressBar mProgress;

        TaskHolder(View itemView) {
            super(itemView);
            mLlRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mTvName = (TextView) itemView.findViewById(R.id.tv_task_name);
            mTvEndDate = (TextView) itemView.findViewById(R.id.tv_task_end_date);
            mProgress = (NewRingProgressBar) itemView.findViewById(R.id.pb_task_progress);
        }
    }
}

package nd.sdp.elearning.studytasks.view.taskdetail;

import nd.sdp.elearning.studytasks.view.base.BaseSingleFragmentActivity;

/**
 * A task's detail. Opened with the extra "task_code" (goPage detail) or the Serializable
 * "task_detail" row of the task list.
 */
public class TaskDetailActivity extends BaseSingleFragmentActivity<TaskDetailFragment> {

    @Override
    protected TaskDetailFragment onCreateFragment() {
        return TaskDetailFragment.newInstance();
    }
}

package nd.sdp.android.im.transmit_sdk.task.enumConst;

/**
 * Steps a transfer task reports.
 */
public enum TaskStatus {
    TASK_START, TASK_PROGRESS, TASK_FINISH, TASK_REGISTER_FINISH, TASK_SUCCESS, TASK_PAUSE, TASK_RESUME, TASK_FAIL, TASK_CANCEL
}

package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.TaskBean;

/**
 * A transfer that runs in the background once submitted.
 */
public interface IAsyncTask<T> {
    /** starts the task; returns its id */
    String submit() throws Exception;

    String getTaskId();

    TaskBean<T> getBean();
}

package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.enumConst.TaskStatus;

/**
 * A snapshot of a transfer task.
 */
public interface ITransmitTaskInfo {
    String getTaskId();

    TaskStatus getTaskStatus();

    TransmitStatus getTransmitStatus();

    long getTransmitBytes();

    long getTotalBytes();

    /** bytes done, as shown in progress */
    long getProgress();

    long getTotal();

    String getLocalPath();

    String getErrorMsg();

    /** the failure, null when none */
    Throwable getError();
}

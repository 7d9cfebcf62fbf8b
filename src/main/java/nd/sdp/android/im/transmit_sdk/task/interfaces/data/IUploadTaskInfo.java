package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

/**
 * A snapshot of an upload; on success it holds the content service's answer.
 */
public interface IUploadTaskInfo extends ITransmitTaskInfo {
    Object getRespData();
}

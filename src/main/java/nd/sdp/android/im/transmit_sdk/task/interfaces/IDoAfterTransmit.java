package nd.sdp.android.im.transmit_sdk.task.interfaces;

/**
 * Work done with the result of a transfer before the task succeeds (e.g. registering the file);
 * throwing fails the task.
 */
public interface IDoAfterTransmit<T> {
    String doAfterTransmit(T result) throws Exception;
}

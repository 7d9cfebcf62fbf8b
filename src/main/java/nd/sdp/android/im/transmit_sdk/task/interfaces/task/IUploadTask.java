/*
 * Upload task whose snapshot stream carries IUploadTaskInfo with the service's answer.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;

public interface IUploadTask extends IAsyncTask<IUploadTaskInfo> {
}

package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import com.nd.smartcan.content.base.authorize.IGetToken;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

/**
 * Describes an upload: the local file, the remote path, where its token comes from, and what is
 * done with the stored file.
 */
public interface IUploadTaskBuilder {
    IUploadTaskBuilder fromPath(String localPath);

    IUploadTaskBuilder toPath(String remotePath);

    IUploadTaskBuilder getTokenBy(IGetToken tokenGetter);

    /** the file's md5: the service is first asked whether it holds those bytes already */
    IUploadTaskBuilder quickTransmitBy(String md5);

    IUploadTaskBuilder groupBy(String group);

    IUploadTaskBuilder doAfterUpload(IDoAfterTransmit task);

    IUploadTaskBuilder setPublic();

    IUploadTask build();
}

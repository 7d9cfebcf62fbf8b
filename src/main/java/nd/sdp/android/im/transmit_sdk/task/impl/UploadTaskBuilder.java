/*
 * Fills a single UploadTask as each setter is called; every setter writes straight into that task
 * and returns the builder for chaining.
 */
package nd.sdp.android.im.transmit_sdk.task.impl;

import com.nd.smartcan.content.base.authorize.IGetToken;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

/**
 * Builds an UploadTask for a content-service service name.
 */
public class UploadTaskBuilder implements IUploadTaskBuilder {
    /**
     * Created once per builder, so build hands back the same instance every time, and setters
     * called after build still change it.
     */
    private final UploadTask task;

    public UploadTaskBuilder(String serviceName) {
        task = new UploadTask(serviceName);
    }

    @Override
    public IUploadTaskBuilder fromPath(String localPath) {
        task.localPath = localPath;
        return this;
    }

    @Override
    public IUploadTaskBuilder toPath(String remotePath) {
        task.remotePath = remotePath;
        return this;
    }

    @Override
    public IUploadTaskBuilder getTokenBy(IGetToken tokenGetter) {
        task.tokenGetter = tokenGetter;
        return this;
    }

    @Override
    public IUploadTaskBuilder quickTransmitBy(String md5) {
        // A null or empty md5 makes UploadTask.run skip the quick upload.
        task.md5 = md5;
        return this;
    }

    @Override
    public IUploadTaskBuilder groupBy(String group) {
        task.group = group;
        return this;
    }

    @Override
    public IUploadTaskBuilder doAfterUpload(IDoAfterTransmit doAfter) {
        task.doAfter = doAfter;
        return this;
    }

    @Override
    public IUploadTaskBuilder setPublic() {
        // Makes the upload send scope "1" instead of "0"; nothing here turns it back off.
        task.isPublic = true;
        return this;
    }

    @Override
    public IUploadTask build() {
        return task;
    }
}

// Stand-in for the content-service SDK: the progress listener of an upload.
package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

public interface IUploadProcessListener extends IDataProcessListener {
}

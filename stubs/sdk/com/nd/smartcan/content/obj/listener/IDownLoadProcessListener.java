// Stand-in for the content-service SDK: the progress listener of a download.
package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

public interface IDownLoadProcessListener extends IDataProcessListener {
}

// Stand-in for the download manager SDK: where a download goes and the extra URL parameters it sends.
package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.log.IDownloadLogger;

import java.util.Map;

public class DownloadOptions {
    public final String fileName;
    public final String parentDirPath;
    public final IDownloadLogger logger;
    public final Map<String, String> urlParams;

    DownloadOptions(String fileName, String parentDirPath, IDownloadLogger logger, Map<String, String> urlParams) {
        this.fileName = fileName;
        this.parentDirPath = parentDirPath;
        this.logger = logger;
        this.urlParams = urlParams;
    }
}

// Stand-in for the download manager SDK: builds a download's options.
package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.log.IDownloadLogger;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadOptionsBuilder {
    private String fileName;
    private String parentDirPath;
    private IDownloadLogger logger;
    private final Map<String, String> urlParams = new LinkedHashMap<>();

    public DownloadOptionsBuilder fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadOptionsBuilder parentDirPath(String parentDirPath) {
        this.parentDirPath = parentDirPath;
        return this;
    }

    public DownloadOptionsBuilder downloadLogger(IDownloadLogger logger) {
        this.logger = logger;
        return this;
    }

    /** a parameter added to the download URL (e.g. an access token) */
    public DownloadOptionsBuilder urlParam(String key, String value) {
        urlParams.put(key, value);
        return this;
    }

    public DownloadOptions build() {
        return new DownloadOptions(fileName, parentDirPath, logger, urlParams);
    }
}

// Stand-in for the maker's content-service SDK: what a download URL is built from.
package com.nd.smartcan.content.utils;

import com.nd.smartcan.content.CsManager;

public class RangeDownUrlBuild {
    private String dentryId;
    private CsManager.CS_FILE_SIZE size;

    public RangeDownUrlBuild setDentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public String getDentryId() {
        return dentryId;
    }

    public RangeDownUrlBuild setSize(CsManager.CS_FILE_SIZE size) {
        this.size = size;
        return this;
    }

    public CsManager.CS_FILE_SIZE getSize() {
        return size;
    }
}

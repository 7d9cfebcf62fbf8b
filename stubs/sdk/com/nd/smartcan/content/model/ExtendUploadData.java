// Stand-in for the maker's content-service SDK: extra settings of an upload.
package com.nd.smartcan.content.model;

public class ExtendUploadData {
    private int expireDays;

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public int getExpireDays() {
        return expireDays;
    }
}

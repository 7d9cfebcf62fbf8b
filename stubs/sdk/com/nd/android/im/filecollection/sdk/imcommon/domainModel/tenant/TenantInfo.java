// Stand-in for the file-collection SDK: a shared space (tenant) of a business object (a group):
// its id, the business id and its root folder.
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TenantInfo {
    @JsonProperty("tenant_id") public long tenantID;
    @JsonProperty("biz_id") public long bizID;
    @JsonProperty("root_id") public long rootID;

    public long getTenantID() { return tenantID; }
    public long getBizID() { return bizID; }
    public long getRootID() { return rootID; }
}

package nd.sdp.android.im.core.common.token.rest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the conversation token request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TokenRequestParams {
    /** token type, e.g. "DOWNLOAD_ID" */
    @JsonProperty("type")
    public String mType;
    /** file type */
    @JsonProperty("biz")
    public String mBiz;
    /** dentry id */
    @JsonProperty("id")
    public String mId;
    /** pre-signed url parameters */
    @JsonProperty("params")
    public String mParams;
}

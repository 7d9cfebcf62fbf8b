/*
 * Holds one official account as Jackson maps it from the server's JSON, ignoring unknown fields;
 * missing ones keep 0 or null. Equality depends only on psp_id.
 */
package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An official account (psp) the user follows or has collected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficialAccountDetail {
    @JsonProperty("psp_id")
    private long psp_id;
    @JsonProperty("uri")
    private long uri;
    @JsonProperty("psp_name")
    private String psp_name;
    /** "SUB" or "ENT" */
    @JsonProperty("type")
    private String type;
    @JsonProperty("is_visible")
    private int is_visible;

    public long getPsp_id() {
        return psp_id;
    }

    public long getUri() {
        return uri;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public String getType() {
        return type;
    }

    public int getIs_visible() {
        return is_visible;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OfficialAccountDetail && ((OfficialAccountDetail) o).psp_id == psp_id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does, consistent with equals on
        // psp_id.
        return (int) (psp_id ^ (psp_id >>> 32));
    }
}

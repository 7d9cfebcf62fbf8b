package nd.sdp.android.im.core.policy.noDisturb;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * No-disturb settings as the server answers them, with the time of the latest change.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoDisturbSimpleList {
    @JsonProperty("items")
    public List<NoDisturbSimple> entities = new ArrayList<>();
    @JsonProperty("update_time")
    public long updateTime;
}

package nd.sdp.android.im.core.agent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An agent (a service account users chat with), as the IM server answers it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentUser {
    @JsonProperty("uri")
    private String uri;
    @JsonProperty("name")
    private String name;
    /** the agent's web page, when it has one */
    @JsonProperty("url")
    private String url;
    @JsonProperty("notify_account_valid")
    private boolean notifyAccountValid;

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNotifyAccountValid() {
        return notifyAccountValid;
    }
}

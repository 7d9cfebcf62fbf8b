/*
 * One role template that Jackson binds from {"role_id", "name"}, as built in
 * GroupRoleManager.getAllTemplateObservable; other keys are ignored.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A group role template: its id and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleInfo {
    @JsonProperty("role_id")
    private long roleId;
    @JsonProperty("name")
    private String name;

    public long getRoleId() {
        return roleId;
    }

    public String getName() {
        return name;
    }
}

/*
 * Fetches group role templates and member roles from the IM server and turns the JSON into lists
 * or Jackson-bound objects. getAllTemplates is the single template request that the observable and
 * the registered provider both build on. Nothing is cached, so each read makes a new request.
 * registerDataProvider must run before other components can query the "templates" key.
 */
package nd.sdp.android.im.sdk.group.roles;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.http.IMRestClient;

/**
 * Group roles: the role templates from the IM server, also answered to other components through a
 * key-value provider (key "templates").
 */
public enum GroupRoleManager {
    INSTANCE;

    public static final String PROVIDER_NAME = "com.nd.social.im.GroupRole";

    /**
     * Null until the first registerDataProvider; the null check keeps the provider from being
     * added to the data center twice.
     */
    private RoleProvider provider;

    public synchronized void registerDataProvider(Context context) {
        if (provider == null) {
            provider = new RoleProvider();
            AppFactory.instance().getDataCenter().addKvDataProvider(provider);
        }
    }

    /** the role templates, as JSON objects {"role_id", "name"} */
    public List<JSONObject> getAllTemplates() throws Exception {
        // A response without "items" gives null here, which the loop condition turns into an empty
        // list.
        JSONArray items = IMRestClient.get("groups/role_templates").optJSONArray("items");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            list.add(items.getJSONObject(i));
        }
        return list;
    }

    /** the role templates, on an io thread (the form screens call with their context) */
    public rx.Observable<List<nd.sdp.android.im.sdk.group.roles.http.RoleInfo>> getAllTemplateObservable(Context context) {
        // The context is ignored; both overloads make the same request.
        return getAllTemplateObservable();
    }

    /** the role templates, on an io thread */
    public rx.Observable<List<nd.sdp.android.im.sdk.group.roles.http.RoleInfo>> getAllTemplateObservable() {
        // Each subscription makes a new request on an io thread; failures in the request or in
        // conversion reach the subscriber through onError.
        return rx.Observable.fromCallable(new java.util.concurrent.Callable<List<nd.sdp.android.im.sdk.group.roles.http.RoleInfo>>() {
            @Override
            public List<nd.sdp.android.im.sdk.group.roles.http.RoleInfo> call() throws Exception {
                List<nd.sdp.android.im.sdk.group.roles.http.RoleInfo> roles = new ArrayList<>();
                for (JSONObject o : getAllTemplates()) {
                    // Each item is written back to JSON text and read by Jackson into a RoleInfo,
                    // so keys other than role_id and name are dropped.
                    roles.add(com.nd.smartcan.core.restful.ClientResourceUtils.stringToObj(o.toString(),
                            nd.sdp.android.im.sdk.group.roles.http.RoleInfo.class));
                }
                return roles;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /** a group member with its role */
    public nd.sdp.android.im.sdk.group.GroupMember getMember(long gid, String uid) throws Exception {
        return com.nd.smartcan.core.restful.ClientResourceUtils.stringToObj(
                IMRestClient.get("groups/" + gid + "/members/" + uid).toString(), nd.sdp.android.im.sdk.group.GroupMember.class);
    }

    /** gives a member another role */
    public void setMemberRole(long gid, String uid, long roleId) throws Exception {
        // For example, gid 12, uid "u1" and role 3 post {"role_id":3} to
        // groups/12/members/u1/role.
        IMRestClient.post("groups/" + gid + "/members/" + uid + "/role", new JSONObject().put("role_id", roleId));
    }

    private final class RoleProvider extends KvDataProviderBase {
        @Override
        public String getProviderName() {
            return PROVIDER_NAME;
        }

        @Override
        public String getString(String key) {
            // Only the key "templates" is answered; any other key returns null.
            if (!"templates".equals(key)) {
                return null;
            }
            try {
                // Fetched on the caller's thread on every read; any failure returns null, which
                // looks the same as an unknown key.
                return new JSONArray(getAllTemplates()).toString();
            } catch (Exception e) {
                return null;
            }
        }
    }
}

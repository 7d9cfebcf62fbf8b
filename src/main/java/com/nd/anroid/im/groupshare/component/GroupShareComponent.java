/*
 * Hooks the group-share component into the app framework with two string key-value providers added
 * in onInit, routing for two page names, and handling for three events. Both providers and
 * registerFile look up a group's tenant through the SDK by group id and block the calling thread
 * until the first tenant arrives. Provider failures become an empty string and registration
 * failures become retCode -1, so callers of these paths get a value instead of an exception.
 * Numeric parameters may arrive as numbers or strings, and all of them pass through number().
 */
package com.nd.anroid.im.groupshare.component;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.component.dataprovider.GSDataRequester;
import com.nd.anroid.im.groupshare.component.dataprovider.GroupConvInfo;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.content.base.bean.Dentry;

import org.json.JSONObject;

import java.util.Map;

/**
 * The group-share component. Key-value providers: TokenTaker (key: the IM SDK's token request JSON
 * {gid, type, dentry_id, path, params}; value: the token JSON of the group's share, "" on failure) and ServiceNameTaker (key: gid; value:
 * the content-service name of the group's files). Events: group_share_event_register_file (adds an
 * uploaded dentry to the group's share; answers retCode 0, or -1 with retMsg),
 * im_event_group_dismissed (tells the listeners, drops the tenant) and
 * im_event_group_share_delete_file (drops a deleted entry from the local store). Pages:
 * groupshare?gid= and jump_to_specific_dir?bizId=&entityId=.
 */
public class GroupShareComponent extends ComponentBase {
    /** the handlers the config routes group_share_event_register_file, im_event_group_dismissed and im_event_group_share_delete_file to */
    public static final String HANDLER_REGISTER_FILE = "register_file";
    /**
     * receiveEvent compares the incoming event name against these handler names, not against the
     * event names themselves.
     */
    public static final String HANDLER_GROUP_DISMISSED = "group_dismissed";
    public static final String HANDLER_DELETE_FILE = "delete_file";
    /**
     * The provider name is the component id with the suffix added.
     */
    public static final String PROVIDER_SERVICE_NAME = GroupShareConfig.mComponentID + ".ServiceNameTaker";
    /** the screen of both pages */
    public static final String PAGE_ACTIVITY = "com.nd.anroid.im.groupshare.ui.main.GSMainActivity";
    /**
     * A single mapper is shared by every token request.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Override
    public void onInit() {
        super.onInit();
        // A key that is not JSON makes the JSONObject constructor throw, and that ends as "". gid
        // is required, type, path and params default to "", and dentry_id defaults to null when
        // absent.
        AppFactory.instance().getDataCenter().addKvDataProvider(new StringProvider(GroupShareConfig.mProviderTokenTaker) {
            @Override
            public String getString(String key) {
                try {
                    JSONObject request = new JSONObject(key);
                    // first() waits for the tenant and throws if the observable completes empty;
                    // the catch below turns that into "".
                    ITenant tenant = GroupShareSDK.getInstance().getTenantObservable(getContext(), request.getLong("gid")).toBlocking().first();
                    return JSON.writeValueAsString(new GroupTokenTaker(tenant.getTenantID()).getToken(request.optString("type"),
                            request.optString("path"), request.optString("dentry_id", null), request.optString("params")));
                } catch (Exception e) {
                    return "";
                }
            }
        });
        AppFactory.instance().getDataCenter().addKvDataProvider(new StringProvider(PROVIDER_SERVICE_NAME) {
            @Override
            public String getString(String key) {
                // An unknown gid gives "".
                GroupConvInfo info = GSDataRequester.getGroupConvInfo(key);
                if (info == null) {
                    return "";
                }
                // Department groups get the department service name; any other group type gets the
                // normal one.
                return info.getGroupType() == GSTenant.GROUP_TYPE_DEPT ? GroupShareConfig.getInstance().getDeptGroupServiceName()
                        : GroupShareConfig.getInstance().getNormalGroupServiceName();
            }
        });
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Both page names open the same activity, and their query parameters are not read here.
        if ("groupshare".equals(pageUri.getPageName()) || "jump_to_specific_dir".equals(pageUri.getPageName())) {
            return new PageWrapper(PAGE_ACTIVITY);
        }
        // Any other page name is not handled by this component.
        return null;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable param) {
        if (HANDLER_REGISTER_FILE.equals(eventName)) {
            return registerFile(context, param);
        }
        if (HANDLER_GROUP_DISMISSED.equals(eventName)) {
            // A missing gid becomes 0.
            long gid = number(param.get("gid"));
            // The listeners are told before the tenant is removed, and the removal happens only
            // when a tenant is known for the gid.
            GroupShareSDK.getInstance().onGroupDismissed(gid);
            if (GroupShareSDK.getInstance().getTenantByBizID(gid) != null) {
                GroupShareSDK.getInstance().deleteTenant(gid);
            }
            return null;
        }
        if (HANDLER_DELETE_FILE.equals(eventName)) {
            ITenant tenant = GroupShareSDK.getInstance().getTenantByBizID(number(param.get("gid")));
            if (tenant != null) {
                // When there is no tenant for the group, nothing local is deleted.
                tenant.getEntityDbOperator().delete(number(param.get("entity_id")));
            }
            return null;
        }
        // Unknown events return no result.
        return null;
    }

    private MapScriptable registerFile(Context context, Map<?, ?> param) {
        MapScriptable result = new MapScriptable();
        try {
            // A missing or non-Dentry value throws here, and the catch turns that into retCode -1.
            Dentry dentry = (Dentry) param.get("dentry");
            ITenant tenant = GroupShareSDK.getInstance().getTenantObservable(context, number(param.get("gid"))).toBlocking().first();
            // Only is_override equal to 1 overrides; a missing value becomes 0 and does not. The
            // server add runs first, so a failed add leaves the local store untouched.
            IEntityBean bean = tenant.getDirHttpOperator().addFile(number(param.get("parent_id")), dentry.getName(),
                    dentry.getDentryId().toString(), dentry.getINode().getSize(), number(param.get("is_override")) == 1);
            tenant.getEntityDbOperator().save(bean);
            result.put("retCode", 0);
            result.put("retMsg", "");
        } catch (Exception e) {
            result.put("retCode", -1);
            // String.valueOf turns a null message into the text "null".
            result.put("retMsg", String.valueOf(e.getMessage()));
        }
        return result;
    }

    /**
     * Example: Integer 5 gives 5, the string "42" gives 42, and null or an empty string gives 0. A
     * non-numeric string throws NumberFormatException, which registerFile's catch reports as
     * retCode -1.
     */
    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null || TextUtils.isEmpty(value.toString()) ? 0 : Long.parseLong(value.toString());
    }

    /** a provider that answers strings only */
    private abstract static class StringProvider extends KvDataProviderBase {
        /**
         * The name the data center registers this provider under.
         */
        private final String name;

        StringProvider(String name) {
            this.name = name;
        }

        @Override
        public String getProviderName() {
            return name;
        }
    }
}

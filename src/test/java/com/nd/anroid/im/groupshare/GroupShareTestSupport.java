package com.nd.anroid.im.groupshare;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.EntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.module_im.ImTestSupport;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ClientResource;

import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.sdk.group.GroupManager;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Test support: groups of the signed-in user on the IM server, known to the IM component's own providers; seeding a share. */
public final class GroupShareTestSupport {
    /** groups 70..79 of the signed-in user on the IM server, 75 a department group, synced by the IM SDK */
    public static void imKnowsGroups() throws Exception {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        for (int gid = 70; gid < 80; gid++) {
            ImTestSupport.post("groups", "{\"gid\":" + gid + ",\"group_name\":\"Share group " + gid + "\",\"group_type\":"
                    + (gid == 75 ? 1 : 0) + ",\"members\":[\"10001\",\"10002\"]}");
        }
        imProvidersInThisApp();
        new GroupInnerUtil().updateGroups(RuntimeEnvironment.getApplication(), IMSDKGlobalVariable.getCurrentUri()).toBlocking().lastOrDefault(null);
    }

    /**
     * Robolectric starts a new app (and data center) per test in one process, while the IM SDK's
     * GroupManager, a process singleton, registered its providers with the first app's only
     */
    public static void imProvidersInThisApp() throws Exception {
        for (String name : new String[]{"convInfoDataProvider", "sessionDataProvider"}) {
            java.lang.reflect.Field field = GroupManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(GroupManager.getInstance(), null);
        }
        GroupManager.getInstance().registerDataProvider(RuntimeEnvironment.getApplication());
    }

    public static ITenant tenant(long gid) {
        return GroupShareSDK.getInstance().getTenantObservable(RuntimeEnvironment.getApplication(), gid).toBlocking().first();
    }

    /** a file on the content service */
    public static Dentry upload(String name, String text) throws Exception {
        return new ClientResource(CsManager.getHost() + "v0.1/upload?name=" + name).post(text, Dentry.class);
    }

    public static IEntityBean addFolder(ITenant tenant, String name) throws Exception {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("parent_id", 0);
        body.put("name", name);
        body.put("is_dir", true);
        return new ClientResource(GroupShareConfig.getInstance().getBaseUrl() + "tenants/" + tenant.getTenantID() + "/entities")
                .post(body, EntityBean.class);
    }
}

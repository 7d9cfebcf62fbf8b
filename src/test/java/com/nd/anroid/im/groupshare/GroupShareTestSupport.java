package com.nd.anroid.im.groupshare;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.EntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ClientResource;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Test support: the IM component's group-conversation provider for a few groups; seeding a share. */
public final class GroupShareTestSupport {
    /** groups 70..79 are known to "IM"; 75 is a department group */
    public static void imKnowsGroups() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        AppFactory.instance().getDataCenter().addKvDataProvider(new KvDataProviderBase() {
            public String getProviderName() { return "com.nd.social.im.GroupConvInfo"; }
            public List<String> getProviderFilter() { return new ArrayList<>(); }
            public void upDate(Map<String, String> map) { }
            public void upDate(String key, String value) { }
            public Integer getInt(String key) { return null; }
            public Float getFloat(String key) { return null; }
            public Long getLong(String key) { return null; }
            public String getString(String gid) {
                long id = Long.parseLong(gid);
                return id >= 70 && id < 80 ? "{\"conv_id\":\"grp_" + gid + "\",\"group_type\":" + (id == 75 ? 1 : 0) + "}" : null;
            }
        });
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

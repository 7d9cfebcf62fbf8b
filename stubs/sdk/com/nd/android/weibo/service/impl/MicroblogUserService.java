// Stand-in for the weibo SDK's user service: users by uid from the weibo service (host from the
// service settings, com.nd.social.weibo / "base_url"). Blocking; callers run it off the main thread.
package com.nd.android.weibo.service.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.user.MicroblogUserInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MicroblogUserService {
    /** the answer of GET users */
    public static class UserList {
        @JsonProperty("items")
        private List<MicroblogUserInfo> items = new ArrayList<>();

        public List<MicroblogUserInfo> getItems() {
            return items;
        }
    }

    static String baseUrl() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.weibo");
        String url = bean == null ? null : bean.getProperty("base_url", null);
        if (url == null) {
            url = "http://127.0.0.1:" + System.getProperty("local.port", "18080") + "/weibo/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** the users of the uids (unknown uids are left out) */
    public List<MicroblogUserInfo> getUserInfos(Collection<Long> uids) throws DaoException {
        if (uids.isEmpty()) {
            return new ArrayList<>();
        }
        StringBuilder ids = new StringBuilder();
        for (Long uid : uids) {
            ids.append(ids.length() == 0 ? "" : ",").append(uid);
        }
        try {
            return new ClientResource(baseUrl() + "v0.1/users?uids=" + ids).get(UserList.class).getItems();
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}

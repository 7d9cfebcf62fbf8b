// Stand-in for the UC account SDK: a user of the organisation, read from the account settings in
// assets (uc_account.json).
package com.nd.smartcan.accountclient.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class User {
    private final long uid;
    private String nickName;
    private String mobile;
    private final Map<String, Object> orgExInfo = new LinkedHashMap<>();
    private final Map<String, Object> userExInfo = new LinkedHashMap<>();
    private Organization organization;

    public User(long uid, String nickName, String mobile) {
        this.uid = uid;
        this.nickName = nickName;
        this.mobile = mobile;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public Map<String, Object> getOrgExInfo() {
        return orgExInfo;
    }

    /** a copy of the user's extra info; CurrentUser.updateUserExInfo stores changes */
    public synchronized Map<String, Object> getUserExInfo() {
        return new LinkedHashMap<>(userExInfo);
    }

    public synchronized void setUserExInfo(Map<String, Object> exInfo) {
        userExInfo.clear();
        userExInfo.putAll(exInfo);
    }
}

// Stand-in for the UC account SDK (sign-in is not rebuilt): a signed-in local user and the other
// users of the organisation with its departments, read from the account settings in
// assets/uc_account.json. SMS codes are made at random, kept per number and "delivered" as a log
// line (tag UCManager); binding a mobile number needs the code sent to it and a number no other
// user holds.
package com.nd.smartcan.accountclient;

import android.util.Log;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

public class UCManager {
    private static final String ACCOUNT_ASSET = "uc_account.json";
    private static UCManager instance;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private String orgName = "";
    private CurrentUser currentUser;
    private boolean thirdLogin;
    /** "<op>/<mobile>" -> the last SMS code sent */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static synchronized UCManager getInstance() {
        if (instance == null) {
            instance = new UCManager();
            instance.load();
        }
        return instance;
    }

    private void load() {
        try (InputStream in = AppFactory.instance().getApplicationContext().getAssets().open(ACCOUNT_ASSET)) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            orgName = json.optString("orgName");
            thirdLogin = json.optBoolean("thirdLogin");
            Organization organization = new Organization();
            JSONArray nodes = json.optJSONArray("nodes");
            for (int i = 0; nodes != null && i < nodes.length(); i++) {
                JSONObject n = nodes.getJSONObject(i);
                organization.addNode(new OrgNode(n.getLong("nodeId"), n.optString("nodeName"), n.optLong("parentId")));
            }
            JSONArray list = json.getJSONArray("users");
            for (int i = 0; i < list.length(); i++) {
                JSONObject u = list.getJSONObject(i);
                User user = new User(u.getLong("uid"), u.optString("nickName"), u.optString("mobile"));
                user.setOrganization(organization);
                organization.addUser(user, u.optLong("nodeId"));
                users.put(user.getUid(), user);
            }
            User current = users.get(json.optLong("currentUid"));
            currentUser = current == null ? null : new CurrentUser(current);
        } catch (Exception e) {
            Log.w("UCManager", "no account settings: " + e);
        }
    }

    /** the signed-in user, or null for a guest */
    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    /** a user of the organisation, or null */
    public User getUserById(long uid) {
        return users.get(uid);
    }

    /** a user of the organisation (the second argument, the org's name, is not needed here), or null */
    public User getUserById(long uid, String org) throws DaoException {
        return users.get(uid);
    }

    public boolean isGuest() {
        return currentUser == null;
    }

    /** whether the user signed in through a third party (WeChat ...) rather than a UC account */
    public boolean isThirdLogin() {
        return currentUser != null && thirdLogin;
    }

    /** signs the current user out: the app goes on as a guest */
    public void logout() {
        currentUser = null;
    }

    public String getOrgName() {
        return orgName;
    }

    /** sends an SMS code for the operation to the number; the code is kept until it is used */
    public boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType opType) throws AccountException {
        if (mobile == null || mobile.trim().isEmpty()) {
            throw new AccountException("UC/INVALID_ARGUMENT", "mobile is empty");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (smsCodes) {
            smsCodes.put(opType + "/" + mobile, code);
        }
        Log.i("UCManager", "SMS to " + mobile + " (" + orgName + ", " + opType + "): code " + code);
        return true;
    }

    synchronized void changeMobile(User user, String mobile, String smsCode) throws DaoException, AccountException {
        String key = SMSOpType.UPDATEMOBILE + "/" + mobile;
        synchronized (smsCodes) {
            if (smsCode == null || !smsCode.equals(smsCodes.get(key))) {
                throw new AccountException("UC/SMS_INVALID", "The SMS code is wrong or has expired");
            }
        }
        for (User other : users.values()) {
            if (other.getUid() != user.getUid() && mobile.equals(other.getMobile())) {
                ExtraErrorInfo info = new ExtraErrorInfo();
                info.setCode("UC/PHONE_HAS_REGISTER");
                info.setMessage("The mobile number is registered to another user");
                throw new DaoException(new Status(400), info.getMessage(), info);
            }
        }
        synchronized (smsCodes) {
            smsCodes.remove(key);
        }
        user.setMobile(mobile);
    }

    /** avatar URL of a user on the content service */
    public String getAvatarWithUid(long uid, String realm, int size) {
        return com.nd.smartcan.content.CsManager.getRealAvatar(uid, realm, size);
    }

    /**
     * The MAC authorization text of a request (the SDK keeps it private; callers reach it by
     * reflection): the user's id, a nonce and a SHA-256 digest of nonce, method and URL.
     */
    private String getMACContent(com.nd.smartcan.core.security.IRequestDelegate request) {
        if (currentUser == null || request == null) {
            return null;
        }
        String nonce = System.currentTimeMillis() + ":" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            byte[] mac = digest.digest((nonce + "\n" + request.getMethod() + "\n" + request.getUrl())
                    .getBytes("UTF-8"));
            return "MAC id=\"" + currentUser.getUser().getUid() + "\",nonce=\"" + nonce + "\",mac=\""
                    + android.util.Base64.encodeToString(mac, android.util.Base64.NO_WRAP) + "\"";
        } catch (Exception e) {
            return null;
        }
    }
}

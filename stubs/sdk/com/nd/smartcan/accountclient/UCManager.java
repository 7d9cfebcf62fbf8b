// Stand-in for the UC account SDK (sign-in is not rebuilt): a signed-in local user and the other
// users of the organisation, read from the account settings in assets/uc_account.json.
package com.nd.smartcan.accountclient;

import android.util.Log;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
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
            JSONArray list = json.getJSONArray("users");
            for (int i = 0; i < list.length(); i++) {
                JSONObject u = list.getJSONObject(i);
                User user = new User(u.getLong("uid"), u.optString("nickName"), u.optString("mobile"));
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

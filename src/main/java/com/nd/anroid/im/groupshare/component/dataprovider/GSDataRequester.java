package com.nd.anroid.im.groupshare.component.dataprovider;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks other components for the data the group share needs: a group's conversation comes from the
 * IM component's key-value provider (key gid, value {"conv_id", "group_type"}).
 */
public class GSDataRequester {
    public static final String PROVIDER_GROUP_CONV_INFO = "com.nd.social.im.GroupConvInfo";

    /** null when the IM component does not know the group */
    public static GroupConvInfo getGroupConvInfo(String gid) {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(PROVIDER_GROUP_CONV_INFO);
        String value = provider == null ? null : provider.getString(gid);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            return new GroupConvInfo(json.optString("conv_id"), json.optInt("group_type"));
        } catch (JSONException e) {
            return null;
        }
    }
}

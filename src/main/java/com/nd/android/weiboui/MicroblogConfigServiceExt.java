package com.nd.android.weiboui;

import android.net.Uri;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * The weibo service's configuration for the screens (which footer actions are on, the praise
 * privilege), by key.
 */
public class MicroblogConfigServiceExt {

    @SuppressWarnings("unchecked")
    public Map<String, Object> getConfig(String key) throws DaoException {
        return WeiboRest.get("v0.1/configs/" + Uri.encode(key), Map.class);
    }
}

// Stand-in for the collection (favourites) component: its sync events save, delete and look up a
// user's collections on the collection server (host from the service settings of
// com.nd.social.collection, key "host").
package com.nd.module_collections;

import android.net.Uri;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResource;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionsComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.collection";

    private static String url(String path) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        String host = bean == null ? "" : bean.getProperty("host", "");
        return (host.endsWith("/") ? host : host + "/") + "v0.1/" + path;
    }

    private static long uid() {
        return UCManager.getInstance().getCurrentUser() == null ? 0
                : UCManager.getInstance().getCurrentUser().getUser().getUid();
    }

    /** saves the collection the param describes; answers {result: true, collection_id} or {result: false, message} */
    @SuppressWarnings("unchecked")
    public MapScriptable saveCollectionSync(MapScriptable param) {
        MapScriptable result = new MapScriptable();
        try {
            JSONObject body = new JSONObject();
            for (Object key : param.keySet()) {
                body.put(String.valueOf(key), param.get(key));
            }
            body.put("uid", uid());
            JSONObject saved = new JSONObject(new ClientResource(url("collections")).post(body.toString(), String.class));
            result.put("result", true);
            result.put("collection_id", saved.getLong("id"));
        } catch (Exception e) {
            result.put("result", false);
            result.put("message", String.valueOf(e.getMessage()));
        }
        return result;
    }

    /** deletes the collection with param "collection_id"; answers {result} */
    @SuppressWarnings("unchecked")
    public MapScriptable deleteCollectionSync(MapScriptable param) {
        MapScriptable result = new MapScriptable();
        try {
            new ClientResource(url("collections/" + param.get("collection_id") + "?uid=" + uid())).delete(Void.class);
            result.put("result", true);
        } catch (Exception e) {
            result.put("result", false);
            result.put("message", String.valueOf(e.getMessage()));
        }
        return result;
    }

    /** looks up the user's collection of param "source_id"; answers {result, collection_id} (0 if none) */
    @SuppressWarnings("unchecked")
    public MapScriptable batchGetCollectionSync(MapScriptable param) {
        MapScriptable result = new MapScriptable();
        try {
            JSONArray items = new JSONObject(new ClientResource(url("collections?uid=" + uid() + "&source_id="
                    + Uri.encode(String.valueOf(param.get("source_id"))))).get(String.class)).getJSONArray("items");
            result.put("result", true);
            result.put("collection_id", items.length() == 0 ? 0L : items.getJSONObject(0).getLong("id"));
        } catch (Exception e) {
            result.put("result", false);
            result.put("message", String.valueOf(e.getMessage()));
        }
        return result;
    }
}

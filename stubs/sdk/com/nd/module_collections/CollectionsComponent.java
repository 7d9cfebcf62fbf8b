// Stand-in for the collection (favourites) component: its sync events save, delete and look up the
// user's favourites on the collection service through the collection helper (utils.CollectUtils).
package com.nd.module_collections;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import utils.CollectUtils;

public class CollectionsComponent extends ComponentBase {

    private static String str(MapScriptable param, String key) {
        Object value = param.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** saves the source the param describes; answers {result: true, collection_id} or {result: false, message} */
    @SuppressWarnings("unchecked")
    public MapScriptable saveCollectionSync(MapScriptable param) {
        MapScriptable result = new MapScriptable();
        try {
            CollectUtils.FavoriteInfo info = CollectUtils.addFavorite(str(param, "type"), str(param, "source_id"),
                    str(param, "title"), str(param, "img_url"), str(param, "source"));
            result.put("result", true);
            result.put("collection_id", info.getFavId());
        } catch (Exception e) {
            result.put("result", false);
            result.put("message", String.valueOf(e.getMessage()));
        }
        return result;
    }

    /** deletes the favourite with param "collection_id"; answers {result} */
    @SuppressWarnings("unchecked")
    public MapScriptable deleteCollectionSync(MapScriptable param) {
        MapScriptable result = new MapScriptable();
        try {
            CollectUtils.cancelFavorite(((Number) param.get("collection_id")).longValue());
            result.put("result", true);
        } catch (Exception e) {
            result.put("result", false);
            result.put("message", String.valueOf(e.getMessage()));
        }
        return result;
    }
}

// Stand-in for the e-learning collection SDK's helper: adds and deletes favourites through the
// collection component's sync events, as the SDK does.
package com.nd.ele.collection.util;

import android.content.Context;

import com.nd.ele.collection.data.LinkCollection;
import com.nd.ele.collection.data.ResultEntry;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public final class EleCollectionUitl {
    public static final String COLLECTION_COMPONENT_ID = "com.nd.social.collection";

    private EleCollectionUitl() {
    }

    public static boolean hasCollectionComponent() {
        return AppFactory.instance().getComponent(COLLECTION_COMPONENT_ID) != null;
    }

    @SuppressWarnings("unchecked")
    public static ResultEntry addLinkCollection(Context context, LinkCollection collection) {
        MapScriptable param = new MapScriptable();
        param.put("type", "link");
        param.put("title", collection.getTitle());
        param.put("icon", collection.getIcon());
        param.put("text", collection.getText());
        param.put("source", collection.getSource());
        param.put("link", collection.getLink());
        param.put("link_web", collection.getLinkWeb());
        param.put("img_url", collection.getImgUrl());
        param.put("source_id", collection.getSourceId());
        return toResult(AppFactory.instance().triggerEventSync(context, "collection_add_event_sync_new", param));
    }

    @SuppressWarnings("unchecked")
    public static ResultEntry deleteCollection(Context context, long collectionId) {
        MapScriptable param = new MapScriptable();
        param.put("collection_id", collectionId);
        return toResult(AppFactory.instance().triggerEventSync(context, "collection_delete_event_sync_new", param));
    }

    private static ResultEntry toResult(MapScriptable[] answers) {
        ResultEntry entry = new ResultEntry();
        if (answers != null && answers.length > 0) {
            MapScriptable answer = answers[0];
            entry.setSuccess(Boolean.TRUE.equals(answer.get("result")));
            if (answer.get("collection_id") instanceof Number) {
                entry.setCollectionId(((Number) answer.get("collection_id")).longValue());
            }
            entry.setMessage((String) answer.get("message"));
        }
        return entry;
    }
}

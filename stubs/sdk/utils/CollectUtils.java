// Stand-in for the social common library's collection helper: the user's favourites (collections)
// on the collection service, whose host comes from the service settings (com.nd.social.collection,
// key "base_url"). Calls are blocking; callers run them off the main thread.
package utils;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CollectUtils {
    public static final String SERVICE_ID = "com.nd.social.collection";

    private CollectUtils() {
    }

    /** whether a source is in the user's favourites, and the favourite's id when it is */
    public static class FavoriteInfo implements Serializable {
        @JsonProperty("fav_id")
        private long favId;
        @JsonProperty("favorite")
        private boolean favorite;

        public long getFavId() {
            return favId;
        }

        public void setFavId(long favId) {
            this.favId = favId;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }
    }

    private static String baseUrl() {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(SERVICE_ID);
        String url = bean == null ? null : bean.getProperty("base_url", null);
        if (url == null) {
            url = "http://127.0.0.1:" + System.getProperty("local.port", "18080") + "/collection/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** adds the source to the favourites; answers the new favourite */
    public static FavoriteInfo addFavorite(String sourceType, String sourceId, String title, String image, String sourceName)
            throws DaoException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("source_type", sourceType);
        body.put("source_id", sourceId);
        body.put("title", title);
        body.put("image", image);
        body.put("source_name", sourceName);
        try {
            return new ClientResource(baseUrl() + "favorites").post(body, FavoriteInfo.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public static void cancelFavorite(long favId) throws DaoException {
        try {
            new ClientResource(baseUrl() + "favorites/" + favId).delete(Void.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /** the favourite state of the source */
    public static FavoriteInfo getFavoriteInfo(String sourceType, String sourceId) throws DaoException {
        try {
            return new ClientResource(baseUrl() + "favorites?source_type=" + Uri.encode(sourceType)
                    + "&source_id=" + Uri.encode(sourceId)).get(FavoriteInfo.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}

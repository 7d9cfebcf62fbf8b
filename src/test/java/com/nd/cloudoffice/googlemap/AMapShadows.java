/*
 * ShadowAMap keeps, per map, the markers and camera updates in call order and the last info-window
 * adapter and camera listener. It forwards each call to the real AMap method through
 * AMapReflector's direct calls. The POI and geocode shadows add themselves to a static sent list
 * when a search is started, and keep the listener so a test can answer it. The location shadow
 * counts starts. Each static state has a @Resetter, so every test begins with empty lists and a
 * zero count. Tests reach a map shadow with Shadow.extract and the search shadows through their
 * static lists.
 */
package com.nd.cloudoffice.googlemap;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test shadows for the AMap SDK: its renderer does not run on the JVM and its POI, geocode and
 * location calls would go to its servers, so the map calls are recorded (and passed on) and the
 * server calls are recorded instead of sent; a test answers them through the recorded listeners.
 */
public final class AMapShadows {
    /**
     * Only a holder for the shadow classes; it is never instantiated.
     */
    private AMapShadows() {
    }

    @Implements(AMap.class)
    public static class ShadowAMap {
        @RealObject
        AMap real;
        /**
         * Tests read these by index, such as the first camera update being the centring move and
         * the second the zoom.
         */
        final List<MarkerOptions> markers = new ArrayList<>();
        final List<CameraUpdate> cameraUpdates = new ArrayList<>();
        AMap.InfoWindowAdapter infoWindowAdapter;
        AMap.OnCameraChangeListener cameraChangeListener;

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            markers.add(options);
            // The @Direct reflector call runs the real AMap method and skips this shadow, so the
            // map still gets the marker and the caller gets a real Marker; calling real.addMarker
            // would come back into this shadow.
            return reflector(AMapReflector.class, real).addMarker(options);
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            cameraUpdates.add(update);
            reflector(AMapReflector.class, real).moveCamera(update);
        }

        @Implementation
        protected void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
            reflector(AMapReflector.class, real).setInfoWindowAdapter(adapter);
        }

        @Implementation
        protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
            cameraChangeListener = listener;
            reflector(AMapReflector.class, real).setOnCameraChangeListener(listener);
        }
    }

    @ForType(AMap.class)
    interface AMapReflector {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        void moveCamera(CameraUpdate update);

        @Direct
        void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter);

        @Direct
        void setOnCameraChangeListener(AMap.OnCameraChangeListener listener);
    }

    @Implements(PoiSearch.class)
    public static class ShadowPoiSearch {
        /**
         * Static so a test can find searches that a screen created internally; the list is in send
         * order, and last() returns the newest.
         */
        static final List<ShadowPoiSearch> sent = new ArrayList<>();
        @RealObject
        PoiSearch real;
        PoiSearch.OnPoiSearchListener listener;

        @Implementation
        protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void searchPOIAsyn() {
            // Records the search instead of sending it; no result arrives until a test calls the
            // stored listener.
            sent.add(this);
        }

        static ShadowPoiSearch last() {
            return sent.get(sent.size() - 1);
        }

        /**
         * Robolectric calls this between tests, so indexes into sent start from 0 in every test.
         */
        @Resetter
        public static void reset() {
            sent.clear();
        }
    }

    @Implements(GeocodeSearch.class)
    public static class ShadowGeocodeSearch {
        static final List<ShadowGeocodeSearch> sent = new ArrayList<>();
        GeocodeSearch.OnGeocodeSearchListener listener;
        RegeocodeQuery query;

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void getFromLocationAsyn(RegeocodeQuery query) {
            // The query is kept so a test can check the point and radius it was sent with.
            this.query = query;
            sent.add(this);
        }

        @Resetter
        public static void reset() {
            sent.clear();
        }
    }

    @Implements(AMapLocationClient.class)
    public static class ShadowAMapLocationClient {
        /**
         * Counts startLocation calls since the last reset; stopping and destroying do nothing, so
         * no location is ever delivered unless a test supplies one.
         */
        static int started;

        @Implementation
        protected void startLocation() {
            started++;
        }

        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void onDestroy() {
        }

        @Resetter
        public static void reset() {
            started = 0;
        }
    }
}

package com.nd.cloudoffice.googlemap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.erp.common.widget.GaoDeMapView;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.nd.cloudoffice.googlemap.AMapShadows.ShadowAMap;
import com.nd.cloudoffice.googlemap.AMapShadows.ShadowAMapLocationClient;
import com.nd.cloudoffice.googlemap.AMapShadows.ShadowGeocodeSearch;
import com.nd.cloudoffice.googlemap.AMapShadows.ShadowPoiSearch;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * instrumentedPackages lets Robolectric instrument the AMap classes, which is required before the
 * listed shadows can replace their methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAMap.class, ShadowPoiSearch.class, ShadowGeocodeSearch.class, ShadowAMapLocationClient.class},
        instrumentedPackages = {"com.amap.api.maps", "com.amap.api.services", "com.amap.api.location"})
public class GoogleMapComponentTest {
    private static final String CMP = "cmp://com.nd.cloudoffice.thirdlib/";
    private final Application app = RuntimeEnvironment.getApplication();

    // The component is looked up directly so tests can call goPage and goPageForResult with a
    // PageUri.
    private static ComponentBase component() {
        return AppFactory.instance().getComponent("com.nd.cloudoffice.thirdlib");
    }

    /** what the component stores for the config's isForceUseGoogleMap=true */
    private void forceGoogleMap() {
        // commit() writes synchronously, so the very next page or activity reads true and takes
        // the Google route.
        app.getSharedPreferences("cloudoffice_map", Context.MODE_PRIVATE).edit().putBoolean("KEY_IS_CHINA", true).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Reduces an update to its delegate's geoPoint as "x,y", so the recorded update can be
    // compared with a freshly built one as strings.
    private static String centre(CameraUpdate update) {
        return update.getCameraUpdateFactoryDelegate().geoPoint.x + "," + update.getCameraUpdateFactoryDelegate().geoPoint.y;
    }

    private static PoiItem poi(String title, double lat, double lng, String snippet, String adCode) {
        // The title also serves as the PoiItem's ID, and the adCode set here is what a picker
        // returns as lZipCode.
        PoiItem item = new PoiItem(title, new LatLonPoint(lat, lng), title, snippet);
        item.setAdCode(adCode);
        return item;
    }

    // The fixed request code 7 is checked to reach the started activity unchanged.
    private static ICallBackListener caller(final Activity activity) {
        return new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return activity;
            }

            @Override
            public int getRequestCode() {
                return 7;
            }
        };
    }

    @Test
    public void showPointInChinaCentresTheAMapOnThePointWithItsInfoWindow() {
        // getBoolean is given the default true, so reading false shows the app itself stored false
        // at start, which selects the AMap route.
        assertTrue(!app.getSharedPreferences("cloudoffice_map", Context.MODE_PRIVATE).getBoolean("KEY_IS_CHINA", true));
        component().goPage(app, new PageUri(CMP + "ShowPoint?latitude=26.08&longitude=119.28&cusName=Shop&address=Gulou"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GDAddressShowActivity.class.getName(), intent.getComponent().getClassName());

        GDAddressShowActivity activity = Robolectric.buildActivity(GDAddressShowActivity.class, intent).setup().get();
        ShadowAMap map = Shadow.extract(((GaoDeMapView) activity.findViewById(R.id.mapView)).getMap());
        LatLng point = new LatLng(26.08, 119.28);
        // The first camera update centres on the point and the second sets zoom 20; the first
        // marker sits exactly on the point.
        assertEquals(centre(CameraUpdateFactory.changeLatLng(point)), centre(map.cameraUpdates.get(0)));
        assertEquals(20f, map.cameraUpdates.get(1).getCameraUpdateFactoryDelegate().zoom, 0f);
        assertEquals(point.latitude, map.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(point.longitude, map.markers.get(0).getPosition().longitude, 1e-9);
        // The adapter builds its view from the page's cusName and address, and ignores the null
        // marker passed here.
        View window = map.infoWindowAdapter.getInfoWindow(null);
        assertEquals("Shop", ((TextView) window.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals("Gulou", ((TextView) window.findViewById(R.id.tv_Address)).getText().toString());
    }

    @Test
    public void showPointOutsideChinaNeedsPlayServicesAndTheGoogleScreenShowsThePoint() {
        forceGoogleMap();
        AppFactory.instance().goPage(app, CMP + "ShowPoint?latitude=48.85&longitude=2.35&cusName=Shop&address=Rue");
        // With Play services missing, goPage starts nothing and shows the toast instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("GooglePlayServices not available", ShadowToast.getTextOfLatestToast());

        // the screen goPage opens where Play services are present
        Intent intent = new Intent(app, GMAddressShowActivity.class).putExtra("latitude", "48.85")
                .putExtra("longitude", "2.35").putExtra("cusName", "Shop").putExtra("address", "Rue");
        // Built straight from the extras that goPage would pass, with latitude and longitude as
        // strings.
        GMAddressShowActivity activity = Robolectric.buildActivity(GMAddressShowActivity.class, intent).setup().get();
        idle();
        assertEquals("Shop", text(activity, R.id.tv_Name));
        assertEquals("Rue", text(activity, R.id.tv_Address));
        // A one-element array lets the lambda hand the map out; the callback runs on the main
        // looper, hence the idle() after it.
        final GoogleMap[] map = new GoogleMap[1];
        ((com.google.android.gms.maps.MapFragment) activity.getFragmentManager().findFragmentById(R.id.googleMap))
                .getMapAsync(m -> map[0] = m);
        idle();
        assertEquals(48.85, map[0].getCameraPosition().target.latitude, 1e-9);
        // The Google screen zooms to 16 and opens the info window of the marker at the point.
        assertEquals(16f, map[0].getCameraPosition().zoom, 0f);
        assertTrue(map[0].getInfoWindowMarker().isInfoWindowShown());
        assertEquals(2.35, map[0].getInfoWindowMarker().getPosition().longitude, 1e-9);
    }

    @Test
    public void searchAddressOpensTheAMapPickerInChinaOnly() {
        // A bare activity acts as the caller, so startActivityForResult is recorded on it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        component().goPageForResult(new PageUri(CMP + "SearchAddress?city=Fuzhou&address=Gulou&darea=Gulou"), caller(host));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GDAddressPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertEquals("Fuzhou", started.intent.getStringExtra("city"));

        forceGoogleMap();
        // On the Google route the same page starts nothing and shows the Play-services toast.
        component().goPageForResult(new PageUri(CMP + "SearchAddress?city=Paris"), caller(host));
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        assertEquals("GooglePlayServices not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amapPickerReturnsTheTappedPoiOfTheKeywordSearch() {
        Intent intent = new Intent(app, GDAddressPickerActivity.class).putExtra("city", "Fuzhou").putExtra("address", "Gulou");
        GDAddressPickerActivity activity = Robolectric.buildActivity(GDAddressPickerActivity.class, intent).setup().get();
        // Creating the picker sends one POI search, with the address as the keyword and the city
        // as the region.
        ShadowPoiSearch search = ShadowPoiSearch.last();
        assertEquals("Gulou", search.real.getQuery().getQueryString());
        assertEquals("Fuzhou", search.real.getQuery().getCity());

        PoiItem park = poi("Gulou Park", 26.09, 119.29, "Wusi Road 1", "350102");
        PoiItem square = poi("Gulou Square", 26.08, 119.30, "Dongjie 2", "350103");
        // The result for the recorded query is delivered straight to the screen's listener, with
        // code 1000 marking success.
        search.listener.onPoiSearched(PoiResult.createPagedResult(search.real.getQuery(), null, null, null, 10, 1,
                new ArrayList<>(Arrays.asList(park, square))), 1000);
        ListView list = activity.findViewById(R.id.lv_addresses);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // Tapping the second row selects Gulou Square and hides the list again.
        list.getAdapter().getView(1, null, list).findViewById(R.id.llyt_address).performClick();
        assertEquals("Gulou Square", text(activity, R.id.tv_Street));
        assertEquals(View.GONE, list.getVisibility());

        // Ensure returns the selected POI: its point 26.08/119.30, its snippet "Dongjie 2" as
        // address, its title, and its adCode "350103" as lZipCode.
        activity.findViewById(R.id.btn_Ensure).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(26.08, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(119.30, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("Dongjie 2", result.getStringExtra("address"));
        assertEquals("Gulou Square", result.getStringExtra("title"));
        assertEquals("350103", result.getStringExtra("lZipCode"));
    }

    @Test
    public void amapPickerStartsFromTheDistrictOrTheLocationAndFollowsTheCamera() {
        Intent intent = new Intent(app, GDAddressPickerActivity.class).putExtra("city", "Fuzhou").putExtra("darea", "Gulou");
        GDAddressPickerActivity activity = Robolectric.buildActivity(GDAddressPickerActivity.class, intent).setup().get();
        ShadowPoiSearch search = ShadowPoiSearch.last();
        // With darea and no address, the keyword is the city, then the district, then a fixed
        // suffix.
        assertEquals("FuzhouGulou政府", search.real.getQuery().getQueryString());
        search.listener.onPoiSearched(PoiResult.createPagedResult(search.real.getQuery(), null, null, null, 10, 1,
                new ArrayList<>(Arrays.asList(poi("Gulou Gov", 26.08, 119.29, "Gutian Road", "350102"),
                        poi("Other", 26.0, 119.0, "x", "1")))), 1000);
        // The first POI of the initial search becomes the selection without a tap.
        assertEquals("Gulou Gov", text(activity, R.id.tv_Street));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llyt_address).getVisibility());

        // a finished camera move selects the first POI of the reverse-geocoded centre
        ShadowAMap map = Shadow.extract(((GaoDeMapView) activity.findViewById(R.id.mapView)).getMap());
        // A finished camera move sends a reverse geocode at the new centre (26.1, 119.31) with
        // radius 5.
        map.cameraChangeListener.onCameraChangeFinish(new CameraPosition(new LatLng(26.1, 119.31), 18, 0, 0));
        ShadowGeocodeSearch geocode = ShadowGeocodeSearch.sent.get(0);
        assertEquals(26.1, geocode.query.getPoint().getLatitude(), 1e-9);
        assertEquals(5f, geocode.query.getRadius(), 0f);
        RegeocodeAddress address = new RegeocodeAddress();
        address.setPois(Collections.singletonList(poi("Sanfang", 26.1, 119.31, "Nanhou Street", "350102")));
        // The first POI of the geocoded address replaces the selection: its title goes to the
        // street field and its snippet to the detail field.
        geocode.listener.onRegeocodeSearched(new RegeocodeResult(geocode.query, address), 1000);
        assertEquals("Sanfang", text(activity, R.id.tv_Street));
        assertEquals("Nanhou Street", text(activity, R.id.tv_DetailAddress));

        // search errors are told, the selection stays
        ((EditText) activity.findViewById(R.id.et_search)).setText("Park");
        // Typing sends a new search; answering it with a null result and code 27 shows the failure
        // toast and keeps the selection.
        ShadowPoiSearch.last().listener.onPoiSearched(null, 27);
        assertEquals("搜索失败,请检查网络连接！", ShadowToast.getTextOfLatestToast());
        assertEquals("Sanfang", text(activity, R.id.tv_Street));

        // without a region it locates the device and searches within the located city
        GDAddressPickerActivity located = Robolectric.buildActivity(GDAddressPickerActivity.class,
                new Intent(app, GDAddressPickerActivity.class)).setup().get();
        // With no city, address or district, the screen starts locating once; the count began at 0
        // through the resetter.
        assertEquals(1, ShadowAMapLocationClient.started);
        // Error code 0 marks the fix as valid; after it arrives, a typed search uses the fix's
        // city, Xiamen, as its region.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setLatitude(24.48);
        fix.setLongitude(118.09);
        fix.setCity("Xiamen");
        fix.setDistrict("Siming");
        ((GaoDeMapView) located.findViewById(R.id.mapView)).onLocationChanged(fix);
        ((EditText) located.findViewById(R.id.et_search)).setText("Park");
        assertEquals("Xiamen", ShadowPoiSearch.last().real.getQuery().getCity());
    }

    @Test
    public void mainPageShowsTheMapFragmentWithTheAMapInChinaAndTheGoogleMapElsewhere() {
        AppFactory.instance().goPage(app, CMP + "mainPage");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        com.amap.api.maps.SupportMapFragment amap = (com.amap.api.maps.SupportMapFragment)
                activity.getSupportFragmentManager().findFragmentByTag("Tag_Gaode");
        // The default route adds the AMap fragment under the tag Tag_Gaode, with the my-location
        // button enabled.
        assertTrue(amap.isAdded());
        assertTrue(amap.getMap().getUiSettings().isMyLocationButtonEnabled());

        forceGoogleMap();
        // The same intent builds a second MainActivity after the preference is changed, and this
        // time a Google SupportMapFragment is added under Tag_Google.
        MainActivity abroad = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(abroad.getSupportFragmentManager().findFragmentByTag("Tag_Google") instanceof com.google.android.gms.maps.SupportMapFragment);
    }

    @Test
    public void amapPickerIgnoresTheLateAnswerOfAnEarlierSearch() {
        Intent intent = new Intent(app, GDAddressPickerActivity.class).putExtra("city", "Fuzhou").putExtra("address", "Gulou");
        GDAddressPickerActivity activity = Robolectric.buildActivity(GDAddressPickerActivity.class, intent).setup().get();
        // The search sent on creation; typing below sends a second one.
        ShadowPoiSearch first = ShadowPoiSearch.last();
        ((EditText) activity.findViewById(R.id.et_search)).setText("Gulou Park");
        ShadowPoiSearch second = ShadowPoiSearch.last();
        second.listener.onPoiSearched(PoiResult.createPagedResult(second.real.getQuery(), null, null, null, 10, 1,
                new ArrayList<>(Collections.singletonList(poi("Gulou Park", 26.09, 119.29, "Wusi Road 1", "350102")))), 1000);
        first.listener.onPoiSearched(PoiResult.createPagedResult(first.real.getQuery(), null, null, null, 10, 1,
                new ArrayList<>(Collections.singletonList(poi("Gulou Square", 26.08, 119.30, "Dongjie 2", "350103")))), 1000);
        // The second search is answered first and the first one late, yet the selection keeps the
        // second search's POI, so answers to superseded searches are dropped.
        assertEquals("Gulou Park", text(activity, R.id.tv_Street));
    }

    @Test
    @Config(shadows = ShadowParisGeocoder.class)
    public void googlePickerReturnsThePickedPlaceOrItsGeocodedAddress() {
        AddressPickerActivity activity = Robolectric.buildActivity(AddressPickerActivity.class).setup().get();
        // Without Play services the screen starts no place picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult()); // no Play services here
        Intent place = new Intent().putExtra(PlacePicker.EXTRA_NAME, "Tower").putExtra(PlacePicker.EXTRA_ADDRESS, "Road 1 邮政编码 100000")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 48.85).putExtra(PlacePicker.EXTRA_LONGITUDE, 2.35);
        // Request code 2 with a named place: the expected address is the leading "Road 1" of the
        // given address followed by the name "Tower", and lZipCode is empty.
        activity.onActivityResult(2, Activity.RESULT_OK, place);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Road 1 Tower", result.getStringExtra("address"));
        assertEquals("Tower", result.getStringExtra("title"));
        assertEquals("", result.getStringExtra("lZipCode"));

        // Runs AsyncTask background work on the calling thread, so the geocode below completes
        // inside onActivityResult.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AddressPickerActivity unnamed = Robolectric.buildActivity(AddressPickerActivity.class).setup().get();
        // With only coordinates, the screen geocodes them. The address returned below gives
        // "France" + "Paris" + "Rue de Rivoli" + "10" joined without spaces as the address, the
        // feature "10" as the title and "75001" as lZipCode.
        unnamed.onActivityResult(2, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_LATITUDE, 48.85).putExtra(PlacePicker.EXTRA_LONGITUDE, 2.35));
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(unnamed).getResultCode());
        result = shadowOf(unnamed).getResultIntent();
        assertEquals("FranceParisRue de Rivoli10", result.getStringExtra("address"));
        assertEquals("10", result.getStringExtra("title"));
        assertEquals("75001", result.getStringExtra("lZipCode"));
        assertEquals(48.85, result.getDoubleExtra("latitude", 0), 1e-9);
    }

    /** a geocoder that knows one address */
    @Implements(Geocoder.class)
    public static class ShadowParisGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.FRANCE);
            address.setCountryName("France");
            address.setLocality("Paris");
            address.setThoroughfare("Rue de Rivoli");
            address.setFeatureName("10");
            address.setPostalCode("75001");
            return Collections.singletonList(address);
        }
    }
}

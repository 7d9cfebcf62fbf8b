/*
 * Static helpers for the Google map screens. They turn LatLng values into Location objects and
 * decide, from a preference and the cached device location, whether the device counts as inside
 * China. They also check Play services, move the camera, place a single marker, and build address
 * text from a geocoder Address. Every marker helper clears the map first, so only the newest
 * marker is shown. The China check uses GoogleLocationUtil's shared instance and creates it
 * without a map if it does not exist yet.
 */
package com.nd.cloudoffice.googlemap.utils;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nd.sdp.imapp.fix.Hack;

public class GoogleMapUtis {

    public GoogleMapUtis() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 坐标位转换
     */
    public static Location convertLatLngToLocation(LatLng latLng) {
        // The provider name is only a label. Only latitude and longitude are copied, so accuracy,
        // time and altitude stay unset.
        Location loc = new Location("someLoc");
        loc.setLatitude(latLng.latitude);
        loc.setLongitude(latLng.longitude);

        return loc;
    }

    /**
     * 判断是否在国内, 默认逻辑为根据定位判断；SharedPreferences(cloudoffice_map)中KEY_IS_CHINA为true时强制视为国外,
     * 优先级 > 定位
     */
    public static boolean isInChina(Context context) {
        // When this stored flag is true, the location test is skipped and the method returns
        // false.
        boolean isForceUseGoogleMap = context.getSharedPreferences("cloudoffice_map", Context.MODE_PRIVATE).getBoolean("KEY_IS_CHINA", false);
        if (!isForceUseGoogleMap) {
            // If the shared instance is created here, it has no map and receives no later updates.
            // Because getLocation never returns null, a device with no known location is judged by
            // the fallback coordinate.
            Location location = GoogleLocationUtil.getInstance(context, null).getLocation();
            double lat = -1;
            double lon = -1;
            if (location != null) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            } else {
                return true;
            }
            // This is an inclusive rectangle: latitude 3.51 to 53.33 and longitude 73.33 to 135.
            // For example, (40.0, 116.4) passes, while (35.7, 139.7) fails on longitude.
            if (lat >= 3.51 && lat <= 53.33 && lon >= 73.33 && lon <= 135) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断Google Play服务是否可用
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext());
        // Any other result code, such as a missing, disabled or outdated service, gives false.
        return available == ConnectionResult.SUCCESS;
    }

    public static void locationPos(GoogleMap googleMap, LatLng latLng) {
        // The default zoom is 16, the same level the marker helpers use when no zoom is given.
        locationPos(googleMap, latLng, 16);
    }

    public static void locationPos(GoogleMap googleMap, LatLng latLng, float zoom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        // moveCamera jumps to the target without animation.
        googleMap.moveCamera(cameraUpdate);
    }

    /**
     * 跳转到经纬度，并在地图上增加Marker
     *
     * @param markerRes markerRes资源消耗有风险，尽量快回收marker资源
     */
    public static void locationPosMarker(GoogleMap googleMap, LatLng latLng, int markerRes) {
        // clear removes every marker, polyline, polygon and overlay on the map, not only markers
        // added by this class.
        googleMap.clear();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        googleMap.moveCamera(cameraUpdate);
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(markerRes))
                .position(latLng));
    }

    public static void locationPosMarker(GoogleMap googleMap, LatLng latLng, int markerRes, String title) {
        // The default zoom is 16, matching the three-argument overload.
        locationPosMarker(googleMap, latLng, markerRes, title, 16);
    }

    /**
     * 跳转到经纬度，并在地图上增加Marker，带内容标题
     *
     * @param markerRes markerRes资源消耗有风险，尽量快回收marker资源
     * @param zoom      缩放率
     */
    public static void locationPosMarker(GoogleMap googleMap, LatLng latLng, int markerRes, String title, float zoom) {
        googleMap.clear();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        googleMap.moveCamera(cameraUpdate);
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(markerRes))
                .title(title)
                .position(latLng));
    }

    /**
     * 在经纬度处增加Marker
     * @param markerRes markerRes资源消耗有风险，尽量快回收marker资源
     */
    public static void addMarker(GoogleMap googleMap, LatLng latLng, int markerRes) {
        // Unlike locationPosMarker, this leaves the camera where it is.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(markerRes))
                .position(latLng));
    }

    /**
     * 在固定经纬度处增加Marker，带标题
     * @param markerRes markerRes资源消耗有风险，尽量快回收marker资源
     */
    public static void addMarker(GoogleMap googleMap, LatLng latLng, int markerRes, String title) {
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(markerRes))
                .title(title)
                .position(latLng));
    }

    /**
     * Returns the first non-empty field, from most specific to least: feature name, street number,
     * street, sub-locality, locality, sub-admin area, admin area. If all of these are empty, it
     * returns the country name, which can itself be null. For example, an Address with only
     * locality and country set yields the locality.
     */
    public static String getSimpleAddress(Address address) {
        String addres = "";
        if (!TextUtils.isEmpty(address.getFeatureName())) {
            addres = address.getFeatureName();
        } else if (!TextUtils.isEmpty(address.getSubThoroughfare())) {
            addres = address.getSubThoroughfare();
        } else if (!TextUtils.isEmpty(address.getThoroughfare())) {
            addres = address.getThoroughfare();
        } else if (!TextUtils.isEmpty(address.getSubLocality())) {
            addres = address.getSubLocality();
        } else if (!TextUtils.isEmpty(address.getLocality())) {
            addres = address.getLocality();
        } else if (!TextUtils.isEmpty(address.getSubAdminArea())) {
            addres = address.getSubAdminArea();
        } else if (!TextUtils.isEmpty(address.getAdminArea())) {
            addres = address.getAdminArea();
        } else {
            addres = address.getCountryName();
        }

        return addres;
    }

    /**
     * Appends the non-empty fields from the largest region to the smallest, with no separator. For
     * example, country, admin area and street join into one run-together string. An Address with
     * none of these fields set returns an empty string, never null.
     */
    public static String getAddress(Address address) {
        String addres = "";
        if (!TextUtils.isEmpty(address.getCountryName())) {
            addres = addres + address.getCountryName();
        }
        if (!TextUtils.isEmpty(address.getAdminArea())) {
            addres = addres + address.getAdminArea();
        }
        if (!TextUtils.isEmpty(address.getSubAdminArea())) {
            addres = addres + address.getSubAdminArea();
        }
        if (!TextUtils.isEmpty(address.getLocality())) {
            addres = addres + address.getLocality();
        }
        if (!TextUtils.isEmpty(address.getSubLocality())) {
            addres = addres + address.getSubLocality();
        }
        if (!TextUtils.isEmpty(address.getThoroughfare())) {
            addres = addres + address.getThoroughfare();
        }
        if (!TextUtils.isEmpty(address.getSubThoroughfare())) {
            addres = addres + address.getSubThoroughfare();
        }
        if (!TextUtils.isEmpty(address.getFeatureName())) {
            addres = addres + address.getFeatureName();
        }
        return addres;
    }


}

/*
 * Keeps one process-wide last known device location for the map module. The constructor seeds it
 * from the system LocationManager's best enabled provider. When given a GoogleMap, the constructor
 * also registers this object, so map location updates overwrite the stored location and are
 * forwarded to the listener from setLocationListener. getLocation falls back to a fixed coordinate
 * when no location is known yet.
 */
package com.nd.cloudoffice.googlemap.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.nd.sdp.imapp.fix.Hack;

public class GoogleLocationUtil implements GoogleMap.OnMyLocationChangeListener {

    private static final String TAG = GoogleLocationUtil.class.getSimpleName();
    private static GoogleLocationUtil mInstance;

    /**
     * Lazy double-checked creation. Only the first call's context and map are used, so a GoogleMap
     * passed on a later call is never registered. The application context is passed on, not the
     * one given.
     */
    public static GoogleLocationUtil getInstance(Context context, GoogleMap googleMap) {
        if (mInstance == null) {
            synchronized (GoogleLocationUtil.class) {
                if (mInstance == null) {
                    mInstance = new GoogleLocationUtil(context.getApplicationContext(), googleMap);
                }
            }
        }
        return mInstance;
    }

    //上次定位
    private Location mLastLocation;

    public GoogleLocationUtil(Context context, GoogleMap googleMap) {
        //获取位置管理服务
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //默认定位条件
        Criteria criteria = new Criteria();
        // With an empty Criteria and enabledOnly set to true, this returns null when no provider
        // is enabled, and mLastLocation then stays null.
        String provider = locationManager.getBestProvider(criteria, true); // 获取最佳可用定位提供者
        Location location = null;
        if (provider != null) {
            location = locationManager.getLastKnownLocation(provider); // 获取最近一次已知位置
        }
        if (location != null) {
            mLastLocation = location;
        }
        if (googleMap != null) {
            googleMap.setOnMyLocationChangeListener(this);
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取当前位置，无定位时返回默认坐标
     */
    public Location getLocation() {
        // The fallback is stored, so it stays until a map location update replaces it. The
        // returned value is never null.
        if (mLastLocation == null) {
            mLastLocation = new Location("");
            mLastLocation.setLatitude(26.091067);
            mLastLocation.setLongitude(119.31294);
        }
        return mLastLocation;
    }

    @Override
    public void onMyLocationChange(Location location) {
        mLastLocation = location;
        // A null update skips the listener but still clears mLastLocation, so the next getLocation
        // call returns the fallback coordinate.
        if (locationListener != null && mLastLocation != null) locationListener.onSuccess(mLastLocation);
    }

    private MyLocationListener locationListener;

    public void setLocationListener(MyLocationListener clientListener) {
        this.locationListener = clientListener;
    }

    public interface MyLocationListener {
        public void onSuccess(Location location);
    }

}

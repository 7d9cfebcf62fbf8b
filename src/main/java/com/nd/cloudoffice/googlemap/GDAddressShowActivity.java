/*
 * Shows one location on an AMap-based map view. The map centers and zooms on coordinates from the
 * intent, drops a marker there and opens a custom info window with the name and address. The
 * intent supplies all values as string extras, and missing ones fall back to fixed coordinates or
 * empty text. Map view lifecycle calls are forwarded from the activity's own callbacks.
 */
package com.nd.cloudoffice.googlemap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.erp.common.widget.GaoDeMapView;

/**
 * 地图演示activity
 */
public class GDAddressShowActivity extends Activity {
    private GaoDeMapView mGaoDeMapView;
    /**
     * Info window view, inflated once and kept so the adapter returns this same instance for the
     * marker.
     */
    private View window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_show);
        findViews();
        mGaoDeMapView.onCreate(savedInstanceState);
        initComponents();
    }

    private void initComponents() {
        Intent intent = getIntent();
        String lat = intent.getStringExtra("latitude");
        String lng = intent.getStringExtra("longitude");
        String name = intent.getStringExtra("cusName");
        String addressDetail = intent.getStringExtra("address");
        // Missing or empty coordinates fall back to fixed defaults. Any other non-numeric text
        // makes parseDouble below throw NumberFormatException.
        lat = TextUtils.isEmpty(lat) ? "26.09": lat;
        lng = TextUtils.isEmpty(lng) ? "119.3": lng;
        final LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        mGaoDeMapView.locationToPositionCenter(latLng);
        mGaoDeMapView.zoomTo(20);

        Marker marker = mGaoDeMapView.addMarker(latLng, R.drawable.gm_location_bule, "loc");

        window = LayoutInflater.from(this).inflate(R.layout.layout_address_show_dialog,null);
        TextView tvName = (TextView) window.findViewById(R.id.tv_Name);
        TextView tvAddress = (TextView) window.findViewById(R.id.tv_Address);

        // A null or empty name or address is shown as empty text.
        name = TextUtils.isEmpty(name)?"":name;
        tvName.setText(name);
        addressDetail = TextUtils.isEmpty(addressDetail)?"":addressDetail;
        tvAddress.setText(addressDetail);

        // Returning the custom view from getInfoWindow replaces the whole default window, so
        // getInfoContents just returns null.
        mGaoDeMapView.setMyInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return window;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Opened right away, after the adapter is set, so the window shows without the user
        // tapping the marker.
        marker.showInfoWindow();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GDAddressShowActivity.this.finish();
            }
        });
    }

    private void findViews() {
        mGaoDeMapView = (GaoDeMapView) findViewById(R.id.mapView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGaoDeMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGaoDeMapView.onPause();
        mGaoDeMapView.deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGaoDeMapView.onDestroy();
        mGaoDeMapView.deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mGaoDeMapView.onSaveInstanceState(outState);
    }
}

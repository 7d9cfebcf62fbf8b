/*
 * Shows one place on a Google map. Once the map fragment in the layout reports the map ready, the
 * activity reads coordinates, a name and an address from the launching intent. It then centres the
 * camera there, drops a marker and opens a custom bubble with the name and address. The back
 * button is wired in the same ready callback, so it does nothing until the map has loaded.
 */
package com.nd.cloudoffice.googlemap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GMAddressShowActivity extends Activity {
    private GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gm_address_show);
        com.google.android.gms.maps.MapFragment mapFragment = (com.google.android.gms.maps.MapFragment) getFragmentManager().findFragmentById(R.id.googleMap);
        // The map arrives asynchronously, and initComponents needs a non-null googleMap, so it is
        // called only from here.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                initComponents();
            }
        });

    }

    private void initComponents() {
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        Intent intent = getIntent();
        String latitude, longitude;
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        final String name = intent.getStringExtra("cusName");
        final String address = intent.getStringExtra("address");
        // Empty or missing extras fall back to fixed default coordinates; a non-empty value that
        // is not a number makes parseDouble throw.
        if (TextUtils.isEmpty(latitude)) {
            latitude = "26.09";
        }
        if (TextUtils.isEmpty(longitude)) {
            longitude = "119.3";
        }
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        Marker marker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.gm_location_bule))
                .title(name).position(latLng));
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning a whole view here makes the map use it as the complete bubble, so
                // getInfoContents below is not consulted. Name and address come from the final
                // locals captured above, with null or empty shown as blank.
                View convertView = LayoutInflater.from(GMAddressShowActivity.this).inflate(R.layout.layout_address_show_mark, null);
                TextView tvName = (TextView) convertView.findViewById(R.id.tv_Name);
                TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_Address);
                tvName.setText(!TextUtils.isEmpty(name)? name:"");
                tvAddress.setText(!TextUtils.isEmpty(address)? address:"");
                return convertView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Opens the bubble right away instead of waiting for a tap on the marker.
        marker.showInfoWindow();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

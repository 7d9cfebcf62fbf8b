package com.nd.cloudoffice.googlemap;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 地图主界面: the component's map screen. It embeds MapFragment, which shows the AMap map inside
 * China and the Google map elsewhere, with gestures and the my-location button on.
 */
public class MainActivity extends FragmentActivity {

    private MapFragment mMapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_main);
        mMapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        mMapFragment.setZoomGesturesEnabled(true);
        mMapFragment.setScrollGesturesEnabled(true);
        mMapFragment.setMyLocationButtonEnabled(true);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

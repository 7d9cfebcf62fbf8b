/*
 * Hosts either a Gaode (AMap) or a Google map in its frg_content container, chosen once from
 * GoogleMapUtis.isInChina when its view is created. Its setters forward gesture, button,
 * info-window and click settings to whichever map is active. Each setter checks isInchina to pick
 * the provider and does nothing while that provider's map is still null. Callers must therefore
 * wait until the map exists, which for Google is after the asynchronous ready callback.
 */
package com.nd.cloudoffice.googlemap;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.nd.cloudoffice.googlemap.utils.GoogleMapUtis;

public class MapFragment extends Fragment {

    private static final String Tag_Gaode = "Tag_Gaode";
    private static final String Tag_Google = "Tag_Google";
    private AMap gaodeMap;
    private GoogleMap googleMap;
    /**
     * Defaults to true, so a setter called before onViewCreated takes the Gaode branch and, with
     * gaodeMap still null, has no effect.
     */
    private boolean isInchina = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_map, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider choice is fixed here, and initMap depends on it being set first.
        isInchina = GoogleMapUtis.isInChina(getActivity());
        initMap();
    }


    private void initMap() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (isInchina) {
            ft.replace(R.id.frg_content, new SupportMapFragment(), Tag_Gaode);
            // commitAllowingStateLoss lets the swap run even after state has been saved.
            // executePendingTransactions then applies it at once so that findFragmentByTag can
            // return the new fragment on the next line.
            ft.commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            SupportMapFragment gaodeMapFragment = (SupportMapFragment) getFragmentManager().findFragmentByTag(Tag_Gaode);
            // Gaode hands back its map directly, so gaodeMap is assigned before initMap returns.
            gaodeMap = gaodeMapFragment.getMap();
        } else {
            ft.replace(R.id.frg_content, new com.google.android.gms.maps.SupportMapFragment(), Tag_Google);
            ft.commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            com.google.android.gms.maps.SupportMapFragment googleMapFragment = (com.google.android.gms.maps.SupportMapFragment) getFragmentManager().findFragmentByTag(Tag_Google);
            // The Google map is delivered later; until onMapReady runs, googleMap is null and
            // every setter skips the Google branch.
            googleMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mMap) {
                    googleMap = mMap;
                }
            });

        }
    }

    /**
     * 设置缩放功能 是否禁用 默认true
     * @param isZoom
     */
    public void setZoomGesturesEnabled(boolean isZoom){
        if(isInchina){
            if (gaodeMap != null){
                UiSettings uiSettings = gaodeMap.getUiSettings();
                uiSettings.setZoomGesturesEnabled(isZoom);
            }
        }else{
            if (googleMap != null){
                com.google.android.gms.maps.UiSettings uiSettings = googleMap.getUiSettings();
                uiSettings.setZoomGesturesEnabled(isZoom);
            }
        }
    }

    /**
     * 设置滚动功能 是否禁用 默认true
     * @param isScroll
     */
    public void setScrollGesturesEnabled(boolean isScroll){
        if(isInchina){
            if (gaodeMap != null) {
                UiSettings uiSettings = gaodeMap.getUiSettings();
                uiSettings.setScrollGesturesEnabled(isScroll);
            }
        }else{
            if (googleMap != null){
                com.google.android.gms.maps.UiSettings uiSettings = googleMap.getUiSettings();
                uiSettings.setScrollGesturesEnabled(isScroll);
            }
        }
    }

    /**
     * 设置按钮功能 是否禁用 默认true
     * @param isEnable
     */
    public void setMyLocationButtonEnabled(boolean isEnable){
        if(isInchina){
            if (gaodeMap != null) {
                UiSettings uiSettings = gaodeMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(isEnable);
            }
        }else{
            if (googleMap != null){
                com.google.android.gms.maps.UiSettings uiSettings = googleMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(isEnable);
            }
        }
    }

    /**
     * 替换系统默认的气泡窗口
     * @param gaodeAdapter
     * @param googleAdapter
     */
    public void setMyInfoWindowAdapter(AMap.InfoWindowAdapter gaodeAdapter ,GoogleMap.InfoWindowAdapter googleAdapter){
        // Only the adapter for the active provider is used; the other argument is ignored and may
        // be null. A null adapter for the active provider leaves the current one in place.
        if(isInchina){
            if (gaodeMap != null && gaodeAdapter != null) {
                gaodeMap.setInfoWindowAdapter(gaodeAdapter);
            }
        }else{
            if (googleMap != null && googleAdapter != null){
                googleMap.setInfoWindowAdapter(googleAdapter);
            }
        }
    }
    /**
     * 监听点
     * @param gaodeClick
     * @param googleClick
     */
    public void setMyInfoWindowClickListener(AMap.OnInfoWindowClickListener gaodeClick ,GoogleMap.OnInfoWindowClickListener googleClick){
        // As with the adapter setter, only the active provider's listener is applied, and a null
        // one keeps any existing listener.
        if(isInchina){
            if (gaodeMap != null && gaodeClick != null) {
                gaodeMap.setOnInfoWindowClickListener(gaodeClick);
            }
        }else{
            if (googleMap != null && googleClick != null){
                googleMap.setOnInfoWindowClickListener(googleClick);
            }
        }
    }


}

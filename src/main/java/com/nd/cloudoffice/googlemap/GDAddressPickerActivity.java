/*
 * Lets the user pick a location on an AMap-based map view and returns it with the same extras the
 * Google picker returns. A place can be chosen three ways: by typing a keyword, by tapping an
 * entry in the result list, or by panning the map, whose settled center is reverse-geocoded to its
 * nearest point of interest. Each path stores its pick in mCurPoiItem and shows it in the address
 * panel, hiding the list, and the Ensure button returns that item. The starting view depends on
 * the intent: a prefilled address is searched, otherwise a known city and district are located,
 * otherwise the device's own position is used.
 */
package com.nd.cloudoffice.googlemap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.erp.common.widget.GaoDeMapView;
import com.nd.cloudoffice.googlemap.adapter.AddressAdapter;

import java.util.List;

/**
 *
 * 高德地图地址选择设置界面
 */
public class GDAddressPickerActivity extends Activity implements View.OnClickListener, AddressAdapter.OnAddressSelListener {

    private ListView mLvAddress;
    private EditText mEtSearch;
    private LinearLayout mLlytAddress;
    private TextView mTvStreet;
    private TextView mTvDetailAddress;
    private Button mBtnEnsure;
    private AddressAdapter mCrmCusAddressAdapter;
    private GaoDeMapView mGaoDeMapView;
    private ImageView mIvLoc;

    /**
     * Current selection. It stays null until a search, a list tap or a map move provides one, and
     * Ensure does nothing while it is null.
     */
    private PoiItem mCurPoiItem;

    /**
     * Search scope city and district, taken from the intent or filled in from the first location
     * fix. City stays null if neither supplies it.
     */
    private String city;
    private String darea;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_picker);
        findViews();
        // Hands the saved state to the map view. onResume, onPause, onDestroy and
        // onSaveInstanceState below forward the rest of the lifecycle to it.
        mGaoDeMapView.onCreate(savedInstanceState);
        initComponents();
    }

    private void findViews() {
        mGaoDeMapView = (GaoDeMapView) findViewById(R.id.mapView);
        mLvAddress = (ListView) findViewById(R.id.lv_addresses);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mLlytAddress = (LinearLayout) findViewById(R.id.llyt_address);
        mTvStreet = (TextView) findViewById(R.id.tv_Street);
        mTvDetailAddress = (TextView) findViewById(R.id.tv_DetailAddress);
        mBtnEnsure = (Button) findViewById(R.id.btn_Ensure);
        mIvLoc = (ImageView) findViewById(R.id.iv_loc);
    }

    private void initComponents() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        mCrmCusAddressAdapter = new AddressAdapter(this);
        mCrmCusAddressAdapter.setOnAddressSelListener(this);
        mLvAddress.setAdapter(mCrmCusAddressAdapter);

        city = getIntent().getStringExtra("city");
        darea = getIntent().getStringExtra("darea");
        String address = getIntent().getStringExtra("address");
        // The prefilled text is set before the text watcher is added below, so it does not fire a
        // second search. searchAddress is called directly instead.
        if(!TextUtils.isEmpty(address)){
            mEtSearch.setText(address);
            searchAddress(address);
        }
        else if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(darea)){
            // With no address but both city and district known, searches the district name plus a
            // fixed suffix and centers on the first hit.
            toLocationFirstArea(city + darea + "政府");
        }
        else{
            mGaoDeMapView.setMyLocationGetListener(new GaoDeMapView.OnMyLocationGetListener() {
                @Override
                public void onMyLocationGet(AMapLocation location, String error) {
                    // Only records city and district as the scope for later searches. The map is
                    // not recentered here.
                    city = location.getCity();
                    darea = location.getDistrict();
                }
            });
            mGaoDeMapView.locationMyPos(this,true);
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches again with the whole text. Clearing the box empties the list
                // instead.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchAddress(s.toString());
                } else {
                    mCrmCusAddressAdapter.clear();
                }
            }
        });
        mBtnEnsure.setOnClickListener(this);

        mGaoDeMapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Reverse-geocodes the settled camera center and takes the first returned point of
                // interest as the new selection. A failed or empty lookup keeps the previous
                // selection and panel.
                mGaoDeMapView.changeLatToAddress(GDAddressPickerActivity.this,cameraPosition.target, 5, new GaoDeMapView.OnLatLngAddressesGetListener() {
                    @Override
                    public void getAddresses(RegeocodeAddress regeocodeAddress, String error, boolean result) {
                        if ( result && regeocodeAddress.getPois() != null && regeocodeAddress.getPois().size() > 0){
                            mCurPoiItem = regeocodeAddress.getPois().get(0);
                            mTvStreet.setText(mCurPoiItem.getTitle());
                            mTvDetailAddress.setText(mCurPoiItem.getSnippet());
                            mLvAddress.setVisibility(View.GONE);
                            mLlytAddress.setVisibility(View.VISIBLE);
                        }
                    }

                });
            }
        });
    }


    /**
     * 通过关键字搜索地址
     */
    private void searchAddress(String key){
        mGaoDeMapView.search(this, key, city, new GaoDeMapView.OnSearchResultGetListener() {
            @Override
            public void onResultGet(List<PoiItem> list,String errorMsg, boolean result) {
                if(result){
                    mCrmCusAddressAdapter.setAddresses(list);
                    // A single hit is selected and centered straight away. Several hits are shown
                    // in the list for the user to tap, which leads to onAddressSel.
                    if(list.size() == 1){
                        mCurPoiItem = list.get(0);
                        resetCurPos();
                    }else {
                        mLvAddress.setVisibility(View.VISIBLE);
                    }
                }else {
                    // On failure the search error text is shown as a toast, and the list contents
                    // and visibility are left unchanged.
                    Toast.makeText(GDAddressPickerActivity.this, errorMsg,Toast.LENGTH_SHORT).show();
                }
            }
        },null, 0);
    }

    /**
     * 搜索并定位到城市或者区县
     */
    private void toLocationFirstArea(String key){
        mGaoDeMapView.search(this, key, city, new GaoDeMapView.OnSearchResultGetListener() {
            @Override
            public void onResultGet(List<PoiItem> list,String errorMsg, boolean result) {
                if(result){
                    // Unlike searchAddress, this never shows the list: only the first hit is used,
                    // and an empty result changes nothing.
                    if(list != null && list.size() > 0){
                        mCurPoiItem = list.get(0);
                        resetCurPos();
                    }
                }else {
                    Toast.makeText(GDAddressPickerActivity.this, errorMsg,Toast.LENGTH_SHORT).show();
                }
            }
        },null, 0);
    }


    /**
     * 定位到当前地址
     */

    private void resetCurPos(){
        // Shows the current selection in the address panel in place of the list, then centers the
        // map on it at zoom 20. mCurPoiItem must already be set, which each caller does just
        // before calling.
        mTvStreet.setText(mCurPoiItem.getTitle());
        mTvDetailAddress.setText(mCurPoiItem.getSnippet());
        mLvAddress.setVisibility(View.GONE);
        mLlytAddress.setVisibility(View.VISIBLE);
        LatLonPoint latLonPoint = mCurPoiItem.getLatLonPoint();
        mGaoDeMapView.locationToPositionCenter(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
        mGaoDeMapView.zoomTo(20);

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
        // Deactivation is repeated in onDestroy, so it runs whether the activity is paused or torn
        // down.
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



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            GDAddressPickerActivity.this.finish();
        } else if (id == R.id.btn_Ensure) {
            // nothing chosen yet
            if (mCurPoiItem == null) {
                return;
            }
            Intent intent = new Intent();
            LatLonPoint latLonPoint = mCurPoiItem.getLatLonPoint();
            intent.putExtra("latitude", latLonPoint.getLatitude());
            intent.putExtra("longitude", latLonPoint.getLongitude());
            // The address extra is the point's snippet rather than a full address, and lZipCode
            // carries its administrative area code from getAdCode.
            intent.putExtra("address", mCurPoiItem.getSnippet());
            intent.putExtra("lZipCode", mCurPoiItem.getAdCode());
            intent.putExtra("title", mCurPoiItem.getTitle());
            setResult(RESULT_OK, intent);
            GDAddressPickerActivity.this.finish();
        }
    }

    @Override
    public void onAddressSel(PoiItem crmCusAddress) {
        // A tap in the result list replaces the current selection and shows it the same way a
        // single search hit does.
        mCurPoiItem = crmCusAddress;
        resetCurPos();
    }
}

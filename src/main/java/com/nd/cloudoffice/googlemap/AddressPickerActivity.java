/*
 * Picks a place with the Google Play Services place picker and returns it to the caller as
 * latitude, longitude, address, title and lZipCode extras. The picker is launched straight from
 * onCreate. onActivityResult either builds the result from the place's own name and address, or,
 * when either is empty, reverse-geocodes the coordinates in a background task and builds it from
 * the returned Address. Each path through onActivityResult for this request code finishes the
 * activity, with RESULT_OK only when an address was produced.
 */
package com.nd.cloudoffice.googlemap;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.nd.cloudoffice.googlemap.utils.GoogleAddressTask;
import com.nd.cloudoffice.googlemap.utils.GoogleMapUtis;

/**
 *
 * 地址选择设置界面
 */
public class AddressPickerActivity extends Activity {

    /**
     * Request code that ties the picker launch to its result in onActivityResult.
     */
    private static final int REQUEST_PLACE_PICKER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            Intent intent = builder.build(this);
            // If Play Services is unavailable or needs repair, the builder throws and the picker
            // is not launched.
            startActivityForResult(intent, REQUEST_PLACE_PICKER);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PLACE_PICKER) {
            if(resultCode == RESULT_OK){
                final Place place = PlacePicker.getPlace(data, this);

                if(place == null){
                    finish();
                }else {
                    // The place is used directly only when both name and address are non-empty.
                    // Otherwise its coordinates alone are reverse-geocoded below.
                    if(!TextUtils.isEmpty(place.getAddress()) && !TextUtils.isEmpty(place.getName())){
                        Intent intent = new Intent();
                        intent.putExtra("latitude", place.getLatLng().latitude);
                        intent.putExtra("longitude", place.getLatLng().longitude);

                        //部分内容中包含了邮政编码，查询到最后有时无法保存上次，这里需要过滤出来
                        String address = "";
                        // Cuts the address at the first postal-code marker, dropping the marker
                        // and everything after it: "Road 8 邮政编码 123" becomes "Road 8 ".
                        if(place.getAddress() != null && place.getAddress().toString().contains("邮政编码")){
                            address = place.getAddress().toString().substring(0,place.getAddress().toString().indexOf("邮政编码"));
                        }else if(place.getAddress() == null){
                            address = "";
                        }else {
                            address = place.getAddress().toString();
                        }

                        String name = place.getName() == null?"":place.getName().toString();

                        // The returned address is the trimmed address followed directly by the
                        // place name, with no separator. This path always returns an empty
                        // lZipCode.
                        intent.putExtra("address", address + name);
                        intent.putExtra("title", name);
                        intent.putExtra("lZipCode", "");
                        setResult(RESULT_OK, intent);
                        this.finish();

                    }else {
                        // Geocoding runs asynchronously, so setting the result and finishing
                        // happen later in the listener. Latitude and longitude are passed to it as
                        // decimal strings.
                        new GoogleAddressTask(this, new GoogleAddressTask.GoogleAddressListener() {
                            @Override
                            public void onGetAddress(Address address) {
                                if(address != null){
                                    Intent intent = new Intent();
                                    intent.putExtra("latitude", place.getLatLng().latitude);
                                    intent.putExtra("longitude", place.getLatLng().longitude);

                                    intent.putExtra("address", GoogleMapUtis.getAddress(address));
                                    intent.putExtra("title", GoogleMapUtis.getSimpleAddress(address));
                                    // Postal code from the geocoder, or an empty string when it
                                    // has none.
                                    intent.putExtra("lZipCode", address.getPostalCode() == null?"":address.getPostalCode());
                                    AddressPickerActivity.this.setResult(RESULT_OK, intent);
                                    AddressPickerActivity.this.finish();

                                }else {
                                    // No address was found, so the activity finishes without
                                    // setting a result and the caller gets the default canceled
                                    // result.
                                    AddressPickerActivity.this.finish();
                                }

                            }
                        }).execute(String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));
                    }
                }

            }else {
                this.finish();
            }
        }
    }
}

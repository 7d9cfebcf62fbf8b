// Stand-in for Google Play services places (not served). The place-picker screen is not rebuilt:
// the intent it builds names the picker (and is refused, as the real one is, when Play services
// are missing); the picked place comes back in the result intent's extras (place_name,
// place_address, place_latitude, place_longitude).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_NAME = "place_name";
    public static final String EXTRA_ADDRESS = "place_address";
    public static final String EXTRA_LATITUDE = "place_latitude";
    public static final String EXTRA_LONGITUDE = "place_longitude";

    /**
     * Play services reads a serialized place from the result intent; this stub instead builds the
     * place from four plain extras and gives null when either coordinate extra is missing.
     */
    public static Place getPlace(Intent data, Context context) {
        if (data == null || !data.hasExtra(EXTRA_LATITUDE) || !data.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        final String name = data.getStringExtra(EXTRA_NAME);
        final String address = data.getStringExtra(EXTRA_ADDRESS);
        final LatLng latLng = new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static class IntentBuilder {
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            if (status != ConnectionResult.SUCCESS) {
                if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                    throw new GooglePlayServicesRepairableException(status, "Google Play services needs attention",
                            GoogleApiAvailability.getInstance().getErrorResolutionIntent(activity, status, null));
                }
                throw new GooglePlayServicesNotAvailableException(status);
            }
            return new Intent(ACTION_PICK_PLACE).setPackage(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE);
        }
    }
}

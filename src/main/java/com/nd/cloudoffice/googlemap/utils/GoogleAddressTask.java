package com.nd.cloudoffice.googlemap.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 经纬度反查地址: looks up, off the main thread, the Geocoder address of a latitude and longitude
 * given as strings, and hands it (or null when there is none) to the listener on the main thread.
 */
public class GoogleAddressTask extends AsyncTask<String, Void, Address> {
    private final Context mContext;
    private final GoogleAddressListener mListener;

    public GoogleAddressTask(Context context, GoogleAddressListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    @Override
    protected Address doInBackground(String... latLng) {
        try {
            double lat = Double.parseDouble(latLng[0]);
            double lng = Double.parseDouble(latLng[1]);
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(lat, lng, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Address address) {
        if (mListener != null) {
            mListener.onGetAddress(address);
        }
    }

    public interface GoogleAddressListener {
        void onGetAddress(Address address);
    }
}

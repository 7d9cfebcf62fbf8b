/*
 * Routes page requests to map screens, picking the Gaode-based activities when
 * GoogleMapUtis.isInChina is true and the Google Maps ones otherwise, provided Play services are
 * present. afterInit saves a configured property into shared preferences. goPage opens the point
 * display or the main map, and goPageForResult opens an address picker whose result returns to the
 * caller's activity. Incoming page parameters are copied one by one into intent extras that the
 * target activities read.
 */
package com.nd.cloudoffice.googlemap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.nd.cloudoffice.googlemap.utils.GoogleMapUtis;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 谷歌地图服务
 *
 */
public class GoogleMapComponent extends ComponentBase {
    private static final String TAG = GoogleMapComponent.class.getSimpleName();

    private Context mContext;

    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Application context, kept for the preference write below; the availability check uses
        // getContext() instead.
        mContext = AppFactory.instance().getApplicationContext();

        try {
            // A missing or non-"true" property parses to false, so KEY_IS_CHINA is stored as
            // false. Any exception is only printed, and the stored value is left unchanged.
            String isZnStr = getProperty("isForceUseGoogleMap");
            boolean isZn = Boolean.parseBoolean(isZnStr);
            SharedPreferences preferences = mContext.getSharedPreferences("cloudoffice_map",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("KEY_IS_CHINA", isZn);
            // commit writes synchronously, so the value is saved before afterInit returns.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void logOutEvent(MapScriptable param) {
        super.logOutEvent(param);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Every page URI maps to MainActivity here, whatever its name.
        PageWrapper ret = new PageWrapper(MainActivity.class.getName());
        return ret;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri.getPageName().equals("ShowPoint")) {
            // If neither branch applies (not in China and Play services missing), the only effect
            // is the toast from isGoogleServiceAvailable, and no screen opens.
            if (GoogleMapUtis.isInChina(context)) {


                Intent intent = new Intent(context, GDAddressShowActivity.class);
                // Starting an activity from a context that is not an activity requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Map<String, String> params = pageUri.getParam();
                // A null parameter map still opens the screen, just with no extras.
                if (params != null) {
                    intent.putExtra("latitude", params.get("latitude"));
                    intent.putExtra("longitude", params.get("longitude"));
                    intent.putExtra("cusName", params.get("cusName"));
                    intent.putExtra("address", params.get("address"));
                }

                context.startActivity(intent);

            } else if (isGoogleServiceAvailable()) {

                {
                    Intent intent = new Intent(context, GMAddressShowActivity.class);
                    Map<String, String> params = pageUri.getParam();
                    if (params != null) {
                        intent.putExtra("latitude", params.get("latitude"));
                        intent.putExtra("longitude", params.get("longitude"));
                        intent.putExtra("cusName", params.get("cusName"));
                        intent.putExtra("address", params.get("address"));
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else if (pageUri.getPageName().equals("mainPage")) {//地图界面
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        // Only SearchAddress is handled; other names do nothing. The picker is started from the
        // listener's activity with its request code, so the result is delivered back to that
        // activity.
        if (pageUri.getPageName().equals("SearchAddress")) {
            if (GoogleMapUtis.isInChina(iCallBackListener.getActivityContext())) {
                Intent intent = new Intent(iCallBackListener.getActivityContext(), GDAddressPickerActivity.class);
                Map<String, String> params = pageUri.getParam();
                if (params != null) {
                    intent.putExtra("city", params.get("city"));
                    intent.putExtra("address", params.get("address"));
                    intent.putExtra("darea", params.get("darea"));

                }
                iCallBackListener.getActivityContext().startActivityForResult(intent,iCallBackListener.getRequestCode());
            } else if (isGoogleServiceAvailable()) {
                Intent intent = new Intent(iCallBackListener.getActivityContext(), AddressPickerActivity.class);
                Map<String, String> params = pageUri.getParam();
                if (params != null) {
                    intent.putExtra("city", params.get("city"));
                    intent.putExtra("address", params.get("address"));
                    intent.putExtra("darea", params.get("darea"));
                }
                iCallBackListener.getActivityContext().startActivityForResult(intent,iCallBackListener.getRequestCode());
            }
        }
    }

    @Override
    public void loginInEvent(MapScriptable param) {
        super.loginInEvent(param);
    }






    /**
     * Asks Play services for a SUCCESS status; any other code shows a short toast and yields
     * false, so callers need no message of their own.
     */
    private boolean isGoogleServiceAvailable() {
        boolean isGoogleServiceAvailable = true;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            Toast.makeText(getContext(),"GooglePlayServices not available",Toast.LENGTH_SHORT).show();
            isGoogleServiceAvailable = false;
        }
        return isGoogleServiceAvailable;
    }

}

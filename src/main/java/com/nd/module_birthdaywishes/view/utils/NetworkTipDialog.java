/*
 * Shows a two-button dialog asking whether to continue a download and tells a callback which
 * button was chosen, and offers a Wi-Fi check for deciding whether to ask at all. The custom
 * layout is set on the dialog window after show, replacing the default alert content.
 */
package com.nd.module_birthdaywishes.view.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;

import com.nd.module_birthdaywishes.R;

/**
 * 下载视频，获取网络发送变化时做的提示操作
 */
public class NetworkTipDialog {

    private AlertDialog dialog;
    private Context context;

    public NetworkTipDialog(Context context){
        this.context = context;
    }

    public void showNetworkTip(final NetworkTipCallback callback) {
        dialog = new AlertDialog.Builder(context, R.style.BirthdayWishesCustomDialog).create();
        // Cancelable, so the back key closes the dialog without calling either callback method.
        dialog.setCancelable(true);
        // Each click handler keeps the dialog it was built for, so a later showNetworkTip that
        // replaces the field does not make older buttons dismiss the newer dialog.
        final AlertDialog shownDialog = dialog;
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.birthdaywishes_dialog_network_tip);
        window.findViewById(R.id.tv_download_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) {
                    // The callback runs before the dialog is dismissed.
                    callback.onContinue();
                }
                if(shownDialog.isShowing()){
                    shownDialog.dismiss();
                }
            }
        });
        window.findViewById(R.id.tv_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) {
                    callback.onCancel();
                }
                if(shownDialog.isShowing()){
                    shownDialog.dismiss();
                }
            }
        });
    }

    public boolean isWifiConnected(){
        // A non-Activity context reports true without querying the network.
        if(!(context instanceof Activity)){
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi, as do mobile, ethernet and every other network
        // type.
        if(networkInfo==null){
            return false;
        }

        if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
            return true;
        }

        return false;
    }

    public interface NetworkTipCallback{
        void onContinue();
        void onCancel();
    }
}

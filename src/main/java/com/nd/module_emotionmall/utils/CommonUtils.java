/*
 * Static helpers for the emotion mall. They read connectivity, convert between dp and pixels,
 * measure screen width, gate a download on the current network, show a success toast and find the
 * device's IPv4 address. Both showIsWiFiDownDialog overloads take the network type from
 * getNetworkType and follow one of three paths: an error dialog for NETTYPE_NO, an immediate call
 * to the download listener on Wi-Fi, or a confirmation dialog otherwise. getScreenWidth asks
 * isScreenSizeRetrieved whether it must fall back to display metrics. No state is shared, and the
 * private constructor keeps the class from being instantiated.
 */
package com.nd.module_emotionmall.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.ui.widget.IOSDialog;
import com.nd.module_emotionmall.ui.widget.helper.OnStartDownEmotionListener;
import com.nd.sdp.imapp.fix.Hack;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class CommonUtils {
    /**
     * Codes returned by getNetworkType. The two mobile codes differ only by the active network's
     * extra info string.
     */
    public static final int NETTYPE_NO = 0x00;
    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;
    private static final String TAG = "CommonUtils";
    /**
     * @return true if network is valid otherwise return false
     */
    public static boolean isNetworkConnected(Context context) {
        // A network that is still connecting counts as connected. With no active network the
        // result is false.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * get network type
     * @return network type
     */
    public static int getNetworkType(Context context) {
        // Stays NETTYPE_NO when there is no active network, when a mobile network reports empty
        // extra info, and for any type other than mobile or Wi-Fi, so callers see all of these as
        // no connection.
        int netType = NETTYPE_NO;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = networkInfo.getExtraInfo();
                if (!TextUtils.isEmpty(extraInfo)) {
                    // The extra info is lowercased first, so "CMNET" and "cmnet" both give
                    // NETTYPE_CMNET. Any other non-empty value is reported as NETTYPE_CMWAP.
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        netType = NETTYPE_CMNET;
                    } else {
                        netType = NETTYPE_CMWAP;
                    }
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = NETTYPE_WIFI;
            }
        }
        return netType;
    }

    /**
     * convert dp unit to pixels
     *
     * @param dpValue
     *            The dp value
     * @return px equal to dpValue
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive input to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px, where plain truncation would give 4.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((double) dpValue * scale + 0.5);
    }

    /**
     * convert px unit to dp
     *
     * @param pxValue
     *            The px value
     * @return dp equal to pxValue
     */
    public static int px2dip(Context context, float pxValue) {
        // Reverses dip2px with the same half-up rounding: 100px at density 3.0 gives 33.33 + 0.5 =
        // 33.83, cast to 33dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((double) pxValue / scale + 0.5);
    }

    /**
     * Returns the default display's width directly from Display.getWidth with no fallback.
     * getScreenWidth reads the same display through getSize and falls back when that gives zero.
     */
    public static int getWindowWith(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * The listener runs only on Wi-Fi or after the user confirms. It must be non-null whenever the
     * type is not NETTYPE_NO, because both of those paths call it without a check.
     */
    public static void showIsWiFiDownDialog(final Context context,
                                            final OnStartDownEmotionListener onStartDownEmotionListener) {
        int state = getNetworkType(context);
        // This branch also covers a mobile network with empty extra info, since getNetworkType
        // folds that case into NETTYPE_NO. The dialog has only a confirm button, which dismisses
        // it.
        if (state == NETTYPE_NO) {
            IOSDialog exitDialog =  new IOSDialog.Builder(context)
                    .setTitle(R.string.emotinomall_network_error)
                    .setPositiveButton(R.string.emotionmall_confirm,
                            new DialogInterface.OnClickListener() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            exitDialog.show();
        } else {
            // Wi-Fi skips the dialog and starts the download at once.
            if (state == NETTYPE_WIFI) {
                onStartDownEmotionListener.onStartDownEmotionListener();
            } else {
                // Reached for NETTYPE_CMNET and NETTYPE_CMWAP: confirm starts the download and
                // then dismisses, cancel only dismisses.
                IOSDialog exitDialog =  new IOSDialog.Builder(context)
                        .setHint(R.string.emotionmall_hint)
                        .setTitle(R.string.emotionmall_is_down_no_wifi)
                        .setPositiveButton(
                                R.string.emotionmall_confirm,
                                new DialogInterface.OnClickListener() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(Hack.class);
                                        }
                                    }

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        onStartDownEmotionListener
                                                .onStartDownEmotionListener();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(R.string.emotionmall_cancel, new
                                        DialogInterface.OnClickListener() {
                                            {
                                                if (Boolean.FALSE) {
                                                    System.out.println(Hack.class);
                                                }
                                            }

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        })
                        .create();
                exitDialog.show();
            }
        }
    }

    /**
     * Follows the same three paths as the overload above and also handles the download view. When
     * the flow ends without starting a download, by dismissing the no-network dialog or cancelling
     * the mobile confirmation, the view is made clickable again. The Wi-Fi path and the confirm
     * button leave it unchanged. A null view is allowed and skips every view-related step.
     */
    public static void showIsWiFiDownDialog(final Context context,
                                            final OnStartDownEmotionListener onStartDownEmotionListener,
                                            final TextView download) {
        int state = getNetworkType(context);
        if (state == NETTYPE_NO) {
            IOSDialog exitDialog =  new IOSDialog.Builder(context)
                    .setTitle(R.string.emotinomall_network_error)
                    .setPositiveButton(R.string.emotionmall_confirm,
                            new DialogInterface.OnClickListener() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    if (download != null) {
                                        download.setClickable(true);
                                    }
                                }
                            }).create();
            exitDialog.show();
            if (download != null) {
                // The view is passed to the dialog only after show() and only when non-null; the
                // mobile branch repeats the same order.
                exitDialog.setDownLoadClickable(download);
            }
        } else {
            if (state == NETTYPE_WIFI) {
                onStartDownEmotionListener.onStartDownEmotionListener();
            } else {
                IOSDialog exitDialog =  new IOSDialog.Builder(context)
                        .setHint(R.string.emotionmall_hint)
                        .setTitle(R.string.emotionmall_is_down_no_wifi)
                        .setPositiveButton(
                                R.string.emotionmall_confirm,
                                new DialogInterface.OnClickListener() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(Hack.class);
                                        }
                                    }

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        onStartDownEmotionListener
                                                .onStartDownEmotionListener();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(R.string.emotionmall_cancel, new
                                        DialogInterface.OnClickListener() {
                                            {
                                                if (Boolean.FALSE) {
                                                    System.out.println(Hack.class);
                                                }
                                            }

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Cancelling makes the view clickable again, while
                                                // confirming above leaves it unchanged.
                                                dialog.dismiss();
                                                if (download != null) {
                                                    download.setClickable(true);
                                                }
                                            }
                                        })
                        .create();
                exitDialog.show();
                if (download != null) {
                    exitDialog.setDownLoadClickable(download);
                }
            }
        }
    }

    /**
     * A null context is ignored. Otherwise the toast is built on the application context rather
     * than the caller's.
     */
    public static void showMoveSuccess(Context context) {
        if(context != null){
            Toast.makeText(context.getApplicationContext(),
                    R.string.emotionmall_move_success, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getPhoneIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            for (; en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        // An empty host string is also replaced by the loopback text, so every
                        // return gives a non-empty string.
                        return TextUtils.isEmpty(inetAddress.getHostAddress()
                                .toString()) ? "127.0.0.1" : inetAddress
                                .getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "getPhoneIpAddress: ", e);
        }
        return "127.0.0.1";
    }

    private CommonUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    /**
     * Reads the default display's pixel size through getSize and uses DisplayMetrics only when
     * that width comes back as zero.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // fall back to display metrics when getSize reports no width
        if (!isScreenSizeRetrieved(width)) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            width = metrics.widthPixels;
        }
        return width;
    }
    /**
     * Only zero counts as a failed read; any other width, even a negative one, is accepted.
     */
    private static boolean isScreenSizeRetrieved(int width) {
        return !(width == 0);
    }
}

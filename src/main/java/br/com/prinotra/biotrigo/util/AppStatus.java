/*
 * Reports whether the device has an active network connection through one eagerly created shared
 * instance. getInstance stores the given context in a static field, but isOnline queries the
 * connectivity service of the context passed to it.
 */
package br.com.prinotra.biotrigo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppStatus {

    private static AppStatus instance = new AppStatus();
    static Context context;
    ConnectivityManager connectivityManager;
    NetworkInfo wifiInfo, mobileInfo;
    boolean connected = false;

    public static AppStatus getInstance(Context ctx) {
        context = ctx;
        return instance;
    }

    public boolean isOnline(Context con) {
        try {
            connectivityManager = (ConnectivityManager)con
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            connected = netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
            return connected;

        } catch (Exception e) {

            // If the lookup throws, the result of the previous successful check is returned, which
            // starts as false.
            return connected;
        }

    }

}

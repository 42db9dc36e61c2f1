/*
 * Applies a comma-separated string, received as the "values" extra from CaptivePortalReceiver, to
 * two global settings: whether captive portal detection is on, and the captive portal server. Each
 * onStartCommand call handles one intent, and no state is kept between calls.
 */
package com.symbol.captiveportalsettings;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import java.util.Objects;

public class CaptivePortalService extends Service {
    public CaptivePortalService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("CaptivePortalSettings", "onStartCommand of CaptivePortalService");
            String values = Objects.toString(intent.getStringExtra("values"), "");
        Log.d("CaptivePortalSettings", "onStartCommand of CaptivePortalService" +values);
        // Expected format: "<detection enabled 0|1>,<server|NULL|empty>"; a missing server counts as empty
        String []val_arr = (values + ",").split(",", -1);
        Log.d("CaptivePortalSettings", "onStartCommand of CaptivePortalService" +val_arr[0]+","+val_arr[1]);

            // Any value other than 0 or 1 leaves detection unchanged.
            if(val_arr[0].equalsIgnoreCase("0")){
                Settings.Global.putString(getContentResolver(), "captive_portal_detection_enabled","0");
            }else if(val_arr[0].equalsIgnoreCase("1")){
                Settings.Global.putString(getContentResolver(), "captive_portal_detection_enabled","1");
            }
            // "NULL", in any letter case, writes a null server, while an empty field keeps the
            // current server.
            if(val_arr[1].equalsIgnoreCase("NULL")){
                Settings.Global.putString(getContentResolver(), "captive_portal_server",null);
            }else if(!val_arr[1].equalsIgnoreCase(""))
            Settings.Global.putString(getContentResolver(), "captive_portal_server",val_arr[1]);

        // If the process is killed before the service stops, the system restarts it and delivers
        // the last intent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {

        throw new UnsupportedOperationException("Not yet implemented");
    }
}

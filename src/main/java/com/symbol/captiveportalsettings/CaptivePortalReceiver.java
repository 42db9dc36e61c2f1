/*
 * Relays a "captive_portal_settings" broadcast's "values" extra to CaptivePortalService through an
 * explicit startService intent, so the settings are applied by the service and not in the receiver
 * callback.
 */
package com.symbol.captiveportalsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class CaptivePortalReceiver extends BroadcastReceiver {
    public CaptivePortalReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("CaptivePortalSettings", "onReceive of Broadcast receiver CaptivePortalReceiver");
        Toast.makeText(context, "onReceive in CaptivePortalSettings", Toast.LENGTH_SHORT).show();
        // The action is matched case-insensitively; any other action is only logged and toasted,
        // and no service is started.
        if(intent.getAction().equalsIgnoreCase("captive_portal_settings")) {
            String values = intent.getStringExtra("values");
            Log.d("CaptivePortalSettings", "onReceive of Broadcast receiver CaptivePortalReceiver: Values:" + values);

            // Forward the settings string to the service that applies it
            Intent dpcIntent = new Intent(context, CaptivePortalService.class);
            dpcIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            dpcIntent.setAction("captive_portal_settings");
            // Passed on unchanged and possibly null; the service turns null into an empty string.
            dpcIntent.putExtra("values", values);
            context.startService(dpcIntent);
        }

    }
}

/*
 * Robolectric tests cover the settings path: a "captive_portal_settings" broadcast with a "values"
 * extra should start CaptivePortalService with the same action and payload. Running that service
 * writes the detection flag and server URL, given as "flag,url", into Settings.Global keys
 * prefixed "captive_portal_".
 */
package com.symbol.captiveportalsettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptivePortalTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void run(Intent intent) {
        // Calling startCommand after create delivers the intent to the service's command handler,
        // which is where the settings get written.
        Robolectric.buildService(CaptivePortalService.class, intent).create().startCommand(0, 1);
    }

    private void run(String values) {
        run(new Intent().putExtra("values", values));
    }

    private String global(String name) {
        return Settings.Global.getString(app.getContentResolver(), "captive_portal_" + name);
    }

    @Test
    public void broadcastWritesSettings() {
        app.sendBroadcast(new Intent("captive_portal_settings").putExtra("values", "1,http://p.test"));
        // Idling the main looper delivers the queued broadcast, so its toast and service start
        // exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onReceive in CaptivePortalSettings", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CaptivePortalService.class.getName(), started.getComponent().getClassName());
        assertEquals("captive_portal_settings", started.getAction());
        assertEquals("1,http://p.test", started.getStringExtra("values"));
        assertNotEquals(0, started.getFlags() & Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        run(started);
        assertEquals("1", global("detection_enabled"));
        assertEquals("http://p.test", global("server"));
    }

    @Test
    public void detectionTakesZeroOrOneOnly() {
        run("0,");
        assertEquals("0", global("detection_enabled"));
        run("1,");
        run("2,");
        // "2," is rejected, so the earlier "1" stays.
        assertEquals("1", global("detection_enabled"));
        // A lone flag without a comma is still applied.
        run("0");
        assertEquals("0", global("detection_enabled"));
    }

    @Test
    public void serverIsSetKeptOrCleared() {
        run(",http://a.test");
        run(",");
        run("1");
        run(new Intent());
        assertEquals("http://a.test", global("server"));
        run(",NULL");
        // The literal "NULL" removes the server setting, so the read returns null.
        assertNull(global("server"));
    }
}

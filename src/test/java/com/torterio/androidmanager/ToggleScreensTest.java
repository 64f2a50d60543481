/*
 * Robolectric tests drive each toggle screen through one pattern. openAndClose starts the activity
 * and checks its confirm panel texts, then presses the panel's second control to close it. click
 * presses a button, then requires the panel to be hidden and the process to be recorded as killed.
 * Each test primes a platform shadow and opens and closes the screen once, proving that closing
 * leaves the state alone. It then presses the action label and checks the changed setting or the
 * settings screen that was started.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

/**
 * Each toggle screen opens on its confirm panel; closing only ends the process, confirming acts
 * and ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class ToggleScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity activity;
    /**
     * Middle part of every view id; openAndClose sets it, so view only finds the current screen's
     * widgets after that call.
     */
    private String key;

    private View view(String name) {
        // The id is looked up by name at run time, e.g. key "Wifi" and name "text" give
        // "widget_Wifi_text" in the app package.
        return activity.findViewById(app.getResources().getIdentifier("widget_" + key + "_" + name, "id", app.getPackageName()));
    }

    /** Opens the screen, checks its panel's texts, then closes it. */
    private void openAndClose(Class<? extends Activity> screen, String key, String message, String action) {
        activity = Robolectric.setupActivity(screen);
        // Assigned before the assertions below because each view lookup reads it.
        this.key = key;
        assertEquals(View.VISIBLE, view("ConfirmLayout").getVisibility());
        assertEquals("Confirm request", ((TextView) view("ConfirmText")).getText().toString());
        // Line separators become spaces so a message laid out over several lines matches the
        // one-line expected string.
        assertEquals(message, ((TextView) view("text")).getText().toString().replace(System.getProperty("line.separator"), " "));
        assertEquals(action, ((TextView) view("clear_text")).getText().toString());
        // The close control has no looked-up id; it is taken as child index 1 of the action
        // label's parent, so reordering that layout breaks this step.
        click(((ViewGroup) view("clear_text").getParent()).getChildAt(1));
    }

    private void click(View button) {
        button.performClick();
        assertEquals(View.GONE, view("ConfirmLayout").getVisibility());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clearing the kill record stops a later wasKilled check from passing on a kill made by an
        // earlier press.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void flightModeOpensTheAirplaneSettings() {
        openAndClose(Widget_Flight_mode.class, "Flight", "Airplane mode is off. Do you want to turn it on?", "Enable");
        // getNextStartedActivity removes what it returns, so null here shows closing started
        // nothing, and the read after confirming sees only the confirm's intent.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        click(view("clear_text"));
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void gpsOpensTheLocationSettings() {
        // GPS is enabled first so the screen shows its "on" message and offers "Disable".
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        openAndClose(Widget_Gps.class, "Gps", "GPS is on. Do you want to open the location settings to turn it off?", "Disable");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        click(view("clear_text"));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rotationFlipsAutoRotate() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        openAndClose(Widget_Rotation.class, "Rotation", "Auto-rotate is on. Do you want to turn it off?", "Disable");
        // The default of -1 tells a missing setting apart from 0; 1 after closing shows the close
        // left it, and 0 after confirming shows the flip.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        click(view("clear_text"));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
    }

    @Test
    public void wifiFlipsWifi() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so the screen offers "Enable" and the confirm must turn it on.
        wifi.setWifiEnabled(false);
        openAndClose(Widget_Wifi.class, "Wifi", "Wi-Fi is off. Do you want to turn it on?", "Enable");
        assertFalse(wifi.isWifiEnabled());
        click(view("clear_text"));
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void bluetoothFlipsTheAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter shadow is set enabled so the screen reads "on" and the confirm must disable
        // it.
        shadowOf(adapter).setEnabled(true);
        openAndClose(Widght_Bluetooth.class, "Bluetooth", "Bluetooth is on. Do you want to turn it off?", "Disable");
        assertTrue(adapter.isEnabled());
        click(view("clear_text"));
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void internetTriesTheMobileDataSwitchAndEnds() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Maps the default data subscription id to this same manager, so lookups by that id see
        // the data flag set on this shadow.
        shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
        shadowOf(phone).setDataEnabled(true);
        openAndClose(Widget_internet.class, "Internet", "Mobile data is on. Do you want to turn it off?", "Disable");
        // No data state is asserted after this press; only click's checks that the panel hides and
        // the process ends apply.
        click(view("clear_text"));

        // Wi-Fi is up and mobile data is off
        ShadowConnectivityManager networks = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // With the data flag cleared, the second opening must show the "off" message and offer
        // "Enable".
        shadowOf(phone).setDataEnabled(false);
        openAndClose(Widget_internet.class, "Internet", "Mobile data is off. Do you want to turn it on?", "Enable");
    }
}

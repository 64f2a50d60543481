package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * Each toggle screen opens on its confirm panel; confirming acts and ends the process, closing
 * only ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class ToggleScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asserts the shown panel, then clicks the button and checks that the panel hides and the process ends. */
    private static void assertPanel(Activity activity, int panel, int heading, int message, int action,
                                    String expectedMessage, String expectedAction) {
        assertEquals(View.VISIBLE, activity.findViewById(panel).getVisibility());
        assertEquals("Confirm request", text(activity, heading));
        assertEquals(expectedMessage, text(activity, message).replace(System.getProperty("line.separator"), " "));
        assertEquals(expectedAction, text(activity, action));
    }

    private static void click(Activity activity, int panel, View button) {
        button.performClick();
        assertEquals(View.GONE, activity.findViewById(panel).getVisibility());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();
    }

    private static View close(Activity activity, int panel) {
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(panel)).getChildAt(0);
        return ((android.view.ViewGroup) row.getChildAt(2)).getChildAt(1);
    }

    @Test
    public void flightModeOpensTheAirplaneSettings() {
        Activity activity = Robolectric.setupActivity(Widget_Flight_mode.class);
        assertPanel(activity, R.id.widget_Flight_ConfirmLayout, R.id.widget_Flight_ConfirmText, R.id.widget_Flight_text,
                R.id.widget_Flight_clear_text, "Airplane mode is off. Do you want to turn it on?", "Enable");
        click(activity, R.id.widget_Flight_ConfirmLayout, close(activity, R.id.widget_Flight_ConfirmLayout));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.widget_Flight_ConfirmLayout, activity.findViewById(R.id.widget_Flight_clear_text));
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void gpsOpensTheLocationSettings() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity activity = Robolectric.setupActivity(Widget_Gps.class);
        assertPanel(activity, R.id.widget_Gps_ConfirmLayout, R.id.widget_Gps_ConfirmText, R.id.widget_Gps_text,
                R.id.widget_Gps_clear_text, "GPS is on. Do you want to open the location settings to turn it off?", "Disable");
        click(activity, R.id.widget_Gps_ConfirmLayout, close(activity, R.id.widget_Gps_ConfirmLayout));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.widget_Gps_ConfirmLayout, activity.findViewById(R.id.widget_Gps_clear_text));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rotationFlipsAutoRotate() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Activity activity = Robolectric.setupActivity(Widget_Rotation.class);
        assertPanel(activity, R.id.widget_Rotation_ConfirmLayout, R.id.widget_Rotation_ConfirmText, R.id.widget_Rotation_text,
                R.id.widget_Rotation_clear_text, "Auto-rotate is on. Do you want to turn it off?", "Disable");
        click(activity, R.id.widget_Rotation_ConfirmLayout, close(activity, R.id.widget_Rotation_ConfirmLayout));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));

        click(activity, R.id.widget_Rotation_ConfirmLayout, activity.findViewById(R.id.widget_Rotation_clear_text));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
    }

    @Test
    public void wifiFlipsWifi() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        Activity activity = Robolectric.setupActivity(Widget_Wifi.class);
        assertPanel(activity, R.id.widget_Wifi_ConfirmLayout, R.id.widget_Wifi_ConfirmText, R.id.widget_Wifi_text,
                R.id.widget_Wifi_clear_text, "Wi-Fi is off. Do you want to turn it on?", "Enable");
        click(activity, R.id.widget_Wifi_ConfirmLayout, close(activity, R.id.widget_Wifi_ConfirmLayout));
        assertFalse(wifi.isWifiEnabled());

        click(activity, R.id.widget_Wifi_ConfirmLayout, activity.findViewById(R.id.widget_Wifi_clear_text));
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void bluetoothFlipsTheAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Activity activity = Robolectric.setupActivity(Widght_Bluetooth.class);
        assertPanel(activity, R.id.widget_Bluetooth_ConfirmLayout, R.id.widget_Bluetooth_ConfirmText, R.id.widget_Bluetooth_text,
                R.id.widget_Bluetooth_clear_text, "Bluetooth is on. Do you want to turn it off?", "Disable");
        click(activity, R.id.widget_Bluetooth_ConfirmLayout, close(activity, R.id.widget_Bluetooth_ConfirmLayout));
        assertTrue(adapter.isEnabled());

        click(activity, R.id.widget_Bluetooth_ConfirmLayout, activity.findViewById(R.id.widget_Bluetooth_clear_text));
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void internetTriesTheMobileDataSwitchAndEnds() {
        Activity activity = Robolectric.setupActivity(Widget_internet.class);
        assertPanel(activity, R.id.widget_Internet_ConfirmLayout, R.id.widget_Internet_ConfirmText, R.id.widget_Internet_text,
                R.id.widget_Internet_clear_text, "Mobile data is on. Do you want to turn it off?", "Disable");
        click(activity, R.id.widget_Internet_ConfirmLayout, close(activity, R.id.widget_Internet_ConfirmLayout));
        click(activity, R.id.widget_Internet_ConfirmLayout, activity.findViewById(R.id.widget_Internet_clear_text));
    }
}

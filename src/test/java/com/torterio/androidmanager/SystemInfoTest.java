/*
 * Tests the system-info screen with Robolectric's emulated Wi-Fi, Bluetooth, sensors, two cameras,
 * a sticky battery broadcast and an OpenGL ES version. Setup starts MainActivity first, because
 * the RAM text is checked against MainActivity.ramTotal. The screen is a ViewPager: page()
 * switches tabs and idles the main looper before any field on that tab is read. The test ends by
 * closing the screen and checking that no task is left on the main looper.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private aaSystemInfo activity;

    /**
     * Reads a TextView's text by id from the current screen.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Registers camera info with its facing, then sets the picture sizes, maximum zoom and focus
     * modes that the camera figures below come from.
     */
    private void camera(int id, int facing, String pictureSizes, String maxZoom, String focusModes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        Camera.Parameters parameters = Camera.open(id).getParameters();
        parameters.set("picture-size-values", pictureSizes);
        parameters.set("max-zoom", maxZoom);
        parameters.set("focus-mode-values", focusModes);
    }

    /**
     * Switches tabs without animation, then runs pending main-looper work so the page's views are
     * filled before they are read.
     */
    private void page(int position) {
        ((ViewPager) activity.findViewById(R.id.aa_system_info_pager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheSystemTheCpuAndSensorsTheBatteryAndCameras() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "1280x960,4000x3000", "30", "auto,infinity");
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1600x1200", "0", "fixed");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_TEMPERATURE, 287));
        ConfigurationInfo gl = new ConfigurationInfo();
        // The GL ES version keeps the major number in the high 16 bits and the minor in the low
        // 16, so 0x30001 is expected as "3.1".
        gl.reqGlEsVersion = 0x30001;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Robolectric.setupActivity(MainActivity.class);
        ActivityController<aaSystemInfo> controller = Robolectric.buildActivity(aaSystemInfo.class).setup();
        activity = controller.get();
        // One second of looper time lets delayed work on the first tab run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Model", text(R.id.system_info_system_model));
        // The model name is shown with its first letter upper-cased.
        assertEquals(Character.toUpperCase(Build.MODEL.charAt(0)) + Build.MODEL.substring(1), text(R.id.modelName));
        assertEquals("35", text(R.id.apiLevel));
        // The API level and release name are those of the SDK the runner emulates.
        assertEquals("VANILLA_ICE_CREAM", text(R.id.androidName));
        assertEquals("Enabled", text(R.id.wifiAccess));
        assertEquals("Disabled", text(R.id.bluetootheAccess));
        assertEquals(MainActivity.ramTotal + " GB", text(R.id.ram));
        assertEquals("-", text(R.id.sdStorage));
        assertEquals("3.1", text(R.id.openglVersion));

        page(2);
        // The back camera's largest size is 4000 * 3000 = 12,000,000 pixels; divided by 1,048,576
        // and truncated, that is 11. The front camera's 1,920,000 pixels give 1.
        assertEquals("11 Mega pixels", text(R.id.backcameramp));
        assertEquals("4000 * 3000 Pixels", text(R.id.backcamerapicsize));
        // The zoom text keeps a trailing space.
        assertEquals("30 ", text(R.id.backcamerazoom));
        // "auto" among the focus modes means supported, and a camera with only "fixed" is not.
        assertEquals("Supported", text(R.id.backcameraautofocus));
        assertEquals("1 Mega pixels", text(R.id.frontcameramp));
        assertEquals("Not supported", text(R.id.frontcameraautofocus));
        assertEquals("50 %", text(R.id.batterylevel));
        assertEquals("Discharging", text(R.id.batterystatus));
        assertEquals("Good", text(R.id.batteryhealth));
        // The broadcast has no plugged extra, so the power source reads "Battery".
        assertEquals("Battery", text(R.id.batterysource));
        assertEquals("4100 mV", text(R.id.batteryvoltage));
        // 287 tenths of a degree is shown as 28.7 °C.
        assertEquals("28.7 °C", text(R.id.batterytemperature));
        assertEquals("Li-ion", text(R.id.batterytechnology));

        page(0);
        // Coming back to the first tab still shows its texts.
        assertEquals("Model", text(R.id.system_info_system_model));
        assertEquals("35", text(R.id.apiLevel));

        page(1);
        // The expected core count is the number of cpuN entries in /sys/devices/system/cpu/ of the
        // machine running the test.
        assertEquals(String.valueOf(new File("/sys/devices/system/cpu/").list((dir, name) -> name.matches("cpu[0-9]+")).length),
                text(R.id.cpuCores));
        assertEquals("Supported", text(R.id.lightSensor));
        assertEquals("Supported", text(R.id.accelerationSensor));
        // Only light and acceleration sensors were added, so the gyroscope is not supported.
        assertEquals("Not supported", text(R.id.gyroscopeSensor));
        assertEquals("Light sensor", text(R.id.system_info_cpu_light_sensor));

        // closing the screen leaves nothing ticking
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // A next scheduled time of zero means no task is queued.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}

/*
 * Tests that MainActivity builds its app list and device figures from the package manager, the
 * sticky battery broadcast, ActivityManager and StatFs. It also checks that each entry button
 * opens the matching screen. Results are read from MainActivity's static fields and ACIList, which
 * setup refills. The first test installs three apps of different kinds through TestApps and checks
 * the stored fields. The second registers memory and storage sizes and checks the gigabyte strings
 * and the SD-card rule.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Linear search of MainActivity.ACIList by package name, returning null when the app is not
     * listed.
     */
    private static ApplicationCustomInfo find(String packageName) {
        for (ApplicationCustomInfo aci : MainActivity.ACIList) {
            if (aci.packageName.equals(packageName)) return aci;
        }
        return null;
    }

    @Test
    public void listsInstalledAppsWithTheirFieldsAndOpensEachScreen() throws Exception {
        // The 2048 KB APK, the external-storage flag, the prefer-external location and two
        // permissions feed the size, SD-card, movable and permission checks below.
        TestApps.install("com.example.notes", "Notes", 2048, ApplicationInfo.FLAG_EXTERNAL_STORAGE,
                PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL, "05-03-2014", "android.permission.CAMERA", "android.permission.INTERNET");
        TestApps.install("com.example.clock", "Clock", 1, 0, PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, "20-11-2013");
        // Flagged as a system app, so it is expected to be left out of the list.
        TestApps.install("com.example.system", "System", 1, ApplicationInfo.FLAG_SYSTEM, PackageInfo.INSTALL_LOCATION_AUTO, "01-01-2013");
        // Level 40 on scale 200 and a temperature of 315 tenths of a degree; the expected values
        // are 20 and 31.5.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        ApplicationCustomInfo notes = find("com.example.notes");
        assertEquals("Notes", notes.applicationName);
        // A 2048 KB APK file is shown as "2.00 MB", and 2.0 as a number.
        assertEquals("2.00 MB", notes.AppSize);
        assertEquals(2.0, notes.AppSizeDouble, 0.001);
        assertTrue(notes.isStoredInSDCard);
        assertTrue(notes.isMovable);
        assertEquals("android.permission.CAMERA,android.permission.INTERNET", notes.Permissions);
        // The install date 05-03-2014 reads as day 5, zero-based month 2 (March) and year 114,
        // counted from 1900.
        assertEquals("5-2-114", notes.firstInstalledDateMM);
        // TestApps sets versionName to "1." plus the size in KB.
        assertEquals("1.2048", notes.versionName);
        ApplicationCustomInfo clock = find("com.example.clock");
        // INSTALL_LOCATION_INTERNAL_ONLY makes the app not movable, and an app with no requested
        // permissions gets an empty string.
        assertFalse(clock.isMovable);
        assertFalse(clock.isStoredInSDCard);
        assertEquals("", clock.Permissions);
        assertEquals(null, find("com.example.system"));
        assertEquals(20, MainActivity.BatteryDialValue);
        assertEquals("Charging", MainActivity.BatteryStatusValue);
        assertEquals("USB", MainActivity.PowerSource);
        assertEquals(31.5f, MainActivity.Temperature, 0.01);

        Class<?>[] screens = { aaAppsInfo.class, aaAppToSd.class, aaAppRestore.class, aaBatchUninstall.class, aaSystemInfo.class };
        // The buttons sit in a column that is the first child of the content view's first child,
        // and each row's first child is clicked.
        ViewGroup column = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < screens.length; i++) {
            ((ViewGroup) column.getChildAt(i)).getChildAt(0).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        TestApps.install("com.example.radio", "Radio", 1, 0, PackageInfo.INSTALL_LOCATION_AUTO, "01-06-2014");
        // An app installed while the activity is stopped shows up after restart and resume, so the
        // list is rebuilt on that path.
        controller.pause().stop().restart().start().resume();
        assertEquals("Radio", find("com.example.radio").applicationName);
    }

    @Test
    public void deviceFiguresAreInGigabytesAndTheSdCardOnlyWhenRemovableAndMounted() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3 << 30 bytes is 3 GiB, expected as "3.00".
        memory.totalMem = 3L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Sizes are registered as block counts, so bytes are divided by ShadowStatFs.BLOCK_SIZE.
        // The data directory gets 8 GiB, expected as "8.00".
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) ((8L << 30) / ShadowStatFs.BLOCK_SIZE), 0, 0);
        File sd = Environment.getExternalStorageDirectory();
        // 3 << 29 bytes is 1.5 GiB on the external directory.
        ShadowStatFs.registerStats(sd, (int) ((3L << 29) / ShadowStatFs.BLOCK_SIZE), 0, 0);
        ShadowEnvironment.setExternalStorageRemovable(sd, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("3.00", MainActivity.ramTotal);
        assertEquals("8.00", MainActivity.internalStorage);
        // Removable but unmounted storage yields "0".
        assertEquals("0", MainActivity.sdCard);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupActivity(MainActivity.class);
        // Once mounted, the same 1.5 GiB reads "1.50".
        assertEquals("1.50", MainActivity.sdCard);
    }
}

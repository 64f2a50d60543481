/*
 * Launches MainActivity under Robolectric and writes to standard output the text of every TextView
 * in its content view, the listed apps with package and size, and the device and battery figures
 * from MainActivity's static fields. It asserts nothing, so its output shows whatever the emulated
 * device and package manager hold.
 */
package com.torterio.androidmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric plays the phone, launches MainActivity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        print(activity.findViewById(android.R.id.content));
        System.out.println("Apps listed: " + MainActivity.ACIList.size());
        for (ApplicationCustomInfo aci : MainActivity.ACIList) {
            System.out.println("  " + aci.applicationName + " (" + aci.packageName + ") " + aci.AppSize);
        }
        System.out.println("RAM: " + MainActivity.ramTotal + " GB, internal storage: " + MainActivity.internalStorage
                + " GB, SD card: " + MainActivity.sdCard + ", CPU: " + MainActivity.cpuSpeedTotal);
        System.out.println("Battery: " + MainActivity.BatteryDialValue + " %, " + MainActivity.BatteryStatusValue);
    }

    /**
     * Depth-first walk that prints each TextView's text in child order; views that are neither
     * TextView nor ViewGroup, such as images, print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

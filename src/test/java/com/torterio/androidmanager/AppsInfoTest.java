/*
 * Checks aaAppsInfo's grid of installed apps with Robolectric: tile count and row width, the three
 * sort orders, the detail window for one app, a reload after ACIList changes, and an empty list.
 * The grid helpers are static so that AppToSdTest can reuse them. They identify tiles by a String
 * tag holding the package name. Setup installs three apps with different sizes, storage flags,
 * install dates and permissions, then resumes MainActivity so that ACIList holds them before each
 * screen opens.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsInfoTest {

    @Before
    public void installApps() throws Exception {
        // Maps requests three permissions, including one outside the android.permission prefix,
        // for the permission rows checked below.
        TestApps.install("com.example.maps", "Maps", 300, 0, PackageInfo.INSTALL_LOCATION_AUTO, "10-02-2013",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", "android.permission.CAMERA", "com.google.android.gms.permission.AD_ID");
        TestApps.install("com.example.bank", "Bank", 100, ApplicationInfo.FLAG_EXTERNAL_STORAGE, PackageInfo.INSTALL_LOCATION_AUTO, "03-01-2015");
        TestApps.install("com.example.chat", "Chat", 200, 0, PackageInfo.INSTALL_LOCATION_AUTO, "25-12-2013");
        Robolectric.setupActivity(MainActivity.class);
    }

    /** Package names of the tiles in grid order, and the number of tiles in each row. */
    static List<String> tiles(ViewGroup grid, List<Integer> rows) {
        List<String> names = new ArrayList<String>();
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            int before = names.size();
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i).getTag() instanceof String) names.add((String) row.getChildAt(i).getTag());
            }
            // A row is counted only when it holds at least one tagged tile. Passing null skips the
            // row counts.
            if (rows != null && names.size() > before) rows.add(names.size() - before);
        }
        return names;
    }

    /** Asserts that every name is shown, in this order. */
    static void assertInOrder(List<String> shown, String... names) {
        int previous = -1;
        for (String name : names) {
            // indexOf returns -1 for a missing name, so an absent name fails here. Names need not
            // be adjacent, only in this relative order.
            assertTrue(name, shown.indexOf(name) > previous);
            previous = shown.indexOf(name);
        }
    }

    static View tile(ViewGroup grid, String packageName) {
        // Matches the tile tagged with the package name, or returns null.
        return grid.findViewWithTag(packageName);
    }

    @Test
    public void gridSortsAndShowsTheDetailWindow() {
        aaAppsInfo activity = Robolectric.setupActivity(aaAppsInfo.class);
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.appsInfoList);
        List<Integer> rows = new ArrayList<Integer>();
        List<String> shown = tiles(grid, rows);
        assertEquals(MainActivity.ACIList.size(), shown.size());
        // Tiles are laid out three to a row.
        assertEquals(3, (int) rows.get(0));

        activity.findViewById(R.id.appInfoBLP2Text2).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.apps_info_SortLayout).getVisibility());
        assertEquals("By size", ((TextView) activity.findViewById(R.id.apps_info_SortBySize_text)).getText());
        ((View) activity.findViewById(R.id.apps_info_SortBySize_image).getParent()).performClick();
        // Smallest first.
        assertInOrder(tiles(grid, null), "com.example.bank", "com.example.chat", "com.example.maps");
        assertEquals(R.drawable.aa_green_button, shadowOf(((ImageView) activity.findViewById(R.id.apps_info_SortBySize_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.aa_white_button, shadowOf(((ImageView) activity.findViewById(R.id.apps_info_SortByName_image)).getDrawable()).getCreatedFromResId());

        ((View) activity.findViewById(R.id.apps_info_SortByInstalledDate_image).getParent()).performClick();
        // Oldest install first. Setup installs Maps on 10-02-2013, Chat on 25-12-2013 and Bank on
        // 03-01-2015, which puts Chat ahead of Bank even though its day and month are larger.
        assertInOrder(tiles(grid, null), "com.example.maps", "com.example.chat", "com.example.bank");
        ((View) activity.findViewById(R.id.apps_info_SortByName_image).getParent()).performClick();
        assertInOrder(tiles(grid, null), "com.example.bank", "com.example.chat", "com.example.maps");

        tile(grid, "com.example.maps").performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.RestoreRestoreConfirmLayout).getVisibility());
        assertEquals("Maps", ((TextView) activity.findViewById(R.id.appsInfoName)).getText().toString());
        assertEquals("1.300", ((TextView) activity.findViewById(R.id.appsInfoVersionNumber)).getText().toString());
        // The size is formatted by MainActivity with two decimals and " MB".
        assertEquals("0.29 MB", ((TextView) activity.findViewById(R.id.appsInfoSizeValue)).getText().toString());
        assertEquals("No", ((TextView) activity.findViewById(R.id.appsInfoIsSDCardValue)).getText().toString());
        assertEquals("10 Feb 2013", ((TextView) activity.findViewById(R.id.appsInfoFirstInstallValue)).getText().toString());
        assertEquals("11 Feb 2013", ((TextView) activity.findViewById(R.id.appsInfoUpdateValue)).getText().toString());
        LinearLayout permissions = (LinearLayout) activity.findViewById(R.id.appsInfoLinearLayout);
        // One header row, then one row per requested permission. The label is the part after the
        // last dot, with underscores turned into spaces, whatever the prefix. So
        // "com.google.android.gms.permission.AD_ID" shows as "AD ID".
        assertEquals(4, permissions.getChildCount());
        String[] labels = { "Permissions", "ACCESS LOCATION EXTRA COMMANDS", "CAMERA", "AD ID" };
        for (int i = 0; i < labels.length; i++) {
            ViewGroup row = (ViewGroup) permissions.getChildAt(i);
            assertEquals(labels[i], ((TextView) row.getChildAt(1)).getText().toString());
            // Every row, the header included, shows this same drawable.
            assertEquals(R.drawable.aa_access_location_extra_commands, shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId());
        }

        ViewGroup box = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.RestoreRestoreConfirmLayout)).getChildAt(0);
        ((ViewGroup) box.getChildAt(box.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.RestoreRestoreConfirmLayout).getVisibility());

        MainActivity.ACIList.remove(0);
        // Reload must rebuild the grid from the shortened ACIList.
        activity.findViewById(R.id.appInfoBLP2Text1).performClick();
        assertEquals(MainActivity.ACIList.size(), tiles(grid, null).size());
    }

    @Test
    public void anEmptyListLeavesTheGridBlank() {
        // Clearing the shared list before the screen opens must leave the grid with no rows at
        // all.
        MainActivity.ACIList.clear();
        aaAppsInfo activity = Robolectric.setupActivity(aaAppsInfo.class);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.appsInfoList)).getChildCount());
    }
}

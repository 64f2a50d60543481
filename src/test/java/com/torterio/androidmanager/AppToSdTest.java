/*
 * Drives aaAppToSd's three pages with Robolectric. The movable page, the SD card page and the
 * phone page are checked against apps installed with different storage flags and install
 * locations. Tapping a tile must open the system's details settings for that package. After an
 * app's storage flag is changed in the shadow package manager, the pages must follow once a few
 * simulated seconds have passed, and must stop following once the screen is destroyed. A second
 * test reloads and sorts each page through its buttons.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppToSdTest {
    /**
     * Kept so that the first test can pause, stop and destroy the screen partway through.
     */
    private ActivityController<aaAppToSd> controller;
    private aaAppToSd activity;
    private ViewPager pager;

    @Before
    public void start() throws Exception {
        // Game is internal and prefers external storage, so it is movable. Music and Atlas carry
        // the external-storage flag, and Keyboard is internal-only.
        TestApps.install("com.example.game", "Game", 500, 0, PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL, "02-02-2014");
        TestApps.install("com.example.music", "Music", 100, ApplicationInfo.FLAG_EXTERNAL_STORAGE, PackageInfo.INSTALL_LOCATION_AUTO, "01-01-2014");
        TestApps.install("com.example.atlas", "Atlas", 200, ApplicationInfo.FLAG_EXTERNAL_STORAGE, PackageInfo.INSTALL_LOCATION_AUTO, "05-01-2014");
        TestApps.install("com.example.keyboard", "Keyboard", 50, 0, PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY, "03-03-2014");
        // MainActivity must resume first so that ACIList holds these apps when the screen opens.
        Robolectric.setupActivity(MainActivity.class);
        controller = Robolectric.buildActivity(aaAppToSd.class).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.apptosd_pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<String> page(int position, int list) {
        if (pager.getCurrentItem() != position) {
            // The page changes only when needed, without smooth scrolling, and the looper is idled
            // so that its list is built. The returned names are the tiles' package-name tags.
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return AppsInfoTest.tiles((ViewGroup) activity.findViewById(list), null);
    }

    private void movePackage(String packageName, boolean toSdCard) {
        // Flags are changed on the shadow's mutable package info, so the next package query sees
        // the move without a reinstall.
        ApplicationInfo ai = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo;
        ai.flags = toSdCard ? ai.flags | ApplicationInfo.FLAG_EXTERNAL_STORAGE : ai.flags & ~ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        // Three simulated seconds let the screen's periodic work notice the change and update its
        // pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void tap(int list, String packageName) {
        // Tiles are found by their package-name tag.
        activity.findViewById(list).findViewWithTag(packageName).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details screen is addressed by a "package:" URI for the tapped app.
        assertEquals("package:" + packageName, details.getDataString());
    }

    @Test
    public void pagesListByStorageAndTheTimerFollowsAMove() {
        // Only Game qualifies. Keyboard is internal-only, and Music and Atlas are already on the
        // card.
        assertEquals(Arrays.asList("com.example.game"), page(0, R.id.appsMOList));
        assertEquals(Arrays.asList("com.example.music", "com.example.atlas"), page(1, R.id.appsSDList));
        List<String> phone = page(2, R.id.appsPHList);
        // The phone page lists three entries, among them Game and Keyboard.
        assertTrue(phone.contains("com.example.game") && phone.contains("com.example.keyboard") && phone.size() == 3);

        page(0, R.id.appsMOList);
        tap(R.id.appsMOList, "com.example.game");
        page(2, R.id.appsPHList);
        movePackage("com.example.game", true);
        // Once on the card, Game leaves the movable page and is listed first on the SD card page.
        assertEquals(Arrays.asList(), page(0, R.id.appsMOList));
        assertEquals(Arrays.asList("com.example.game", "com.example.music", "com.example.atlas"), page(1, R.id.appsSDList));

        tap(R.id.appsSDList, "com.example.music");
        movePackage("com.example.music", false);
        assertEquals(Arrays.asList("com.example.game", "com.example.atlas"), page(1, R.id.appsSDList));
        // Moving Music back to internal storage takes it off the card page and puts it on the
        // phone page.
        assertTrue(page(2, R.id.appsPHList).contains("com.example.music"));

        tap(R.id.appsPHList, "com.example.music");
        movePackage("com.example.music", true);
        assertTrue(!page(2, R.id.appsPHList).contains("com.example.music"));

        // once the screen is closed, its timer no longer watches
        page(1, R.id.appsSDList);
        tap(R.id.appsSDList, "com.example.atlas");
        // Destroying the screen must stop the periodic check. Atlas's move back to internal
        // storage below must then leave ACIList unchanged.
        controller.pause().stop().destroy();
        movePackage("com.example.atlas", false);
        for (ApplicationCustomInfo aci : MainActivity.ACIList) {
            assertTrue(aci.isStoredInSDCard || !aci.packageName.equals("com.example.atlas"));
        }
    }

    @Test
    public void eachPageReloadsAndSorts() {
        int[][] pages = {
                { R.id.appsMOList, R.id.appMOBLP2Text1, R.id.appMOBLP2Text2, R.id.sd_movable_SortLayout, R.id.sd_movable_SortBySize_image, R.id.sd_movable_SortByName_image },
                { R.id.appsSDList, R.id.appSDBLP2Text1, R.id.appSDBLP2Text2, R.id.sd_sd_SortLayout, R.id.sd_sd_SortBySize_image, R.id.sd_sd_SortByName_image },
                { R.id.appsPHList, R.id.appPHBLP2Text1, R.id.appPHBLP2Text2, R.id.sd_phone_SortLayout, R.id.sd_phone_SortBySize_image, R.id.sd_phone_SortByName_image } };
        for (int p = 0; p < pages.length; p++) {
            int[] ids = pages[p];
            // This is the page's current order, used below both to choose the removed app and to
            // check the reload.
            List<String> before = page(p, ids[0]);
            ApplicationCustomInfo first = null;
            for (ApplicationCustomInfo aci : MainActivity.ACIList) {
                if (aci.packageName.equals(before.get(0))) first = aci;
            }
            // Removing the first app and pressing Reload must give the same list without it, which
            // shows the page is rebuilt from ACIList.
            MainActivity.ACIList.remove(first);
            activity.findViewById(ids[1]).performClick();
            assertEquals(before.subList(1, before.size()), page(p, ids[0]));
            // Added back at the end so that later pages again see every app.
            MainActivity.ACIList.add(first);

            activity.findViewById(ids[2]).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(ids[3]).getVisibility());
            ((View) activity.findViewById(ids[4]).getParent()).performClick();
            List<String> bySize = page(p, ids[0]);
            double last = -1;
            for (String packageName : bySize) {
                for (ApplicationCustomInfo aci : MainActivity.ACIList) {
                    if (aci.packageName.equals(packageName)) {
                        // Sorting by size must give sizes that never decrease, which is checked
                        // against each shown app's AppSizeDouble.
                        assertTrue(aci.AppSizeDouble >= last);
                        last = aci.AppSizeDouble;
                    }
                }
            }
            assertEquals(before.size(), bySize.size());
            assertEquals(R.drawable.aa_green_button, shadowOf(((ImageView) activity.findViewById(ids[4])).getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.aa_white_button, shadowOf(((ImageView) activity.findViewById(ids[5])).getDrawable()).getCreatedFromResId());
            ViewGroup box = (ViewGroup) ((ViewGroup) activity.findViewById(ids[3])).getChildAt(0);
            ((ViewGroup) box.getChildAt(3)).getChildAt(0).performClick();
            assertEquals(View.GONE, activity.findViewById(ids[3]).getVisibility());
        }
    }
}

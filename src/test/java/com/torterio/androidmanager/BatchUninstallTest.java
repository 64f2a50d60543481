/*
 * Tests the batch-uninstall screen against three launchable apps in Robolectric's package manager.
 * Setup starts MainActivity before the screen, and the first test checks the tile count against
 * MainActivity.ACIList. The helpers read the grid as rows of tiles, and each tile's cross view
 * carries its package name as a tag. One test ticks tiles, checks the delete intents sent, then
 * removes a package and advances the main looper so the screen's timer drops that tile. The other
 * test opens the sort panel and checks the grid order and the highlighted button for each sort
 * option.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class BatchUninstallTest {
    private ActivityController<aaBatchUninstall> controller;
    private aaBatchUninstall activity;
    private ViewGroup grid;
    /**
     * The shadow of the application's package manager, used both to register launcher activities
     * and to delete packages mid-test.
     */
    private final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    /** Installs an app with a launcher activity, as real apps have. */
    private void installLaunchable(String packageName, String label, int sizeKB, String installed) throws Exception {
        TestApps.install(packageName, label, sizeKB, 0, PackageInfo.INSTALL_LOCATION_AUTO, installed);
        // A made-up main activity, registered so that lookups for launcher activities find this
        // package.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** The package names of the tiles in grid order; a tile's cross carries its package name. */
    private static List<String> tiles(ViewGroup grid) {
        List<String> names = new ArrayList<String>();
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                // Only row children tagged with an Integer count as tiles, and any other child in
                // a row is skipped.
                if (row.getChildAt(i).getTag() instanceof Integer) names.add((String) cross(row.getChildAt(i)).getTag());
            }
        }
        return names;
    }

    private static View cross(View tile) {
        // Path from a tile to its cross: the tile's first child, that view's third child, then
        // that view's second child.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) tile).getChildAt(0)).getChildAt(2)).getChildAt(1);
    }

    /** The tile holding the cross that carries this package name. */
    private View tile(String packageName) {
        // The inverse of cross(): findViewWithTag returns the first view whose tag equals the
        // name, and three parents up from the cross is the tile.
        return (View) grid.findViewWithTag(packageName).getParent().getParent().getParent();
    }

    @Before
    public void start() throws Exception {
        installLaunchable("com.example.radio", "Radio", 30, "01-05-2014");
        installLaunchable("com.example.paint", "Paint", 10, "01-04-2014");
        installLaunchable("com.example.shop", "Shop", 20, "01-06-2014");
        // MainActivity must run first, as it fills MainActivity.ACIList, which the first test
        // compares the tile count against.
        Robolectric.setupActivity(MainActivity.class);
        controller = Robolectric.buildActivity(aaBatchUninstall.class).setup();
        activity = controller.get();
        grid = (ViewGroup) activity.findViewById(R.id.batchUninstallListLayout2);
    }

    @Test
    public void tickedAppsAreUninstalledAndTheirTilesDropped() {
        int count = tiles(grid).size();
        assertEquals(MainActivity.ACIList.size(), count);

        // A click toggles a tile's tick, so clicking paint twice leaves it unticked and only radio
        // and shop are selected.
        tile("com.example.radio").performClick();
        tile("com.example.shop").performClick();
        tile("com.example.paint").performClick();
        tile("com.example.paint").performClick();
        // A ticked tile shows its cross and an unticked one hides it with GONE.
        assertEquals(View.VISIBLE, grid.findViewWithTag("com.example.radio").getVisibility());
        assertEquals(View.GONE, grid.findViewWithTag("com.example.paint").getVisibility());

        // The uninstall button starts one ACTION_DELETE intent per ticked app, with a package:
        // URI. In this setup shop's intent comes before radio's.
        activity.findViewById(R.id.batchUninstallBLP2Text1).performClick();
        for (String packageName : new String[] { "com.example.shop", "com.example.radio" }) {
            Intent uninstall = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
            assertEquals("package:" + packageName, uninstall.getDataString());
        }
        // Paint was unticked again, so no third intent is queued.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        packages.deletePackage("com.example.shop");
        // Advancing the main looper by four seconds lets the screen's scheduled check see that
        // shop is gone from the package manager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        List<String> left = tiles(grid);
        assertEquals(count - 1, left.size());
        // Only the removed app's tile goes, and the remaining ticked tile keeps its cross visible.
        assertTrue(left.contains("com.example.radio") && !left.contains("com.example.shop"));
        assertEquals(View.VISIBLE, grid.findViewWithTag("com.example.radio").getVisibility());

        // once the screen is closed, its timer no longer drops tiles
        controller.pause().stop().destroy();
        packages.deletePackage("com.example.radio");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The destroyed screen's grid still holds radio even though its package was deleted.
        assertTrue(tiles(grid).contains("com.example.radio"));
    }

    @Test
    public void sortPanelOrdersTheGrid() {

        // The second button of the bottom bar shows the sort panel.
        activity.findViewById(R.id.batchUninstallBLP2Text2).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uninstall_SortLayout).getVisibility());
        // Expected orders for name, size and installed date. By name: Paint, Radio, Shop. By size:
        // 10, 20 then 30 KB gives paint, shop, radio. By date (dd-MM-yyyy): 1 April, 1 May, 1 June
        // gives paint, radio, shop.
        String[][] orders = { { "com.example.paint", "com.example.radio", "com.example.shop" },
                { "com.example.paint", "com.example.shop", "com.example.radio" },
                { "com.example.paint", "com.example.radio", "com.example.shop" } };
        int[] options = { R.id.uninstall_SortByName_image, R.id.uninstall_SortBySize_image, R.id.uninstall_SortByInstalledDate_image };
        for (int o = 0; o < options.length; o++) {
            ((View) activity.findViewById(options[o]).getParent()).performClick();
            AppsInfoTest.assertInOrder(tiles(grid), orders[o]);
            for (int other = 0; other < options.length; other++) {
                // After each choice, only the chosen option's image is the green button and the
                // other two are white.
                assertEquals(other == o ? R.drawable.aa_green_button : R.drawable.aa_white_button,
                        shadowOf(((ImageView) activity.findViewById(options[other])).getDrawable()).getCreatedFromResId());
            }
        }
        // The panel's first child is the box, and the first child of the box's fourth child closes
        // the panel.
        ViewGroup box = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.uninstall_SortLayout)).getChildAt(0);
        ((ViewGroup) box.getChildAt(3)).getChildAt(0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.uninstall_SortLayout).getVisibility());
    }
}

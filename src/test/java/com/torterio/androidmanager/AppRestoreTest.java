/*
 * Exercises the three pages of aaAppRestore with Robolectric. Backup copies an app's apk and icon
 * into /sdcard/TorteRio and appends an entry to fli.moc. Restore starts a package-install view
 * intent for a recorded apk. Delete removes the files and the entry. Setup installs two apps
 * through TestApps and puts a stub media provider in place to capture the icon's insert. Each test
 * starts MainActivity first so that ACIList is filled, then opens the restore screen and moves its
 * pager. Tiles are found by their displayed name, and the panels' buttons by their position.
 */
package com.torterio.androidmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * Backup, restore and delete work on the code's own fixed folder /sdcard/TorteRio/: the test moves
 * an existing folder aside, and removes what it made.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRestoreTest {
    static final File FOLDER = new File("/sdcard/TorteRio");
    static final File ASIDE = new File("/sdcard/TorteRio.before-test");
    /**
     * Set when /sdcard did not exist before the test, so that teardown also removes it.
     */
    private boolean sdcardMade;
    private aaAppRestore activity;
    /**
     * Collects every ContentValues the stub provider receives, in order, for the icon assertions.
     */
    private final List<ContentValues> mediaInserts = new ArrayList<ContentValues>();

    /** Robolectric's own media provider refuses the _data column that apps of this era write. */
    private final ContentProvider mediaStore = new ContentProvider() {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        public String getType(Uri uri) { return null; }
        // Only insert records anything, and it returns a row URI ending in "1". The other
        // operations do nothing.
        public Uri insert(Uri uri, ContentValues values) { mediaInserts.add(values); return Uri.withAppendedPath(uri, "1"); }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    };

    @Before
    public void clearFolder() throws Exception {
        // Must be checked before anything can create /sdcard.
        sdcardMade = !FOLDER.getParentFile().exists();
        // assertTrue halts the test when the rename fails, before any backup could write into an
        // existing folder.
        if (FOLDER.exists()) assertTrue(FOLDER.renameTo(ASIDE));
        // Registering under the media authority sends the screen's media inserts to the stub
        // instead of Robolectric's provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        TestApps.install("com.example.notes", "Notes", 40, 0, PackageInfo.INSTALL_LOCATION_AUTO, "01-02-2014");
        TestApps.install("com.example.maps", "Maps", 20, 0, PackageInfo.INSTALL_LOCATION_AUTO, "01-03-2014");
    }

    @After
    public void removeWhatWasMade() {
        // listFiles returns null when the folder is gone, and the loop guard covers that case.
        // Only direct children are deleted, because File.delete leaves non-empty folders.
        File[] files = FOLDER.listFiles();
        for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        FOLDER.delete();
        // The folder that was moved aside goes back in place only after this test's folder has
        // been removed.
        if (ASIDE.exists()) ASIDE.renameTo(FOLDER);
        if (sdcardMade) FOLDER.getParentFile().delete();
    }

    private void start() {
        // MainActivity's resume fills ACIList, which the restore screen reads.
        Robolectric.setupActivity(MainActivity.class);
        activity = Robolectric.setupActivity(aaAppRestore.class);
        // Runs the main-looper work posted during startup for one simulated second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ViewGroup page(int position, int list) {
        ((ViewPager) activity.findViewById(R.id.app_restore_pager)).setCurrentItem(position);
        // Idling lets the pager build the selected page, so its list view exists when it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) activity.findViewById(list);
    }

    /** Tiles of a page: each tile's first text is the app name. */
    private static List<View> tiles(ViewGroup list) {
        List<View> tiles = new ArrayList<View>();
        for (int r = 0; r < list.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) list.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof ViewGroup) tiles.add(row.getChildAt(i));
            }
        }
        return tiles;
    }

    private static View tile(ViewGroup list, String name) {
        for (View tile : tiles(list)) {
            // The name is the first child of the tile's first child. The method returns null when
            // no tile matches, which several tests use to assert that an app is absent.
            if (((TextView) ((ViewGroup) ((ViewGroup) tile).getChildAt(0)).getChildAt(0)).getText().toString().equals(name)) return tile;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the background copy: its animation is hidden when it ends, either way. */
    private void awaitBackup() throws InterruptedException {
        View animation = activity.findViewById(R.id.AnimationParentLayout);
        for (int i = 0; i < 100 && animation.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(View panel, int index) {
        // The panel's first child is a box whose last child holds the buttons. In these tests,
        // index 0 accepts and index 1 cancels or closes.
        ViewGroup box = (ViewGroup) ((ViewGroup) panel).getChildAt(0);
        ((ViewGroup) box.getChildAt(box.getChildCount() - 1)).getChildAt(index).performClick();
    }

    @Test
    public void backupRestoreAndDeleteAnApk() throws Exception {
        start();
        ViewGroup backup = page(0, R.id.appsRestoreBackupList);
        tile(backup, "Notes").performClick();
        View confirm = activity.findViewById(R.id.RestoreBackupConfirmLayout);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("Do you want to back up this application?", text(R.id.RestoreBackupConfirmText));
        assertEquals("Cancel", text(R.id.CancelBackupOK));
        // Cancelling hides the prompt and must not create the backup list.
        click(confirm, 1);
        assertEquals(View.GONE, confirm.getVisibility());
        assertFalse(new File(FOLDER, "fli.moc").exists());

        tile(backup, "Notes").performClick();
        click(confirm, 0);
        awaitBackup();
        View done = activity.findViewById(R.id.RestoreBackupDoneLayout);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals("The application has been backed up.", text(R.id.RestoreBackupDoneText));
        File apk = new File(FOLDER, "com.example.notes-1_base.apk");
        // The copy is byte for byte the apk from TestApps. Its name joins the source folder and
        // file name with "_", so "com.example.notes-1/base.apk" becomes
        // "com.example.notes-1_base.apk".
        assertArrayEquals(Files.readAllBytes(new File(TestApps.apkFolder, "com.example.notes-1/base.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // The icon file is named after the package with its dots removed, plus ".mh".
        File icon = new File(FOLDER, "comexamplenotes.mh");
        assertTrue(icon.length() > 0);
        // The icon is registered with the media store under its file path, which the stub
        // captured.
        assertEquals(icon.getPath(), mediaInserts.get(0).getAsString(MediaStore.Images.Media.DATA));
        // One entry: package, apk path, label and size, joined by "~!~#" and ended by "~~!!~~##".
        // This is the format MainActivity.ReadBackedUpPackages splits.
        assertEquals("com.example.notes~!~#" + apk.getPath() + "~!~#Notes~!~#0.04 MB~~!!~~##",
                new String(Files.readAllBytes(new File(FOLDER, "fli.moc").toPath())));
        // Once backed up, the app leaves the backup page.
        assertEquals(null, tile(backup, "Notes"));
        click(done, 0);
        assertEquals(View.GONE, done.getVisibility());

        ViewGroup restore = page(1, R.id.appsRestoreList);
        tile(restore, "Notes").performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Restore opens the backed-up apk through a file URI with the package-archive MIME type.
        assertEquals("file://" + apk.getPath(), install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());

        ViewGroup delete = page(2, R.id.appsDeleteList);
        tile(delete, "Notes").performClick();
        View confirmDelete = activity.findViewById(R.id.RestoreDeleteConfirmLayout);
        assertEquals(View.VISIBLE, confirmDelete.getVisibility());
        assertEquals("Do you want to delete this backup?", text(R.id.RestoreDeleteConfirmText));
        click(confirmDelete, 1);
        assertEquals(View.GONE, confirmDelete.getVisibility());
        // Cancelling the delete prompt keeps the apk.
        assertTrue(apk.exists());
        tile(delete, "Notes").performClick();
        click(confirmDelete, 0);
        // A confirmed delete removes both the apk and the icon, empties the list file and drops
        // the tile. The app then appears on the backup page again.
        assertFalse(apk.exists() || icon.exists());
        assertEquals("", new String(Files.readAllBytes(new File(FOLDER, "fli.moc").toPath())).trim());
        assertEquals(0, tiles(delete).size());
        assertTrue(tile(page(0, R.id.appsRestoreBackupList), "Notes") != null);
    }

    @Test
    public void aFailedCopyIsReportedAndRecordsNothingWhileAnIconNeedNotBeABitmap() throws Exception {
        // A ColorDrawable is not a bitmap. The Maps backup below still succeeds but leaves no .mh
        // icon file.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.example.maps", new ColorDrawable(Color.BLUE));
        // Removing the source apk makes the copy of Notes fail.
        assertTrue(new File(TestApps.apkFolder, "com.example.notes-1/base.apk").delete());
        start();
        ViewGroup backup = page(0, R.id.appsRestoreBackupList);
        View confirm = activity.findViewById(R.id.RestoreBackupConfirmLayout);
        View done = activity.findViewById(R.id.RestoreBackupDoneLayout);
        tile(backup, "Notes").performClick();
        click(confirm, 0);
        awaitBackup();
        assertEquals(View.GONE, activity.findViewById(R.id.AnimationParentLayout).getVisibility());
        // The failure is shown as a toast that starts with "Exception : ".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception : "));
        assertEquals(View.GONE, done.getVisibility());
        assertFalse(new File(FOLDER, "fli.moc").exists());
        // After a failed copy, the app stays offered for backup.
        assertTrue(tile(backup, "Notes") != null);

        tile(backup, "Maps").performClick();
        click(confirm, 0);
        awaitBackup();
        assertEquals(View.VISIBLE, done.getVisibility());
        assertTrue(new File(FOLDER, "com.example.maps-1_base.apk").exists());
        assertFalse(new File(FOLDER, "comexamplemaps.mh").exists());
    }

    @Test
    public void aRecordedBackupIsListedForRestoreNotForBackup() throws Exception {
        FOLDER.mkdirs();
        FileWriter list = new FileWriter(new File(FOLDER, "fli.moc"));
        // Maps is recorded before the screens start, so MainActivity flags it as backed up. Its
        // apk path is never created, and the restore and delete pages still list the entry.
        list.write("com.example.maps~!~#/sdcard/TorteRio/maps.apk~!~#Maps~!~#0.02 MB~~!!~~##");
        list.close();
        start();
        assertEquals(null, tile(page(0, R.id.appsRestoreBackupList), "Maps"));
        assertTrue(tile(page(0, R.id.appsRestoreBackupList), "Notes") != null);
        assertEquals(1, tiles(page(1, R.id.appsRestoreList)).size());
        assertEquals(1, tiles(page(2, R.id.appsDeleteList)).size());
    }

    @Test
    public void eachPageReloadsAndSorts() throws Exception {
        start();
        int[][] pages = {
                { R.id.appsRestoreBackupList, R.id.RestoreBackupBLP2Text1, R.id.RestoreBackupBLP2Text2, R.id.backupSortLayout, R.id.backupSortBySize_image, R.id.backupSortByName_image },
                { R.id.appsRestoreList, R.id.appRestoreBLP2Text1, R.id.appRestoreBLP2Text2, R.id.restoreSortLayout, R.id.restoreSortBySize_image, R.id.restoreSortByName_image },
                { R.id.appsDeleteList, R.id.appDeleteBLP2Text1, R.id.appDeleteBLP2Text2, R.id.deleteSortLayout, R.id.deleteSortBySize_image, R.id.deleteSortByName_image } };
        FOLDER.mkdirs();
        for (int p = 0; p < pages.length; p++) {
            int[] ids = pages[p];
            ViewGroup list = page(p, ids[0]);
            FileWriter backups = new FileWriter(new File(FOLDER, "fli.moc"));
            // Concatenation binds tighter than the conditional, so page 0 gets an empty file and
            // the other pages get both entries.
            backups.write(p == 0 ? "" : "com.example.notes~!~#/sdcard/TorteRio/notes.apk~!~#Notes~!~#0.04 MB~~!!~~##"
                    + "com.example.maps~!~#/sdcard/TorteRio/maps.apk~!~#Maps~!~#0.02 MB~~!!~~##");
            backups.close();
            // Flags only the app's own package as backed up, so the backup page's count below
            // depends on these flags alone.
            for (ApplicationCustomInfo aci : MainActivity.ACIList) {
                aci.isApkBackupAvailable = aci.packageName.equals("com.torterio.androidmanager");
            }
            // Reload must rebuild the page from the current state. The backup page shows every app
            // except the flagged one, and the other pages show the file's two entries.
            activity.findViewById(ids[1]).performClick();
            assertEquals(p == 0 ? MainActivity.ACIList.size() - 1 : 2, tiles(list).size());

            activity.findViewById(ids[2]).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(ids[3]).getVisibility());
            // The size option's label is the second child of its button's parent.
            assertEquals("By size", ((TextView) ((ViewGroup) activity.findViewById(ids[4]).getParent()).getChildAt(1)).getText().toString());
            ((View) activity.findViewById(ids[4]).getParent()).performClick();
            assertEquals(R.drawable.aa_green_button, shadowOf(((ImageView) activity.findViewById(ids[4])).getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.aa_white_button, shadowOf(((ImageView) activity.findViewById(ids[5])).getDrawable()).getCreatedFromResId());
            // Sorting by size puts Maps before Notes on every page.
            assertTrue(tiles(list).indexOf(tile(list, "Maps")) < tiles(list).indexOf(tile(list, "Notes")));
            // The sort panel's first button closes it.
            click(activity.findViewById(ids[3]), 0);
            assertEquals(View.GONE, activity.findViewById(ids[3]).getVisibility());
        }
    }

    @Test
    public void withoutBackupsTheRestoreAndDeletePagesStayEmpty() {
        start();
        // With the folder moved aside and nothing recorded, both pages show no tiles.
        assertEquals(0, tiles(page(1, R.id.appsRestoreList)).size());
        assertEquals(0, tiles(page(2, R.id.appsDeleteList)).size());
        assertEquals("Reload", text(R.id.appDeleteBLP2Text1));
        assertEquals("Sort", text(R.id.appDeleteBLP2Text2));
    }
}

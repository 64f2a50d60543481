/*
 * Each install call builds a PackageInfo with its ApplicationInfo and writes a zero-filled file of
 * the given size in KB as the app's source directory. It then registers the package with the
 * shadow package manager and gives it an 8x8 bitmap icon. The size in KB is also written into
 * versionName, and the install date string becomes the first install time. All files go under one
 * temporary folder, created on first use and reused by later calls in the same JVM.
 */
package com.torterio.androidmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs packages with real APK files in Robolectric's package manager, for the screens to list.
 */
class TestApps {
    /**
     * Created lazily by apk() and kept for every later install in the same JVM.
     */
    static File apkFolder;

    static PackageInfo install(String packageName, String label, int sizeKB, int flags, int installLocation,
                               String installed, String... permissions) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // For example, 2048 KB gives version "1.2048".
        info.versionName = "1." + sizeKB;
        info.installLocation = installLocation;
        // With no permissions the field is left null rather than an empty array.
        info.requestedPermissions = permissions.length == 0 ? null : permissions;
        // The date is parsed as dd-MM-yyyy at midnight in the default time zone, and the last
        // update is one day (86,400,000 ms) later.
        info.firstInstallTime = new SimpleDateFormat("dd-MM-yyyy").parse(installed).getTime();
        info.lastUpdateTime = info.firstInstallTime + 86400000L;
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = packageName;
        ai.flags = flags;
        ai.nonLocalizedLabel = label;
        // The screens read an app's size from this file, so its length decides the shown size.
        ai.sourceDir = apk(packageName, sizeKB).getPath();
        info.applicationInfo = ai;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Each app gets a small bitmap icon, so a screen that looks up the icon finds one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(packageName,
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        return info;
    }

    private static File apk(String packageName, int sizeKB) throws IOException {
        if (apkFolder == null) {
            // A unique temporary file is created and deleted only to reserve its path, which is
            // then used as a folder name; mkdirs below creates it.
            apkFolder = File.createTempFile("apks", "");
            apkFolder.delete();
        }
        // Installing the same package again reuses this folder and overwrites base.apk.
        File folder = new File(apkFolder, packageName + "-1");
        folder.mkdirs();
        File apk = new File(folder, "base.apk");
        FileOutputStream out = new FileOutputStream(apk);
        // The file holds sizeKB * 1024 zero bytes, so 2048 KB makes a 2,097,152-byte file.
        out.write(new byte[sizeKB * 1024]);
        out.close();
        return apk;
    }
}

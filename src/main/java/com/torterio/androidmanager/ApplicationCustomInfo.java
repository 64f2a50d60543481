/*
 * Plain holder for details about one installed app, set once through the constructor and read
 * through public fields that any caller may also change.
 */
package com.torterio.androidmanager;

import android.graphics.drawable.Drawable;

public class ApplicationCustomInfo {
    public String packageName, applicationName, layoutText, AppSize, ApkPath, Permissions, firstInstalledDate, firstInstalledDateMM, appUpdatedTime,
    versionName;
    public double AppSizeDouble;
    public Drawable drawable;
    public boolean isMovable, isStoredInSDCard, isApkBackupAvailable;

    /**
     * The parameters come in a different order from the field declarations; isStoredInSDCard comes
     * before isMovable, and many adjacent Strings share one type, so swapped arguments still
     * compile.
     */
    public ApplicationCustomInfo(String packageName, Drawable drawable, String applicationName, String layoutText,
                          String AppSize, double AppSizeDouble, boolean isStoredInSDCard,
                          boolean isMovable, String ApkPath, boolean isApkBackupAvailable, String Permissions, String firstInstalledDate,
                          String firstInstalledDateMM, String appUpdatedTime, String versionName) {
        this.packageName = packageName;
        this.drawable = drawable;
        this.applicationName = applicationName;
        this.layoutText = layoutText;
        this.AppSize = AppSize;
        // The size is kept both as text and as a number, and nothing here checks that the two
        // agree.
        this.AppSizeDouble = AppSizeDouble;
        this.isStoredInSDCard = isStoredInSDCard;
        this.isMovable = isMovable;
        this.ApkPath = ApkPath;
        this.isApkBackupAvailable = isApkBackupAvailable;
        this.Permissions = Permissions;
        this.firstInstalledDate = firstInstalledDate;
        this.firstInstalledDateMM = firstInstalledDateMM;
        this.appUpdatedTime = appUpdatedTime;
        this.versionName = versionName;
    }
}

/*
 * Holds one app's name, icon, package name and version fields.
 */
package com.torterio.androidmanager;

import android.graphics.drawable.Drawable;

public class AppInfo {
    String appname="";
    Drawable icon;
    String packagename="";
    String versionName="";
    int versionCode=0;
}

/*
 * Gathers, on every resume, the data that the other screens and the tests read from static fields:
 * the installed non-system apps, the battery readings, and the memory, storage and CPU figures.
 * Each app record gets its size in MB, its dates in two forms and its permissions joined into one
 * string. It is also flagged when its package name appears in the backup list file that
 * ReadBackedUpPackages parses. The five Open handlers only start the other screens, so those
 * screens see whatever the latest onResume stored.
 */
package com.torterio.androidmanager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Launcher screen. It fills the static values that the other screens read (the installed apps in
 * ACIList, the battery, memory, storage and CPU figures) and opens the five screens.
 */
public class MainActivity extends Activity {

	/**
	 * LoadApplications assigns a new list here instead of clearing this one, so a reference taken
	 * before a reload keeps the earlier apps.
	 */
	public static ArrayList<ApplicationCustomInfo> ACIList = new ArrayList<ApplicationCustomInfo>();
	/**
	 * Charge as a whole percentage from 0 to 100, worked out from the battery's level and scale.
	 */
	public static int BatteryDialValue = 0;
	public static String BatteryStatusValue = "", HealthString = "", PowerSource = "", Technology = "";
	/**
	 * Degrees Celsius, taken from the battery's reading in tenths of a degree.
	 */
	public static float Temperature = 0;
	/**
	 * Millivolts, as the battery broadcast reports them.
	 */
	public static int VoltageValue = 0;
	/**
	 * RAM and storage hold GB with two decimals. sdCard stays "0" without mounted removable
	 * storage, and cpuSpeedTotal stays "" when the clock can't be read.
	 */
	public static String cpuSpeedTotal = "", ramTotal = "", internalStorage = "", sdCard = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	/**
	 * Gathers the apps and the figures each time the main screen comes back, so that installs and
	 * removals made meanwhile show up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Each of the three loaders overwrites its own statics, so the order of these calls does
		// not matter.
		LoadApplications();
		LoadBatteryValues();
		LoadDeviceValues();
	}

	/**
	 * Each Open handler ignores the clicked view and only starts its screen.
	 */
	public void OpenAppsInfo(View view) {
		startActivity(new Intent(this, aaAppsInfo.class));
	}

	public void OpenAppToSd(View view) {
		startActivity(new Intent(this, aaAppToSd.class));
	}

	public void OpenAppRestore(View view) {
		startActivity(new Intent(this, aaAppRestore.class));
	}

	public void OpenBatchUninstall(View view) {
		startActivity(new Intent(this, aaBatchUninstall.class));
	}

	public void OpenSystemInfo(View view) {
		startActivity(new Intent(this, aaSystemInfo.class));
	}

	/**
	 * Lists the installed apps that are not system apps. Dates are kept for display and as
	 * day-month-year in the units of the java.util.Date setters that the sort comparators apply
	 * (month from 0, year from 1900).
	 */
	private void LoadApplications() {
		PackageManager packageManager = getPackageManager();
		// The backup list is read once before the loop, so each package then costs a single set
		// lookup.
		Set<String> backedUp = ReadBackedUpPackages();
		// The day and month name follow the default locale, giving for example "10 Feb 2013".
		SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy");
		DecimalFormat sizeFormat = new DecimalFormat("0.00");
		ArrayList<ApplicationCustomInfo> list = new ArrayList<ApplicationCustomInfo>();

		// GET_PERMISSIONS is needed, or requestedPermissions would be left null and every app
		// would show no permissions.
		for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
			ApplicationInfo ai = packageInfo.applicationInfo;
			// Packages without application info are skipped, and so is anything flagged as a
			// system app.
			if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			// Apk bytes divided by 2^20. For example, 307200 bytes gives 0.29296875, shown as
			// "0.29 MB". A null sourceDir counts as 0, and so does a missing file, because
			// File.length returns 0 for it.
			double sizeMB = (ai.sourceDir == null ? 0 : new File(ai.sourceDir).length()) / 1048576.0;
			// Only auto and prefer-external apps count as movable. Internal-only and unspecified
			// locations do not.
			boolean isMovable = packageInfo.installLocation == PackageInfo.INSTALL_LOCATION_AUTO
					|| packageInfo.installLocation == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
			// Requested permissions are joined with commas, with "" when the app requests none.
			String permissions = packageInfo.requestedPermissions == null ? "" : TextUtils.join(",", packageInfo.requestedPermissions);
			String applicationName = packageManager.getApplicationLabel(ai).toString();
			// firstInstallTime is in milliseconds since the epoch, which is what the Date
			// constructor expects.
			Date installed = new Date(packageInfo.firstInstallTime);

			// The sort key uses the raw Date getters: day 1 to 31, month 0 to 11 and year minus
			// 1900. An install on 10 Feb 2013 therefore becomes "10-1-113". The app's label fills
			// both name arguments.
			list.add(new ApplicationCustomInfo(packageInfo.packageName, packageManager.getApplicationIcon(ai),
					applicationName, applicationName, sizeFormat.format(sizeMB) + " MB", sizeMB,
					(ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0, isMovable, ai.sourceDir,
					backedUp.contains(packageInfo.packageName), permissions, displayFormat.format(installed),
					installed.getDate() + "-" + installed.getMonth() + "-" + installed.getYear(), displayFormat.format(new Date(packageInfo.lastUpdateTime)),
					packageInfo.versionName));
		}
		// The old list is replaced only after every package has been added.
		ACIList = list;
	}

	/**
	 * Package names recorded in the backup list that aaAppRestore writes.
	 */
	private Set<String> ReadBackedUpPackages() {
		// Starts empty and is returned as is when the file is missing or unreadable, since the
		// catch below swallows the error. A failure partway returns whatever was read up to that
		// point.
		Set<String> packages = new HashSet<String>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/sdcard/TorteRio/fli.moc"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Entries end with "~~!!~~##" and fields are split by "~!~#", with the package
				// name first. For example,
				// "com.example.maps~!~#/sdcard/TorteRio/maps.apk~!~#Maps~!~#0.02 MB~~!!~~##"
				// yields "com.example.maps". String.split drops the trailing empty piece after the
				// last separator.
				for (String entry : line.split("~~!!~~##")) {
					packages.add(entry.split("~!~#")[0].trim());
				}
			}
			reader.close();
		} catch (Exception e) {
		}
		return packages;
	}

	/**
	 * Reads the sticky battery broadcast. Status, health and power source are kept as the words
	 * that aaSystemInfo looks up in the language file.
	 */
	private void LoadBatteryValues() {
		// Passing a null receiver registers nothing and just returns the last sticky battery
		// intent.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery == null) {
			// Without a sticky intent, the values from the previous call stay as they were.
			return;
		}
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Scale defaults to 100 when the extra is absent. For example, level 45 with scale 50
		// gives 90. A scale of zero or below leaves the raw level, which avoids dividing by zero.
		BatteryDialValue = scale > 0 ? level * 100 / scale : level;
		VoltageValue = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		// The reading is in tenths of a degree, so 315 becomes 31.5.
		Temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
		String technology = battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
		Technology = technology == null ? "" : technology;

		switch (battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
			case BatteryManager.BATTERY_STATUS_CHARGING: BatteryStatusValue = "Charging"; break;
			case BatteryManager.BATTERY_STATUS_DISCHARGING: BatteryStatusValue = "Discharging"; break;
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING: BatteryStatusValue = "Not charging"; break;
			case BatteryManager.BATTERY_STATUS_FULL: BatteryStatusValue = "Full"; break;
			default: BatteryStatusValue = "Unknown";
		}
		switch (battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
			case BatteryManager.BATTERY_HEALTH_GOOD: HealthString = "Good"; break;
			case BatteryManager.BATTERY_HEALTH_OVERHEAT: HealthString = "Overheat"; break;
			case BatteryManager.BATTERY_HEALTH_DEAD: HealthString = "Dead"; break;
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: HealthString = "Over voltage"; break;
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: HealthString = "Unspecified failure"; break;
			case BatteryManager.BATTERY_HEALTH_COLD: HealthString = "Cold"; break;
			default: HealthString = "Unknown";
		}
		// 0 means unplugged. Any value other than the three listed, including combined flags, also
		// reads as "On battery".
		switch (battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
			case BatteryManager.BATTERY_PLUGGED_AC: PowerSource = "AC"; break;
			case BatteryManager.BATTERY_PLUGGED_USB: PowerSource = "USB"; break;
			case BatteryManager.BATTERY_PLUGGED_WIRELESS: PowerSource = "Wireless"; break;
			default: PowerSource = "On battery";
		}
	}

	/**
	 * RAM and storage in GB, sdCard "0" without removable storage, and the CPU's maximum clock.
	 */
	private void LoadDeviceValues() {
		DecimalFormat gbFormat = new DecimalFormat("0.00");
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		// totalMem is in bytes and 2^30 bytes make a GB, so 3221225472 becomes "3.00".
		ramTotal = gbFormat.format(memoryInfo.totalMem / 1073741824.0);
		// This is the total size of the data partition, not the free space.
		internalStorage = gbFormat.format(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() / 1073741824.0);
		// Reset on every call so that a card removed since the last resume does not keep its old
		// size.
		sdCard = "0";
		// Storage that is not removable, or removable but not mounted, leaves "0".
		if (Environment.isExternalStorageRemovable() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			sdCard = gbFormat.format(new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes() / 1073741824.0);
		}
		// Reset first so that a failed read below leaves "" instead of the previous value.
		cpuSpeedTotal = "";
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			// The cpufreq file gives kHz. Integer division by 1000 gives MHz, so 1958400 becomes
			// "1958 MHz".
			cpuSpeedTotal = (Long.parseLong(reader.readLine().trim()) / 1000) + " MHz";
			reader.close();
		} catch (Exception e) {
		}
	}
}

package com.torterio.androidmanager;

import android.support.v4.app.FragmentManager;

/**
 * Pages of aaSystemInfo: system, CPU and sensors, battery and camera.
 */
public class aaSystemInfoTabsAdapter extends aaTabsAdapter {
	public aaSystemInfoTabsAdapter(FragmentManager fm) {
		super(fm, R.layout.system_info_system, R.layout.system_info_cpu, R.layout.system_info_battery);
	}
}

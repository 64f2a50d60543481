package com.torterio.androidmanager;

import android.support.v4.app.FragmentManager;

/**
 * Pages of aaAppToSd: movable, SD card, phone.
 */
public class aaAppToSdTabsAdapter extends aaTabsAdapter {
	public aaAppToSdTabsAdapter(FragmentManager fm) {
		super(fm, R.layout.apptosd_movable, R.layout.apptosd_sd, R.layout.apptosd_phone);
	}
}

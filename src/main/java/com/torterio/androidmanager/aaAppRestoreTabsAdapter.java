package com.torterio.androidmanager;

import android.support.v4.app.FragmentManager;

/**
 * Pages of aaAppRestore: backup, restore, delete backup.
 */
public class aaAppRestoreTabsAdapter extends aaTabsAdapter {
	public aaAppRestoreTabsAdapter(FragmentManager fm) {
		super(fm, R.layout.restore_backup, R.layout.restore_restore, R.layout.restore_delete);
	}
}

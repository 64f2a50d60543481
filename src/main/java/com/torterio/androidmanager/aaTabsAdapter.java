package com.torterio.androidmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter for the tabbed screens: one page per layout, in tab order. The screens look the
 * pages' views up through the activity.
 */
public class aaTabsAdapter extends FragmentPagerAdapter {
	private final int[] pageLayouts;

	public aaTabsAdapter(FragmentManager fm, int... pageLayouts) {
		super(fm);
		this.pageLayouts = pageLayouts;
	}

	@Override
	public Fragment getItem(int index) {
		Bundle arguments = new Bundle();
		arguments.putInt("layout", pageLayouts[index]);
		Fragment page = new Page();
		page.setArguments(arguments);
		return page;
	}

	@Override
	public int getCount() {
		return pageLayouts.length;
	}

	/**
	 * A page that only inflates its layout.
	 */
	public static class Page extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(getArguments().getInt("layout"), container, false);
		}
	}
}

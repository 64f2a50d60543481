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
	 * A page that inflates its layout once and shows that same view again when the pager brings
	 * the page back, since the screens fill their pages only at set moments.
	 */
	public static class Page extends Fragment {
		private View view;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			if (view == null) {
				view = inflater.inflate(getArguments().getInt("layout"), container, false);
			} else if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			return view;
		}
	}
}

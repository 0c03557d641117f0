/*
 * Feeds the main pager: position n shows entry n of listFragments under entry n of listTitles, so
 * the two lists must match in length and order, and the count comes from the fragments alone.
 * FragmentPagerAdapter calls getItem only when the fragment manager does not yet hold that page's
 * fragment.
 */
package com.ixvelio.videodownloadermaster.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the main screen: one fragment and one title a tab.
 */
public class vdmasterSlidingdambsAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> listFragments;
	private ArrayList<String> listTitles;

	public vdmasterSlidingdambsAdapter(FragmentManager fm, ArrayList<Fragment> listFragments, ArrayList<String> listTitles) {
		super(fm);
		this.listFragments = listFragments;
		this.listTitles = listTitles;
	}

	@Override
	public Fragment getItem(int position) {
		return listFragments.get(position);
	}

	@Override
	public int getCount() {
		return listFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return listTitles.get(position);
	}
}

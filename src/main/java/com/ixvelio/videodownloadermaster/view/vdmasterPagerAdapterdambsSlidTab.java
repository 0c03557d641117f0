package com.ixvelio.videodownloadermaster.view;

import android.content.Context;
import android.util.AttributeSet;

import com.astuetz.PagerSlidingTabStrip;

/**
 * Tab strip of the main screen.
 */
public class vdmasterPagerAdapterdambsSlidTab extends PagerSlidingTabStrip {

	public vdmasterPagerAdapterdambsSlidTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

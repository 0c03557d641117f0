/*
 * List rows for the quality dialog: each row uses the platform's one-line item layout and shows
 * the resolution's toString, which is its quality label.
 */
package com.ixvelio.videodownloadermaster.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of the quality dialog, one a quality.
 */
public class vdmasterQualitydambsAdapter extends ArrayAdapter<vdmasterVideodambsResolution> {

	public vdmasterQualitydambsAdapter(Context context, ArrayList<vdmasterVideodambsResolution> listResolutions) {
		super(context, android.R.layout.simple_list_item_1, listResolutions);
	}
}

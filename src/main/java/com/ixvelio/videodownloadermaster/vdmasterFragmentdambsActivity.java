package com.ixvelio.videodownloadermaster;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens.
 */
public class vdmasterFragmentdambsActivity extends FragmentActivity {
}

/*
 * Runs the app's main screen, a two-page pager with the search fragment at index 0 and the
 * downloads fragment at index 1. The action bar menu is rebuilt whenever the page changes, so
 * search and download buttons exist only on the first page. A search submit goes to the search
 * fragment. A resolution list handed to setUpButtonDownload leads to a quality dialog, then a
 * confirm dialog, then a DownloadManager request into an external storage folder. A
 * download-complete receiver is registered in onCreate and onResume and unregistered in onStop,
 * with hs_isRegister keeping the two calls paired; interstitial ads are reloaded after every close
 * and shown at several user actions.
 */
package com.ixvelio.videodownloadermaster;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.dailymotion.android.player.sdk.PlayerWebView;
import com.ixvelio.videodownloadermaster.adapter.vdmasterItemdambsVideo;
import com.ixvelio.videodownloadermaster.adapter.vdmasterQualitydambsAdapter;
import com.ixvelio.videodownloadermaster.adapter.vdmasterSlidingdambsAdapter;
import com.ixvelio.videodownloadermaster.adapter.vdmasterVideodambsResolution;
import com.ixvelio.videodownloadermaster.constants.ICloudMediaPlayerIxvelioConst;
import com.ixvelio.videodownloadermaster.fragment.vdmasterDowndambsFragment;
import com.ixvelio.videodownloadermaster.fragment.vdmasterSearchdambsFragment;
import com.ixvelio.videodownloadermaster.setting.vdmasterSettingdambsManager;
import com.ixvelio.videodownloadermaster.task.vdmasterDowndambsBcastReciever;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.ypyproductions.abtractclass.fragment.IDBFragmentConstants;
import com.ypyproductions.dialog.utils.AlertDialogUtils;
import com.ypyproductions.utils.ApplicationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Turns off lint's API-level warnings for the whole class.
 */
@SuppressLint({ "NewApi" })
public class vdmasterInitialdambsActivity extends vdmasterFragmentdambsActivity implements IDBFragmentConstants,
		ICloudMediaPlayerIxvelioConst {

	public static final String TAG = vdmasterInitialdambsActivity.class.getSimpleName();

	// Tracks whether the download receiver is registered so onResume and onStop never register
	// twice or unregister a receiver that is not registered; Android throws
	// IllegalArgumentException in that second case.
	private boolean hs_isRegister = false;
	private ViewPager hs_view_pager;
	private PagerSlidingTabStrip hs_pagertabstrip;
	// Parallel to hs_list_title, and the order matters: getFragmentMainSearch reads slot 0 and
	// getFragmentDownload reads slot 1, as filled by createTab.
	private ArrayList<Fragment> hs_list_fragment = new ArrayList<Fragment>();
	private ArrayList<String> hs_list_title = new ArrayList<String>();
	private vdmasterSlidingdambsAdapter hs_tab_adapter;
	// This and hs_menuInflater are set in onCreateOptionsMenu, and the page listener, setUpSearch
	// and setUpButtonDownload all use them, so these only work once the options menu exists.
	private Menu hs_main_menu;
	private MenuInflater hs_menuInflater; 
	private SearchView hs_search_view;
	// Read by onKeyDown to step back through the player's page history before the exit dialog is
	// offered.
	public static PlayerWebView hs_webs_videos;
	vdmasterDowndambsFragment hs_download_fragment;
	vdmasterInitialdambsActivity thInitialHsActivityv;
	private AdView hs_ad_view;
	AdView mAdView;
	private MenuItem hs_m_item;
	private ProgressDialog hs_progress_dialog;
	private String hs_file_path;
	private MenuItem hs_download_btn;
	// Screen width in pixels from getWidthDevice; setUpDialogResolution picks the quality dialog
	// size from it.
	private int hs_width;
	LinearLayout adlayout;
	TextView btnok;
	// Shared by the startup notice and the exit dialog; onStop dismisses whichever one it
	// currently holds and clears it.
	Dialog dialog;
	private static FragmentManager fragmentManager;
    private vdmasterDowndambsBcastReciever hs_downloader_broadcast_reciever;
    IntentFilter hs_intent_filter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// createTab must run before setUpDownloadreceiver and getFragmentDownload, because both
		// read the fragment list it fills.
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();

		setContentView(R.layout.vdmaster_initialdambs_activity);
		  // The notice's OK button uses mInterstitialAd, which is created only later in onCreate;
		  // this works because the click can only come after onCreate returns.
		  mainCustomDialog(this);

		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setHomeButtonEnabled(false);

		vdmasterSettingdambsManager.setFirstTime(this, true);

		vdmasterSettingdambsManager.setOnliness(this, true);
		
		hs_view_pager = findViewById(R.id.hspager);
		hs_pagertabstrip = findViewById(R.id.hstabviewstrip);
		// Hidden at first; createTab makes the strip visible again once the tabs are attached.
		hs_pagertabstrip.setVisibility(View.GONE);
		hs_pagertabstrip.setIndicatorColor(getResources().getColor(R.color.tab_indicator_color));
		hs_pagertabstrip.setBackgroundColor(getResources().getColor(R.color.white));
		hs_pagertabstrip.setTextColor(getResources().getColor(R.color.main_color));
		createTab();

		getWidthDevice();
		setUpDownloadreceiver();
		InterstitialAdmob();
		showAdMob();
		
		// Cached so the refresh menu item can reach the downloads fragment directly.
		hs_download_fragment = getFragmentDownload();

		ImageView icon = new ImageView(this); 
		icon.setImageResource(R.drawable.list);

		FloatingActionButton actionButton = new FloatingActionButton.Builder(this).setContentView(icon).build();

		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles pages: from page 0 it moves to page 1, and from any other page back to
				// 0. After that it shows an interstitial only if one has finished loading.
				if (hs_view_pager.getCurrentItem() == 0) {
					hs_view_pager.setCurrentItem(1, true);
				} else {
					hs_view_pager.setCurrentItem(0, true);
				}
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}
	// Shows a notice that cannot be cancelled and has no title bar, so only its OK button closes
	// it; the click also shows a loaded interstitial.
	public void mainCustomDialog(vdmasterInitialdambsActivity context){

	      dialog = new Dialog(context);
		  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  dialog.show();
		  dialog.setCancelable(false);
		  dialog.setContentView(R.layout.vdmaster_show_ixvelio_alert);
		  btnok = dialog.findViewById(R.id.btnok);
		  btnok.setOnClickListener(new View.OnClickListener() {
			  
			  @Override
			  public void onClick(View v) {
				  dialog.cancel();
				  if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
			  }
			});
		 
	}

	// Asks for confirmation before closing: Yes finishes the activity and No just cancels the
	// dialog.
	public void mainAlertDialog(){
    	
    	AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
    	builder1.setMessage("Do you want to close this application ?");
    	builder1.setCancelable(false);
    	builder1.setPositiveButton("Yes",
    	        new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int id) {
    	            	  finish();
    	               
    	            }
    	         });

    	builder1.setNegativeButton("No",
    	        new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int id) {
    	                dialog.cancel();
    	            }
    	    });

    	AlertDialog alert11 = builder1.create();
    	alert11.setTitle("AlertDialogExample");
    	alert11.show();
    	
    }

	/*
	 * activity fit with device
	 */
	

	public int getWidthDevice() {
		// Display.getSize fills the point with the display size in pixels, and its x value is kept
		// in hs_width as well as returned.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		hs_width = size.x;
		return hs_width;
	}

	/*
	 * create broadcast receiver if file is downloaded it invoke
	 * vdmasterDowndambsBcastReciever class for add element on Collection
	 */

	private void setUpDownloadreceiver() {
		// Listens for DownloadManager completion broadcasts. The receiver gets the downloads
		// fragment's current video list at setup time, and the flag is set so the first onResume
		// skips registering again.
		hs_intent_filter = new IntentFilter();
		hs_intent_filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		vdmasterDowndambsFragment mFragmentDown = getFragmentDownload();
		ArrayList<vdmasterItemdambsVideo> arrayList = mFragmentDown.getAllVideo(this);
		hs_downloader_broadcast_reciever = new vdmasterDowndambsBcastReciever(this, arrayList);
		registerReceiver(hs_downloader_broadcast_reciever, hs_intent_filter);
		hs_isRegister = true;
	}

	// Returns null when the list is empty or slot 0 holds another fragment type; processSearchData
	// checks for that null.
	private vdmasterSearchdambsFragment getFragmentMainSearch() {
		if (hs_list_fragment != null && hs_list_fragment.size() > 0) {
			Fragment mFragment = hs_list_fragment.get(0);
			if (mFragment instanceof vdmasterSearchdambsFragment) {
				return (vdmasterSearchdambsFragment) mFragment;
			}
		}
		return null;
	}

	public vdmasterDowndambsFragment getFragmentDownload() {
		if (hs_list_fragment != null && hs_list_fragment.size() > 0) {
			Fragment mFragment = hs_list_fragment.get(1);
			if (mFragment instanceof vdmasterDowndambsFragment) {
				return (vdmasterDowndambsFragment) mFragment;
			}
		}
		return null;
	}

	/*
	 * Create Tab
	 */

	private void createTab() {
		// The two fragments are added in a fixed order (search, then downloads), which the
		// index-based getters depend on.
		hs_pagertabstrip.setVisibility(View.VISIBLE);
		// Adding 2 Fragment to Tab main
		Fragment mFragmentSearch = Fragment.instantiate(this,
                vdmasterSearchdambsFragment.class.getName(), null);
		hs_list_fragment.add(mFragmentSearch);
		// Uppercasing with Locale.US keeps tab titles the same on every device locale, for example
		// avoiding Turkish dotted and dotless i rules.
		hs_list_title.add(getString(R.string.title_home).toUpperCase(Locale.US));

		Fragment mFragmentDownload = Fragment.instantiate(this,
                vdmasterDowndambsFragment.class.getName(), null);
		hs_list_fragment.add(mFragmentDownload);
		hs_list_title.add(getString(R.string.title_hot_music).toUpperCase(Locale.US));
		// The adapter takes both lists, so title i labels fragment i.
		hs_tab_adapter = new vdmasterSlidingdambsAdapter(getSupportFragmentManager(), hs_list_fragment, hs_list_title);
		hs_view_pager.setAdapter(hs_tab_adapter);
		hs_pagertabstrip.setShouldExpand(true);
		hs_pagertabstrip.setViewPager(hs_view_pager);
		hs_pagertabstrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Leaving page 0 swaps in the manager menu. Returning to page 0 reinflates the main
			// menu, and because those are new menu items, the download and search handlers must be
			// wired again. The download button is reset to null, so it asks the user to choose a
			// video until a new list arrives.
			public void onPageSelected(int position) {
				if (position != 0) {
					hs_main_menu.clear();
					hs_menuInflater.inflate(R.menu.vdmaster_manager_ixvelio, hs_main_menu);

				} else {
					hs_main_menu.clear();
					hs_menuInflater.inflate(R.menu.vdmaster_main_ixvelio_menu, hs_main_menu);
					setUpButtonDownload(null);
					setUpSearch();
				}

			}

			public void onPageScrollStateChanged(int state) {

			}
		});

		hs_view_pager.setCurrentItem(0, true);
		// A limit of 2 keeps both pages alive off screen, so neither fragment is torn down when
		// the user switches tabs.
		hs_view_pager.setOffscreenPageLimit(2);
	}

	
	@Override
	protected void onResume() {
		// register broadcast receiver
		if (hs_isRegister == false) {
			// Only re-registers after onStop has unregistered; on the first resume after onCreate
			// the flag is already true.
			registerReceiver(hs_downloader_broadcast_reciever, hs_intent_filter);
			hs_isRegister = true;
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (hs_isRegister) {
			unregisterReceiver(hs_downloader_broadcast_reciever);
			hs_isRegister = false;
		}

		super.onStop();
		// Dismissing here stops a dialog from outliving the activity's window, and nulling it
		// makes the next dismiss a no-op.
		if (dialog!=null){
			dialog.dismiss();
			dialog=null;
		}
		
	}


	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first navigates the player's history and otherwise opens the exit dialog; returning
        // true consumes the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hs_webs_videos.canGoBack()) {
                hs_webs_videos.goBack();
                return true;
            } else {
                dialogback(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
	@Override
	public void onBackPressed() {
		dialogback(this);
	}

	
	// Builds the exit dialog and replaces the shared dialog field with it. Yes finishes the
	// activity, and No dismisses it and shows a loaded interstitial. An interstitial is also shown
	// as soon as the dialog appears.
	public void dialogback(Context context){
		final String packageName = context.getPackageName();
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.vdmaster_smart_ixvelio_exit_dialog);
		dialog.show();
		RelativeLayout btnok = dialog.findViewById(R.id.layout_yes);
		RelativeLayout btnrate = dialog.findViewById(R.id.layoutrateus);
		RelativeLayout btnNo=dialog.findViewById(R.id.layout_no);
		btnok.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();	
		}
	});
		btnrate.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
				try {
			        // The market: scheme opens the store app. When no activity can handle it,
			        // ActivityNotFoundException falls back to the store's web page for the same
			        // package name.
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			    } catch (android.content.ActivityNotFoundException anfe) {
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			    }
		
	}
});
		btnNo.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			
			 if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
		}
	});
		 if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
	}
	/*
	 * init Menu on Action Bar
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Keeps the inflater and menu for later rebuilds by the page listener, then wires search
		// and a download button that has no list yet.
		hs_menuInflater = getMenuInflater();
		getMenuInflater().inflate(R.menu.vdmaster_main_ixvelio_menu, menu);
		hs_main_menu = menu;
		setUpSearch();
		setUpButtonDownload(null);
		return true;
	}

	/*
	 * refresh item opens the video folder
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.action_refresh:
			// Opens the downloads folder through the fragment cached in onCreate. All items, this
			// one included, still pass to the superclass.
			hs_download_fragment.openVideoFolder();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/*
	 * after finish search button
	 */
	public void processSearchData(String query) {
		// Does nothing when no search fragment is found. Otherwise it jumps to page 0, runs the
		// query, and clears the download list, since the previous resolutions no longer match.
		vdmasterSearchdambsFragment mFragmentSearch = getFragmentMainSearch();
		if (mFragmentSearch != null) {
			hs_view_pager.setCurrentItem(0, true);
			mFragmentSearch.searchVideo(query);
			setUpButtonDownload(null);
		}
	}

	/*
	 * hide the soft keyboard of the search view
	 */
	public void hiddenVirtualKeyBoard() {
		if (hs_search_view != null) {
			hs_search_view.clearFocus();
			ApplicationUtils.hiddenVirtualKeyboard(this, hs_search_view);
		}
	}

	/*
	 * function action of button download
	 */

	public void setUpButtonDownload(final ArrayList<vdmasterVideodambsResolution> arrayList) {
		// The listener captures the given list. A null list produces a toast instead of a dialog,
		// and returning false lets normal menu handling continue.
		hs_download_btn = hs_main_menu.findItem(R.id.action_down);
		hs_download_btn.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				if (arrayList == null) {
					Toast.makeText(getApplicationContext(), "Please choose Video first.", Toast.LENGTH_SHORT).show();
					return false;
				} 
				setUpDialogResolution(arrayList);
				return false;
			}
		});
	}

	/*
	 * Search of button
	 */

	public void setUpSearch() {
		hs_m_item = hs_main_menu.findItem(R.id.action_search);
		hs_search_view = (SearchView) hs_m_item.getActionView();
		hs_search_view.setSubmitButtonEnabled(true);
		// Html.fromHtml wraps the hint in a font tag so it shows in white.
		hs_search_view.setQueryHint(Html.fromHtml("<font color = #ffffff>"
				+ getResources().getString(R.string.title_search) + "</font>"));
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// Links the view to the searchable configuration registered for this activity's component.
		hs_search_view.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		hs_search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			public boolean onQueryTextChange(String newText) {
				return false;
			}

			public boolean onQueryTextSubmit(String query) {
				processSearchData(query);
				return false;
			}
		});
		hs_search_view.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean queryTextFocused) {
				// When focus leaves, the action view collapses and the query is cleared, so the
				// next search starts empty.
				if (!queryTextFocused) {
					MenuItem mMenuSearchItem = hs_main_menu.findItem(R.id.action_search);
					if (mMenuSearchItem != null) {
						mMenuSearchItem.collapseActionView();
					}
					hs_search_view.setQuery("", false);
				}
			}
		});
	}

	/*
	 * set up Dialog Resolution
	 */
	public void setUpDialogResolution(final ArrayList<vdmasterVideodambsResolution> arrResolution) {
		// Shows the available resolutions; picking one opens the confirm dialog for that position
		// and closes this list.
		AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialog));
		@SuppressWarnings("deprecation")
		View view = getLayoutInflater().inflate(R.layout.vdmaster_video_ixvelio_quality, null);
		ListView listView = view.findViewById(R.id.video_qualities_list);
		final AlertDialog alertDialog = alert.create();
		TextView cancel = view.findViewById(R.id.video_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				
			}
		});

		vdmasterQualitydambsAdapter adapter = new vdmasterQualitydambsAdapter(this, arrResolution);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				showDownloadDialog(arrResolution, position);
				alertDialog.dismiss();

			}

		});

		adapter.notifyDataSetChanged();

		alertDialog.setView(view);
		alertDialog.setCanceledOnTouchOutside(false);
		// The window size comes from the screen width: 1080 px or more gives 1080x1200, 720 to
		// 1079 (such as 800) gives 720x800, and anything narrower gives 480x533.
		if (hs_width >= 1080) {
			alertDialog.getWindow().setLayout(1080, 1200);
		} else if (hs_width < 1080 && hs_width >= 720) {
			alertDialog.getWindow().setLayout(720, 800);
		} else if (hs_width < 720) {
			alertDialog.getWindow().setLayout(480, 533);
		}
		alertDialog.show();
	}

	/*
	 * dialog show for want or not want Download
	 */

	public void showDownloadDialog(final ArrayList<vdmasterVideodambsResolution> arrayList, final int position) {
		// The positive button downloads the link and id at the chosen position, shows a toast with
		// the result, then offers a loaded interstitial; the negative button does nothing.
		Dialog mDialog = AlertDialogUtils.createFullDialog(this, R.drawable.sss, R.string.title_down, R.string.yes_down,
				R.string.no_down, R.string.descript_down, new AlertDialogUtils.IOnDialogListener() {

					@Override
					public void onClickButtonPositive() {
						if (downloadVideo(arrayList.get(position).getLink(), arrayList.get(position).getIdVideo())) {
							Toast.makeText(getApplicationContext(), "Downloading video! Please wait for a moment!", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(getApplicationContext(), "Failed to download video!", Toast.LENGTH_LONG).show();
						}
			
						showInterstitialAds();	
					}

					@Override
					public void onClickButtonNegative() {

					}
				});
		mDialog.setCanceledOnTouchOutside(true);
		// Returning false leaves every key to default handling, so back still cancels the
		// cancelable dialog.
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});
		mDialog.setCancelable(true);
		mDialog.show();

	}

	// Returns true only after a request is enqueued. The extension is taken from the first of
	// .mp4, .3gp or .avi found anywhere in the URL, so a link ending in clip.mp4?x=1 with id abc
	// is saved as abc.mp4 in the DownloadAll folder. Other URLs, and any exception on the way,
	// return false with nothing enqueued.
	public boolean downloadVideo(String vid_url,String vid_id) {

		try {
			final String mBaseFolderPath = Environment.getExternalStorageDirectory() + File.separator + "DownloadAll"
					+ File.separator;
			if (!new File(mBaseFolderPath).exists()) {
				// mkdir creates only the last folder level, under the external storage root.
				new File(mBaseFolderPath).mkdir();
			}
			if (vid_url.contains(".mp4")) {
				hs_file_path = "file://" + mBaseFolderPath + "/" + vid_id + ".mp4";
			} else if (vid_url.contains(".3gp")) {
				hs_file_path = "file://" + mBaseFolderPath + "/" + vid_id + ".3gp";
			} else if (vid_url.contains(".avi")) {
				hs_file_path = "file://" + mBaseFolderPath + "/" + vid_id + ".avi";
			} else {
				return false;
			}
			Uri downloadUri = Uri.parse(vid_url);
			DownloadManager.Request req = new DownloadManager.Request(downloadUri);
		
			req.setDestinationUri(Uri.parse(hs_file_path));

			// The notification stays visible while downloading and after completion.
			req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		
			dm.enqueue(req);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * set up dialog Load After click
	 */
	public void setUpLoadingDialog() {
		// The dialog can be cancelled with back but not by touching outside it.
		hs_progress_dialog = new ProgressDialog(this);

		hs_progress_dialog.setTitle(""); 
		hs_progress_dialog.setMessage("Loading data. Please wait..."); 
		hs_progress_dialog.show(); 
		hs_progress_dialog.setCanceledOnTouchOutside(false);
		hs_progress_dialog.setCancelable(true);
	}

	// setUpLoadingDialog must have been called first, because the field is only assigned there.
	public void setUpDismissLoading() {
		hs_progress_dialog.dismiss();
	}

	/*
	 * show the AdMob banner when online, otherwise hide its layout
	 */
	private void showAdMob() {
		// The banner is added only when the device is online; offline, the whole container is
		// hidden so it takes no space.
		RelativeLayout layout = findViewById(R.id.adview);
		if (ApplicationUtils.isOnline(this)) {
			hs_ad_view = new AdView(this);
			hs_ad_view.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			hs_ad_view.setAdSize(AdSize.SMART_BANNER);
			layout.addView(hs_ad_view);
			AdRequest mAdRequest = new AdRequest.Builder().build();
			hs_ad_view.loadAd(mAdRequest);
		} else {
			layout.setVisibility(View.GONE);
		}
	}

	public void InterstitialAdmob() {
		// Each close requests a new ad, so another one is loading before the next show; the first
		// request is made right away.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
	}

	public void showInterstitialAds() {
		// Does nothing when no ad has finished loading, so callers need no check of their own.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	protected void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	// Assigned in InterstitialAdmob during onCreate; every place that shows it checks isLoaded
	// first.
	private InterstitialAd mInterstitialAd;
}

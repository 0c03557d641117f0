/*
 * Drives the whole app under Robolectric against a VideoServer on a free local port that serves
 * files from a temporary folder: video cats in qualities 240 and 720, and dogs in 480. setUp
 * points the server setting at that port and seeds DownloadAll before building the activity,
 * because the download tab is expected to list old.mp4 right after start. Network answers come
 * back on a worker thread and are posted to the main looper, so the helpers poll and idle it.
 * Results are read through Robolectric shadows of toasts, dialogs, the download manager and the
 * web view.
 */
package com.ixvelio.videodownloadermaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ixvelio.videodownloadermaster.adapter.vdmasterVideodambsResolution;
import com.ixvelio.videodownloadermaster.setting.vdmasterSettingdambsManager;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import videoservice.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class vdmasterInitialdambsActivityTest {

	/**
	 * Every test gets a fresh folder that is deleted afterwards, so the files the server lists
	 * never carry over between tests.
	 */
	@Rule
	public TemporaryFolder videos = new TemporaryFolder();

	private HttpServer server;
	/**
	 * The same path that the download tab reads and that download requests target, so files made
	 * here become rows and request destinations are compared against it.
	 */
	private File downloads = new File(Environment.getExternalStorageDirectory(), "DownloadAll");
	private ActivityController<vdmasterInitialdambsActivity> controller;
	private vdmasterInitialdambsActivity activity;
	/**
	 * One intent serves both to count registered receivers and, with the id extra added, as the
	 * completion broadcast.
	 */
	private Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

	@Before
	public void setUp() throws Exception {
		// Names follow <id>.<quality>.<ext>: two qualities of cats and one of dogs, all of them
		// empty files.
		videos.newFile("cats.720.mp4");
		videos.newFile("cats.240.3gp");
		videos.newFile("dogs.480.avi");
		// Port 0 takes any free port, so the real port is read back from the server's address.
		server = VideoServer.start(videos.getRoot(), 0);
		// Saved before the activity is built, so every request the app makes goes to this server
		// rather than the default address.
		vdmasterSettingdambsManager.setServer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort());
		downloads.mkdirs();
		// One video and one other file: the tab's name filter keeps only old.mp4, so tests expect
		// a single row.
		new File(downloads, "old.mp4").createNewFile();
		new File(downloads, "notes.txt").createNewFile();
		// setup() takes the activity through create, start and resume and makes it visible, so
		// views are laid out and the welcome dialog is showing.
		controller = Robolectric.buildActivity(vdmasterInitialdambsActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// Stops with no delay, so the port is freed at once.
		server.stop(0);
	}

	/**
	 * Runs the tasks queued on the main looper, including what the worker thread posted through
	 * runOnUiThread; tests call it wherever a posted result must land.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Performs the options-menu item with that id as a tap would, then drains the looper. The
	 * result is false when the item could not be performed, which menuFollowsTheTab uses to show
	 * that search is unavailable on the download tab.
	 */
	private boolean menuAction(int id) {
		boolean found = activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
		idle();
		return found;
	}

	/**
	 * Depth-first, parent before children: the loop descends only while the current view is not of
	 * the type and is a group, and it returns the first match found beneath it. For example, from
	 * the decor view it walks down until it reaches the SearchView, or returns null if there is
	 * none.
	 */
	private <T extends View> T find(View view, Class<T> type) {
		for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return type.isInstance(view) ? type.cast(view) : null;
	}

	/**
	 * Opening the search action puts a SearchView in the window; setQuery with submit set to true
	 * sends the query, which starts a load whose dialog waitForLoading then waits on.
	 */
	private void search(String query) throws InterruptedException {
		assertTrue(menuAction(R.id.action_search));
		find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, true);
		waitForLoading();
	}

	/**
	 * Takes the latest dialog to be the loading one, so it must run right after an action that
	 * starts a load. It polls up to 100 times, 50 ms apart (about 5 seconds), idling each time so
	 * the posted result can close the dialog, and fails if the dialog is still open.
	 */
	private void waitForLoading() throws InterruptedException {
		Dialog loading = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 100 && loading.isShowing(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertFalse(loading.isShowing());
	}

	/**
	 * 0 selects the download tab, whose fragment view is itself the ListView; any other value is
	 * looked up by id in the activity.
	 */
	private ListView list(int id) {
		return (ListView) (id == 0 ? activity.getFragmentDownload().getView() : activity.findViewById(id));
	}

	/**
	 * CAT matches only cats, because the server compares in lower case. The metadata load from
	 * clicking row 0 must finish before the download action has qualities to show in its dialog.
	 */
	private ListView openQualitiesOfFirstCat() throws InterruptedException {
		search("CAT");
		list(R.id.hs_list_videos).performItemClick(null, 0, 0);
		waitForLoading();
		menuAction(R.id.action_down);
		return ShadowDialog.getLatestDialog().findViewById(R.id.video_qualities_list);
	}

	/**
	 * The shadow records enqueued requests instead of downloading, so tests read the count, URI
	 * and destination from it and set a request's status by hand.
	 */
	private ShadowDownloadManager downloadManager() {
		return shadowOf(activity.getSystemService(DownloadManager.class));
	}

	@Test
	public void startShowsWelcomeTabsAdAndFloatingButton() {
		Dialog welcome = ShadowDialog.getLatestDialog();
		welcome.findViewById(R.id.btnok).performClick();
		assertFalse(welcome.isShowing());
		assertEquals(0, activity.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP);
		SharedPreferences settings = activity.getSharedPreferences("vdmaster_settings", Context.MODE_PRIVATE);
		// Both flags are expected to have been stored during start; the false defaults make a
		// missing key fail.
		assertTrue(settings.getBoolean("first_time", false) && settings.getBoolean("online", false));
		// The strip's first child holds one TextView per tab, in pager order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hstabviewstrip)).getChildAt(0);
		assertEquals("SEARCH", ((TextView) tabs.getChildAt(0)).getText());
		assertEquals("DOWNLOADS", ((TextView) tabs.getChildAt(1)).getText());
		assertTrue(((ViewGroup) activity.findViewById(R.id.adview)).getChildAt(0) instanceof AdView);
		// Exactly one completion receiver, so starting registers it once.
		assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(complete).size());
		ViewPager pager = activity.findViewById(R.id.hspager);
		// A nonzero height shows that the pager got room in the layout.
		assertTrue(pager.getHeight() > 0);
		// The floating button flips the pager from page 0 to 1, and the next click brings it back
		// to 0.
		find(activity.getWindow().getDecorView(), FloatingActionButton.class).performClick();
		assertEquals(1, pager.getCurrentItem());
		find(activity.getWindow().getDecorView(), FloatingActionButton.class).performClick();
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void menuFollowsTheTab() {
		ViewPager pager = activity.findViewById(R.id.hspager);
		// On the download tab, the download action shows nothing and search can't be performed.
		pager.setCurrentItem(1);
		menuAction(R.id.action_down);
		assertNull(ShadowToast.getLatestToast());
		assertFalse(menuAction(R.id.action_search));
		pager.setCurrentItem(0);
		// On the search tab, refresh opens nothing, unlike on the download tab, where it opens the
		// folder.
		menuAction(R.id.action_refresh);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// With no video chosen yet, download asks for one through a toast.
		menuAction(R.id.action_down);
		assertEquals("Please choose Video first.", ShadowToast.getTextOfLatestToast());
		assertTrue(menuAction(R.id.action_search));
	}

	@Test
	public void searchListsMatchingVideosOrSaysItFailed() throws Exception {
		search("CAT");
		// Only cats contains cat, so there is one row, titled with the id just as the server sends
		// it.
		assertEquals(1, list(R.id.hs_list_videos).getCount());
		assertEquals("cats", list(R.id.hs_list_videos).getItemAtPosition(0).toString());
		// With the server stopped, the connection fails, the worker gets no body and the main
		// thread shows the failure toast; the loading dialog still closes, so waitForLoading
		// passes.
		server.stop(0);
		search("dog");
		assertEquals("Failed to load data. Please try again.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void choosingVideoLoadsPlayerAndListsItsQualities() throws Exception {
		ListView qualities = openQualitiesOfFirstCat();
		// PlayerWebView here loads the id wrapped in a paragraph, which proves that chooseVideo
		// passed cats to the player.
		assertEquals("<p>cats</p>", shadowOf(vdmasterInitialdambsActivity.hs_webs_videos).getLastLoadData().data);
		// Two rows, in the order the server wrote them: it sorts file names, and cats.240.3gp
		// comes before cats.720.mp4 because 2 sorts before 7.
		assertEquals(2, qualities.getCount());
		assertEquals("240", qualities.getItemAtPosition(0).toString());
		assertEquals("720", qualities.getItemAtPosition(1).toString());
	}

	@Test
	public void confirmedQualityIsEnqueuedIntoDownloadAll() throws Exception {
		// Row 1 is the 720 quality; confirming its dialog is expected to enqueue exactly one
		// request.
		openQualitiesOfFirstCat().performItemClick(null, 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, downloadManager().getRequestCount());
		DownloadManager.Request request = downloadManager().getRequest(0);
		assertTrue(shadowOf(request).getUri().toString().endsWith("/files/cats.720.mp4"));
		// The destination is named from the video id plus the link's extension: cats and mp4 give
		// cats.mp4.
		assertEquals(new File(downloads, "cats.mp4"), new File(shadowOf(request).getDestination().getPath()));
		assertEquals("Downloading video! Please wait for a moment!", ShadowToast.getTextOfLatestToast());
		// A .webm link is expected to be refused: the request count stays at 1 and a failure toast
		// shows.
		ArrayList<vdmasterVideodambsResolution> webm = new ArrayList<vdmasterVideodambsResolution>();
		webm.add(new vdmasterVideodambsResolution("1080", "http://127.0.0.1/files/cats.1080.webm", "cats"));
		activity.showDownloadDialog(webm, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, downloadManager().getRequestCount());
		assertEquals("Failed to download video!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void completedDownloadAppearsInDownloadsTab() throws Exception {
		// downloadVideo enqueues straight away, with no dialog; the shadow writes no file, so the
		// test creates dogs.avi itself.
		activity.downloadVideo("http://127.0.0.1/files/dogs.480.avi", "dogs");
		new File(downloads, "dogs.avi").createNewFile();
		// Marking request 0 successful lets the receiver's status check pass when it queries id 0.
		shadowOf(downloadManager().getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		activity.sendBroadcast(complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		idle();
		// Two rows: old.mp4 from start, plus dogs.avi appended at the end by the receiver.
		assertEquals(2, list(0).getCount());
		assertEquals("dogs.avi", list(0).getItemAtPosition(1).toString());
	}

	@Test
	public void downloadsTabListsVideoFilesAndRefreshOpensFolder() {
		// notes.txt is filtered out, leaving only old.mp4.
		assertEquals(1, list(0).getCount());
		assertEquals("old.mp4", list(0).getItemAtPosition(0).toString());
		((ViewPager) activity.findViewById(R.id.hspager)).setCurrentItem(1);
		// Refresh on the download tab opens the folder with a view intent on its file URI.
		menuAction(R.id.action_refresh);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(downloads), intent.getData());
	}

	@Test
	public void backStepsWebHistoryThenAsksToExit() {
		// Two pushed entries leave the web view one step from its first entry, so the first back
		// press moves back in its history.
		shadowOf(vdmasterInitialdambsActivity.hs_webs_videos).pushEntryToHistory("about:blank#1");
		shadowOf(vdmasterInitialdambsActivity.hs_webs_videos).pushEntryToHistory("about:blank#2");
		Dialog welcome = ShadowDialog.getLatestDialog();
		// outside touch mode the focused tab strip would take the key to move focus
		activity.findViewById(R.id.hspager).requestFocus();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The latest dialog is still the welcome one, so the first back press was spent on web
		// history.
		assertEquals(welcome, ShadowDialog.getLatestDialog());
		assertFalse(vdmasterInitialdambsActivity.hs_webs_videos.canGoBack());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The second back press finds no history left and shows the exit dialog, which is the
		// second dialog shown.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.layout_no).performClick();
		assertFalse(exit.isShowing());
		// A fresh exit dialog: rate-us opens the store page for the app's package, and yes then
		// finishes the activity.
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.layoutrateus).performClick();
		assertEquals("market://details?id=com.ixvelio.videodownloadermaster", shadowOf(activity).getNextStartedActivity().getDataString());
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_yes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeConfirmationFinishesOnYesOnly() {
		// Negative first, then positive: the not-finishing check at the start of the second round
		// proves that the negative button didn't finish.
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			assertFalse(activity.isFinishing());
			// This dialog is an appcompat AlertDialog, unlike the framework ones that the other
			// helpers get, hence the cast below.
			activity.mainAlertDialog();
			((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			idle();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void receiverIsUnregisteredOnStopAndRegisteredOnceOnResume() {
		// Stopping is expected to remove the registration, leaving no receiver for the completion
		// intent.
		controller.pause().stop();
		assertEquals(0, shadowOf(activity.getApplication()).getReceiversForIntent(complete).size());
		// A second resume after a pause, with no stop in between, leaves the count at one, so the
		// receiver is never registered twice.
		controller.restart().start().resume().pause().resume();
		assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(complete).size());
	}
}

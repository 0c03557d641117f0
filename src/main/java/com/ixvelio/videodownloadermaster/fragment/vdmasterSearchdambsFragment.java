/*
 * Runs the search tab's two requests. A submitted query goes through searchVideo, which refills
 * the rows from the service's list. A tapped row goes through chooseVideo, which starts the player
 * on that id and turns the video's metadata into quality choices for the activity's download
 * button. Both use startLoad, which shows the loading dialog, fetches on a worker thread and runs
 * the listener back on the main thread, so listVideos and the adapter change only there. The host
 * must be vdmasterInitialdambsActivity, since each step casts getActivity() to it.
 */
package com.ixvelio.videodownloadermaster.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvelio.videodownloadermaster.R;
import com.ixvelio.videodownloadermaster.vdmasterInitialdambsActivity;
import com.ixvelio.videodownloadermaster.adapter.vdmasterItemdambsVideo;
import com.ixvelio.videodownloadermaster.adapter.vdmasterVideodambsResolution;
import com.ixvelio.videodownloadermaster.setting.vdmasterSettingdambsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Search tab: the player and the videos that the video service finds.
 */
public class vdmasterSearchdambsFragment extends Fragment {

	/**
	 * The adapter wraps this exact object, so it is cleared and refilled in place and then
	 * notified; a new list object would leave the view showing the old rows.
	 */
	private ArrayList<vdmasterItemdambsVideo> listVideos = new ArrayList<vdmasterItemdambsVideo>();
	private ArrayAdapter<vdmasterItemdambsVideo> mAdapter;

	/**
	 * Runs on the main thread with the parsed answer; a JSONException it throws is caught in
	 * startLoad and shows the failure toast.
	 */
	private interface IOnLoadListener {
		void onLoad(JSONObject json) throws JSONException;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vdmaster_searchdambs_fragment, container, false);
		// Stored in the activity's static field, which chooseVideo reads, so the player is set
		// whenever a row can be tapped.
		vdmasterInitialdambsActivity.hs_webs_videos = view.findViewById(R.id.hs_player);
		ListView listView = view.findViewById(R.id.hs_list_videos);
		mAdapter = new ArrayAdapter<vdmasterItemdambsVideo>(getActivity(), android.R.layout.simple_list_item_1, listVideos);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chooseVideo(listVideos.get(position).getId());
			}
		});
		return view;
	}

	public void searchVideo(String query) {
		((vdmasterInitialdambsActivity) getActivity()).hiddenVirtualKeyBoard();
		// Uri.encode escapes the query, e.g. cats & dogs becomes cats%20%26%20dogs, so an
		// ampersand can't start a new parameter.
		startLoad("/videos?search=" + Uri.encode(query), new IOnLoadListener() {

			@Override
			public void onLoad(JSONObject json) throws JSONException {
				// A missing list key throws here, before the old rows are cleared, so such an
				// answer keeps the previous results.
				JSONArray list = json.getJSONArray("list");
				listVideos.clear();
				for (int i = 0; i < list.length(); i++) {
					JSONObject video = list.getJSONObject(i);
					listVideos.add(new vdmasterItemdambsVideo(video.getString("id"), video.getString("title")));
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/*
	 * play the video and hand its qualities to the download button
	 */
	private void chooseVideo(final String idVideo) {
		vdmasterInitialdambsActivity.hs_webs_videos.load(idVideo);
		startLoad("/player/metadata/video/" + Uri.encode(idVideo), new IOnLoadListener() {

			@Override
			public void onLoad(JSONObject json) throws JSONException {
				JSONObject qualities = json.getJSONObject("qualities");
				ArrayList<vdmasterVideodambsResolution> listResolutions = new ArrayList<vdmasterVideodambsResolution>();
				// Each key is one quality label, taken in the order in which the JSON object
				// iterates its keys.
				Iterator<String> keys = qualities.keys();
				while (keys.hasNext()) {
					String quality = keys.next();
					// Only the first entry of each quality's array is used; an empty array throws
					// JSONException, which drops the whole answer and shows the toast.
					String link = qualities.getJSONArray(quality).getJSONObject(0).getString("url");
					listResolutions.add(new vdmasterVideodambsResolution(quality, link, idVideo));
				}
				((vdmasterInitialdambsActivity) getActivity()).setUpButtonDownload(listResolutions);
			}
		});
	}

	/*
	 * fetch a path of the video service off the main thread, then hand its answer on in the main thread
	 */
	private void startLoad(String path, final IOnLoadListener mListener) {
		// Resolved on the calling thread; the worker uses only this reference and never calls
		// getActivity().
		final vdmasterInitialdambsActivity mActivity = (vdmasterInitialdambsActivity) getActivity();
		// The server is read for each request, so a changed setting applies to the next load.
		final String url = vdmasterSettingdambsManager.getServer(mActivity) + path;
		mActivity.setUpLoadingDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				String body = null;
				try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
					// The \A delimiter matches only at the start of input, so next() returns the
					// whole body as one token. An empty body throws NoSuchElementException, which
					// is caught like a network or HTTP error and leaves body null.
					body = scanner.useDelimiter("\\A").next();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String result = body;
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Dismissed before anything else, so the dialog closes on success and on
						// every failure.
						mActivity.setUpDismissLoading();
						try {
							if (result != null) {
								mListener.onLoad(new JSONObject(result));
								// Success returns here; a null body or bad JSON falls through to
								// the toast.
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Toast.makeText(mActivity, "Failed to load data. Please try again.", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}
}

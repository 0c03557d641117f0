/*
 * Shows the video files of DownloadAll on external storage in a plain list. getAllVideo refills
 * the one listVideos object that the adapter wraps, and notifyData then redraws it, so a caller
 * can change the list and refresh it without a new adapter. openVideoFolder hands the folder
 * itself to another app through a view intent.
 */
package com.ixvelio.videodownloadermaster.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvelio.videodownloadermaster.adapter.vdmasterItemdambsVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * Download tab: the videos in the DownloadAll folder.
 */
public class vdmasterDowndambsFragment extends Fragment {

	private ArrayList<vdmasterItemdambsVideo> listVideos = new ArrayList<vdmasterItemdambsVideo>();
	private ArrayAdapter<vdmasterItemdambsVideo> mAdapter;

	private File getVideoFolder() {
		return new File(Environment.getExternalStorageDirectory(), "DownloadAll");
	}

	/*
	 * read the video files of the folder into the list that this tab shows
	 */
	public ArrayList<vdmasterItemdambsVideo> getAllVideo(Context mContext) {
		// Cleared first, so repeated calls don't duplicate rows.
		listVideos.clear();
		File[] files = getVideoFolder().listFiles();
		// listFiles gives null when the folder is missing or can't be read, which leaves the list
		// empty.
		if (files != null) {
			for (File file : files) {
				// Whole-name, case-sensitive match: old.mp4 passes, while notes.txt, .mp4 and
				// A.MP4 do not.
				if (file.getName().matches(".+\\.(mp4|3gp|avi)")) {
					listVideos.add(new vdmasterItemdambsVideo(file.getPath(), file.getName()));
				}
			}
		}
		return listVideos;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		mAdapter = new ArrayAdapter<vdmasterItemdambsVideo>(getActivity(), android.R.layout.simple_list_item_1, listVideos);
		listView.setAdapter(mAdapter);
		return listView;
	}

	public void notifyData() {
		// Null until onCreateView has run, so an early call does nothing.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void openVideoFolder() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(getVideoFolder()), "resource/folder");
		startActivity(intent);
	}
}

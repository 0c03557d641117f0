/*
 * Handles the DownloadManager's completion broadcast. It looks up the finished download by id and,
 * when that download succeeded, adds its file to the list given at construction, titled with the
 * file name, then has the download tab refresh.
 */
package com.ixvelio.videodownloadermaster.task;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.ixvelio.videodownloadermaster.vdmasterInitialdambsActivity;
import com.ixvelio.videodownloadermaster.adapter.vdmasterItemdambsVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * Adds each file that the DownloadManager finishes to the list of downloaded videos.
 */
public class vdmasterDowndambsBcastReciever extends BroadcastReceiver {

	private vdmasterInitialdambsActivity mActivity;
	private ArrayList<vdmasterItemdambsVideo> listVideos;

	public vdmasterDowndambsBcastReciever(vdmasterInitialdambsActivity mActivity, ArrayList<vdmasterItemdambsVideo> listVideos) {
		this.mActivity = mActivity;
		this.listVideos = listVideos;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent without the id gives -1, which matches no download, so moveToFirst fails and
		// nothing is added.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
		// Downloads that did not succeed are skipped; only a successful one becomes a row.
		if (cursor.moveToFirst()
				&& cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
			File file = new File(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
			// The row shows only if this list is the one behind the download tab's adapter, which
			// notifyData redraws.
			listVideos.add(new vdmasterItemdambsVideo(file.getPath(), file.getName()));
			mActivity.getFragmentDownload().notifyData();
		}
		cursor.close();
	}
}

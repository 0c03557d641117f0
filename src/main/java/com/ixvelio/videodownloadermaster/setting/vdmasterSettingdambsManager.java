/*
 * Reads and writes app settings in the private preferences file vdmaster_settings. Writes use
 * apply(), which updates the in-memory values at once and saves them later, so a read right after
 * a write already sees the new value.
 */
package com.ixvelio.videodownloadermaster.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the app, kept in SharedPreferences.
 */
public class vdmasterSettingdambsManager {

	private static SharedPreferences getPreferences(Context mContext) {
		return mContext.getSharedPreferences("vdmaster_settings", Context.MODE_PRIVATE);
	}

	public static void setFirstTime(Context mContext, boolean isFirstTime) {
		getPreferences(mContext).edit().putBoolean("first_time", isFirstTime).apply();
	}

	public static void setOnliness(Context mContext, boolean isOnline) {
		getPreferences(mContext).edit().putBoolean("online", isOnline).apply();
	}

	/*
	 * base URL of the video service
	 */
	public static String getServer(Context mContext) {
		return getPreferences(mContext).getString("server", "https://api.dailymotion.com");
	}

	public static void setServer(Context mContext, String server) {
		getPreferences(mContext).edit().putString("server", server).apply();
	}
}

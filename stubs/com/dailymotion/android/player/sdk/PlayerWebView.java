/*
 * Stand-in for the video player SDK, which no registry serves: a plain WebView that shows the id of
 * the video that it loads.
 */
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PlayerWebView extends WebView {

	public PlayerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(String videoId) {
		loadData("<p>" + videoId + "</p>", "text/html", "UTF-8");
	}
}

/*
 * Pairs an id with a title. ArrayAdapter rows print toString, so users see the title, while click
 * handlers read getId.
 */
package com.ixvelio.videodownloadermaster.adapter;

/**
 * One video: a search result, or a downloaded file with its path as id. Lists show its title.
 */
public class vdmasterItemdambsVideo {

	private String id;
	private String title;

	public vdmasterItemdambsVideo(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return title;
	}
}

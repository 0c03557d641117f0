/*
 * Carries a quality label, the direct link to that quality and the id of its video. toString gives
 * the label that the quality rows show.
 */
package com.ixvelio.videodownloadermaster.adapter;

/**
 * One downloadable quality of a video. Lists show its quality.
 */
public class vdmasterVideodambsResolution {

	private String quality;
	private String link;
	private String idVideo;

	public vdmasterVideodambsResolution(String quality, String link, String idVideo) {
		this.quality = quality;
		this.link = link;
		this.idVideo = idVideo;
	}

	public String getLink() {
		return link;
	}

	public String getIdVideo() {
		return idVideo;
	}

	@Override
	public String toString() {
		return quality;
	}
}

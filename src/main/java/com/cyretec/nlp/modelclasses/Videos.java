/*
 * Holds video row data. Which fields are filled depends on the constructor; unfilled fields stay
 * null, or 0 for imageviews.
 */
package com.cyretec.nlp.modelclasses;

public class Videos {
	String videotext;
	String videotitletext;
	int imageviews;
	String allVideos;

	/**
	 * The first argument goes to videotext and the second to videotitletext. imageviews stays 0.
	 */
	public Videos(String title, String textvideo, String allvideo) {
		videotext = title;
		videotitletext = textvideo;
		allVideos = allvideo;
	}

	/**
	 * Only the title and path are set, so videotext stays null and imageviews stays 0.
	 */
	public Videos(String title, String srcpath) {

		videotitletext = title;
		allVideos = srcpath;
	}

	public Videos(String title, String srcpath, int nlpKnowMoreVImage) {
		videotitletext = title;
		allVideos = srcpath;
		imageviews = nlpKnowMoreVImage;
	}

	public String getVideotext() {
		return videotext;
	}

	public void setVideotext(String videotext) {
		this.videotext = videotext;
	}

	public String getVideotitletext() {
		return videotitletext;
	}

	public void setVideotitletext(String videotitletext) {
		this.videotitletext = videotitletext;
	}

	public String getAllVideos() {
		return allVideos;
	}

	public void setAllVideos(String allVideos) {
		this.allVideos = allVideos;
	}

	public int getImageviews() {
		return imageviews;
	}

	public void setImageviews(int imageviews) {
		this.imageviews = imageviews;
	}

}

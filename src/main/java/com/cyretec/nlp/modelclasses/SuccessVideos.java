/*
 * Holds a title, a source path and an image id. videotext stays null until setVideotext is called,
 * because the constructor does not set it.
 */
package com.cyretec.nlp.modelclasses;

public class SuccessVideos {
	String videotext;
	String videotitletext;
	int imageviews;
	String allVideos;

	public SuccessVideos(String title, String srcpath, int nlpKnowMoreVImage) {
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

/*
 * Holds the data for one list row: a text, a trailing image id, and one of three kinds of leading
 * image. The other fields keep their defaults, 0 or null, depending on which of the four
 * constructors is used.
 */
package com.cyretec.nlp.modelclasses;

public class AboutUs {
	int dynamicImage;
	String listText;
	int staicImage;
	Object obj;
	/**
	 * The constructor and the setter store the caller's array reference, so later changes to that
	 * array show through this object.
	 */
	private int[] dynamicImages;
	String trainerImage;

	public AboutUs(int startImage, String middleText, int endImage) {
		dynamicImage = startImage;
		listText = middleText;
		staicImage = endImage;

	}

	public AboutUs(String text, int listArrow) {
		listText = text;
		staicImage = listArrow;
	}

	public AboutUs(int[] imgid, String middleText, int arrow) {
		dynamicImages = imgid;
		listText = middleText;
		staicImage = arrow;
	}

	/**
	 * This overload differs from the one taking three ints only by the type of its first argument.
	 * It fills trainerImage and leaves dynamicImage at 0.
	 */
	public AboutUs(String trainer, String middleText, int arrow) {
		trainerImage = trainer;
		listText = middleText;
		staicImage = arrow;
	}

	public int getDynamicImage() {
		return dynamicImage;
	}

	public void setDynamicImage(int dynamicImage) {
		this.dynamicImage = dynamicImage;
	}

	public String getListText() {
		return listText;
	}

	public void setListText(String listText) {
		this.listText = listText;
	}

	public int getStaicImage() {
		return staicImage;
	}

	public void setStaicImage(int staicImage) {
		this.staicImage = staicImage;
	}

	public int[] getDynamicImages() {
		return dynamicImages;
	}

	public void setDynamicImages(int[] dynamicImages) {
		this.dynamicImages = dynamicImages;
	}

	public String getTrainerImage() {
		return trainerImage;
	}

	public void setTrainerImage(String trainerImage) {
		this.trainerImage = trainerImage;
	}
}
